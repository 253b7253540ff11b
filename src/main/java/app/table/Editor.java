package app.table;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import app.geom.Point22;
import app.graph.Edge;
import app.graph.Graph2;

/**
 * Edits a GraphController: holds the view point (the graph point at the views' upper left
 * corner), the zoom, the drawables shown over the graph and the modes that receive the views'
 * mouse events.
 */
public class Editor {

    /** Kinds of items for pick. */
    public static final int NODES = 1, EDGES = 2, CONTROL_POINTS = 4;

    private GraphController controller;
    private double viewX;
    private double viewY;
    private double zoom = 1;
    private double gridSize;
    private final List drawables = new ArrayList();
    final List views = new ArrayList();
    final List modes = new ArrayList();
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public Editor(GraphController controller) {
        this.controller = controller;
        controller.editors.add(this);
    }

    /**
     * The editor of a view, of a component inside a view, or the editor itself; null otherwise.
     */
    public static Editor fromSource(Object source) {
        if (source instanceof Editor) {
            return (Editor) source;
        }
        if (source instanceof Component) {
            Component view = source instanceof AbstractView ? (Component) source
                    : SwingUtilities.getAncestorOfClass(AbstractView.class, (Component) source);
            return view == null ? null : ((AbstractView) view).getEditor();
        }
        return null;
    }

    public GraphController getController() {
        return controller;
    }

    /**
     * Shows another graph; listeners of the "Graph2D" property are told.
     */
    public void setController(GraphController controller) {
        GraphController old = this.controller;
        old.editors.remove(this);
        this.controller = controller;
        controller.editors.add(this);
        changes.firePropertyChange("Graph2D", old, controller);
        repaint();
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        changes.addPropertyChangeListener(name, listener);
    }

    public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
        changes.removePropertyChangeListener(name, listener);
    }

    // View point and zoom

    public Point2D getViewPoint() {
        return new Point2D.Double(viewX, viewY);
    }

    public Point2D getLocation() {
        return getViewPoint();
    }

    public void setLocation(double x, double y) {
        viewX = x;
        viewY = y;
        repaint();
    }

    public double getZoom() {
        return zoom;
    }

    public double zoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
        repaint();
    }

    /**
     * The graph x coordinate of a view's pixel column.
     */
    public double toLocalX(int x) {
        return viewX + x / zoom;
    }

    public double toLocalY(int y) {
        return viewY + y / zoom;
    }

    /**
     * The part of the graph that the first view shows; empty without a view.
     */
    public Rectangle2D getVisibleRect() {
        Component view = views.isEmpty() ? null : (Component) views.get(0);
        return new Rectangle2D.Double(viewX, viewY, view == null ? 0 : view.getWidth() / zoom,
                view == null ? 0 : view.getHeight() / zoom);
    }

    /**
     * The spacing of the grid that modes snap to; 0, the default, means no grid.
     */
    public double getGridSize() {
        return gridSize;
    }

    public void setGridSize(double gridSize) {
        this.gridSize = gridSize;
    }

    // Drawables

    public void addDrawable(Drawable d) {
        drawables.add(d);
        repaint();
    }

    public void removeDrawable(Drawable d) {
        drawables.remove(d);
        repaint();
    }

    public List getDrawables() {
        return Collections.unmodifiableList(drawables);
    }

    public void repaint() {
        for (Iterator it = views.iterator(); it.hasNext(); ) {
            ((Component) it.next()).repaint();
        }
    }

    public void refresh() {
        repaint();
    }

    // Hit testing

    /**
     * What lies at (x, y) among the given kinds of items, control points before edges before
     * nodes. With topmost, the item created last wins among items of one kind, else the first.
     */
    public Modifier pick(double x, double y, int kinds, boolean topmost) {
        List edges = new ArrayList(controller.edges());
        List nodes = new ArrayList(controller.nodes());
        if (topmost) {
            Collections.reverse(edges);
            Collections.reverse(nodes);
        }
        if ((kinds & CONTROL_POINTS) != 0) {
            for (Iterator it = edges.iterator(); it.hasNext(); ) {
                for (ItemCursor c = controller.pathOf((Edge) it.next()).cursor(); c.valid(); c.next()) {
                    if (Point22.distance(x, y, c.current().getX(), c.current().getY()) <= 3 / zoom) {
                        return new Modifier(null, null, c.current());
                    }
                }
            }
        }
        if ((kinds & EDGES) != 0) {
            for (Iterator it = edges.iterator(); it.hasNext(); ) {
                Edge edge = (Edge) it.next();
                if (controller.pathOf(edge).findSegment(x, y) > 0) {
                    return new Modifier(null, edge, null);
                }
            }
        }
        if ((kinds & NODES) != 0) {
            for (Iterator it = nodes.iterator(); it.hasNext(); ) {
                Graph2 node = (Graph2) it.next();
                if (controller.getConfig(node).contains(x, y)) {
                    return new Modifier(node, null, null);
                }
            }
        }
        return new Modifier(null, null, null);
    }

    // Modes

    /**
     * Hands a view's mouse event to the modes: to the active ones only while any mode is active.
     */
    void dispatch(MouseEvent e) {
        List targets = new ArrayList();
        for (Iterator it = modes.iterator(); it.hasNext(); ) {
            ClickTarget mode = (ClickTarget) it.next();
            if (mode.active) {
                targets.add(mode);
            }
        }
        for (Iterator it = (targets.isEmpty() ? new ArrayList(modes) : targets).iterator(); it.hasNext(); ) {
            ((ClickTarget) it.next()).dispatch(e);
        }
    }
}
