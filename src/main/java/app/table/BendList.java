package app.table;

import java.util.ArrayList;

/**
 * The control points of an edge path, in order from source to target.
 */
public class BendList extends ArrayList {

    public void insert(Object element, int index) {
        add(index, element);
    }

    public void insertAfter(Object element, int index) {
        add(index + 1, element);
    }

    public Object first() {
        return isEmpty() ? null : get(0);
    }
}
