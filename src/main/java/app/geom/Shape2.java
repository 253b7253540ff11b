package app.geom;

import java.awt.geom.Rectangle2D;

/**
 * An oriented box, kept axis-parallel. Its anchor is its upper left corner.
 */
public class Shape2 extends Box {

    public Shape2(Rectangle2D r) {
        super(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public Rectangle2D getGeometry() {
        return this;
    }

    /**
     * Resizes the box; the anchor stays where it is.
     */
    public void setSize(double w, double h) {
        width = w;
        height = h;
    }

    /**
     * Moves the anchor to p.
     */
    public void moveTo(Point22 p) {
        x = p.x;
        y = p.y;
    }

    public Point22 getAnchor() {
        return new Point22(x, y);
    }

    /**
     * Whether s overlaps b grown by eps on every side.
     */
    public static boolean intersects(Shape2 s, Box b, double eps) {
        return s.intersects(b.x - eps, b.y - eps, b.width + 2 * eps, b.height + 2 * eps);
    }
}
