package app.graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A graph: creates and holds its nodes and edges.
 */
public class Graph {

    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();

    public Graph2 createNode() {
        Graph2 node = new Graph2(this);
        nodes.add(node);
        return node;
    }

    public Edge createEdge(Graph2 source, Graph2 target) {
        Edge edge = new Edge(this, source, target);
        edges.add(edge);
        return edge;
    }

    /**
     * The nodes in creation order; the list cannot be changed.
     */
    public List nodes() {
        return Collections.unmodifiableList(nodes);
    }

    /**
     * The edges in creation order; the list cannot be changed.
     */
    public List edges() {
        return Collections.unmodifiableList(edges);
    }
}
