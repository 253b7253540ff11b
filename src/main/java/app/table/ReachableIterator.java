package app.table;

import java.util.Collections;
import java.util.Iterator;

import app.graph.Edge;
import app.graph.Graph2;
import app.util.LazyIterator;

/**
 * Yields the nodes and edges of the controller's graph among the items, if the flags allow the
 * walk's direction: FORWARD a forward walk, BACKWARD a reversed one. Otherwise it yields none.
 */
class ReachableIterator extends LazyIterator {

    ReachableIterator(final GraphController controller, Iterator it, int flags, boolean forward) {
        super((flags & (forward ? IteratorFlags.FORWARD : IteratorFlags.BACKWARD)) != 0 ? it : Collections.emptyIterator(),
                new app.util.Filter() {
                    public boolean accept(Object o) {
                        return o instanceof Graph2 && ((Graph2) o).getGraph() == controller
                                || o instanceof Edge && ((Edge) o).graph() == controller;
                    }
                });
    }
}
