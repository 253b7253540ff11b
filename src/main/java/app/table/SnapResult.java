package app.table;

/**
 * A coordinate on x or on y that a snapped point may move to; the higher the weight, the better.
 */
class SnapResult {
    final double weight;
    final boolean onX;
    final double coordinate;

    private SnapResult(double weight, boolean onX, double coordinate) {
        this.weight = weight;
        this.onX = onX;
        this.coordinate = coordinate;
    }

    static SnapResult create(double weight, SnapSegment segment, boolean onX, double coordinate) {
        return new SnapResult(weight, onX, coordinate);
    }
}
