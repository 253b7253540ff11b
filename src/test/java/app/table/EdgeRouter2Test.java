/*
 * Drives EdgeRouter2 with mouse drags on a view of one edge between a 40-unit node at the origin
 * and a node at x 200, with two control points on y 20. The tests check the side value stored in
 * the source map, what is shown mid-drag, where points land and how often onEdgeChanged fires.
 * computeSide is also called directly after placing the first point around the source box.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Graph2;
import app.layout.Sides;

class EdgeRouter2Test {

    GraphController g = new GraphController();
    Graph2 a = g.createNode(new Config(0, 0, 40, 40));
    Edge edge = g.createEdge(a, g.createNode(new Config(200, 0, 40, 40)));
    ControlPoint first = g.pathOf(edge).addPoint(60, 20);
    ControlPoint last = g.pathOf(edge).addPoint(150, 20);
    Editor ed = new Editor(g);
    CheckedView v = new CheckedView(ed);
    EdgeMap sources = new EdgeMap();
    int changes;
    /**
     * The override counts each onEdgeChanged call in changes, so each drag can be checked for
     * whether it reported a change.
     */
    EdgeRouter2 router = new EdgeRouter2(ed, sources, new EdgeMap()) {
        protected void onEdgeChanged(Edge e) {
            changes++;
        }
    };

    void mouse(int id, int x, int y) {
        v.dispatchEvent(new MouseEvent(v, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Drags from (x1, y1) over (x2, y2) to a drop at (x3, y3); returns the drawables shown at (x2, y2). */
    Object[] drag(int x1, int y1, int x2, int y2, int x3, int y3) {
        mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
        mouse(MouseEvent.MOUSE_DRAGGED, x2, y2);
        // Read between drag and release, so it captures the feedback shown while the drag is in
        // progress.
        Object[] shown = ed.getDrawables().toArray();
        mouse(MouseEvent.MOUSE_RELEASED, x3, y3);
        return shown;
    }

    @Test
    void droppingAnEndPointBesideANodeStoresTheSide() {
        v.setSize(400, 300);
        first.setSelected(true);
        Object[] shown = drag(60, 20, 50, 20, 52, 24);
        assertTrue(shown.length == 1 && shown[0] instanceof ShapeGroup);
        // The drop at (52,24) is 12 right of the source node's right edge at x 40.
        assertEquals(Sides.of((byte) 4), sources.get(edge));
        assertEquals(0, ed.getDrawables().size());
        assertEquals(1, changes);
        assertEquals(52, first.x());
        assertEquals(24, first.y());

        drag(52, 24, 30, 24, 30, 24);
        // (30,24) lies inside the 0..40 source box, and the stored value becomes Sides.of(0).
        assertEquals(Sides.of((byte) 0), sources.get(edge));

        router.setTargetMap(null);
        first.setSelected(false);
        last.setSelected(true);
        // With the target map cleared, a drop at (238,20), inside the target box 200..240, shows
        // nothing mid-drag yet still counts as a change.
        assertEquals(0, drag(150, 20, 238, 20, 238, 20).length);
        assertEquals(2, changes);

        first.setSelected(true);
        // Both points are selected and shift by the (5,10) offset: first from (30,24) to (35,34),
        // last from x 238 to 243, with no change reported.
        assertEquals(0, drag(0, 0, 5, 10, 5, 10).length);
        assertEquals(35, first.x());
        assertEquals(34, first.y());
        assertEquals(243, last.x());
        assertEquals(Sides.of((byte) 0), sources.get(edge));
        assertEquals(2, changes);
    }

    Sides sideAt(double x, double y) {
        first.setLocation(x, y);
        return router.computeSide(first, true);
    }

    @Test
    void computeSideGivesTheNearSideWithinTheTolerance() {
        router.setTolerance(10);
        assertEquals(Sides.of((byte) 0), sideAt(39, 5));
        assertEquals(Sides.of((byte) 4), sideAt(45, 20));
        assertEquals(Sides.of((byte) 8), sideAt(-5, 20));
        assertEquals(Sides.of((byte) 2), sideAt(20, 45));
        assertEquals(Sides.of((byte) 1), sideAt(20, -5));
        // (55,20) is 15 beyond the edge, past the tolerance 10, so the result is 0 again.
        assertEquals(Sides.of((byte) 0), sideAt(55, 20));
        g.getConfig(a).setFrame(0, 0, 10, 10);
        // After shrinking the box to 10 by 10, (5,18) is only 8 below it, less than the tolerance,
        // yet 0 is expected.
        assertEquals(Sides.of((byte) 0), sideAt(5, 18));
    }
}
