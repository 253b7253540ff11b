package app.table;

class NeverMatchFilter implements app.util.Filter {
    
    private final FilterHost mr;

    NeverMatchFilter(final FilterHost mr) {
        this.mr = mr;
    }

    /**
     * Rejects every object, whatever the host holds.
     */
    public boolean accept(final Object object) {
        return false;
    }
}
