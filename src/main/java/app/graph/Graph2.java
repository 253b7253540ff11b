package app.graph;

/**
 * A node of a graph.
 */
public class Graph2 implements app.table.Node {

    private final Graph graph;

    Graph2(Graph graph) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }
}
