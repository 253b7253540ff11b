package app.table;

/**
 * The two ends of a dragged segment.
 */
class SegmentPair {

    private final SegmentAnchor first;
    private final SegmentAnchor second;

    SegmentPair(SegmentAnchor first, SegmentAnchor second) {
        this.first = first;
        this.second = second;
    }

    SegmentAnchor first() {
        return first;
    }

    SegmentAnchor second() {
        return second;
    }

    /**
     * Moves both ends by the drag's offset (dx, dy) from the press.
     */
    void move(double dx, double dy) {
        first.move(dx, dy);
        second.move(dx, dy);
    }
}
