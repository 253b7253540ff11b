package app.table.model;

import java.util.HashMap;
import java.util.Map;

import app.graph.Graph2;

/**
 * Which node encloses which: a node has at most one parent.
 */
public class ModelIndex {

    private final Map parents = new HashMap();

    public void setParent(Graph2 node, Graph2 parent) {
        parents.put(node, parent);
    }

    /**
     * Null for a node without a parent.
     */
    public Graph2 parentOf(Graph2 node) {
        return (Graph2) parents.get(node);
    }
}
