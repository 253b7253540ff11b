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

    public void setSnapMargin(double margin) {
        snapDistance = margin;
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
            SnapResult result = (SnapResult) it.next();
            if (result.onX) {
                if (bestX == null || result.weight > bestX.weight) {
                    bestX = result;
                }
            } else if (bestY == null || result.weight > bestY.weight) {
                bestY = result;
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
    public boolean isVisible(Config node) {
        return view.getVisibleRect().intersects(node.getX(), node.getY(), node.getWidth(), node.getHeight());
    }
}
