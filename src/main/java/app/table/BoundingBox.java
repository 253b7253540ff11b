/*
 * Stores two corner points of a box exactly as given, with no check that min lies below max. The
 * setters replace either point by reference.
 */
package app.table;

import app.geom.Point22;

/**
 * Holds a minimum and a maximum point.
 */
public class BoundingBox
        implements Boundable {

    private Point22 min;
    private Point22 max;

    public BoundingBox() {
        // The default box runs from the origin to Double.MAX_VALUE on both axes.
        this(0.0, 0.0, Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public BoundingBox(double minX, double minY, double maxX, double maxY) {
        this(new Point22(minX, minY), new Point22(maxX, maxY));
    }

    public BoundingBox(Point22 min, Point22 max) {
        this.min = min;
        this.max = max;
    }

    public void setMin(Point22 min) {
        this.min = min;
    }

    public Point22 getMin() {
        return min;
    }

    public void setMax(Point22 max) {
        this.max = max;
    }

    public Point22 getMax() {
        return max;
    }

}
