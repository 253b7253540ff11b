package app.geom;

import java.awt.geom.Rectangle2D;

public final class Rectangles {

    private Rectangles() {
    }

    /**
     * Writes the union of a and b into dest, which may be either of them.
     */
    public static void union(Rectangle2D a, Rectangle2D b, Rectangle2D dest) {
        Rectangle2D.union(a, b, dest);
    }
}
