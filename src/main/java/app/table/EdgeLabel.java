package app.table;

import app.geom.Box;
import app.geom.Shape2;

/**
 * A label of an edge, given by its box.
 */
public class EdgeLabel {
    private final Box box;

    public EdgeLabel(Box box) {
        this.box = box;
    }

    public Shape2 getOrientedBox() {
        return new Shape2(box);
    }
}
