package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ListenerProxy implements PropertyChangeListener {
    ListenerProxy(OrthogonalEdgeEditMode mode) { }
    public void propertyChange(PropertyChangeEvent e) { }
}
