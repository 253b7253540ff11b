/*
 * Swing action that finds the editor for an event and runs a batch of edits on its
 * GraphController. Every edit helper forwards to one EditOperations object built with this action,
 * so subclasses call or override these hooks while EditOperations does the work. The batch runs
 * between beginUpdate and endUpdate, and the editor is refreshed and listeners notified only
 * afterwards.
 */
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
    private Editor editor;

    private EditOperations ops;

    public EditAction(Editor editor) {
        this.editor = editor;
        ops = new EditOperations(this);
    }

    public void actionPerformed(ActionEvent e) {
        Editor editor = findEditor(e);
        // Events that resolve to no editor are ignored.
        if (editor != null) {
            runEdit(editor);
        }
    }

    public void runEdit(Editor editor) {
        GraphController controller = editor.getController();
        controller.beginUpdate();
        try {
            ops.runAll(controller);
        } finally {
            controller.endUpdate();
        }
        // Refresh and notification come after endUpdate, once the whole batch has been applied.
        editor.refresh();
        controller.notifyChanged();
    }

    protected void applyAttributes(GraphController controller,
                                   NodeAttributes nodeAttributes, EdgeAttributes edgeAttributes, Map map,
                                   Map map1) {
        ops.setAttributes(controller, nodeAttributes, edgeAttributes, map, map1);
    }

    protected NodeAttributes resolveNodeAttributes(GraphController controller) {
        return ops.nodeAttributesOf(controller);
    }

    protected EdgeAttributes resolveEdgeAttributes(GraphController controller) {
        return ops.edgeAttributesOf(controller);
    }

    protected void applyNodeEdit(GraphController controller,
                                 NodeAttributes nodeAttributes, EdgeAttributes edgeAttributes, Map map,
                                 Map map1) {
        ops.updateNodes(controller, nodeAttributes, edgeAttributes, map, map1);
    }

    protected void applyNodeEditOnly(GraphController controller,
                                     NodeAttributes nodeAttributes, EdgeAttributes edgeAttributes, Map map,
                                     Map map1) {
        // The two maps are accepted but not passed on.
        ops.updateNodesOnly(controller, nodeAttributes, edgeAttributes);
    }

    protected void applyListEdit(GraphController controller,
                                 List nodes, List edges, Map map,
                                 Map map1) {
        ops.updateLists(controller, nodes, edges, map, map1);
    }

    protected List resolveNodes(GraphController controller) {
        return ops.nodesOf(controller);
    }

    protected List resolveEdges(GraphController controller) {
        return ops.edgesOf(controller);
    }

    protected void applyListPair(GraphController controller,
                                 List nodes, List edges, Map map,
                                 Map map1) {
        // Only the two lists reach EditOperations; the controller and both maps are dropped.
        ops.updateListPairs(nodes, edges);
    }

    protected void applyLists(GraphController controller,
                              List nodes, List edges, Map map,
                              Map map1) {
        // The maps are not passed on here.
        ops.updateListsOnly(controller, nodes, edges);
    }

    protected Editor findEditor(ActionEvent event) {
        // Resolution receives both the event and the editor given at construction.
        return app.table.EventResolver.resolve(event, editor);
    }
}
