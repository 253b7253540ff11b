package app.table;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the drawn part of an edge path: what lies outside its end nodes.
 */
final class PathHelper {

    private PathHelper() {
    }

    /**
     * Writes the straight line from p1 to p2, clipped at the end nodes, into path.
     */
    static byte clipLine(EdgePath ep, GeneralPath path, Point2D p1, Point2D p2) {
        GeneralPath line = new GeneralPath();
        line.moveTo(p1.getX(), p1.getY());
        line.lineTo(p2.getX(), p2.getY());
        return clipPath(ep, line, path, p1, p2);
    }

    /**
     * Writes src into dest from where it leaves the source node to where it enters the target
     * node for the last time. Returns 1, or 0 with dest left empty when src never leaves the
     * source node, is inside the target node for good before it leaves the source, or lies
     * wholly inside the target node.
     */
    static byte clipPath(EdgePath ep, GeneralPath src, GeneralPath dest, Point2D p1, Point2D p2) {
        List pts = new ArrayList();
        float[] coords = new float[6];
        for (PathIterator it = src.getPathIterator(null, 1.0); !it.isDone(); it.next()) {
            if (it.currentSegment(coords) != PathIterator.SEG_CLOSE) {
                pts.add(new Point2D.Double(coords[0], coords[1]));
            }
        }
        Config source = ep.startConfig();
        Config target = ep.endConfig();
        int first = 0;
        while (first < pts.size() && contains(source, (Point2D) pts.get(first))) {
            first++;
        }
        int last = pts.size() - 1;
        while (last >= 0 && contains(target, (Point2D) pts.get(last))) {
            last--;
        }
        dest.reset();
        if (first >= pts.size() || last < first - 1 || last < 0) {
            return 0;
        }
        List drawn = new ArrayList();
        drawn.add(first == 0 ? pts.get(0) : exit(source, (Point2D) pts.get(first - 1), (Point2D) pts.get(first)));
        drawn.addAll(pts.subList(first, last + 1));
        drawn.add(last == pts.size() - 1 ? pts.get(last) : exit(target, (Point2D) pts.get(last + 1), (Point2D) pts.get(last)));
        Point2D previous = (Point2D) drawn.get(0);
        dest.moveTo(previous.getX(), previous.getY());
        for (int i = 1; i < drawn.size(); i++) {
            Point2D p = (Point2D) drawn.get(i);
            if (!p.equals(previous)) {
                dest.lineTo(p.getX(), p.getY());
            }
            previous = p;
        }
        return 1;
    }

    private static boolean contains(Config c, Point2D p) {
        return c.contains(p.getX(), p.getY());
    }

    /**
     * Where the segment from in, inside c, to out, outside it, crosses c's border.
     */
    private static Point2D exit(Config c, Point2D in, Point2D out) {
        double dx = out.getX() - in.getX();
        double dy = out.getY() - in.getY();
        double t = 1;
        if (dx > 0) {
            t = Math.min(t, (c.x() + c.width() - in.getX()) / dx);
        } else if (dx < 0) {
            t = Math.min(t, (c.x() - in.getX()) / dx);
        }
        if (dy > 0) {
            t = Math.min(t, (c.y() + c.height() - in.getY()) / dy);
        } else if (dy < 0) {
            t = Math.min(t, (c.y() - in.getY()) / dy);
        }
        return new Point2D.Double(in.getX() + t * dx, in.getY() + t * dy);
    }
}
