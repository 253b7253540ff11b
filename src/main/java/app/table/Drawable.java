package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something drawn over the graph, in graph coordinates.
 */
public interface Drawable {

    void paint(Graphics2D g);

    Rectangle getBounds();
}
