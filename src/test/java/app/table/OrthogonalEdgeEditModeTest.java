/*
 * Drives OrthogonalEdgeEditMode with mouse drags on an orthogonal edge whose path runs right, down
 * and right between two 40-unit nodes. Each drag installs the mode, presses, drags once and
 * releases; the path is then read back through orthogonalPoints, which also asserts every segment
 * is axis-parallel. The mode is one final field, so settings such as setAllowSegmentCreation carry
 * over between setUp calls inside a loop.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.geom.Point22;
import app.graph.Edge;
import app.graph.EdgeListener;

class OrthogonalEdgeEditModeTest {

    private GraphController g;
    private Editor ed;
    private CheckedView v;
    private Edge e;
    private final OrthogonalEdgeEditMode mode = new OrthogonalEdgeEditMode();

    /** Nodes (0,0,40,40) and (200,100,40,40), ports at their centers, path (20,20) (100,20) (100,120) (220,120). */
    @BeforeEach
    void setUp() {
        g = new GraphController();
        ed = new Editor(g);
        v = new CheckedView(ed);
        v.setSize(400, 300);
        e = g.createEdge(g.createNode(new Config(0, 0, 40, 40)), g.createNode(new Config(200, 100, 40, 40)));
        // The ports sit at the node centers (20,20) and (220,120), so these two points keep every
        // segment axis-parallel.
        e.setOrthogonal(true);
        g.pathOf(e).addPoint(100, 20);
        g.pathOf(e).addPoint(100, 120);
    }

    private void drag(int x1, int y1, int x2, int y2) {
        // Installed before each drag because the mode leaves the editor after a release.
        mode.install(ed);
        send(MouseEvent.MOUSE_PRESSED, x1, y1);
        send(MouseEvent.MOUSE_DRAGGED, x2, y2);
        send(MouseEvent.MOUSE_RELEASED, x2, y2);
    }

    private void send(int id, int x, int y) {
        v.dispatchEvent(new MouseEvent(v, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** The ports and control points as "x,y" strings; consecutive points must differ in exactly one coordinate. */
    private List orthogonalPoints() {
        List pts = new ArrayList();
        pts.add(g.firstPoint(e));
        for (int i = 0; i < g.pathOf(e).size(); i++) {
            pts.add(new Point22(g.pathOf(e).controlAt(i).getX(), g.pathOf(e).controlAt(i).getY()));
        }
        pts.add(g.lastPoint(e));
        List s = new ArrayList();
        for (int i = 0; i < pts.size(); i++) {
            Point22 p = (Point22) pts.get(i);
            if (i > 0) {
                Point22 q = (Point22) pts.get(i - 1);
                // True only when exactly one coordinate matches: a diagonal or a zero-length
                // segment fails.
                assertTrue((p.x == q.x) != (p.y == q.y), "segment " + q + " " + p);
            }
            s.add((int) p.x + "," + (int) p.y);
        }
        return s;
    }

    @Test
    void draggingAMiddleSegmentMovesItByTheOffset() {
        for (int handles = 0; handles < 2; handles++) {
            setUp();
            mode.setHandlesEnabled(handles == 0);
            // The press at (100,70) is on the vertical middle segment x 100; the offset (30,5)
            // moves it along x only, so both of its bends go to x 130.
            drag(100, 70, 130, 75);
            assertEquals("[20,20, 130,20, 130,120, 220,120]", orthogonalPoints().toString());
            assertFalse(ed.modes.contains(mode));
            assertTrue(ed.getDrawables().isEmpty());
        }
    }

    @Test
    void aControlPointPressedFarFromItDragsTheSegmentUnderThePress() {
        // At zoom 0.25 a control point is picked 12 units away, so the press lies on a segment.
        ed.setZoom(0.25);
        // At zoom 0.25 a pixel is 4 units, so moving by (7,1) pixels is an offset of (28,4): x 100
        // becomes 128 and y 120 becomes 124, with two added points.
        drag(25, 27, 32, 28);
        assertEquals("[20,20, 128,20, 128,124, 100,124, 100,120, 220,120]", orthogonalPoints().toString());
        setUp();
        ed.setZoom(0.25);
        // Here (1,5) pixels give (4,20): y 120 + 20 = 140 and x 220 + 4 = 224.
        drag(28, 30, 29, 35);
        assertEquals("[20,20, 100,20, 100,140, 224,140, 224,120, 220,120]", orthogonalPoints().toString());
    }

    @Test
    void aPressOnEmptySpaceDragsNothing() {
        // (150,250) is far from the path, so nothing moves and the mode still leaves.
        drag(150, 250, 180, 260);
        assertEquals("[20,20, 100,20, 100,120, 220,120]", orthogonalPoints().toString());
        assertFalse(ed.modes.contains(mode));
    }

    @Test
    void theFirstSegmentGetsNewPointsWhenCreationIsAllowed() {
        // The first segment ends at the source port, which stays at (20,20); a step at x 65 is
        // added and the rest of the segment moves 10 down to y 30.
        drag(60, 20, 65, 30);
        assertEquals("[20,20, 65,20, 65,30, 100,30, 100,120, 220,120]", orthogonalPoints().toString());
    }

    @Test
    void aPortFollowsItsSegmentOnlyAlongItsNodesSide() {
        for (int handles = 0; handles < 2; handles++) {
            setUp();
            mode.setHandlesEnabled(handles == 0);
            mode.setAllowSegmentCreation(false);
            // The requested y 100 is held at 40, the bottom of the source node's 0..40 span, and
            // with no points allowed the port moves along to (20,40).
            drag(60, 20, 60, 100);
            assertEquals("[20,40, 100,40, 100,120, 220,120]", orthogonalPoints().toString());
        }
    }

    @Test
    void aChangeByOthersDuringTheDragAbandonsIt() {
        for (int k = 0; k < 2; k++) {
            setUp();
            GraphController other = new GraphController();
            mode.install(ed);
            send(MouseEvent.MOUSE_PRESSED, 100, 70);
            send(MouseEvent.MOUSE_DRAGGED, 130, 75);
            // Case 0 reports a bend removal on the dragged edge mid-drag; case 1 swaps the
            // editor's controller.
            if (k == 0) {
                g.fireBendRemoved(e, 0);
            } else {
                ed.setController(other);
            }
            send(MouseEvent.MOUSE_DRAGGED, 160, 75);
            send(MouseEvent.MOUSE_RELEASED, 160, 75);
            // Only the first drag to x 130 took effect; the drag to 160 after the change was
            // ignored.
            assertEquals("[20,20, 130,20, 130,120, 220,120]", orthogonalPoints().toString());
            assertFalse(ed.modes.contains(mode));
        }
    }

    @Test
    void removeOnReleaseDropsPointsInsideAnEndNodeAndReportsTheRemoval() {
        final List events = new ArrayList();
        g.addListener(new EdgeListener() {
            public void bendRemoved(Edge edge, int index) {
                events.add("removed " + index);
            }

            public void graphChanged() {
            }
        });
        mode.setRemoveOnRelease(true);
        // The middle segment moves to x 210, putting its lower bend (210,120) inside the target's
        // 200..240 by 100..140 box, so that bend goes, reported as index 1.
        drag(100, 70, 210, 70);
        assertEquals(1, g.pathOf(e).size());
        assertEquals(210, g.pathOf(e).controlAt(0).getX());
        assertEquals("[removed 1]", events.toString());
    }
}
