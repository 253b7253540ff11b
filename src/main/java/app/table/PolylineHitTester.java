package app.table;

import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;

public class PolylineHitTester implements HitTester {
    public PolylineHitTester() {
    }

    /**
     * A point within 5 units of either end point is not a hit, because the distance squared must
     * be at least 25. For example, (3,4) from the source gives exactly 25 and still counts.
     */
    public boolean containsPoint(final EdgePath ep, final BendList segment, final GeneralPath gp, final double x, final double y) {
        if (!ep.isVisible()) {
            return false;
        }
        boolean result = findHitIndex(ep, segment, gp, x, y) > 0;
        if (result) {
            if (ep.getSourcePoint().distanceSq(x, y) < 25.0) {
                result = false;
            } else if (ep.getTargetPoint().distanceSq(x, y) < 25) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns 0 for no hit, otherwise a segment number starting at 1. A self-loop with one bend
     * gives 1 or 2, one for each side of the port-to-bend line.
     */
    public int findHitIndex(final EdgePath ep, final BendList segment, final GeneralPath gp, final double x, final double y) {
        double sourceX;
        double sourceY;
        boolean fuzzy = Config.altFlow;
        app.graph.Edge e = ep.getEdge();
        
        if (e != null && e.isSelfLoop() && segment.size() == 1) {
            final Config g1;
            g1 = ((GraphController)e.getGraph()).getConfig(e.getSource());
            if (g1.contains(x, y)) {
                return 0;
            }
            ControlPoint fp = (ControlPoint)segment.first();
            final double px, py;
            px = fp.getX();
            py = fp.getY();
            final Point2D midPoint = new Point2D.Double(px, py);
            final double midX = ep.getSourcePort().getX(g1), midY = ep.getSourcePort().getY(g1);
            final double distance = new Point2D.Double(midX, midY).distance(midPoint);
            // The ellipse size is a diameter, centred between port and bend. At distance 30 the
            // outer size is 40 and the hole is 20. At 10 or less there is no hole.
            double radius = distance + 10.0;
            final Ellipse2D big = new Ellipse2D.Double(
                                        (px + midX) / 2.0 - radius / 2.0, 
                                        (py + midY) / 2.0 - radius / 2.0, 
                                        radius, 
                                        radius);
            if (big.contains(x, y)) {
                double smallRadius = distance > 10.0 ? distance - 10.0 : 0.0;
                if (smallRadius > 0.0) {
                    final Ellipse2D small = new Ellipse2D.Double(
                                        (px + midX) / 2.0 - smallRadius / 2.0, 
                                        (py + midY) / 2.0 - smallRadius / 2.0, 
                                        smallRadius, 
                                        smallRadius);
                    if (small.contains(x, y)) return 0;

                }
                // The sign of the cross product tells which side of the port-to-bend line the
                // point lies on.
                return (x - midX) * (py - midY) + (y - midY) * (midX - px) < 0.0 ? 1 : 2;
            } else {
                return 0;
            }
                        
        } else {
            final Point2D startPoint = ep.getSourcePoint();
            int hit = 0;
            sourceX = startPoint.getX();
            sourceY = startPoint.getY();

            ArrayList temp = new ArrayList();
            // Numbering starts after the bends dropped inside the source config, so those bends
            // still count toward the index.
            hit = takeEndRuns(ep, segment, temp) + 1;
            for (int i = 0; i < temp.size(); i++) {
                ControlPoint ap = (ControlPoint)temp.get(i);
                double targetX, targetY;
                targetX = ap.getX();
                targetY = ap.getY();
                double distSq = Line2D.ptSegDistSq(sourceX, sourceY, targetX, targetY, x, y);
                int dcomp = distSq < 25.0 ? -1 : distSq == 25.0 ? 0 : 1;
                if (fuzzy) {
                    return dcomp;
                }
                if (dcomp < 0) {
                    return hit;
                }
                sourceX = targetX;
                sourceY = targetY;
                hit++;
                if (fuzzy) {
                    break;
                }
            }
            final Point2D endPoint = ep.getTargetPoint();
            // Last segment, from the last kept bend (or the source) to the target point.
            if (Line2D.ptSegDistSq(sourceX, sourceY, endPoint.getX(), endPoint.getY(),
                                   x, y) < 25.0) return hit;
        }
        return 0;

    }

    /**
     * Works on a copy, leaving the curve unchanged. Drops leading bends inside the source config
     * and trailing bends inside the target config. Returns only the number dropped at the source
     * end.
     */
    private static int takeEndRuns(final EdgePath ep, final BendList curve, final ArrayList output) {
        boolean altFlow = Config.altFlow;
        output.clear();
        output.addAll(curve);
        int result = 0;
        Config g1 = ep.getSourceConfig();

        // drop the leading points inside the source, then continue from the target end
        while (true) {
            if (!output.isEmpty()) {
                ControlPoint fp = (ControlPoint)output.get(0);
                if (altFlow) break;
                if (g1.contains(fp.getX(), fp.getY())) {
                    output.remove(fp);
                    result++;
                    if (!altFlow) continue;
                }
            }
            // Reversing puts the target-end bends first, so the same front-removal loop can trim
            // them.
            Collections.reverse(output);
            g1 = ep.getTargetConfig();
            break;
        }
        while (!output.isEmpty()) {
            ControlPoint fp = (ControlPoint)output.get(0);
            boolean cond1 = g1.contains(fp.getX(), fp.getY());
            if (altFlow) return cond1 ? 1 : 0;

            if (cond1) {
                output.remove(fp);
                if (altFlow) break;
            } else {
                break;
            }
        }
        // restore the original order
        Collections.reverse(output);
        return result;
    }
}
