package app.table;

/**
 * One piece of a cubic spline: a + b s + c s^2 + d s^3 for s from 0 to 1.
 */
final class CubicSegment {

    private final float a;
    private final float b;
    private final float c;
    private final float d;

    CubicSegment(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    float evaluate(float s) {
        return ((d * s + c) * s + b) * s + a;
    }
}
