package app.table;

import app.geom.Box;
import app.geom.Shape2;
import app.layout.LabelModel;

/**
 * A label of a node: its box, the model that places it and its own distance. A new label adds
 * itself to its owner.
 */
public class NodeLabel {
    private final Config owner;
    private final LabelModel model;
    private final double distance;
    private final Box box;
    private boolean selected;

    public NodeLabel(Config owner, LabelModel model, double distance, Box box) {
        this.owner = owner;
        this.model = model;
        this.distance = distance;
        this.box = box;
        owner.addLabel(this);
    }

    public Shape2 getOrientedBox() {
        return new Shape2(box);
    }

    public Config getOwner() {
        return owner;
    }

    public LabelModel getModel() {
        return model;
    }

    public double getDistance() {
        return distance;
    }

    public Box getBox() {
        return box;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Whether the label is selected.
     */
    public boolean isSelected() {
        return selected;
    }
}
