package app.table;

class SegmentPair {
    private final SegmentAnchor first, second;
    SegmentPair(SegmentAnchor first, SegmentAnchor second) { this.first = first; this.second = second; }
    SegmentAnchor first() { return first; }
    SegmentAnchor second() { return second; }
    void move(double dx, double dy) { }
}
