package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks a snapshot of items, so the items may change while the cursor is in use.
 */
public class GroupCursor<T> {

    private final List<T> items;
    private int index;

    public GroupCursor(Collection<? extends T> items) {
        this.items = new ArrayList<T>(items);
    }

    /**
     * True while the cursor stands on an item.
     */
    public boolean hasNext() {
        return index < items.size();
    }

    public boolean valid() {
        return hasNext();
    }

    public T current() {
        return items.get(index);
    }

    public void next() {
        index++;
    }
}
