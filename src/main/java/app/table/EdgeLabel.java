package app.table;

import app.geom.Shape2;

public class EdgeLabel {
    public Shape2 getOrientedBox() { return null; }
}
