package app.table;

/**
 * An editor mode that moves the selected control points by dragging with the left button.
 */
public class Router extends ClickTarget {

    /** Where the previous mouse event of the drag was, in graph coordinates. */
    private double lastX;
    private double lastY;

    public Router() {
    }

    public Router(Editor editor) {
        super(editor);
    }

    public void mousePressedLeft(double x, double y) {
        lastX = x;
        lastY = y;
    }

    public void mouseDraggedLeft(double x, double y) {
        handleDrag(lastX, lastY, x, y);
        lastX = x;
        lastY = y;
    }

    public void mouseReleasedLeft(double x, double y) {
        if (isDragging()) {
            finishDrag(lastX, lastY, x, y);
        }
    }

    /** Moves the selected control points by one drag step, from (x1, y1) to (x2, y2). */
    protected void handleDrag(double x1, double y1, double x2, double y2) {
        move(x2 - x1, y2 - y1);
    }

    /** Ends the drag: moves the selected control points on from (x1, y1) to the release point (x2, y2). */
    protected void finishDrag(double x1, double y1, double x2, double y2) {
        move(x2 - x1, y2 - y1);
    }

    private void move(double dx, double dy) {
        for (ItemCursor cursor = getController().getItemCursor(); cursor.hasNext(); cursor.next()) {
            cursor.current().setLocation(cursor.current().x() + dx, cursor.current().y() + dy);
        }
        getController().refresh();
    }
}
