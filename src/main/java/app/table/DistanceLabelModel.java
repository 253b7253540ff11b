package app.table;

import app.layout.LabelModel;

public class DistanceLabelModel implements LabelModel {
    public double getDistance() { return 0; }
}
