package app.table;

import java.util.Iterator;

class Filter implements Iterator {
    Filter(Iterator a, Iterator b, boolean forward) { }
    public boolean hasNext() { return false; }
    public Object next() { return null; }
}
