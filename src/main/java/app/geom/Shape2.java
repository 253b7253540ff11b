package app.geom;

import java.awt.geom.Rectangle2D;

public class Shape2 {
    public Shape2(Rectangle2D r) { }
    public Rectangle2D getGeometry() { return null; }
    public double getWidth() { return 0; }
    public double getHeight() { return 0; }
    public void setSize(double w, double h) { }
    public void moveTo(Point22 p) { }
    public Point22 getAnchor() { return null; }
    public static boolean intersects(Shape2 s, Box b, double eps) { return false; }
}
