package app.table;

import app.geom.Point2;

/**
 * Holds a minimum and a maximum point.
 */
public class BoundingBox
        implements Boundable {

    private Point2 min;
    private Point2 max;

    /**
     * The default box spans from the origin to Double.MAX_VALUE on both axes.
     */
    public BoundingBox() {
        this(0.0, 0.0, Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public BoundingBox(double minX, double minY, double maxX, double maxY) {
        this(new Point2(minX, minY), new Point2(maxX, maxY));
    }

    /**
     * The points are stored as given; min is not checked against max.
     */
    public BoundingBox(Point2 min, Point2 max) {
        this.min = min;
        this.max = max;
    }

    public void setMin(Point2 min) {
        this.min = min;
    }

    public Point2 getMin() {
        return min;
    }

    public void setMax(Point2 max) {
        this.max = max;
    }

    public Point2 getMax() {
        return max;
    }

}
