/*
 * Tests a curve edge between two nodes, with three control points placed between them. The tests
 * walk the path's segments and hit-test them with findSegment, insert and remove points, strip
 * every point to leave a straight line, and round-trip the curve through object streams. Each test
 * builds its own curve, so no state carries over between tests.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.geom.Point22;
import app.graph.Graph2;
import app.io.FormatException;

class SmoothCurveTest {

    /**
     * Node a covers 0..40 on both axes and node b covers 200..240 by 100..140, so the control
     * points lie in the gap between them.
     */
    private SmoothCurve curve() {
        GraphController g = new GraphController();
        Graph2 a = g.createNode(new Config(0, 0, 40, 40));
        Graph2 b = g.createNode(new Config(200, 100, 40, 40));
        SmoothCurve c = new SmoothCurve();
        g.createEdge(a, b, c);
        c.addPoint(80, 20);
        c.addPoint(120, 80);
        c.addPoint(160, 60);
        return c;
    }

    @Test
    void curveRunsFromBorderToBorderThroughEachControlPoint() {
        SmoothCurve c = curve();
        List pts = new ArrayList();
        float[] f = new float[6];
        for (PathIterator it = c.getPath().getPathIterator(null); !it.isDone(); it.next()) {
            it.currentSegment(f);
            pts.add(new Point2D.Double(f[0], f[1]));
        }
        // The first x is 40, the right border of a. The last y is 100, the top border of b.
        assertEquals(40, ((Point2D) pts.get(0)).getX(), 1e-3);
        assertEquals(100, ((Point2D) pts.get(pts.size() - 1)).getY(), 1e-3);
        for (int i = 0; i < c.size(); i++) {
            boolean through = false;
            for (int j = 0; j < pts.size(); j++) {
                // A control point counts as passed if any segment's first coordinate pair lies
                // within one unit of it, and the or-assignment keeps a hit once found.
                through |= ((Point2D) pts.get(j)).distance(c.get(i).getX(), c.get(i).getY()) < 1;
            }
            assertTrue(through, "control point " + i);
        }
        // Segments are numbered from 1, and 0 means a miss: (62,11) lies before the first control
        // point and (100,50) between the first and second.
        assertEquals(1, c.findSegment(62, 11));
        assertEquals(2, c.findSegment(100, 50));
        assertEquals(0, c.findSegment(100, 0));
    }

    @Test
    void appendPointAtAddsOnlyOnTheCurveAndRemovePointDropsIt() {
        SmoothCurve c = curve();
        assertNull(c.appendPointAt(100, 0));
        ControlPoint p = c.appendPointAt(100, 50);
        assertEquals(4, c.size());
        assertTrue(p.index() == 1 && p.getX() == 100 && p.getY() == 50);
        // (180,70) lies past the last of the four points, so it is appended at index 4.
        assertEquals(4, c.appendPointAt(180, 70).index());
        c.removePoint(p);
        assertEquals(4, c.size());
        assertEquals(-1, p.index());
    }

    /** Without control points the curve is the straight line clipped at the nodes, hit tested as a polyline. */
    @Test
    void withoutControlPointsTheCurveIsTheClippedLine() {
        SmoothCurve c = curve();
        while (c.size() > 0) {
            c.removePoint(c.first());
        }
        // The line runs between the node centres (20,20) and (220,120) with slope 0.5. Clipped at
        // x=40 it gives y=30, and at x=200 it gives y=110.
        assertEquals(new Rectangle2D.Double(40, 30, 160, 80), c.getPath().getBounds2D());
        assertEquals(1, c.findSegment(120, 70));
        // (120,70) lies on the line, since 30+(120-40)/2 is 70, but (120,90) lies 20 below it.
        assertEquals(0, c.findSegment(120, 90));
    }

    @Test
    void serializedCurveReadsBackAndOtherFormatsAreRefused() throws Exception {
        SmoothCurve c = curve();
        c.setStart(new Point22(5, -5));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(bytes);
        c.serializeTo(os);
        os.flush();
        final SmoothCurve read = new SmoothCurve();
        read.deserializeFrom(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(3, read.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(c.get(i).getX(), read.get(i).getX());
            assertEquals(c.get(i).getY(), read.get(i).getY());
        }
        assertEquals(-5, read.getStart().y);

        // A fresh stream holding only the byte 1 does not match what serializeTo writes, so
        // reading it must throw FormatException.
        bytes.reset();
        os = new ObjectOutputStream(bytes);
        os.writeByte(1);
        os.flush();
        final byte[] other = bytes.toByteArray();
        assertThrows(FormatException.class, () -> read.deserializeFrom(new ObjectInputStream(new ByteArrayInputStream(other))));
    }
}
