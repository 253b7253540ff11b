package app.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields the items of another iterator that the filter accepts, reading ahead one item at a time.
 */
public class LazyIterator implements Iterator {

    private final Iterator it;
    private final Filter filter;
    private Object next;
    private boolean ready;

    public LazyIterator(Iterator it, Filter filter) {
        this.it = it;
        this.filter = filter;
    }

    public boolean hasNext() {
        while (!ready && it.hasNext()) {
            next = it.next();
            ready = filter.accept(next);
        }
        return ready;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return next;
    }
}
