package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class MoverDrawable implements Drawable {
    MoverDrawable(NodeMover mover) { }
    public void paint(Graphics2D g) { }
    public Rectangle getBounds() { return new Rectangle(); }
}
