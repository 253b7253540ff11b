/*
 * Exercises editor helpers that run on timers, threads, painting and action events. Blocking
 * NodePicker calls run on helper threads that startWaiting hands back only once they wait, so the
 * mouse events sent next reach a waiting caller. The painting and TransformedPaintable tests rest
 * on the mapping pixel = (graph − view point) × zoom. CountingController counts update brackets so
 * EditAction's bracketing can be checked.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import app.graph.Graph2;

class EditorJobsTest {

    private static void send(CheckedView v, int id, int x, int y) {
        v.dispatchEvent(new MouseEvent(v, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private static void click(CheckedView v, int x, int y) {
        send(v, MouseEvent.MOUSE_PRESSED, x, y);
        send(v, MouseEvent.MOUSE_RELEASED, x, y);
    }

    /** Starts a thread and returns once it waits (or ended). */
    private static Thread startWaiting(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        // Polls every 5 ms; a thread that ends before waiting also stops the loop, while a timed
        // wait or a lock block keeps it polling.
        while (t.isAlive() && t.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        return t;
    }

    @Test
    void moverStepsAlongDirectionBySquareRootOfLength() {
        Editor ed = new Editor(new GraphController());
        NodeMover mover = new NodeMover(ed, 0, 0);
        // With no velocity set, one tick leaves x at 0.
        mover.actionPerformed(null);
        assertEquals(0, ed.getViewPoint().getX());
        mover.setVelocity(3, 4);
        mover.actionPerformed(null);
        // Velocity (3,4) has length 5, so the unit direction (0.6,0.8) is scaled by √5 ≈ 2.236,
        // giving about (1.342, 1.789).
        assertEquals(0.6 * Math.sqrt(5), ed.getViewPoint().getX(), 1e-9);
        assertEquals(0.8 * Math.sqrt(5), ed.getViewPoint().getY(), 1e-9);
        mover.attachShape();
        assertEquals(1, ed.getDrawables().size());
        mover.detachShape();
        assertTrue(ed.getDrawables().isEmpty());
    }

    @Test
    void viewPaintsNodesAndDrawablesAtViewPointAndZoom() {
        GraphController g = new GraphController();
        g.createNode(new Config(10, 10, 30, 30));
        Editor ed = new Editor(g);
        ed.setZoom(2);
        ed.setLocation(10, 10);
        new NodeMover(ed, 35, 35).attachShape();
        CheckedView v = new CheckedView(ed);
        v.setSize(100, 100);
        BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        v.paint(img.getGraphics());
        // The mask drops the alpha byte getRGB returns. Pixel (30,30) is graph (10 + 30/2, 10 +
        // 30/2) = (25,25), inside the node 10..40.
        assertEquals(0xffcc00, img.getRGB(30, 30) & 0xffffff);
        // Pixel (58,50) is graph (39,35), still inside the node, yet shows a different value, so
        // the mover's drawable is painted over the node.
        assertEquals(0x0000ff, img.getRGB(58, 50) & 0xffffff);
        // Pixel (80,80) is graph (50,50), outside the node, and keeps the background.
        assertEquals(0xffffff, img.getRGB(80, 80) & 0xffffff);
    }

    @Test
    void pickerWaitsForAClickOnANode() throws Exception {
        GraphController g = new GraphController();
        final Graph2 a = g.createNode(new Config(10, 10, 30, 30));
        Editor ed = new Editor(g);
        CheckedView v = new CheckedView(ed);
        v.setSize(400, 300);
        final NodePicker picker = new NodePicker();
        picker.install(ed);
        final Graph2[] got = new Graph2[1];
        Thread t = startWaiting(new Runnable() {
            public void run() {
                got[0] = picker.getClickedNode();
            }
        });
        // (200,200) is off the node, so this click must not end the wait.
        click(v, 200, 200);
        // A press and release more than 2 units apart is no click.
        send(v, MouseEvent.MOUSE_PRESSED, 20, 20);
        send(v, MouseEvent.MOUSE_RELEASED, 25, 20);
        t.join(200);
        assertTrue(t.isAlive());
        // (20,20) lies inside the node at (10,10,30,30).
        click(v, 20, 20);
        t.join(2000);
        assertFalse(t.isAlive());
        assertSame(a, got[0]);
        t = startWaiting(new Runnable() {
            public void run() {
                picker.awaitDone();
            }
        });
        // Unlike getClickedNode, awaitDone also returns on a click on empty space.
        click(v, 200, 200);
        t.join(2000);
        assertFalse(t.isAlive());
    }

    @Test
    void anInterruptCancelsThePickersWait() throws Exception {
        final NodePicker picker = new NodePicker();
        // "none" marks an unwritten slot, so a null result is told apart from no result.
        final Object[] got = {"none", "none"};
        Thread t = startWaiting(new Runnable() {
            public void run() {
                got[0] = picker.getClickedNode();
                got[1] = Thread.interrupted();
            }
        });
        t.interrupt();
        t.join(2000);
        assertFalse(t.isAlive());
        // getClickedNode returns null on interrupt and leaves the interrupt status set, which
        // Thread.interrupted reads and clears.
        assertNull(got[0]);
        assertEquals(true, got[1]);
        got[1] = "none";
        t = startWaiting(new Runnable() {
            public void run() {
                picker.awaitDone();
                got[1] = Thread.interrupted();
            }
        });
        t.interrupt();
        t.join(2000);
        assertFalse(t.isAlive());
        // awaitDone likewise returns with the interrupt status still set.
        assertEquals(true, got[1]);
    }

    @Test
    void transformedPaintableMapsPixelsToGraph() {
        Editor ed = new Editor(new GraphController());
        ed.setZoom(2);
        ed.setLocation(100, 50);
        final AffineTransform[] seen = new AffineTransform[1];
        Drawable delegate = new Drawable() {
            public void paint(Graphics2D g) {
                seen[0] = g.getTransform();
            }

            public Rectangle getBounds() {
                return new Rectangle(0, 0, 40, 20);
            }
        };
        TransformedPaintable p = new TransformedPaintable(ed, delegate);
        // Pixel bounds (0,0,40,20) become graph x 100 + 0/2, y 50 + 0/2, width 40/2 and height
        // 20/2.
        assertEquals(new Rectangle(100, 50, 20, 10), p.getBounds());
        Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        // Without a context: the view's mapping undone, so the delegate paints in pixels.
        g.scale(2, 2);
        // Together these send graph point p to 2 × (p − (100,50)), the editor's own mapping.
        g.translate(-100, -50);
        p.paint(g);
        assertTrue(seen[0].isIdentity());
        // With a context: its transform replaces the mapping.
        g.setRenderingHint(ContextSupport.KEY, new GraphicsContext(AffineTransform.getTranslateInstance(7, 0)));
        p.paint(g);
        assertEquals(AffineTransform.getTranslateInstance(7, 0), seen[0]);
    }

    static class CountingController extends GraphController {
        /**
         * depth is the number of open brackets; brackets counts every beginUpdate made.
         */
        int depth, brackets;

        public void beginUpdate() {
            depth++;
            brackets++;
            super.beginUpdate();
        }

        public void endUpdate() {
            depth--;
            super.endUpdate();
        }
    }

    @Test
    void editActionRunsOperationsInOneBracketOfTheEventsEditor() {
        final CountingController g = new CountingController();
        final Graph2 a = g.createNode();
        g.createNode();
        // Only a is selected, so a list holding a alone should reach applyLists.
        g.setSelected(a, true);
        CheckedView v = new CheckedView(new Editor(g));
        CountingController other = new CountingController();
        final List runs = new ArrayList();
        EditAction action = new EditAction(new Editor(other)) {
            // Asserts the call runs inside exactly one open bracket of the controller it gets, and
            // records the node list.
            protected void applyLists(GraphController c, List nodes, List edges, Map m1, Map m2) {
                assertEquals(1, ((CountingController) c).depth);
                runs.add(nodes);
            }
        };
        JButton inView = new JButton();
        v.add(inView);
        // The button sits inside the view, so the action works on that view's controller g, not on
        // the editor given at construction.
        action.actionPerformed(new ActionEvent(inView, ActionEvent.ACTION_PERFORMED, "edit"));
        assertEquals(Collections.singletonList(Collections.singletonList(a)), runs);
        assertEquals(1, g.brackets);
        // One bracket was opened and then closed again.
        assertEquals(0, g.depth);
        // A source outside any view: the editor given at construction.
        action.actionPerformed(new ActionEvent(new JButton(), ActionEvent.ACTION_PERFORMED, "edit"));
        assertEquals(2, runs.size());
        assertEquals(1, other.brackets);
    }

    @Test
    void hyperlinkWrapFindsTheEditorOfItsSource() {
        Editor ed = new Editor(new GraphController());
        CheckedView v = new CheckedView(ed);
        // wrap finds the editor from its view and from the editor itself, and gives null for a
        // component in no view.
        assertSame(ed, OwnedHyperlinkEvent.wrap(v));
        assertSame(ed, OwnedHyperlinkEvent.wrap(ed));
        assertNull(OwnedHyperlinkEvent.wrap(new JButton()));
    }
}
