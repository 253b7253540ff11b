package app.graph;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one value per edge; an edge without a value maps to null.
 */
public class EdgeMap {

    private final Map values = new HashMap();

    public Object get(Edge edge) {
        return values.get(edge);
    }

    public void put(Edge edge, Object value) {
        values.put(edge, value);
    }
}
