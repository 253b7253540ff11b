package app.table;

import java.awt.Graphics2D;

/**
 * The overlay's handle when no port moves: it has no place and draws nothing, whatever the
 * mode and distance.
 */
class InfinityHandle extends Handle2 {

    InfinityHandle(OrthogonalEdgeEditMode mode, double distance) {
    }

    void paint(Graphics2D g) {
    }
}
