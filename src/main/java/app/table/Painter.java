package app.table;

import java.awt.Graphics2D;

/**
 * A {@link Drawable} that paints onto a graphics surface.
 */
interface Painter
        extends Drawable {

    /**
     * Paints onto the given graphics.
     * @param g Graphics2D instance to draw to.
     */
    public void paintTo(Graphics2D g);
}
