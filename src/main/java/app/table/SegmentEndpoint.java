package app.table;

import app.geom.Point22;

class SegmentEndpoint extends SegmentAnchor {
    private final ControlPoint node; private final Point22 point; private final byte direction;
    SegmentEndpoint(ControlPoint node, Point22 point, byte direction) { this.node = node; this.point = point; this.direction = direction; }
    ControlPoint getNode() { return node; }
    Point22 getPoint() { return point; }
    byte getDirection() { return direction; }
    byte getSide() { return 0; }
}
