package app.table;

import app.geom.Point22;

/**
 * The target of one drag step when port handles take part: each coordinate is the press
 * coordinate plus an offset, which a port handle may fix.
 */
class SegmentDrag {

    final Offset xOffset;
    final Offset yOffset;
    private boolean valid = true;

    SegmentDrag(Point22 press, double aimx, double aimy) {
        xOffset = new Offset(press.x, aimx - press.x);
        yOffset = new Offset(press.y, aimy - press.y);
    }

    /**
     * Rejects the step: nothing moves.
     */
    void reset() {
        valid = false;
    }

    boolean isValid() {
        return valid;
    }

    /**
     * A port handle moved by (dx, dy) fixes the offset of its segment's moving axis: y for
     * direction 0, x for direction 1.
     */
    void apply(double dx, double dy, byte dir) {
        if (dir == 0) {
            yOffset.set(dy);
        } else if (dir == 1) {
            xOffset.set(dx);
        }
    }

    /**
     * One coordinate of the target. Fixing it twice to different offsets rejects the step.
     */
    class Offset {

        private final double origin;
        private double offset;
        private boolean fixed;

        Offset(double origin, double offset) {
            this.origin = origin;
            this.offset = offset;
        }

        void set(double newOffset) {
            if (fixed && newOffset != offset) {
                valid = false;
            }
            offset = newOffset;
            fixed = true;
        }

        double get() {
            return origin + offset;
        }
    }
}
