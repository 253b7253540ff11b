/*
 * Calls the static OrthogonalEdgeEditMode helpers on paths between zero-size nodes, whose ports
 * equal the given centers: orthogonalizePath rebuilds the control points into axis-parallel runs
 * and simplifyPath drops redundant ones.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.graph.Graph2;

class OrthogonalizePathTest {

    /** Nodes of size 0 at the given centers, so the ports sit on those points. */
    static EdgePath edge(GraphController g, double x1, double y1, double x2, double y2) {
        Graph2 a = g.createNode(new Config(x1, y1, 0, 0));
        Graph2 b = g.createNode(new Config(x2, y2, 0, 0));
        return g.pathOf(g.createEdge(a, b));
    }

    @Test
    void portsWithoutControlPointsGetAZ() {
        EdgePath path = edge(new GraphController(), 0, 0, 100, 40);

        // With no points it reports a change and adds a Z whose vertical run sits at x 50, halfway
        // between 0 and 100.
        assertTrue(OrthogonalEdgeEditMode.orthogonalizePath(path));

        assertEquals(2, path.size());
        assertEquals(50, path.controlAt(0).getX());
        assertEquals(0, path.controlAt(0).getY());
        assertEquals(50, path.controlAt(1).getX());
        assertEquals(40, path.controlAt(1).getY());
    }

    @Test
    void droppingAStraightThroughLastCornerFlipsTheAxis() {
        EdgePath path = edge(new GraphController(), 20, 20, 220, 180);
        path.edge().setOrthogonal(true);
        path.addPoint(100, 30);
        path.addPoint(120, 178);
        path.addPoint(220, 170);
        path.addPoint(222, 60);

        // The four rough points reduce to one vertical run at x 100, the first point's x, joining
        // the port heights 20 and 180.
        OrthogonalEdgeEditMode.orthogonalizePath(path);

        assertEquals(2, path.size());
        assertEquals(100, path.controlAt(0).getX());
        assertEquals(20, path.controlAt(0).getY());
        assertEquals(100, path.controlAt(1).getX());
        assertEquals(180, path.controlAt(1).getY());
    }

    @Test
    void simplifyDropsAPointThatRepeatsItsPredecessor() {
        EdgePath path = edge(new GraphController(), 0, 0, 100, 40);
        path.addPoint(50, 0);
        path.addPoint(50, 0);
        path.addPoint(50, 40);

        // The argument is 5, three points plus 2, and 4 comes back once the repeated (50,0) is
        // dropped.
        assertEquals(4, OrthogonalEdgeEditMode.simplifyPath(path, path.size() + 2));

        assertEquals(2, path.size());
        assertEquals(0, path.controlAt(0).getY());
        assertEquals(40, path.controlAt(1).getY());
    }
}
