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
    void runAll(GraphController controller) {
        List nodes = action.resolveNodes(controller);
        List edges = action.resolveEdges(controller);
        NodeAttributes nodeAttributes = action.resolveNodeAttributes(controller);
        EdgeAttributes edgeAttributes = action.resolveEdgeAttributes(controller);
        Map map = new HashMap();
        Map map1 = new HashMap();
        action.applyAttributes(controller, nodeAttributes, edgeAttributes, map, map1);
        action.applyNodeEdit(controller, nodeAttributes, edgeAttributes, map, map1);
        action.applyNodeEditOnly(controller, nodeAttributes, edgeAttributes, map, map1);
        action.applyListEdit(controller, nodes, edges, map, map1);
        action.applyListPair(controller, nodes, edges, map, map1);
        action.applyLists(controller, nodes, edges, map, map1);
    }

    /**
     * Gives an edge its recorded control points back; null edge attributes change nothing.
     */
    void setAttributes(GraphController controller, NodeAttributes nodeAttributes, EdgeAttributes edgeAttributes, Map map, Map map1) {
        if (edgeAttributes != null) {
            controller.setAttributes(edgeAttributes);
        }
    }

    /**
     * None by default.
     */
    NodeAttributes nodeAttributesOf(GraphController controller) {
        return null;
    }

    /**
     * None by default.
     */
    EdgeAttributes edgeAttributesOf(GraphController controller) {
        return null;
    }

    void updateNodes(GraphController controller, NodeAttributes nodeAttributes, EdgeAttributes edgeAttributes, Map map, Map map1) {
    }

    void updateNodesOnly(GraphController controller, NodeAttributes nodeAttributes, EdgeAttributes edgeAttributes) {
    }

    void updateLists(GraphController controller, List nodes, List edges, Map map, Map map1) {
    }

    /**
     * The selected nodes in creation order.
     */
    List nodesOf(GraphController controller) {
        List nodes = new ArrayList();
        for (Iterator it = controller.nodes().iterator(); it.hasNext(); ) {
            Graph2 node = (Graph2) it.next();
            if (controller.isSelected(node)) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * The selected edges in creation order.
     */
    List edgesOf(GraphController controller) {
        List edges = new ArrayList();
        for (EdgeCursor cursor = controller.edgeCursor(); cursor.valid(); cursor.next()) {
            edges.add(cursor.current());
        }
        return edges;
    }

    void updateListPairs(List nodes, List edges) {
    }

    void updateListsOnly(GraphController controller, List nodes, List edges) {
    }
}
