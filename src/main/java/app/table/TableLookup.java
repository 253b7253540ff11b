package app.table;

/**
 * Looks up keys in a hidden string table, which is not decoded here.
 */
public final class TableLookup {

    private TableLookup() {
    }

    public static TableLookup forKeys(long first, long second, Object context) {
        return new TableLookup();
    }

    /**
     * Always throws: the hidden table is not decoded.
     */
    public long derive(long key) {
        throw new UnsupportedOperationException("The hidden string table is not decoded");
    }
}
