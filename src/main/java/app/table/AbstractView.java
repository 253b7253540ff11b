/*
 * Shows an editor's graph in a Swing component. Each paint fills the background, then draws in
 * graph coordinates the node boxes, the edge paths with their control points, and the editor's
 * drawables. The constructor adds the view to the editor's views. Pressed, dragged and released
 * events go straight to the editor's dispatch, which hands them to its modes.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import javax.swing.JComponent;

import app.graph.Edge;
import app.graph.Graph2;

/**
 * The Swing component that shows an editor's graph and drawables at the editor's view point and
 * zoom, and hands its mouse events to the editor's modes.
 */
public class AbstractView extends JComponent {

    private final Editor editor;

    /**
     * @param doubleBuffered whether the view paints through an offscreen buffer
     */
    public AbstractView(Editor editor, boolean doubleBuffered) {
        this.editor = editor;
        setDoubleBuffered(doubleBuffered);
        setBackground(Color.white);
        setOpaque(true);
        editor.views.add(this);
        // One adapter serves as both the mouse listener and the motion listener, because drag
        // events come only through the motion listener.
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                AbstractView.this.editor.dispatch(e);
            }

            public void mouseDragged(MouseEvent e) {
                AbstractView.this.editor.dispatch(e);
            }

            public void mouseReleased(MouseEvent e) {
                AbstractView.this.editor.dispatch(e);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    public Editor getEditor() {
        return editor;
    }

    protected void paintComponent(Graphics g) {
        // Paints on a copy of the graphics, so the scale and translation set below do not leak to
        // other painting; the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(getBackground());
        g2.fillRect(0, 0, getWidth(), getHeight());
        // Drawables that work in pixels find the pixel space's transform in this hint.
        g2.setRenderingHint(ContextSupport.KEY, new GraphicsContext(g2.getTransform()));
        // Scales before translating, so a graph point p lands at zoom * (p - viewPoint): with zoom
        // 2 and view point (10, 10), (40, 40) draws at pixel (60, 60).
        Point2D view = editor.getViewPoint();
        g2.scale(editor.getZoom(), editor.getZoom());
        g2.translate(-view.getX(), -view.getY());
        GraphController controller = editor.getController();
        for (Iterator it = controller.nodes().iterator(); it.hasNext(); ) {
            Config config = controller.getConfig((Graph2) it.next());
            Rectangle2D box = new Rectangle2D.Double(config.x(), config.y(), config.width(), config.height());
            g2.setColor(new Color(255, 204, 0));
            g2.fill(box);
            g2.setColor(Color.black);
            g2.draw(box);
        }
        for (Iterator it = controller.edges().iterator(); it.hasNext(); ) {
            EdgePath path = controller.pathOf((Edge) it.next());
            g2.setColor(Color.black);
            g2.draw(path.getPath());
            // Each control point is a 4-unit square centered on it, red when selected; the size is
            // in graph units, so it grows with zoom.
            for (ItemCursor c = path.cursor(); c.valid(); c.next()) {
                g2.setColor(c.current().isSelected() ? Color.red : Color.black);
                g2.fill(new Rectangle2D.Double(c.current().getX() - 2, c.current().getY() - 2, 4, 4));
            }
        }
        // Drawables come last, so they lie over nodes and edges.
        for (Iterator it = editor.getDrawables().iterator(); it.hasNext(); ) {
            ((Drawable) it.next()).paint(g2);
        }
        g2.dispose();
    }
}
