package app.table;

/**
 * Accepts the related items (see FilteredNeighbors) that are not nodes inside a parent.
 */
class OwnerPredicate implements app.util.Filter {

    private final FilteredNeighbors neighbors;
    private final GraphController controller;

    OwnerPredicate(FilteredNeighbors neighbors, GraphController controller) {
        this.neighbors = neighbors;
        this.controller = controller;
    }

    public boolean accept(Object o) {
        return !ParentPredicate.hasParent(controller, o) && FilteredNeighbors.matches(neighbors, o, controller);
    }
}
