package app.table;

import app.geom.Point22;

public class SnapSegment {
    private final byte orientation, direction;
    private final Point22 point;
    public SnapSegment(byte orientation, byte direction, Point22 point, double from, double to, Object owner, double weight) {
        this.orientation = orientation; this.direction = direction; this.point = point;
    }
    public byte getOrientation() { return orientation; }
    public byte getDirection() { return direction; }
    public Point22 getPoint() { return point; }
}
