package app.table;

import app.geom.Point22;

/**
 * One end of a dragged segment: it remembers its position at the press and follows the drag in
 * x (direction bit 1), in y (bit 2) or in both (3).
 */
abstract class SegmentAnchor {

    final Point22 point;
    final byte direction;

    SegmentAnchor(Point22 point, byte direction) {
        this.point = point;
        this.direction = direction;
    }

    /**
     * The position at the press.
     */
    Point22 getPoint() {
        return point;
    }

    /**
     * 2 when the anchor follows the drag in y, else 0.
     */
    byte getYBit() {
        return (byte) (direction & 2);
    }

    /**
     * 1 when the anchor follows the drag in x, else 0.
     */
    byte getXBit() {
        return (byte) (direction & 1);
    }

    /**
     * The press position moved by (dx, dy) on the axes the anchor follows.
     */
    Point22 offset(double dx, double dy) {
        return new Point22(point.x + ((direction & 1) != 0 ? dx : 0), point.y + ((direction & 2) != 0 ? dy : 0));
    }

    /**
     * Puts the anchor at offset(dx, dy); (dx, dy) is the drag's offset from the press.
     */
    abstract void move(double dx, double dy);
}
