package app.table;

import java.util.Set;
import app.geom.Point22;

public class EdgeHandleRealizer {
    public EdgeHandleRealizer(Editor editor) { }
    public void setOption1(boolean b) { }
    public void setOption2(boolean b) { }
    public void setOption3(boolean b) { }
    public void setOption4(boolean b) { }
    public void setOption5(boolean b) { }
    public void setOption6(boolean b) { }
    public void attach(Editor editor) { }
    public void clear() { }
    public void beginDrag(Point22 p, Set a, Set b, Set c, Set d) { }
    public void addSegment(SegmentPair sp) { }
    public void add(Handle2 h) { }
    public void refresh() { }
    public Point22 snap(Point22 p) { return p; }
}
