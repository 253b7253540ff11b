package app.table;

import java.util.Iterator;
import java.util.List;
import app.geom.Point22;

/**
 * Snaps a point moved in an editor to the best of a list of snap results.
 */
public class SnapContext {
    private final Editor view;
    private double snapDistance;

    public SnapContext(Editor view) {
        this.view = view;
    }

    /**
     * Ends a move. The base context keeps no state of a move, so reset, setOrigin, prepare and
     * update have nothing to do here.
     */
    public void reset() {
    }

    public void setOrigin(Point22 origin) {
    }

    public void prepare() {
    }

    public void update() {
    }

    public void setSnapMargin(double d) {
        snapDistance = d;
    }

    public double getSnapDistance() {
        return snapDistance;
    }

    /**
     * p moved on x and on y to the coordinate of the result with the highest weight on that axis.
     */
    public Point22 snap(List results, Point22 p) {
        SnapResult bestX = null;
        SnapResult bestY = null;
        for (Iterator it = results.iterator(); it.hasNext(); ) {
            SnapResult r = (SnapResult) it.next();
            if (r.onX) {
                if (bestX == null || r.weight > bestX.weight) {
                    bestX = r;
                }
            } else if (bestY == null || r.weight > bestY.weight) {
                bestY = r;
            }
        }
        return new Point22(bestX == null ? p.x : bestX.coordinate, bestY == null ? p.y : bestY.coordinate);
    }

    public Editor getView() {
        return view;
    }

    /**
     * Whether the node's box meets the editor's visible rectangle.
     */
    public boolean isVisible(Config c) {
        return view.getVisibleRect().intersects(c.getX(), c.getY(), c.getWidth(), c.getHeight());
    }
}
