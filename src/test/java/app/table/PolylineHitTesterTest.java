/*
 * Checks PolylineHitTester on EdgePaths from a 40-unit node at the origin: which segment a point
 * hits, misses near ports and inside nodes, and hits on a self-loop.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import app.geom.Point22;
import app.graph.Graph2;

class PolylineHitTesterTest {

    private final PolylineHitTester tester = new PolylineHitTester();
    private final GraphController g = new GraphController();
    private final Graph2 a = g.createNode(new Config(0, 0, 40, 40));

    private EdgePath path(Graph2 target) {
        EdgePath p = new EdgePath();
        g.createEdge(a, target, p);
        return p;
    }

    private boolean contains(EdgePath p, double x, double y) {
        return tester.containsPoint(p, p.points, p.getPath(), x, y);
    }

    private int index(EdgePath p, double x, double y) {
        return tester.findHitIndex(p, p.points, p.getPath(), x, y);
    }

    /** Segments count from 1 at the source port; nothing closer than 5 units to a port is a hit. */
    @Test
    void hitsNumberTheirSegmentButSpareTheEnds() {
        EdgePath p = path(g.createNode(new Config(200, 100, 40, 40)));
        p.addPoint(80, 20);
        p.addPoint(160, 120);
        // Segment 2 runs from (80,20) to (160,120); at x 120 it is at y 20 + 40 × 1.25 = 70, while
        // (120,90) lies 20 below and misses.
        assertEquals(2, index(p, 120, 70));
        assertTrue(contains(p, 120, 70));
        assertEquals(0, index(p, 120, 90));
        // (22,21) is about 2.2 from the port (20,20); (23,24) is exactly 5 away and hits.
        assertFalse(contains(p, 22, 21));
        assertTrue(contains(p, 23, 24));
        // (217,121) is about 3.2 from the target port (220,120).
        assertFalse(contains(p, 217, 121));
    }

    @Test
    void aPathHiddenInsideItsNodesIsNoHit() {
        EdgePath p = path(g.createNode(new Config(10, 10, 40, 40)));
        assertFalse(p.isVisible());
        // Each port lies inside the other node's box too, so the path is hidden and (25,25) on it
        // misses.
        assertFalse(contains(p, 25, 25));
        // the source lies inside the target, its port outside the source
        EdgePath q = path(g.createNode(new Config(0, 0, 100, 100)));
        q.setStart(new Point22(40, 0));
        assertFalse(q.isVisible());
    }

    @Test
    void aSelfLoopIsHitOnEitherSideButNotInItsHoleOrNode() {
        EdgePath p = path(a);
        p.addPoint(20, -40);
        assertEquals(1, index(p, 50, -10));
        assertEquals(2, index(p, -10, -10));
        assertEquals(0, index(p, 20, -20));
        // (20,-20) lies between the loop's two sides and (20,10) inside node a; neither is a hit.
        assertEquals(0, index(p, 20, 10));
    }
}
