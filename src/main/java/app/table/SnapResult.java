package app.table;

class SnapResult {
    static SnapResult create(double weight, SnapSegment segment, boolean onX, double coordinate) { return new SnapResult(); }
}
