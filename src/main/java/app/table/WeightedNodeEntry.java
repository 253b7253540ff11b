package app.table;

import java.util.ArrayList;

import app.util.DoubleComparator;

final class WeightedNodeEntry
        implements Comparable {

    final double size;
    /**
     * Starts empty and is filled by callers.
     */
    final ArrayList nodes = new ArrayList();

    WeightedNodeEntry(double v) {
        this.size = v;
    }

    /**
     * Orders by size alone, so entries of equal size compare equal whatever their nodes.
     */
    public int compareTo(Object l) {
        WeightedNodeEntry n = (WeightedNodeEntry) l;
        return DoubleComparator.compare(this.size, n.size);
    }

    public String toString() {
        return "Entry{" +
                "nodes=" + this.nodes +
                ", size=" + this.size +
                '}';
    }
}
