package app.table;

import app.geom.Box;
import app.geom.Shape2;
import app.layout.LabelModel;

public class NodeLabel {
    public Shape2 getOrientedBox() { return null; }
    public Config getOwner() { return null; }
    public LabelModel getModel() { return null; }
    public double getDistance() { return 0; }
    public Box getBox() { return null; }
    public boolean isFlagged() { return false; }
}
