package app.table;

import app.geom.Point22;

class SegmentHandle extends SegmentAnchor {
    private final Point22 point; private final byte direction;
    SegmentHandle(Handle handle, Anchor anchor, Point22 point, byte direction) { this.point = point; this.direction = direction; }
    boolean isMovable() { return false; }
    Point22 offset(double dx, double dy) { return point; }
    Point22 getPoint() { return point; }
    byte getDirection() { return direction; }
    byte getSide() { return 0; }
}
