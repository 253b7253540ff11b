package app.graph;

/**
 * An edge of a graph, from its source node to its target node.
 */
public class Edge {

    private final Graph graph;
    private final Graph2 source;
    private final Graph2 target;
    private boolean orthogonal;

    Edge(Graph graph, Graph2 source, Graph2 target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    public Graph2 getSource() {
        return source;
    }

    public Graph2 source() {
        return source;
    }

    public Graph2 getTarget() {
        return target;
    }

    public Graph2 target() {
        return target;
    }

    public Graph getGraph() {
        return graph;
    }

    public Graph graph() {
        return graph;
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    /**
     * Whether the edge is drawn with axis-parallel segments only.
     */
    public boolean isOrthogonal() {
        return orthogonal;
    }

    public void setOrthogonal(boolean orthogonal) {
        this.orthogonal = orthogonal;
    }
}
