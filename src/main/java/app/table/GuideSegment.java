package app.table;

import app.geom.Point22;

/**
 * A guide that the label's center lines up with.
 */
class GuideSegment extends SnapSegment {
    GuideSegment(byte orientation, Point22 point, double from, double to) {
        super(orientation, (byte) 16, point, from, to, null, 1);
    }
}
