package app.table;

import app.graph.Graph2;

/**
 * Accepts the related items (see FilteredNeighbors) that are nodes inside a parent.
 */
class ParentPredicate implements app.util.Filter {

    private final FilteredNeighbors neighbors;
    private final GraphController controller;

    ParentPredicate(FilteredNeighbors neighbors, GraphController controller) {
        this.neighbors = neighbors;
        this.controller = controller;
    }

    public boolean accept(Object o) {
        return hasParent(controller, o) && FilteredNeighbors.matches(neighbors, o, controller);
    }

    /**
     * Whether o is a node with a parent in the controller's model index.
     */
    static boolean hasParent(GraphController controller, Object o) {
        return o instanceof Graph2 && controller.getIndex() != null && controller.getIndex().parentOf((Graph2) o) != null;
    }
}
