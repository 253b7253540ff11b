package app.table;

/**
 * Filter whose accept returns false for any object it is given.
 */
class NeverMatchFilter implements app.util.Filter {
    
    private final FilterHost host;

    NeverMatchFilter(final FilterHost host) {
        this.host = host;
    }

    public boolean accept(final Object object) {
        return false;
    }
}
