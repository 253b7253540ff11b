package app.table;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;

import app.graph.EdgeAttributes;
import app.graph.NodeAttributes;

/**
 * Base class for actions that operate on a {@link Editor}.
 */
public class EditAction extends AbstractAction {
    /**
     * The editor given at construction is passed to EventResolver on every event.
     */
    private Editor editor;

    /**
     * Built with this action in the constructor; every protected hook below forwards to it.
     */
    private EditOperations ops;

    public EditAction(Editor editor) {
        this.editor = editor;
        ops = new EditOperations(this);
    }

    /**
     * Does nothing when no editor can be resolved from the event.
     */
    public void actionPerformed(ActionEvent e) {
        Editor editor = findEditor(e);
        if (editor != null) {
            runEdit(editor);
        }
    }

    /**
     * endUpdate sits in finally so the update bracket is always closed, even when an operation
     * throws. Refresh and notification only run when runAll returns normally.
     */
    public void runEdit(Editor i) {
        GraphController controller = i.getController();
        controller.beginUpdate();
        try {
            ops.runAll(controller);
        } finally {
            controller.endUpdate();
        }
        i.refresh();
        controller.notifyChanged();
    }

    protected void applyAttributes(GraphController i,
                                   NodeAttributes n, EdgeAttributes m, Map map,
                                   Map map1) {
        ops.setAttributes(i, n, m, map, map1);
    }

    protected NodeAttributes resolveNodeAttributes(GraphController i) {
        return ops.nodeAttributesOf(i);
    }

    protected EdgeAttributes resolveEdgeAttributes(GraphController i) {
        return ops.edgeAttributesOf(i);
    }

    protected void applyNodeEdit(GraphController i,
                                 NodeAttributes n, EdgeAttributes m, Map map,
                                 Map map1) {
        ops.updateNodes(i, n, m, map, map1);
    }

    protected void applyNodeEditOnly(GraphController i,
                                     NodeAttributes n, EdgeAttributes m, Map map,
                                     Map map1) {
        ops.updateNodesOnly(i, n, m);
    }

    protected void applyListEdit(GraphController i,
                                 List list, List list1, Map map,
                                 Map map1) {
        ops.updateLists(i, list, list1, map, map1);
    }

    protected List resolveNodes(GraphController i) {
        return ops.nodesOf(i);
    }

    protected List resolveEdges(GraphController i) {
        return ops.edgesOf(i);
    }

    protected void applyListPair(GraphController i,
                                 List list, List list1, Map map,
                                 Map map1) {
        ops.updateListPairs(list, list1);
    }

    protected void applyLists(GraphController i,
                              List list, List list1, Map map,
                              Map map1) {
        ops.updateListsOnly(i, list, list1);
    }

    /**
     * Resolution is left to EventResolver, which also receives the editor held since construction.
     */
    protected Editor findEditor(ActionEvent event) {
        return app.table.EventResolver.resolve(event, editor);
    }
}
