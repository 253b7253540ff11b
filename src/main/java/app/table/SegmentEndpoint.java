package app.table;

import app.geom.Point22;

/**
 * A segment end at a control point.
 */
class SegmentEndpoint extends SegmentAnchor {

    private final ControlPoint node;

    SegmentEndpoint(ControlPoint node, Point22 point, byte direction) {
        super(point, direction);
        this.node = node;
    }

    ControlPoint getNode() {
        return node;
    }

    void move(double dx, double dy) {
        Point22 p = offset(dx, dy);
        node.setLocation(p.x, p.y);
    }
}
