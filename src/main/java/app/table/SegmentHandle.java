package app.table;

import app.geom.Point22;

/**
 * A segment end at an edge port: moving it slides the port, so the segment stays axis-parallel.
 */
class SegmentHandle extends SegmentAnchor {

    final Handle handle;
    private final Anchor anchor;

    /**
     * @param anchor the port at the press
     * @param point  the port's position at the press
     */
    SegmentHandle(Handle handle, Anchor anchor, Point22 point, byte direction) {
        super(point, direction);
        this.handle = handle;
        this.anchor = anchor;
    }

    /**
     * Ports may always slide; the mode's segment bounds keep them on their node's side.
     */
    boolean isMovable() {
        return true;
    }

    void move(double dx, double dy) {
        Point22 p = offset(dx, dy);
        Point22 port = new Point22(anchor.getOffsetX() + p.x - point.x, anchor.getOffsetY() + p.y - point.y);
        if (handle.isSource()) {
            handle.getPath().setStart(port);
        } else {
            handle.getPath().setEnd(port);
        }
    }
}
