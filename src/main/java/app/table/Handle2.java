package app.table;

import java.awt.Graphics2D;

/**
 * A handle that the edit mode's overlay shows while a segment is dragged.
 */
abstract class Handle2 {

    /**
     * Draws the handle in graph coordinates.
     */
    abstract void paint(Graphics2D g);

    /**
     * Called when the overlay drops the handle.
     */
    void dispose() {
    }
}
