/*
 * Ties one end of a dragged segment to a control point, which each drag step repositions.
 */
package app.table;

import app.geom.Point22;

/**
 * A segment end at a control point.
 */
class SegmentEndpoint extends SegmentAnchor {

    private final ControlPoint controlPoint;

    SegmentEndpoint(ControlPoint controlPoint, Point22 point, byte direction) {
        super(point, direction);
        this.controlPoint = controlPoint;
    }

    ControlPoint getControlPoint() {
        return controlPoint;
    }

    void move(double dx, double dy) {
        // With direction 1, press (10, 20) and offset (5, 9), the point goes to (15, 20).
        Point22 p = offset(dx, dy);
        controlPoint.setLocation(p.x, p.y);
    }
}
