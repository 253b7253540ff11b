package app.util;

import java.util.Iterator;

public class LazyIterator implements Iterator {
    public LazyIterator(Iterator it, Filter f) { }
    public boolean hasNext() { return false; }
    public Object next() { return null; }
}
