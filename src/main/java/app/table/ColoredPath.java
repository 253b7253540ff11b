/*
 * Paints a general path as a drawable, filling it first and then stroking it, so the outline stays
 * on top of the fill.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

/**
 * A path drawn filled in one color and outlined in another.
 */
class ColoredPath implements Drawable {

    private final GeneralPath path;
    private final Color fill;
    private final Color line;

    ColoredPath(GeneralPath path, Color fill, Color line) {
        this.path = path;
        this.fill = fill;
        this.line = line;
    }

    public void paint(Graphics2D g) {
        g.setColor(fill);
        g.fill(path);
        g.setColor(line);
        g.draw(path);
    }

    /**
     * Gives the path's integer geometric bounds, which leave out the stroke width.
     */
    public Rectangle getBounds() {
        return path.getBounds();
    }
}
