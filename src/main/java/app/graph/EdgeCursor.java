/*
 * Narrows the snapshot cursor to edges and adds no behavior.
 */
package app.graph;

import java.util.Collection;

/**
 * A cursor over edges.
 */
public class EdgeCursor extends GroupCursor<Edge> {

    public EdgeCursor(Collection<? extends Edge> edges) {
        super(edges);
    }
}
