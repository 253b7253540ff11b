package app.table;

import java.awt.geom.Point2D;

/**
 * Draws a connector as a plain polyline, as EdgePath does.
 */
class DefaultPathCalculator implements PathCalculator {

    public byte calculatePath(Connector connector, Point2D p1, Point2D p2) {
        return connector.polyline(p1, p2);
    }
}
