/*
 * Wraps a byte of side flags in an immutable value compared by its bits, so two instances built
 * from the same byte are equal and hash alike.
 */
package app.layout;

/**
 * A set of node sides, as bits: 1 top, 2 bottom, 4 right, 8 left; 0 is no side.
 */
public final class Sides {

    private final byte bits;

    private Sides(byte bits) {
        this.bits = bits;
    }

    /**
     * Builds a new instance on each call; 5 reads as top and right.
     */
    public static Sides of(byte bits) {
        return new Sides(bits);
    }

    public boolean isNone() {
        return bits == 0;
    }

    public boolean isTop() {
        return (bits & 1) != 0;
    }

    public boolean isBottom() {
        return (bits & 2) != 0;
    }

    public boolean isRight() {
        return (bits & 4) != 0;
    }

    public boolean isLeft() {
        return (bits & 8) != 0;
    }

    public boolean equals(Object o) {
        return o instanceof Sides && ((Sides) o).bits == bits;
    }

    public int hashCode() {
        return bits;
    }
}
