package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

/**
 * The shape of a NodeMover, in graph coordinates: a ring at the mover's position and an arrow
 * along its distance vector.
 */
class MoverDrawable implements Drawable {

    private final NodeMover mover;

    MoverDrawable(NodeMover mover) {
        this.mover = mover;
    }

    private GeneralPath shape() {
        double x = NodeMover.getCanvas(mover).getLocation().getX() + NodeMover.getOffsetX(mover);
        double y = NodeMover.getCanvas(mover).getLocation().getY() + NodeMover.getOffsetY(mover);
        double tipX = x + NodeMover.getDx(mover);
        double tipY = y + NodeMover.getDy(mover);
        double ux = NodeMover.getDirX(mover);
        double uy = NodeMover.getDirY(mover);
        GeneralPath path = new GeneralPath(new Ellipse2D.Double(x - 4, y - 4, 8, 8));
        path.moveTo((float) x, (float) y);
        path.lineTo((float) tipX, (float) tipY);
        // The arrow head: two strokes back from the tip, 6 units along and 3 across the direction.
        path.moveTo((float) (tipX - 6 * ux - 3 * uy), (float) (tipY - 6 * uy + 3 * ux));
        path.lineTo((float) tipX, (float) tipY);
        path.lineTo((float) (tipX - 6 * ux + 3 * uy), (float) (tipY - 6 * uy - 3 * ux));
        return path;
    }

    public void paint(Graphics2D g) {
        g.setColor(Color.blue);
        g.draw(shape());
    }

    public Rectangle getBounds() {
        return shape().getBounds();
    }
}
