package app.table;

import app.graph.Edge;
import app.graph.EdgeListener;

/**
 * Abandons the mode's drag when someone else changes the dragged edge or the graph while the
 * mode is dragging. The changes the mode makes while handling the release are its own.
 */
class ModeListenerImpl implements EdgeListener {

    private final OrthogonalEdgeEditMode mode;

    ModeListenerImpl(OrthogonalEdgeEditMode mode) {
        this.mode = mode;
    }

    public void bendRemoved(Edge edge, int index) {
        changed(edge);
    }

    public void graphChanged() {
        changed(null);
    }

    /**
     * A null edge stands for the whole graph.
     */
    private void changed(Edge edge) {
        EdgePath path = OrthogonalEdgeEditMode.getPath(mode);
        if (mode.isDragging() && mode.currentEvent != mode.releasedEvent && path != null
                && (edge == null || edge == path.edge())) {
            OrthogonalEdgeEditMode.resetState(mode);
        }
    }
}
