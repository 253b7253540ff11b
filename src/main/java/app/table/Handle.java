package app.table;

import java.util.Iterator;

/**
 * The handle of an edge port, listed among the handles of the port's node.
 */
public class Handle {

    private final EdgePath path;
    private final boolean source;
    private boolean active;

    private Handle(EdgePath path, boolean source) {
        this.path = path;
        this.source = source;
    }

    /**
     * The handle of the path's source port.
     */
    public static Handle start(EdgePath path) {
        return of(path, true);
    }

    /**
     * The handle of the path's target port.
     */
    public static Handle end(EdgePath path) {
        return of(path, false);
    }

    private static Handle of(EdgePath path, boolean source) {
        Config node = source ? path.startConfig() : path.endConfig();
        for (Iterator it = node.handles(); it.hasNext(); ) {
            Handle handle = (Handle) it.next();
            if (handle.path == path && handle.source == source) {
                return handle;
            }
        }
        Handle handle = new Handle(path, source);
        node.handles.add(handle);
        return handle;
    }

    public EdgePath getPath() {
        return path;
    }

    public boolean isSource() {
        return source;
    }

    /**
     * True while the port is being dragged.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
