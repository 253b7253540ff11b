package app.layout;

public class OffsetLabelModel implements LabelModel {
}
