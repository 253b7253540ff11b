package app.table;

/**
 * An edge port: an offset from the center of its node.
 */
public class Anchor {

    private final double dx;
    private final double dy;

    public Anchor(double dx, double dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public double getOffsetX() {
        return dx;
    }

    public double getOffsetY() {
        return dy;
    }

    /**
     * The port's x coordinate on the node c.
     */
    public double x(Config c) {
        return c.centerX() + dx;
    }

    public double y(Config c) {
        return c.centerY() + dy;
    }

    public double getX(Config c) {
        return x(c);
    }

    public double getY(Config c) {
        return y(c);
    }
}
