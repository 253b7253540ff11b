package app.table;

import app.graph.Edge;
import app.graph.Graph2;

/**
 * What lies at a point of an editor: a control point, an edge or a node; the others are null.
 */
public class Modifier {

    private final Graph2 node;
    private final Edge edge;
    private final ControlPoint controlPoint;

    Modifier(Graph2 node, Edge edge, ControlPoint controlPoint) {
        this.node = node;
        this.edge = edge;
        this.controlPoint = controlPoint;
    }

    /**
     * The node hit, or null.
     */
    public Graph2 node() {
        return node;
    }

    public Edge edge() {
        return edge;
    }

    public ControlPoint controlPoint() {
        return controlPoint;
    }
}
