package app.layout;

public interface LabelModel {
}
