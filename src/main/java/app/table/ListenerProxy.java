package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.graph.EdgeListener;

/**
 * Abandons the mode's drag when its editor is given another graph, and takes the mode's graph
 * listener off the graph that is left.
 */
class ListenerProxy implements PropertyChangeListener {

    private final OrthogonalEdgeEditMode mode;

    ListenerProxy(OrthogonalEdgeEditMode mode) {
        this.mode = mode;
    }

    public void propertyChange(PropertyChangeEvent e) {
        EdgeListener listener = OrthogonalEdgeEditMode.getGraphListener(mode);
        if (listener != null) {
            ((GraphController) e.getOldValue()).removeListener(listener);
            OrthogonalEdgeEditMode.setGraphListener(mode, null);
        }
        OrthogonalEdgeEditMode.resetState(mode);
    }
}
