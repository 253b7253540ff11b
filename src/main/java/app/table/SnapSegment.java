package app.table;

import app.geom.Point22;

/**
 * A guide line through point that a label can snap to. Orientation 1 is matched on x and 0 on y;
 * the direction says which part of the label (center, or which edge) lines up with it.
 */
public class SnapSegment {
    private final byte orientation, direction;
    private final Point22 point;

    public SnapSegment(byte orientation, byte direction, Point22 point, double from, double to, Object owner, double weight) {
        this.orientation = orientation;
        this.direction = direction;
        this.point = point;
    }

    public byte getOrientation() {
        return orientation;
    }

    public byte getDirection() {
        return direction;
    }

    public Point22 getPoint() {
        return point;
    }
}
