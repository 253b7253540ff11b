package app.table;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * An editor mode: receives an editor's mouse events, in graph coordinates, while it is
 * installed on the editor.
 */
public class ClickTarget {

    /** The editor the mode was installed on. */
    protected Editor view;
    protected MouseEvent pressedEvent;
    protected MouseEvent releasedEvent;
    protected MouseEvent currentEvent;
    private boolean dragging;
    boolean active;

    public ClickTarget() {
    }

    public ClickTarget(Editor editor) {
        install(editor);
    }

    /**
     * Puts the mode on the editor, also after it uninstalled itself.
     */
    public void install(Editor editor) {
        if (view != null) {
            view.modes.remove(this);
        }
        view = editor;
        editor.modes.add(this);
    }

    /**
     * Takes the mode off its editor; it keeps the editor, so install can put it back.
     */
    public void uninstall() {
        active = false;
        if (view != null) {
            view.modes.remove(this);
        }
    }

    /**
     * An active mode receives the editor's mouse events alone.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public GraphController controller() {
        return view.getController();
    }

    public GraphController getController() {
        return controller();
    }

    public Modifier hitTest(double x, double y) {
        return view.pick(x, y, Editor.NODES | Editor.EDGES | Editor.CONTROL_POINTS, true);
    }

    /**
     * True from the first drag event after a press until the release has been handled.
     */
    public boolean isDragging() {
        return dragging;
    }

    public double snapX(double x) {
        double grid = view.getGridSize();
        return grid > 0 ? Math.round(x / grid) * grid : x;
    }

    public double snapY(double y) {
        double grid = view.getGridSize();
        return grid > 0 ? Math.round(y / grid) * grid : y;
    }

    /**
     * True when the editor has a grid and the event lies on a grid point.
     */
    public boolean isOnGrid(MouseEvent e) {
        double x = view.toLocalX(e.getX());
        double y = view.toLocalY(e.getY());
        return view.getGridSize() > 0 && snapX(x) == x && snapY(y) == y;
    }

    void dispatch(MouseEvent e) {
        double x = view.toLocalX(e.getX());
        double y = view.toLocalY(e.getY());
        currentEvent = e;
        switch (e.getID()) {
            case MouseEvent.MOUSE_PRESSED:
                pressedEvent = e;
                dragging = false;
                if (SwingUtilities.isLeftMouseButton(e)) {
                    mousePressedLeft(x, y);
                }
                break;
            case MouseEvent.MOUSE_DRAGGED:
                dragging = true;
                if (SwingUtilities.isLeftMouseButton(e)) {
                    mouseDraggedLeft(x, y);
                }
                break;
            case MouseEvent.MOUSE_RELEASED:
                releasedEvent = e;
                if (SwingUtilities.isLeftMouseButton(e)) {
                    mouseReleasedLeft(x, y);
                } else if (SwingUtilities.isRightMouseButton(e)) {
                    mouseReleasedRight(x, y);
                }
                dragging = false;
                break;
            default:
                break;
        }
    }

    public void mousePressedLeft(double x, double y) {
    }

    public void mouseDraggedLeft(double x, double y) {
    }

    public void mouseReleasedLeft(double x, double y) {
    }

    public void mouseReleasedRight(double x, double y) {
    }
}
