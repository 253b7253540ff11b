package app.layout;

/**
 * The rule that places a label.
 */
public interface LabelModel {
}
