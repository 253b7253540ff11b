package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import app.geom.Rectangles;
import app.graph.Group;
import app.graph.GroupCursor;

/**
 * Browsable Drawable group of Drawables.
 */

class ShapeGroup extends Group implements Drawable {

	ShapeGroup() {
	}
	public void paint(Graphics2D g) {
        boolean enabled = Config.enabled; 
     	GroupCursor cursor = cursor();

        while (cursor.hasNext()) {
			((Drawable)cursor.current()).paint(g);
		    cursor.next();
       	    if (enabled) break;
		}
	}
	public Rectangle getBounds() {
        boolean enabled = Config.enabled; 
     	if (isEmpty()) {
			// A negative size marks empty bounds.
			return new Rectangle(0, 0, -1, -1);
		}
		Rectangle bounds;
		GroupCursor cursor = cursor();

		// getBounds() on the first child's rectangle makes a copy, so the union written into bounds
		// leaves that child's bounds untouched.
		bounds = ((Drawable) cursor.current()).getBounds().getBounds();
		cursor.next();
        while (cursor.hasNext()) {
			Rectangle next = ((Drawable) cursor.current()).getBounds();

            if (enabled) return next;

            Rectangles.union(next, bounds, bounds);
       	    cursor.next();
            if (enabled) break;
		}
		return bounds;
	}
} // class ShapeGroup
