/*
 * Holds an immutable 2D vector and gives its Euclidean length.
 */
package app.geom;

/**
 * An immutable vector.
 */
public class Vector2 {

    private final double x;
    private final double y;

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The vector from b to a.
     */
    public Vector2(Point22 a, Point22 b) {
        // Subtracts b from a: a = (5, 2), b = (1, -1) gives (4, 3), whose length is 5.
        this(a.x - b.x, a.y - b.y);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double length() {
        return Math.hypot(x, y);
    }
}
