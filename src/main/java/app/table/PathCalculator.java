package app.table;

import java.awt.geom.Point2D;

/**
 * A handler of a connector spec, registered under this type in ConfigRegistry.
 */
public interface PathCalculator {

    /**
     * Builds the connector's drawn path from p1 to p2. Returns 0 when nothing is left to draw.
     */
    byte calculatePath(Connector connector, Point2D p1, Point2D p2);
}
