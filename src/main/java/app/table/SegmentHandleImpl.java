package app.table;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Shows a movable port of a dragged segment; the port's Handle is active until the overlay
 * drops it. The mode, distance and direction do not change what it shows.
 */
class SegmentHandleImpl extends Handle2 {

    private final Handle handle;

    SegmentHandleImpl(OrthogonalEdgeEditMode mode, double distance, SegmentHandle segmentHandle, byte dir) {
        handle = segmentHandle.handle;
        handle.setActive(true);
    }

    void paint(Graphics2D g) {
        EdgePath path = handle.getPath();
        Point2D p = handle.isSource() ? path.getSourcePoint() : path.getTargetPoint();
        g.fill(new Rectangle2D.Double(p.getX() - 3, p.getY() - 3, 6, 6));
    }

    void dispose() {
        handle.setActive(false);
    }
}
