package app.table;

import app.geom.Point22;

class SegmentDrag {
    static class Offset { private double v; void set(double d) { v = d; } double get() { return v; } }
    final Offset xOffset = new Offset(), yOffset = new Offset();
    SegmentDrag(Point22 press, double aimx, double aimy) { xOffset.set(aimx); yOffset.set(aimy); }
    void reset() { }
    boolean isValid() { return true; }
    void apply(double dx, double dy, byte dir) { }
}
