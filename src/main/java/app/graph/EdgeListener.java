package app.graph;

/**
 * Told of changes to the edges of a graph.
 */
public interface EdgeListener {

    /**
     * A control point was added to the edge at the given index.
     */
    void bendAdded(Edge edge, int index);

    /**
     * The control point at the given index is being removed from the edge.
     */
    void bendRemoved(Edge edge, int index);

    /**
     * The graph changed as a whole.
     */
    void graphChanged();
}
