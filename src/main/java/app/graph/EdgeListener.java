package app.graph;

/**
 * Told of changes to the edges of a graph.
 */
public interface EdgeListener {

    /**
     * The control point at the given index is being removed from the edge.
     */
    void bendRemoved(Edge edge, int index);

    /**
     * The graph changed as a whole.
     */
    void graphChanged();
}
