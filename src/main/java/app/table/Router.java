package app.table;

public class Router extends ClickTarget {
    public Router() { }
    public Router(Editor editor) { super(editor); }
    protected void handleDrag(double x1, double y1, double x2, double y2) { }
    protected void finishDrag(double x1, double y1, double x2, double y2) { }
}
