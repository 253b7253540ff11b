package app.table;

import java.util.Iterator;

class ReachableIterator implements Iterator {
    ReachableIterator(GraphController c, Iterator it, int flags, boolean forward) { }
    public boolean hasNext() { return false; }
    public Object next() { return null; }
}
