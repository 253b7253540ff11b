package app.table;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.geom.Point22;
import app.graph.Edge;

/**
 * An edge's geometry: its two ports, its control points and the drawn path, a polyline from the
 * source port through the control points to the target port, clipped at the end nodes' borders.
 */
public class EdgePath {

    private static final PolylineHitTester HIT_TESTER = new PolylineHitTester();

    protected BendList points = new BendList();
    protected GeneralPath path = new GeneralPath();
    private GraphController controller;
    private Edge edge;
    private Anchor sourcePort = new Anchor(0, 0);
    private Anchor targetPort = new Anchor(0, 0);
    private boolean dirty = true;
    private boolean visible;

    public EdgePath() {
    }

    /**
     * Copies the ports and control points of source; the copy belongs to no edge.
     */
    public EdgePath(EdgePath source) {
        sourcePort = source.sourcePort;
        targetPort = source.targetPort;
        for (int i = 0; i < source.size(); i++) {
            points.add(new ControlPoint(this, source.controlAt(i).getX(), source.controlAt(i).getY()));
        }
    }

    /**
     * A copy of source of this path's kind.
     */
    public EdgePath create(EdgePath source) {
        return new EdgePath(source);
    }

    void bind(GraphController controller, Edge edge) {
        this.controller = controller;
        this.edge = edge;
        invalidate();
    }

    public Edge edge() {
        return edge;
    }

    public Edge getEdge() {
        return edge;
    }

    public GraphController graphController() {
        return controller;
    }

    // Control points

    public ItemCursor cursor() {
        return new ItemCursor(points);
    }

    public ItemCursor controlPoints() {
        return cursor();
    }

    public ControlPoint first() {
        return (ControlPoint) points.first();
    }

    public ControlPoint last() {
        return points.isEmpty() ? null : (ControlPoint) points.get(points.size() - 1);
    }

    public ControlPoint controlAt(int i) {
        return (ControlPoint) points.get(i);
    }

    public ControlPoint get(int i) {
        return controlAt(i);
    }

    public int size() {
        return points.size();
    }

    public int pointCount() {
        return size();
    }

    /**
     * The fewest control points the path keeps; editing modes leave paths with a positive
     * minimum alone.
     */
    public int minPoints() {
        return 0;
    }

    /**
     * Appends a control point after the last one.
     */
    public ControlPoint addPoint(double x, double y) {
        ControlPoint point = new ControlPoint(this, x, y);
        points.add(point);
        invalidate();
        return point;
    }

    public void addCorner(double x, double y) {
        addPoint(x, y);
    }

    public ControlPoint addPoint(double x, double y, ControlPoint reference, int mode) {
        ControlPoint point = new ControlPoint(this, x, y);
        insertPoint(point, reference, mode);
        return point;
    }

    public ControlPoint insertPoint(double x, double y, ControlPoint reference, int mode) {
        return addPoint(x, y, reference, mode);
    }

    /**
     * Mode 1 inserts before the reference, any other mode after it.
     */
    public void insertPoint(ControlPoint point, ControlPoint reference, int mode) {
        int index = points.indexOf(reference);
        if (mode == 1) {
            points.insert(point, index);
        } else {
            points.insertAfter(point, index);
        }
        invalidate();
    }

    /**
     * Returns the removed point, or null when it is not on this path.
     */
    public ControlPoint removeControl(ControlPoint point) {
        if (!points.remove(point)) {
            return null;
        }
        invalidate();
        return point;
    }

    // Ends

    public Anchor startAnchor() {
        return sourcePort;
    }

    public Anchor getSourcePort() {
        return sourcePort;
    }

    public Anchor endAnchor() {
        return targetPort;
    }

    public Config startConfig() {
        return controller.getConfig(edge.source());
    }

    public Config getSourceConfig() {
        return startConfig();
    }

    public Config startBounds() {
        return startConfig();
    }

    public Config endConfig() {
        return controller.getConfig(edge.target());
    }

    public Config getTargetConfig() {
        return endConfig();
    }

    public Config endBounds() {
        return endConfig();
    }

    /**
     * The source port's offset from the source node's center.
     */
    public Point22 getStart() {
        return new Point22(sourcePort.getOffsetX(), sourcePort.getOffsetY());
    }

    public void setStart(Point22 offset) {
        sourcePort = new Anchor(offset.x, offset.y);
        invalidate();
    }

    public Point22 getEnd() {
        return new Point22(targetPort.getOffsetX(), targetPort.getOffsetY());
    }

    public void setEnd(Point22 offset) {
        targetPort = new Anchor(offset.x, offset.y);
        invalidate();
    }

    public Point2D getSourcePoint() {
        return new Point2D.Double(sourcePort.x(startConfig()), sourcePort.y(startConfig()));
    }

    public Point2D getTargetPoint() {
        return new Point2D.Double(targetPort.x(endConfig()), targetPort.y(endConfig()));
    }

    // The drawn path

    public boolean isDirty() {
        return dirty;
    }

    public void invalidate() {
        dirty = true;
    }

    /**
     * The dirty flag is cleared first, so updateCurve may read getPath() while it fills the path.
     */
    public void rebuild() {
        dirty = false;
        visible = updateCurve(getSourcePoint(), getTargetPoint()) != 0;
    }

    /**
     * The drawn path in graph coordinates, rebuilt first when the path changed.
     */
    public GeneralPath getPath() {
        if (isDirty()) {
            rebuild();
        }
        return path;
    }

    /**
     * False when nothing of the path lies outside its end nodes.
     */
    public boolean isVisible() {
        getPath();
        return visible;
    }

    /**
     * Builds the path from p1 through the control points to p2 and clips it at the end nodes.
     * Returns 0 when nothing is left to draw.
     */
    protected byte updateCurve(Point2D p1, Point2D p2) {
        if (pointCount() == 0) {
            return PathHelper.clipLine(this, path, p1, p2);
        }
        GeneralPath polyline = new GeneralPath();
        polyline.moveTo(p1.getX(), p1.getY());
        for (int i = 0; i < size(); i++) {
            polyline.lineTo(controlAt(i).getX(), controlAt(i).getY());
        }
        polyline.lineTo(p2.getX(), p2.getY());
        return PathHelper.clipPath(this, polyline, path, p1, p2);
    }

    /**
     * The number of the segment within 5 units of (x, y), counted from 1 at the source port, or 0.
     */
    public int findSegment(double x, double y) {
        return HIT_TESTER.findHitIndex(this, points, getPath(), x, y);
    }

    public int segmentIndexAt(double x, double y) {
        return findSegment(x, y);
    }

    // Streams

    /**
     * Writes the port offsets and the control points.
     */
    public void serializeTo(ObjectOutputStream os) throws IOException {
        os.writeDouble(sourcePort.getOffsetX());
        os.writeDouble(sourcePort.getOffsetY());
        os.writeDouble(targetPort.getOffsetX());
        os.writeDouble(targetPort.getOffsetY());
        os.writeInt(size());
        for (int i = 0; i < size(); i++) {
            os.writeDouble(controlAt(i).getX());
            os.writeDouble(controlAt(i).getY());
        }
    }

    /**
     * Reads what serializeTo wrote, replacing the ports and control points.
     */
    public void deserializeFrom(ObjectInputStream is) throws IOException, ClassNotFoundException {
        sourcePort = new Anchor(is.readDouble(), is.readDouble());
        targetPort = new Anchor(is.readDouble(), is.readDouble());
        points.clear();
        for (int n = is.readInt(); n > 0; n--) {
            points.add(new ControlPoint(this, is.readDouble(), is.readDouble()));
        }
        invalidate();
    }
}
