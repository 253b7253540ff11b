package app.table;

import java.awt.geom.GeneralPath;

/**
 * Tells whether and where a point hits an edge path.
 */
public interface HitTester {

    boolean containsPoint(EdgePath ep, BendList points, GeneralPath path, double x, double y);

    /**
     * The number of the segment hit, counted from 1, or 0.
     */
    int findHitIndex(EdgePath ep, BendList points, GeneralPath path, double x, double y);
}
