/*
 * Declares forward and reversed iteration over a controller's items, plus bit flags for the int
 * argument; ALL is -1, setting every bit.
 */
package app.table;

import java.util.Iterator;

public interface IteratorFlags {

    public Iterator iterate(final GraphController controller, final int flags);

    public Iterator iterateReversed(final GraphController controller, final int flags);

    int ALL = -1,
        FORWARD = 1,
        BACKWARD = 2,
        SKIP_FIRST = 4,
        SKIP_LAST = 8,
        REVERSED = 16,
        WITH_BENDS = 32,
        WITH_LABELS = 64;
}
