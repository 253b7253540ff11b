/*
 * Hit-tests a point against an edge drawn as a polyline or, for a self-loop with one bend, as a
 * ring. findHitIndex returns a 1-based segment number, or 0 for no hit. containsPoint turns a
 * positive index into true but rejects points near either end point. For ordinary edges,
 * takeEndRuns first copies the bends and drops those lying inside the source or target config, and
 * the count dropped at the source shifts the starting segment number. The tolerance is 5 units,
 * checked as a squared distance of 25.
 */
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

    public boolean containsPoint(final EdgePath ep, final BendList points, final GeneralPath path, final double x, final double y) {
        // An invisible edge never reports a hit, whatever its geometry.
        if (!ep.isVisible()) {
            return false;
        }
        boolean result = findHitIndex(ep, points, path, x, y) > 0;
        if (result) {
            // A hit is rejected if it lies closer than 5 units to the source or target point; for
            // example, an offset of (3,4) gives 25, which is not below 25, so it remains a hit.
            if (ep.getSourcePoint().distanceSq(x, y) < 25.0) {
                result = false;
            } else if (ep.getTargetPoint().distanceSq(x, y) < 25) {
                result = false;
            }
        }
        return result;
    }

    public int findHitIndex(final EdgePath ep, final BendList points, final GeneralPath path, final double x, final double y) {
        double sourceX;
        double sourceY;
        boolean altFlow = Config.altFlow;
        app.graph.Edge edge = ep.getEdge();
        
        // A self-loop with exactly one bend is treated as a ring whose diameter runs from the
        // source port to the bend.
        if (edge != null && edge.isSelfLoop() && points.size() == 1) {
            final Config sourceConfig;
            sourceConfig = ((GraphController)edge.getGraph()).getConfig(edge.getSource());
            // Points inside the source node's config never hit the loop.
            if (sourceConfig.contains(x, y)) {
                return 0;
            }
            ControlPoint bend = (ControlPoint)points.first();
            final double px, py;
            px = bend.getX();
            py = bend.getY();
            final Point2D bendPoint = new Point2D.Double(px, py);
            final double portX = ep.getSourcePort().getX(sourceConfig), portY = ep.getSourcePort().getY(sourceConfig);
            final double distance = new Point2D.Double(portX, portY).distance(bendPoint);
            // The outer circle is centred on the midpoint of port and bend and is 10 units wider
            // than their distance, so it reaches 5 units past both.
            double diameter = distance + 10.0;
            final Ellipse2D big = new Ellipse2D.Double(
                                        (px + portX) / 2.0 - diameter / 2.0, 
                                        (py + portY) / 2.0 - diameter / 2.0, 
                                        diameter, 
                                        diameter);
            if (big.contains(x, y)) {
                // The hole is 10 units narrower; for a distance of 30, the ring is the band
                // between diameters 40 and 20. A distance of 10 or less leaves no hole, so the
                // whole disc counts.
                double holeDiameter = distance > 10.0 ? distance - 10.0 : 0.0;
                if (holeDiameter > 0.0) {
                    final Ellipse2D small = new Ellipse2D.Double(
                                        (px + portX) / 2.0 - holeDiameter / 2.0, 
                                        (py + portY) / 2.0 - holeDiameter / 2.0, 
                                        holeDiameter, 
                                        holeDiameter);
                    if (small.contains(x, y)) return 0;

                }
                // The sign of this cross product tells which side of the port-to-bend line the
                // point lies on, giving segment 1 for one half and 2 for the other; points exactly
                // on the line get 2.
                return (x - portX) * (py - portY) + (y - portY) * (portX - px) < 0.0 ? 1 : 2;
            } else {
                return 0;
            }
                        
        } else {
            final Point2D startPoint = ep.getSourcePoint();
            int hit = 0;
            sourceX = startPoint.getX();
            sourceY = startPoint.getY();

            ArrayList bends = new ArrayList();
            // Starting at the dropped count plus one keeps numbers aligned with the full bend
            // list; for example, with two leading bends dropped, the first tested segment is
            // number 3.
            hit = takeEndRuns(ep, points, bends) + 1;
            for (int i = 0; i < bends.size(); i++) {
                ControlPoint bend = (ControlPoint)bends.get(i);
                double targetX, targetY;
                targetX = bend.getX();
                targetY = bend.getY();
                // Each segment runs from the previous point to the next remaining bend, and the
                // first one within 5 units wins; a squared distance of exactly 25 is a miss.
                double distSq = Line2D.ptSegDistSq(sourceX, sourceY, targetX, targetY, x, y);
                int dcomp = distSq < 25.0 ? -1 : distSq == 25.0 ? 0 : 1;
                if (altFlow) {
                    return dcomp;
                }
                if (dcomp < 0) {
                    return hit;
                }
                sourceX = targetX;
                sourceY = targetY;
                hit++;
                if (altFlow) {
                    break;
                }
            }
            final Point2D endPoint = ep.getTargetPoint();
            // The final segment, from the last remaining bend (or the source point if none remain)
            // to the target point, is checked after the loop.
            if (Line2D.ptSegDistSq(sourceX, sourceY, endPoint.getX(), endPoint.getY(),
                                   x, y) < 25.0) return hit;
        }
        return 0;

    }

    /**
     * Works on a copy, leaving points unchanged. Drops leading bends inside the source config
     * and trailing bends inside the target config. Returns only the number dropped at the source
     * end.
     */
    private static int takeEndRuns(final EdgePath ep, final BendList points, final ArrayList output) {
        boolean altFlow = Config.altFlow;
        output.clear();
        // The caller's list is cleared first, so any earlier contents are discarded.
        output.addAll(points);
        int result = 0;
        Config config = ep.getSourceConfig();

        // drop the leading points inside the source, then continue from the target end
        while (true) {
            if (!output.isEmpty()) {
                ControlPoint bend = (ControlPoint)output.get(0);
                if (altFlow) break;
                if (config.contains(bend.getX(), bend.getY())) {
                    output.remove(bend);
                    result++;
                    if (!altFlow) continue;
                }
            }
            // Reversing puts the last bend at index 0, so the trailing run can be trimmed from the
            // front.
            Collections.reverse(output);
            config = ep.getTargetConfig();
            break;
        }
        while (!output.isEmpty()) {
            ControlPoint bend = (ControlPoint)output.get(0);
            // Trailing bends are dropped until the first one outside the target config, and these
            // removals are not counted.
            boolean inside = config.contains(bend.getX(), bend.getY());
            if (altFlow) return inside ? 1 : 0;

            if (inside) {
                output.remove(bend);
                if (altFlow) break;
            } else {
                break;
            }
        }
        // restore the original order
        Collections.reverse(output);
        // If every bend lies inside the source config, all of them are counted and the target loop
        // sees an empty list.
        return result;
    }
}
