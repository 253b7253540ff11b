package app.layout;

/**
 * Places a label at its own distance from its owner.
 */
public class OffsetLabelModel implements LabelModel {
}
