/*
 * Holds an immutable graph-coordinate point with public final fields, plus Euclidean distance
 * helpers; the two-point overload hands its fields to the coordinate form.
 */
package app.geom;

/**
 * An immutable point in graph coordinates.
 */
public class Point22 {

    public static final Point22 ORIGIN = new Point22(0, 0);

    public final double x;
    public final double y;

    public Point22(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Uses Math.hypot, so the difference (3, 4) gives 5 with no overflow in squaring.
     */
    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    public static double distance(Point22 p, Point22 q) {
        return distance(p.x, p.y, q.x, q.y);
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
