/*
 * Holds inclusive limits for a dragged point; each side stays at infinity until it is set.
 */
package app.table;

import java.awt.geom.Point2D;

/**
 * Limits for a dragged point; a new one is unbounded.
 */
class Bounds {

    private double minX = Double.NEGATIVE_INFINITY;
    private double minY = Double.NEGATIVE_INFINITY;
    private double maxX = Double.POSITIVE_INFINITY;
    private double maxY = Double.POSITIVE_INFINITY;

    double getMinX() {
        return minX;
    }

    double getMinY() {
        return minY;
    }

    double getMaxX() {
        return maxX;
    }

    double getMaxY() {
        return maxY;
    }

    void setMinX(double v) {
        minX = v;
    }

    void setMinY(double v) {
        minY = v;
    }

    void setMaxX(double v) {
        maxX = v;
    }

    void setMaxY(double v) {
        maxY = v;
    }

    /**
     * Moves p to the nearest point within the limits.
     */
    void constrain(Point2D.Double p) {
        // Clamps each axis separately: with limits 0 to 100, (150, -5) becomes (100, 0). When a
        // minimum exceeds its maximum, the minimum wins.
        p.x = Math.max(minX, Math.min(maxX, p.x));
        p.y = Math.max(minY, Math.min(maxY, p.y));
    }

    /**
     * Both ends count as inside.
     */
    boolean contains(double x, double y) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }
}
