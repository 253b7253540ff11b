package app.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.geom.Point22;
import app.graph.Edge;
import app.graph.EdgeAttributes;
import app.graph.EdgeCursor;
import app.graph.EdgeListener;
import app.graph.Graph;
import app.graph.Graph2;
import app.table.model.ModelIndex;

/**
 * A graph whose nodes carry a Config and whose edges carry an EdgePath, with a selection, the
 * editors that show it and listeners told of edge changes.
 */
public class GraphController extends Graph {

    private final Map configs = new HashMap();
    private final Map paths = new HashMap();
    private final Set selectedNodes = new HashSet();
    private final Set selectedEdges = new HashSet();
    private final List listeners = new ArrayList();
    final List editors = new ArrayList();
    private ModelIndex index;
    private int updateDepth;
    private boolean changePending;

    // Nodes and edges

    public Graph2 createNode() {
        return createNode(new Config());
    }

    public Graph2 createNode(Config config) {
        Graph2 node = super.createNode();
        configs.put(node, config);
        return node;
    }

    public Edge createEdge(Graph2 source, Graph2 target) {
        return createEdge(source, target, new EdgePath());
    }

    public Edge createEdge(Graph2 source, Graph2 target, EdgePath path) {
        Edge edge = super.createEdge(source, target);
        path.bind(this, edge);
        paths.put(edge, path);
        return edge;
    }

    public Config getConfig(Graph2 node) {
        return (Config) configs.get(node);
    }

    public EdgePath pathOf(Edge edge) {
        return (EdgePath) paths.get(edge);
    }

    /**
     * The source port's position.
     */
    public Point22 firstPoint(Edge edge) {
        EdgePath path = pathOf(edge);
        return new Point22(path.startAnchor().x(path.startConfig()), path.startAnchor().y(path.startConfig()));
    }

    /**
     * The target port's position.
     */
    public Point22 lastPoint(Edge edge) {
        EdgePath path = pathOf(edge);
        return new Point22(path.endAnchor().x(path.endConfig()), path.endAnchor().y(path.endConfig()));
    }

    public ModelIndex getIndex() {
        return index;
    }

    public void setIndex(ModelIndex index) {
        this.index = index;
    }

    // Selection

    public boolean isSelected(Graph2 node) {
        return selectedNodes.contains(node);
    }

    public void setSelected(Graph2 node, boolean selected) {
        if (selected) {
            selectedNodes.add(node);
        } else {
            selectedNodes.remove(node);
        }
    }

    public boolean isSelected(Edge edge) {
        return selectedEdges.contains(edge);
    }

    public void setEdgeSelected(Edge edge, boolean selected) {
        if (selected) {
            selectedEdges.add(edge);
        } else {
            selectedEdges.remove(edge);
        }
    }

    /**
     * The selected edges in creation order.
     */
    public EdgeCursor edgeCursor() {
        List selected = new ArrayList(edges());
        selected.retainAll(selectedEdges);
        return new EdgeCursor(selected);
    }

    public EdgeCursor getEdgeCursor() {
        return edgeCursor();
    }

    /**
     * The selected control points of all edges, edge by edge.
     */
    public ItemCursor getItemCursor() {
        List selected = new ArrayList();
        for (Iterator it = edges().iterator(); it.hasNext(); ) {
            ItemCursor points = pathOf((Edge) it.next()).cursor();
            for (; points.valid(); points.next()) {
                if (points.current().isSelected()) {
                    selected.add(points.current());
                }
            }
        }
        return new ItemCursor(selected);
    }

    // Changes

    /**
     * Gives the edge in the attributes its recorded control points back.
     */
    public void setAttributes(EdgeAttributes attributes) {
        attributes.applyTo(pathOf(attributes.getEdge()));
    }

    public void addListener(EdgeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EdgeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reports that the control point at the given index is being removed from the edge.
     */
    public void fireBendRemoved(Edge edge, int index) {
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext(); ) {
            ((EdgeListener) it.next()).bendRemoved(edge, index);
        }
    }

    private void fireGraphChanged() {
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext(); ) {
            ((EdgeListener) it.next()).graphChanged();
        }
    }

    /**
     * Opens an update bracket; brackets nest.
     */
    public void beginUpdate() {
        updateDepth++;
    }

    /**
     * Closes an update bracket. Closing the outermost one reports a change held back inside it.
     */
    public void endUpdate() {
        if (--updateDepth == 0 && changePending) {
            changePending = false;
            fireGraphChanged();
        }
    }

    /**
     * Tells the listeners that the graph changed, once the outermost update bracket is closed.
     */
    public void notifyChanged() {
        if (updateDepth > 0) {
            changePending = true;
        } else {
            fireGraphChanged();
        }
    }

    /**
     * Repaints the editors that show this graph.
     */
    public void refresh() {
        for (Iterator it = editors.iterator(); it.hasNext(); ) {
            ((Editor) it.next()).repaint();
        }
    }
}
