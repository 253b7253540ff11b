package app.graph;

import app.table.ControlPoint;
import app.table.EdgePath;
import app.table.GraphController;

/**
 * The control point positions of an edge, taken by build() and given back by
 * GraphController.setAttributes.
 */
public class EdgeAttributes {

    private final Edge edge;
    private double[] points = new double[0];

    public EdgeAttributes(Edge edge) {
        this.edge = edge;
    }

    /**
     * Takes the edge's current control points.
     */
    public EdgeAttributes build() {
        EdgePath path = ((GraphController) edge.graph()).pathOf(edge);
        points = new double[2 * path.size()];
        for (int i = 0; i < path.size(); i++) {
            points[2 * i] = path.controlAt(i).getX();
            points[2 * i + 1] = path.controlAt(i).getY();
        }
        return this;
    }

    public Edge getEdge() {
        return edge;
    }

    /**
     * Moves the path's control points to the taken positions. The points are kept when their
     * number matches, and replaced otherwise.
     */
    public void applyTo(EdgePath path) {
        if (path.size() != points.length / 2) {
            while (path.size() > 0) {
                path.removeControl(path.last());
            }
            for (int i = 0; i < points.length; i += 2) {
                path.addPoint(points[i], points[i + 1]);
            }
        }
        for (int i = 0; i < path.size(); i++) {
            ControlPoint cp = path.controlAt(i);
            cp.setLocation(points[2 * i], points[2 * i + 1]);
        }
    }
}
