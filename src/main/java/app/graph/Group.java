/*
 * Keeps items in insertion order; cursor() walks a copy of them, so adding during a walk does not
 * change it.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered group of items.
 */
public class Group {

    private final List items = new ArrayList();

    public void add(Object item) {
        items.add(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public GroupCursor cursor() {
        return new GroupCursor(items);
    }
}
