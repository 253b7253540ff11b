/*
 * Wraps another IteratorFlags source and yields its items, forward or reversed, through two
 * predicate-filtered iterations merged by a Filter and walked by a ReachableIterator. Underneath
 * is a relation test for nodes and edges. A node counts when it, one of its parts or one of its
 * handles is selected or active, or, with followParents, when an ancestor counts. An edge counts
 * through its own selection, its path points or either end node.
 */
package app.table;

import java.util.Iterator;

import app.util.LazyIterator;
import app.table.model.ModelIndex;

class FilteredNeighbors implements app.table.IteratorFlags {

    private app.table.IteratorFlags delegate;
    /**
     * When true, a node with no selection of its own still counts if an ancestor from the
     * controller's ModelIndex does.
     */
    private boolean followParents;

    public FilteredNeighbors(app.table.IteratorFlags delegate, boolean followParents) {
        this.delegate = delegate;
        this.followParents = followParents;
    }

    public Iterator iterate(GraphController controller, int flags) {
        return neighbors(controller, flags, true);
    }

    public Iterator iterateReversed(GraphController controller, int flags) {
        return neighbors(controller, flags, false);
    }

    /**
     * Both lazy iterators read the delegate separately, each with its own predicate. The forward
     * flag picks forward or reversed order throughout.
     */
    private Iterator neighbors(GraphController controller, int flags, boolean forward) {
        // Each LazyIterator gets its own delegate iteration, so advancing one does not move the
        // other.
        LazyIterator others = new LazyIterator(directNeighbors(controller, forward), new OwnerPredicate(this, controller));
        LazyIterator nested = new LazyIterator(directNeighbors(controller, forward), new ParentPredicate(this, controller));
        return new ReachableIterator(controller, new Filter(nested, others, forward), flags, forward);
    }

    private Iterator directNeighbors(GraphController controller, boolean forward) {
        // The delegate is always asked with flags 3, whatever flags are given.
        return forward ? delegate.iterate(controller, 3) : delegate.iterateReversed(controller, 3);
    }

    private boolean isRelated(Object item, GraphController controller) {
        return item instanceof app.graph.Graph2 && isConnected(controller, (app.graph.Graph2) item)
                || item instanceof app.graph.Edge && isEdgeRelated(controller, (app.graph.Edge) item);
    }

    private boolean isConnected(GraphController controller, app.graph.Graph2 node) {
        // A node counts at once if it is selected, has a selected part or has an active handle.
        if (!controller.isSelected(node) && !hasFlaggedPart(controller, node) && !hasActiveHandle(controller, node)) {
            if (followParents) {
                ModelIndex index = controller.getIndex();
                if (index != null) {
                    app.graph.Graph2 parent = index.parentOf(node);
                    // Climbs one parent per call and ends with false where parentOf gives null.
                    // For example, a node whose grandparent is selected returns true after two
                    // climbs.
                    return parent != null && isConnected(controller, parent);
                }
            }

            // Also reached when followParents is set but the controller has no index.
            return false;
        } else {
            return true;
        }
    }

    private boolean isEdgeRelated(GraphController controller, app.graph.Edge edge) {
        // Short-circuits left to right, so the end nodes are checked only when neither the edge
        // nor its path points are selected.
        return controller.isSelected(edge) || hasFlaggedEdge(controller, edge) || isConnected(controller, edge.getSource()) || isConnected(controller, edge.getTarget());
    }

    private boolean hasActiveHandle(GraphController controller, app.graph.Graph2 node) {
        boolean enabled = Config.ENABLED;
        Config config = controller.getConfig(node);
        // A config with no handles gives false. When Config.ENABLED is false, the first active
        // handle gives true.
        if (config.handleCount() > 0) {
            Iterator iterator = config.handles();
            while (iterator.hasNext()) {
                boolean active = ((Handle) iterator.next()).isActive();
                while (active) {
                    active = true;
                    if (!enabled) {
                        return active;
                    }
                }
            }
        }

        return false;
    }

    private boolean hasFlaggedPart(GraphController controller, app.graph.Graph2 node) {
        boolean enabled = Config.ENABLED;
        Config config = controller.getConfig(node);

        for (int i = 0; i < config.size(); ++i) {
            boolean flagged = config.get(i).isSelected();
            // With Config.ENABLED true, only the first part decides. Otherwise any selected part
            // gives true, and an empty config gives false.
            if (enabled) {
                return flagged;
            }

            if (flagged) {
                return true;
            }
        }

        return false;
    }

    private boolean hasFlaggedEdge(GraphController controller, app.graph.Edge edge) {
        boolean enabled = Config.ENABLED;
        EdgePath path = controller.pathOf(edge);

        for (int i = 0; i < path.size(); ++i) {
            boolean flagged = path.get(i).isSelected();
            if (enabled) {
                return flagged;
            }

            if (flagged) {
                return true;
            }
        }

        return false;
    }

    static boolean matches(FilteredNeighbors neighbors, Object item, GraphController controller) {
        // Package-level static route to the private isRelated test.
        return neighbors.isRelated(item, controller);
    }
}
