/*
 * Holds a size and a mutable list of nodes. Entries compare by size through DoubleComparator, so
 * sorting entries sorts them by size.
 */
package app.table;

import java.util.ArrayList;

import app.util.DoubleComparator;

final class WeightedNodeEntry
        implements Comparable {

    final double size;
    final ArrayList nodes = new ArrayList();

    WeightedNodeEntry(double size) {
        this.size = size;
    }

    public int compareTo(Object other) {
        // Comparing with anything but another entry throws ClassCastException.
        WeightedNodeEntry entry = (WeightedNodeEntry) other;
        return DoubleComparator.compare(this.size, entry.size);
    }

    public String toString() {
        return "Entry{" +
                "nodes=" + this.nodes +
                ", size=" + this.size +
                '}';
    }
}
