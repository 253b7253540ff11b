package app.table;

import app.graph.Edge;

/**
 * A control point (bend) of an edge path.
 */
public class ControlPoint {

    private final EdgePath path;
    private double x;
    private double y;
    private boolean selected;

    public ControlPoint(EdgePath path, double x, double y) {
        this.path = path;
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
        path.invalidate();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * True while the point is selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public Edge edge() {
        return path.edge();
    }

    /**
     * The position among the path's control points, or -1 once it was removed.
     */
    public int index() {
        return path.points.indexOf(this);
    }
}
