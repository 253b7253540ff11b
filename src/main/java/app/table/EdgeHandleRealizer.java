package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.geom.Point22;

/**
 * The overlay of an orthogonal segment drag: shows the dragged segments where they were at the
 * press and the handles of the ports that move with them.
 */
public class EdgeHandleRealizer implements Drawable {

    private Editor editor;
    private final List segments = new ArrayList();
    private final List handles = new ArrayList();

    public EdgeHandleRealizer(Editor editor) {
        this.editor = editor;
    }

    // Options of the overlay; none of them changes what it shows.

    public void setOption1(boolean b) {
    }

    public void setOption2(boolean b) {
    }

    public void setOption3(boolean b) {
    }

    public void setOption4(boolean b) {
    }

    public void setOption5(boolean b) {
    }

    public void setOption6(boolean b) {
    }

    /**
     * Shows the overlay on this editor from the next drag on.
     */
    public void attach(Editor editor) {
        this.editor = editor;
    }

    /**
     * Starts showing a drag that began at press; the sets of fixed, critical, movable and other
     * anchors do not change what is shown.
     */
    public void beginDrag(Point22 press, Set fixed, Set critical, Set movable, Set others) {
        clear();
        editor.addDrawable(this);
    }

    public void addSegment(SegmentPair sp) {
        segments.add(sp);
    }

    public void add(Handle2 handle) {
        handles.add(handle);
    }

    /**
     * Stops showing the drag.
     */
    public void clear() {
        for (Iterator it = handles.iterator(); it.hasNext(); ) {
            ((Handle2) it.next()).dispose();
        }
        handles.clear();
        segments.clear();
        editor.removeDrawable(this);
    }

    public void refresh() {
        editor.repaint();
    }

    /**
     * The overlay has no snap targets: p is returned as it is, and the overlay is repainted.
     */
    public Point22 snap(Point22 p) {
        refresh();
        return p;
    }

    public void paint(Graphics2D g) {
        g.setColor(Color.gray);
        for (Iterator it = segments.iterator(); it.hasNext(); ) {
            SegmentPair sp = (SegmentPair) it.next();
            Point22 a = sp.first().getPoint();
            Point22 b = sp.second().getPoint();
            g.draw(new Line2D.Double(a.x, a.y, b.x, b.y));
        }
        g.setColor(Color.blue);
        for (Iterator it = handles.iterator(); it.hasNext(); ) {
            ((Handle2) it.next()).paint(g);
        }
    }

    /**
     * The overlay may draw anywhere in the editor's visible part.
     */
    public Rectangle getBounds() {
        return editor.getVisibleRect().getBounds();
    }
}
