package app.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.graph.EdgeAttributes;
import app.graph.EdgeCursor;
import app.graph.Graph2;
import app.graph.NodeAttributes;

/**
 * The default bodies of an EditAction's hooks, and the run that calls the hooks in order.
 */
class EditOperations {

    private final EditAction action;

    EditOperations(EditAction action) {
        this.action = action;
    }

    /**
     * Calls the action's hooks, so a subclass's overrides take effect: first the four resolving
     * hooks, then the six applying ones, which share two maps for passing data along.
     */
    void runAll(GraphController c) {
        List nodes = action.resolveNodes(c);
        List edges = action.resolveEdges(c);
        NodeAttributes n = action.resolveNodeAttributes(c);
        EdgeAttributes m = action.resolveEdgeAttributes(c);
        Map a = new HashMap();
        Map b = new HashMap();
        action.applyAttributes(c, n, m, a, b);
        action.applyNodeEdit(c, n, m, a, b);
        action.applyNodeEditOnly(c, n, m, a, b);
        action.applyListEdit(c, nodes, edges, a, b);
        action.applyListPair(c, nodes, edges, a, b);
        action.applyLists(c, nodes, edges, a, b);
    }

    /**
     * Gives an edge its recorded control points back; null edge attributes change nothing.
     */
    void setAttributes(GraphController c, NodeAttributes n, EdgeAttributes m, Map a, Map b) {
        if (m != null) {
            c.setAttributes(m);
        }
    }

    /**
     * None by default.
     */
    NodeAttributes nodeAttributesOf(GraphController c) {
        return null;
    }

    /**
     * None by default.
     */
    EdgeAttributes edgeAttributesOf(GraphController c) {
        return null;
    }

    void updateNodes(GraphController c, NodeAttributes n, EdgeAttributes m, Map a, Map b) {
    }

    void updateNodesOnly(GraphController c, NodeAttributes n, EdgeAttributes m) {
    }

    void updateLists(GraphController c, List l1, List l2, Map a, Map b) {
    }

    /**
     * The selected nodes in creation order.
     */
    List nodesOf(GraphController c) {
        List nodes = new ArrayList();
        for (Iterator it = c.nodes().iterator(); it.hasNext(); ) {
            Graph2 node = (Graph2) it.next();
            if (c.isSelected(node)) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * The selected edges in creation order.
     */
    List edgesOf(GraphController c) {
        List edges = new ArrayList();
        for (EdgeCursor cursor = c.edgeCursor(); cursor.valid(); cursor.next()) {
            edges.add(cursor.current());
        }
        return edges;
    }

    void updateListPairs(List l1, List l2) {
    }

    void updateListsOnly(GraphController c, List l1, List l2) {
    }
}
