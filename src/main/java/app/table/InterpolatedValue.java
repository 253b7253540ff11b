/*
 * Linearly interpolates between a fixed start and end by a settable fraction that begins at zero;
 * for example, 10 to 20 at fraction 0.25 gives 12.5. Both getters compute the same value.
 */
package app.table;

final class InterpolatedValue implements AnimatedValue {

    private final double start, end;
    private double fraction = 0.0d;

    public InterpolatedValue(final double start, final double end) {
        this.start = start;
        this.end = end;
    }

    public void setFraction(final double fraction) {
        this.fraction = fraction;
    }

    public double getValue() {
        return (1.0d - fraction) * start + fraction * end;
    }

    public double getCurrentValue() {
        return (1.0d - fraction) * start + fraction * end;
    }
}
