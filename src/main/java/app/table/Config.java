/*
 * Stores a node's box as x, y, width and height, plus a list of labels and a list of port handles.
 * setFrame alone sets the geometry, and the short getters and their get-prefixed twins return the
 * same fields.
 */
package app.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node's geometry and parts: its box, its labels and the handles of the edge ports on it.
 */
public class Config {

    /**
     * Alternative flows in the library's loops; all are off.
     */
    public static final boolean enabled = false;
    public static final boolean ENABLED = false;
    public static final boolean altFlow = false;

    private double x;
    private double y;
    private double width;
    private double height;
    private final List labels = new ArrayList();
    /**
     * Package-visible, so classes of this package can add handles; from outside the package they
     * can be counted and iterated through the methods below.
     */
    final List handles = new ArrayList();

    public Config() {
        // Defaults to a 30 by 30 box at the origin.
        this(0, 0, 30, 30);
    }

    public Config(double x, double y, double width, double height) {
        setFrame(x, y, width, height);
    }

    public void setFrame(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double width() {
        return width;
    }

    public double height() {
        return height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * A box at x 40 with width 60 has its center at 70.
     */
    public double centerX() {
        return x + width * 0.5;
    }

    public double centerY() {
        return y + height * 0.5;
    }

    /**
     * The border belongs to the box.
     */
    public boolean contains(double px, double py) {
        // For a box at (40, 40) sized 60 by 40, (100, 80) is inside and (100.5, 80) is not. A
        // negative width or height leaves no point inside.
        return px >= x && py >= y && px <= x + width && py <= y + height;
    }

    public void addLabel(NodeLabel label) {
        labels.add(label);
    }

    public int labelCount() {
        return labels.size();
    }

    /**
     * size and get read the labels, not the handles.
     */
    public int size() {
        return labelCount();
    }

    public NodeLabel getLabel(int i) {
        return (NodeLabel) labels.get(i);
    }

    public NodeLabel get(int i) {
        return getLabel(i);
    }

    public int handleCount() {
        return handles.size();
    }

    public Iterator handles() {
        return handles.iterator();
    }
}
