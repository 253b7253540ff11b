package app.table;

import java.util.Iterator;

import app.util.LazyIterator;
import app.table.model.ModelIndex;

/**
 * Wraps another IteratorFlags and yields only neighbours tied to the selection, flagged parts or
 * active handles. With followParents it also checks enclosing parents.
 */
class FilteredNeighbors implements app.table.IteratorFlags {

    private app.table.IteratorFlags delegate;
    private boolean followParents;

    public FilteredNeighbors(app.table.IteratorFlags f, boolean g) {
        delegate = f;
        followParents = g;
    }

    public Iterator iterate(GraphController i, int lv) {
        return neighbors(i, lv, true);
    }

    public Iterator iterateReversed(GraphController i, int lv) {
        return neighbors(i, lv, false);
    }

    /**
     * Both lazy iterators read the delegate separately, each with its own predicate. flag picks
     * forward or reversed order throughout.
     */
    private Iterator neighbors(GraphController i, int lv, boolean flag) {
        LazyIterator li = new LazyIterator(directNeighbors(i, flag), new OwnerPredicate(this, i));
        LazyIterator lt = new LazyIterator(directNeighbors(i, flag), new ParentPredicate(this, i));
        return new ReachableIterator(i, new Filter(lt, li, flag), lv, flag);
    }

    private Iterator directNeighbors(GraphController i, boolean flag) {
        // The delegate is always asked with level 3, whatever lv is.
        return flag ? delegate.iterate(i, 3) : delegate.iterateReversed(i, 3);
    }

    /**
     * Only Graph2 nodes and Edge objects can match; any other object is unrelated.
     */
    private boolean isRelated(Object j, GraphController g) {
        return j instanceof app.graph.Graph2 && isConnected(g, (app.graph.Graph2) j)
                || j instanceof app.graph.Edge && isEdgeRelated(g, (app.graph.Edge) j);
    }

    /**
     * Without a direct match and with followParents set, the check walks up parents until one
     * matches or none is left. A missing model index yields false.
     */
    private boolean isConnected(GraphController h, app.graph.Graph2 k) {
        if (!h.isSelected(k) && !hasFlaggedPart(h, k) && !hasActiveHandle(h, k)) {
            if (followParents) {
                ModelIndex m = h.getIndex();
                if (m != null) {
                    app.graph.Graph2 parent = m.parentOf(k);
                    return parent != null && isConnected(h, parent);
                }
            }

            return false;
        } else {
            return true;
        }
    }

    private boolean isEdgeRelated(GraphController g, app.graph.Edge h) {
        // An edge counts if it is selected, has a flagged path element, or either end node counts.
        return g.isSelected(h) || hasFlaggedEdge(g, h) || isConnected(g, h.getSource()) || isConnected(g, h.getTarget());
    }

    private boolean hasActiveHandle(GraphController h, app.graph.Graph2 l) {
        boolean b = Config.ENABLED;
        Config config = h.handlesOf(l);
        if (config.handleCount() > 0) {
            Iterator iterator = config.handles();
            while (iterator.hasNext()) {
                boolean ret = ((Handle) iterator.next()).isActive();
                while (ret) {
                    ret = true;
                    if (!b) {
                        return ret;
                    }
                }
            }
        }

        return false;
    }

    private boolean hasFlaggedPart(GraphController g, app.graph.Graph2 m) {
        boolean b = Config.ENABLED;
        Config config = g.handlesOf(m);

        for (int i = 0; i < config.size(); ++i) {
            boolean teils = config.get(i).isFlagged();
            if (b) {
                return teils;
            }

            if (teils) {
                return true;
            }
        }

        return false;
    }

    private boolean hasFlaggedEdge(GraphController i, app.graph.Edge k) {
        boolean b = Config.ENABLED;
        EdgePath l = i.pathOf(k);

        for (int x = 0; x < l.size(); ++x) {
            boolean teils = l.get(x).isFlagged();
            if (b) {
                return teils;
            }

            if (teils) {
                return true;
            }
        }

        return false;
    }

    /**
     * Static access to isRelated for code that holds an instance.
     */
    static boolean matches(FilteredNeighbors k, Object j, GraphController h) {
        return k.isRelated(j, h);
    }
}
