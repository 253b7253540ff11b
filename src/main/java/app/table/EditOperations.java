package app.table;

import java.util.List;
import java.util.Map;
import app.graph.EdgeAttributes;
import app.graph.NodeAttributes;

class EditOperations {
    EditOperations(EditAction action) { }
    void runAll(GraphController c) { }
    void setAttributes(GraphController c, NodeAttributes n, EdgeAttributes m, Map a, Map b) { }
    NodeAttributes nodeAttributesOf(GraphController c) { return null; }
    EdgeAttributes edgeAttributesOf(GraphController c) { return null; }
    void updateNodes(GraphController c, NodeAttributes n, EdgeAttributes m, Map a, Map b) { }
    void updateNodesOnly(GraphController c, NodeAttributes n, EdgeAttributes m) { }
    void updateLists(GraphController c, List l1, List l2, Map a, Map b) { }
    List nodesOf(GraphController c) { return null; }
    List edgesOf(GraphController c) { return null; }
    void updateListPairs(List l1, List l2) { }
    void updateListsOnly(GraphController c, List l1, List l2) { }
}
