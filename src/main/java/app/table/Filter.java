package app.table;

import java.util.Iterator;

/**
 * Joins the items of nodes inside a parent (first) and the other items (second): forward gives
 * the other items first, reversed the nested ones, so a reversed walk is a forward one backwards.
 */
class Filter implements Iterator {

    private final Iterator head;
    private final Iterator tail;

    Filter(Iterator nested, Iterator other, boolean forward) {
        head = forward ? other : nested;
        tail = forward ? nested : other;
    }

    public boolean hasNext() {
        return head.hasNext() || tail.hasNext();
    }

    public Object next() {
        return head.hasNext() ? head.next() : tail.next();
    }
}
