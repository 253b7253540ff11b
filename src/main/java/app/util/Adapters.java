package app.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * Turns collections of nodes or edges into what CopyTask reads.
 */
public final class Adapters {

    private Adapters() {
    }

    public static Iterator wrapNodes(Collection nodes) {
        return nodes.iterator();
    }

    public static Iterator wrapEdges(Collection edges) {
        return edges.iterator();
    }
}
