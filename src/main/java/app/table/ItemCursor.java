/*
 * Gives a cursor over a collection of control points through GroupCursor, where advance simply
 * steps it on.
 */
package app.table;

import java.util.Collection;

import app.graph.GroupCursor;

/**
 * A cursor over control points.
 */
public class ItemCursor extends GroupCursor<ControlPoint> {

    public ItemCursor(Collection<? extends ControlPoint> points) {
        super(points);
    }

    public void advance() {
        next();
    }
}
