package app.table;

import java.util.List;
import app.geom.Point22;

public class SnapContext {
    private final Editor view;
    private double snapDistance;
    public SnapContext(Editor view) { this.view = view; }
    public void reset() { }
    public void setOrigin(Point22 origin) { }
    public void setSnapMargin(double d) { snapDistance = d; }
    public double getSnapDistance() { return snapDistance; }
    public void prepare() { }
    public void update() { }
    public Point22 snap(List results, Point22 p) { return p; }
    public Editor getView() { return view; }
    public boolean isVisible(Config c) { return true; }
}
