package app.table;

import java.util.ArrayList;

/**
 * The control points of an edge path, in order from source to target.
 */
public class BendList extends ArrayList {

    public void insert(Object o, int i) {
        add(i, o);
    }

    public void insertAfter(Object o, int i) {
        add(i + 1, o);
    }

    public Object first() {
        return isEmpty() ? null : get(0);
    }
}
