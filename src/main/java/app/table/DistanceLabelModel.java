package app.table;

import app.layout.LabelModel;

/**
 * Places every label at the model's distance from its owner.
 */
public class DistanceLabelModel implements LabelModel {
    private final double distance;

    public DistanceLabelModel(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
