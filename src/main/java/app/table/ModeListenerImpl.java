package app.table;

import app.graph.Edge;
import app.graph.EdgeListener;

class ModeListenerImpl implements EdgeListener {
    ModeListenerImpl(OrthogonalEdgeEditMode mode) { }
    public void bendAdded(Edge edge, int index) { }
    public void bendRemoved(Edge edge, int index) { }
    public void graphChanged() { }
}
