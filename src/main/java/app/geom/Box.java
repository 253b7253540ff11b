package app.geom;

import java.awt.geom.Rectangle2D;

/**
 * An axis-parallel box given by its upper left corner and its size.
 */
public class Box extends Rectangle2D.Double {

    public Box(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
