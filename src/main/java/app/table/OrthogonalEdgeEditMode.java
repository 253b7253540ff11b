/*
 * Lets the user drag single legs of an orthogonal edge path with the mouse. A press hit-tests a
 * control point or an edge and first reshapes its path into alternating axis-aligned legs with
 * orthogonalizePath. It then picks or inserts control points and records the affected SegmentPair
 * objects in selectedSegments, while segmentBounds limits where the drag target may go. Drag and
 * release move every recorded pair by the offset from pressPoint, either snapped through the
 * handle realizer or checked pair by pair with a SegmentDrag. Release also calls segmentMoved,
 * removes coinciding points, can trim bends inside node bounds, clears the state and uninstalls
 * the listeners. Drag and release rely on pressPoint, currentPath and segmentBounds, so they are
 * meaningful only after a press that selected at least one pair.
 */
package app.table;

import app.geom.Point22;
import app.geom.Vector2;
import app.graph.Edge;
import app.graph.EdgeAttributes;
import app.graph.EdgeCursor;
import app.graph.EdgeListener;
import app.util.Objects;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrthogonalEdgeEditMode extends ClickTarget {
    private EdgePath currentPath;
    /**
     * Distance below which orthogonalizePath drops control points near a port or at the end of a
     * short last leg; for example, a bend 2.5 away from the target port is removed.
     */
    private static final double TOLERANCE = 3.0;
    private boolean autoSegment = true;
    private boolean allowSegmentCreation = true;
    /**
     * Holds SegmentPair objects for the current gesture only. The press fills it, drags move it,
     * and release or resetDragState clear it. If it is still empty after a press, the mode
     * uninstalls at once.
     */
    private List selectedSegments = new ArrayList(3);
    private EdgeHandleRealizer handleRealizer;
    private boolean clearNodeSelection = true;
    private boolean clearEdgeSelection = true;
    private boolean handlesEnabled = true;
    private Point22 pressPoint;
    /**
     * Narrowed only by constrainBounds, through max/min intersection, and replaced by a fresh
     * Bounds on every press, so limits from one gesture never reach the next. Drag targets are
     * clamped into it.
     */
    private Bounds segmentBounds = new Bounds();
    private boolean removeOnRelease;
    /**
     * Overwritten on every drag with the latest position, so finishDrag replays the release at the
     * last dragged point rather than at the press point.
     */
    private double pressX;
    private double pressY;
    private EdgeListener graphListener;
    private PropertyChangeListener propertyListener;
    /**
     * ANDed with the event modifiers in matchesHitMask; when any bit matches, drag and release
     * skip snapping.
     */
    private int hitMask = 2;

    public OrthogonalEdgeEditMode() {
        // Registered for "Graph2D" property changes on each press that selected segments, and
        // removed again in uninstall.
        this.propertyListener = new ListenerProxy(this);
    }

    public boolean getRemoveOnRelease() {
        return this.removeOnRelease;
    }

    public void setRemoveOnRelease(boolean removeOnRelease) {
        this.removeOnRelease = removeOnRelease;
    }

    public boolean getClearNodeSelection() {
        return this.clearNodeSelection;
    }

    public void setClearNodeSelection(boolean clearNodeSelection) {
        this.clearNodeSelection = clearNodeSelection;
    }

    public boolean getClearEdgeSelection() {
        return this.clearEdgeSelection;
    }

    public void setClearEdgeSelection(boolean clearEdgeSelection) {
        this.clearEdgeSelection = clearEdgeSelection;
    }

    public int getHitMask() {
        return this.hitMask;
    }

    public void setHitMask(int hitMask) {
        this.hitMask = hitMask;
    }

    protected boolean matchesHitMask(MouseEvent ev) {
        // A null event counts as not matching, so drag and release then snap.
        return ev != null && (ev.getModifiers() & this.getHitMask()) != 0;
    }

    public EdgeHandleRealizer getHandleRealizer() {
        // Created lazily, so after setHandleRealizer(null) the next call builds a fresh default
        // realizer. The null checks elsewhere matter only if createHandleRealizer is overridden to
        // return null.
        if (this.handleRealizer == null) {
            this.handleRealizer = this.createHandleRealizer();
        }

        return this.handleRealizer;
    }

    public void setHandleRealizer(EdgeHandleRealizer realizer) {
        // The previous realizer is cleared before it is replaced, so it is not left holding the
        // old gesture's handles.
        if (this.handleRealizer != null) {
            this.handleRealizer.clear();
        }

        this.handleRealizer = realizer;
    }

    public boolean getHandlesEnabled() {
        return this.handlesEnabled;
    }

    public void setHandlesEnabled(boolean handlesEnabled) {
        this.handlesEnabled = handlesEnabled;
    }

    protected EdgeHandleRealizer createHandleRealizer() {
        // Called lazily from getHandleRealizer, bound to this mode's view; subclasses can override
        // it to supply a differently configured realizer.
        EdgeHandleRealizer realizer = new EdgeHandleRealizer(this.view);
        realizer.setOption1(false);
        realizer.setOption2(true);
        realizer.setOption3(false);
        realizer.setOption4(true);
        realizer.setOption5(false);
        realizer.setOption6(false);
        return realizer;
    }

    public boolean getAllowSegmentCreation() {
        return this.allowSegmentCreation;
    }

    public void setAllowSegmentCreation(boolean value) {
        this.allowSegmentCreation = value;
    }

    public boolean getAutoSegment() {
        return this.autoSegment;
    }

    public void setAutoSegment(boolean autoSegment) {
        this.autoSegment = autoSegment;
    }

    public void mousePressedLeft(double x, double y) {
        this.pressX = x;
        this.pressY = y;
        this.pressPoint = new Point22(x, y);
        // The hit result carries either a control point or an edge; the control point takes
        // priority below.
        Modifier hit = this.hitTest(x, y);
        // Cleared first, so a press that hits nothing leaves no path for release to clean up.
        this.currentPath = null;
        ControlPoint node = hit.controlPoint();
        if (this.getHandlesEnabled() && this.getHandleRealizer() != null) {
            this.getHandleRealizer().attach(this.view);
        }

        this.selectedSegments.clear();
        // Deselects every item the controller's item cursor yields, before the hit edge's own
        // control points may be selected again by autoSegment.
        if (this.clearNodeSelection) {
            ItemCursor nodes = this.controller().getItemCursor();

            while (nodes.valid()) {
                nodes.current().setSelected(false);
                nodes.next();
            }
        }

        if (this.clearEdgeSelection) {
            EdgeCursor edges = this.controller().edgeCursor();

            while (edges.valid()) {
                this.controller().setEdgeSelected(edges.current(), false);
                edges.next();
            }
        }

        // A fresh Bounds per press, so only the port constraints of this gesture apply.
        this.segmentBounds = new Bounds();
        EdgePath path = null;
        // A hit control point goes to createNewSegment, which reuses it or inserts points near it;
        // a hit edge body goes to addSegmentsAlongPath at the press coordinates. In both cases the
        // edge's attributes are handed to the controller before its path is fetched and changed.
        if (node != null) {
            this.controller().setAttributes((new EdgeAttributes(node.edge())).build());
            path = this.controller().pathOf(node.edge());
            this.createNewSegment(this.segmentBounds, path, node, this.selectedSegments);
        } else {
            Edge edge = hit.edge();
            if (edge != null) {
                this.controller().setAttributes((new EdgeAttributes(edge)).build());
                path = this.controller().pathOf(edge);
                this.addSegmentsAlongPath(this.segmentBounds, path, x, y, this.selectedSegments);
            }
        }

        // Nothing hit, or nothing selectable: the mode uninstalls right away. A later drag then
        // finds an empty list and only refreshes the realizer.
        if (this.selectedSegments.isEmpty()) {
            this.currentPath = null;
            this.uninstall();
        } else {
            this.currentPath = path;
            if (this.getHandleRealizer() != null && this.getHandlesEnabled()) {
                this.getHandleRealizer().attach(this.view);
                // Each pair contributes both of its ends. Control-point endpoints go to critical
                // and SegmentNode ends go to movable. The sets collapse an anchor object shared by
                // two pairs, such as the single endpoint createNewSegment puts in both of its
                // pairs.
                Set movable = new HashSet();
                Set critical = new HashSet();

                SegmentPair sp;
                Iterator iterator = this.selectedSegments.iterator();
                while (iterator.hasNext()) {
                    sp = (SegmentPair) iterator.next();
                    if (sp.second() instanceof SegmentEndpoint) {
                        critical.add(sp.second());
                    } else if (sp.second() instanceof SegmentNode) {
                        movable.add(sp.second());
                    }

                    if (sp.first() instanceof SegmentEndpoint) {
                        critical.add(sp.first());
                    } else if (sp.first() instanceof SegmentNode) {
                        movable.add(sp.first());
                    }
                }

                this.getHandleRealizer().beginDrag(this.pressPoint, Collections.EMPTY_SET, critical, movable, Objects.wrap(null));

                // Stays true only when no pair has a movable SegmentHandle at either end.
                boolean createDefault = true;
                iterator = this.selectedSegments.iterator();
                while (iterator.hasNext()) {
                    sp = (SegmentPair) iterator.next();
                    this.getHandleRealizer().addSegment(sp);
                    // The direction comes from the pair's geometry and is handed to each port
                    // handle created for that pair.
                    byte dir = getSegmentDirection(sp);
                    SegmentAnchor anchor = sp.first();
                    if (anchor instanceof SegmentHandle && ((SegmentHandle) anchor).isMovable()) {
                        this.getHandleRealizer().add(this.createSegmentHandle((SegmentHandle) anchor, dir));
                        createDefault = false;
                    }

                    anchor = sp.second();
                    if (anchor instanceof SegmentHandle && ((SegmentHandle) anchor).isMovable()) {
                        this.getHandleRealizer().add(this.createSegmentHandle((SegmentHandle) anchor, dir));
                        createDefault = false;
                    }
                }

                // No movable end handle: fall back to a handle without a fixed target
                if (createDefault) {
                    this.getHandleRealizer().add(new InfinityHandle(this, Double.MAX_VALUE));
                }
            }

            // Registered once per gesture; uninstall nulls the field, so the next press registers
            // a new listener.
            if (this.graphListener == null) {
                this.graphListener = new ModeListenerImpl(this);
                this.controller().addListener(this.graphListener);
            }

            this.view.addPropertyChangeListener("Graph2D", this.propertyListener);
            this.setActive(true);
        }
    }

    /**
     * Ends an ongoing drag programmatically by running the full release path at the last dragged
     * position; it does nothing when no drag is in progress.
     */
    public void finishDrag() {
        if (this.isDragging()) {
            this.mouseReleasedLeft(this.pressX, this.pressY);
        }

    }

    /**
     * Aborts the gesture without the final move, the segmentMoved calls or the path cleanup that
     * mouseReleasedLeft performs; it is reached through the static resetState.
     */
    private void resetDragState() {
        if (this.getHandleRealizer() != null && this.getHandlesEnabled()) {
            this.getHandleRealizer().clear();
        }

        this.setActive(false);
        this.currentPath = null;
        this.selectedSegments.clear();
        this.uninstall();
    }

    /**
     * Also called after an empty press and after every release. graphListener is nulled after
     * removal, so repeated calls skip the controller, but the property listener removal runs each
     * time.
     */
    public void uninstall() {
        if (this.graphListener != null) {
            this.controller().removeListener(this.graphListener);
            this.graphListener = null;
        }

        this.view.removePropertyChangeListener("Graph2D", this.propertyListener);
        super.uninstall();
    }

    private Handle2 createSegmentHandle(final SegmentHandle handle, final byte dir) {
        // Wraps a port-side SegmentHandle together with the direction of its pair for the handle
        // realizer.
        return new SegmentHandleImpl(this, Double.MAX_VALUE, handle, dir);
    }

    protected EdgePath getCurrentPath() {
        return this.currentPath;
    }

    /**
     * Handles a press on a control point. Coordinates come from pressedEvent converted to
     * view-local values, not from the caller. The path is orthogonalized first, and the returned
     * flag sets the axis parity of each control index used below.
     */
    protected ControlPoint createNewSegment(Bounds bounds, EdgePath path, ControlPoint node, Collection edgeParts) {
        double x = this.view.toLocalX(this.pressedEvent.getX());
        double y = this.view.toLocalY(this.pressedEvent.getY());
        boolean horizontal = orthogonalizePath(path);
        ControlPoint nearest = path.first();
        double mindist = Double.MAX_VALUE;

        for (int i = 0; i < path.size(); ++i) {
            ControlPoint cp = path.controlAt(i);
            double dist = Point22.distance(x, y, cp.getX(), cp.getY());
            if (dist < mindist) {
                nearest = cp;
                mindist = dist;
            }
        }

        // A press within distance 10 of an existing control point reuses that point. Farther away,
        // segmentIndexAt picks the leg, and two coinciding points are added there so that a new
        // leg can be pulled out.
        if (mindist < 10.0D) {
            node = nearest;
        } else {
            int segmentIndex = path.segmentIndexAt(x, y);
            // A leg index past the last control means the leg into the target port. The target
            // port point is appended, then a duplicate of that new last point. Otherwise two
            // copies of control segmentIndex-1 are inserted next to it. An index of 0 or less
            // inserts nothing and keeps the hit control point.
            if (segmentIndex > 0) {
                if (segmentIndex > path.size()) {
                    Point22 newpoint = getPathPoint(path, path.size() + 1);
                    node = path.addPoint(newpoint.getX(), newpoint.getY());
                    path.addPoint(path.last().getX(), path.last().getY());
                } else {
                    nearest = path.controlAt(segmentIndex - 1);
                    node = path.insertPoint(nearest.getX(), nearest.getY(), nearest, 1);
                    path.insertPoint(nearest.getX(), nearest.getY(), nearest, 1);
                }
            }
        }

        // With autoSegment, the dragged control point is shown selected.
        if (node != null && this.autoSegment) {
            node.setSelected(true);
        }

        // Builds up to two pairs sharing one endpoint object. One pair goes toward the upstream
        // neighbour, or toward the source port through a SegmentHandle when the node is first. The
        // other goes toward the downstream neighbour, or the target port when the node is last.
        // Each port handle also narrows segmentBounds.
        if (node != null) {
            int nodeIndex = this.indexOfControl(path, node);
            boolean upstreamExists = nodeIndex > 0;
            boolean downstreamExists = nodeIndex < path.size() - 1;
            // Parity trace: with horizontal true, nodeIndex 0 gives ishorizontal false and
            // nodeIndex 1 gives true. The upstream and downstream neighbours then receive opposite
            // direction codes.
            boolean ishorizontal = horizontal == (nodeIndex % 2 == 1);
            boolean isvertical = !ishorizontal;
            SegmentEndpoint endpoint = new SegmentEndpoint(node, new Point22(node.getX(), node.getY()), (byte) 3);
            if (upstreamExists) {
                ControlPoint up = path.controlAt(nodeIndex - 1);
                SegmentEndpoint upEndpoint = new SegmentEndpoint(up, new Point22(up.getX(), up.getY()), ishorizontal ? (byte) 1 : 2);
                edgeParts.add(new SegmentPair(endpoint, upEndpoint));
            } else {
                SegmentHandle sh = new SegmentHandle(Handle.start(path), path.startAnchor(), getPathPoint(path, 0), ishorizontal ? (byte) 1 : 2);
                // The release flags are opposite to each other, so a port leg limits only the
                // coordinate that moving this point can shift.
                this.constrainBounds(bounds, x, y, path.startBounds(), path.startAnchor(), !ishorizontal, ishorizontal);
                edgeParts.add(new SegmentPair(endpoint, sh));
            }

            if (downstreamExists) {
                ControlPoint down = path.controlAt(nodeIndex + 1);
                SegmentEndpoint downEndpoint = new SegmentEndpoint(down, new Point22(down.getX(), down.getY()), isvertical ? (byte) 1 : 2);
                edgeParts.add(new SegmentPair(endpoint, downEndpoint));
            } else {
                SegmentHandle sh = new SegmentHandle(Handle.end(path), path.endAnchor(), getPathPoint(path, path.size() + 1), isvertical ? (byte) 1 : 2);
                this.constrainBounds(bounds, x, y, path.endBounds(), path.endAnchor(), !isvertical, isvertical);
                edgeParts.add(new SegmentPair(endpoint, sh));
            }
        }

        // Refreshes the view once after all path edits of this press.
        this.controller().refresh();
        return node;
    }

    /**
     * Handles a press on the body of an edge. The hit leg is either split by adding two new
     * coinciding points at the snapped press position, or moved as it is, or paired with a port
     * handle when it touches a port.
     */
    protected void addSegmentsAlongPath(Bounds bounds, EdgePath path, double x, double y, Collection edgeParts) {
        ControlPoint up = null;
        ControlPoint down = null;
        ControlPoint other = null;
        boolean horizontal = orthogonalizePath(path);
        // A path without controls after orthogonalizing is a straight line, which has its own
        // handling.
        if (path.size() == 0) {
            this.addStraightSegments(bounds, path, x, y, edgeParts, horizontal);
        } else {
            int i = path.segmentIndexAt(x, y);
            // Clamped to at least 1, so a press before the first leg counts as the first leg; this
            // also means the i >= 1 test below always holds.
            i = Math.max(1, i);
            double sx = this.snapX(x);
            double sy = this.snapY(y);
            // Parity trace: with horizontal true, i=1 (the leg leaving the source) gives movesInX
            // false and direction 2, while i=2 gives true and direction 1.
            boolean movesInX = horizontal == (i % 2 == 0);
            byte direction = movesInX ? (byte) 1 : 2;
            SegmentEndpoint upEndpoint;
            SegmentHandle sh;
            if (i >= 1) {
                // The leg into the target port. When creation is allowed or the press is on the
                // grid, two points are appended at the snapped press coordinate in line with the
                // target. Otherwise the last control and a target-port handle form the pair and
                // bound the drag.
                if (i > path.size()) {
                    if (this.allowSegmentCreation || this.isOnGrid(this.pressedEvent)) {
                        Point22 newpoint = getPathPoint(path, path.size() + 2);
                        if (!movesInX) {
                            up = path.addPoint(sx, newpoint.y);
                            // The direction becomes 3 only when new points were added.
                            direction = 3;
                            other = path.addPoint(sx, newpoint.y);
                            // down is the control just before the first new point, so the up-down
                            // pair reproduces the leg that was split.
                            down = path.controlAt(this.indexOfControl(path, up) - 1);
                        } else {
                            up = path.addPoint(newpoint.x, sy);
                            direction = 3;
                            other = path.addPoint(newpoint.x, sy);
                            down = path.controlAt(this.indexOfControl(path, up) - 1);
                        }
                    } else {
                        upEndpoint = new SegmentEndpoint(path.last(), getPathPoint(path, path.size()), movesInX ? (byte) 1 : 2);
                        sh = new SegmentHandle(Handle.end(path), path.endAnchor(), getPathPoint(path, path.size() + 1), movesInX ? (byte) 1 : 2);
                        this.constrainBounds(bounds, sx, sy, path.endBounds(), path.endAnchor(), !movesInX, movesInX);
                        edgeParts.add(new SegmentPair(upEndpoint, sh));
                    }
                } else {
                    ControlPoint prev = path.controlAt(i - 1);
                    // A middle leg is split only when the press is on the grid, or when it is the
                    // first leg and creation is allowed. Otherwise the existing leg between
                    // controls i-2 and i-1 moves as it is, or, for the first leg, the first
                    // control is paired with a source-port handle.
                    if (this.isOnGrid(this.pressedEvent) || i == 1 && this.allowSegmentCreation) {
                        Point22 newpoint;
                        // For the first leg the two insert calls run in the opposite order to the
                        // i > 1 case, which swaps which new point becomes up and makes prev the
                        // down neighbour.
                        if (i == 1) {
                            newpoint = getPathPoint(path, i);
                            if (!movesInX) {
                                other = path.insertPoint(sx, newpoint.y, prev, 1);
                                direction = 3;
                                up = path.insertPoint(sx, newpoint.y, prev, 1);
                                down = prev;
                            } else {
                                other = path.insertPoint(newpoint.x, sy, prev, 1);
                                direction = 3;
                                up = path.insertPoint(newpoint.x, sy, prev, 1);
                                down = prev;
                            }
                        } else {
                            newpoint = getPathPoint(path, i);
                            if (!movesInX) {
                                up = path.insertPoint(sx, newpoint.y, prev, 1);
                                direction = 3;
                                other = path.insertPoint(sx, newpoint.y, prev, 1);
                                down = path.controlAt(this.indexOfControl(path, up) - 1);
                            } else {
                                up = path.insertPoint(newpoint.x, sy, prev, 1);
                                direction = 3;
                                other = path.insertPoint(newpoint.x, sy, prev, 1);
                                down = path.controlAt(this.indexOfControl(path, up) - 1);
                            }
                        }
                    } else {
                        if (i > 1) {
                            up = prev;
                            down = path.controlAt(i - 2);
                        } else {
                            upEndpoint = new SegmentEndpoint(path.first(), getPathPoint(path, 1), movesInX ? (byte) 1 : 2);
                            this.constrainBounds(bounds, sx, sy, path.startBounds(), path.startAnchor(), !movesInX, movesInX);
                            sh = new SegmentHandle(Handle.start(path), path.startAnchor(), getPathPoint(path, 0), movesInX ? (byte) 1 : 2);
                            edgeParts.add(new SegmentPair(upEndpoint, sh));
                        }
                    }
                }
            }

            // up is paired with down using the leg's own direction code, and with other using the
            // opposite code, so both legs meeting at up follow the drag.
            if (up != null) {
                upEndpoint = new SegmentEndpoint(up, new Point22(up.getX(), up.getY()), direction);
                SegmentEndpoint downEndpoint;
                if (down != null) {
                    downEndpoint = new SegmentEndpoint(down, new Point22(down.getX(), down.getY()), movesInX ? (byte) 1 : 2);
                    edgeParts.add(new SegmentPair(upEndpoint, downEndpoint));
                }

                if (other != null) {
                    downEndpoint = new SegmentEndpoint(other, new Point22(other.getX(), other.getY()), movesInX ? (byte) 2 : 1);
                    edgeParts.add(new SegmentPair(upEndpoint, downEndpoint));
                }
            }

            // Only control-point endpoints are selected; port handles are skipped by
            // collectEndNodes.
            if (this.autoSegment && !edgeParts.isEmpty()) {
                Iterator iterator = this.collectEndNodes(edgeParts).iterator();

                while (iterator.hasNext()) {
                    ControlPoint cp = (ControlPoint) iterator.next();
                    cp.setSelected(true);
                }
            }

            this.controller().refresh();
        }

    }

    /**
     * Handles a straight edge without controls. If source and target coincide (dx and dy both 0)
     * in the non-creating branch, no pair is added, and the press then uninstalls the mode.
     */
    private void addStraightSegments(Bounds bounds, EdgePath path, double x, double y, Collection edgeParts, final boolean horizontal) {
        Point22 source = getPathPoint(path, 0);
        Point22 target = getPathPoint(path, 1);
        double dx = source.x - target.x;
        double dy = source.y - target.y;
        if (!this.allowSegmentCreation && !this.isOnGrid(this.pressedEvent)) {
            // Without creation the whole line moves as one pair of port handles. A line with any x
            // extent is limited in y by both node bounds; only a purely vertical line is limited
            // in x.
            if (dx != 0.0D) {
                this.constrainBounds(bounds, x, y, path.startBounds(), path.startAnchor(), true, false);
                this.constrainBounds(bounds, x, y, path.endBounds(), path.endAnchor(), true, false);
                SegmentHandle startHandle = new SegmentHandle(Handle.start(path), path.startAnchor(), getPathPoint(path, 0), (byte) 2);
                SegmentHandle endHandle = new SegmentHandle(Handle.end(path), path.endAnchor(), getPathPoint(path, 1), (byte) 2);
                edgeParts.add(new SegmentPair(startHandle, endHandle));
            } else if (dy != 0.0D) {
                this.constrainBounds(bounds, x, y, path.startBounds(), path.startAnchor(), false, true);
                this.constrainBounds(bounds, x, y, path.endBounds(), path.endAnchor(), false, true);
                SegmentHandle startHandle = new SegmentHandle(Handle.start(path), path.startAnchor(), getPathPoint(path, 0), (byte) 1);
                SegmentHandle endHandle = new SegmentHandle(Handle.end(path), path.endAnchor(), getPathPoint(path, 1), (byte) 1);
                edgeParts.add(new SegmentPair(startHandle, endHandle));
            }

        } else {
            // Creation builds a detour through the press point. Example: source (0,0), target
            // (100,0), press (50,30) gives points (25,0), (25,30), (75,30), (75,0), and the pair
            // is the leg (25,30)-(75,30) under the cursor.
            ControlPoint upPoint;
            ControlPoint downPoint;
            double sourceMid;
            double targetMid;
            if (Math.abs(dx) > Math.abs(dy)) {
                sourceMid = (source.x + x) * 0.5D;
                targetMid = (target.x + x) * 0.5D;
                path.addPoint(sourceMid, source.y);
                upPoint = path.addPoint(sourceMid, y);
                downPoint = path.addPoint(targetMid, y);
                path.addPoint(targetMid, target.y);
            } else {
                sourceMid = (source.y + y) * 0.5D;
                targetMid = (target.y + y) * 0.5D;
                path.addPoint(source.x, sourceMid);
                upPoint = path.addPoint(x, sourceMid);
                downPoint = path.addPoint(x, targetMid);
                path.addPoint(target.x, targetMid);
            }

            // Both ends of the new leg get the same code, taken from the orthogonalize flag.
            SegmentEndpoint upEndpoint = new SegmentEndpoint(upPoint, new Point22(upPoint.getX(), upPoint.getY()), horizontal ? (byte) 2 : 1);
            SegmentEndpoint downEndpoint = new SegmentEndpoint(downPoint, new Point22(downPoint.getX(), downPoint.getY()), horizontal ? (byte) 2 : 1);
            edgeParts.add(new SegmentPair(upEndpoint, downEndpoint));
            if (this.autoSegment) {
                upPoint.setSelected(true);
                downPoint.setSelected(true);
            }

            this.controller().refresh();
        }
    }

    /**
     * Intersects bounds with the range that keeps the anchor inside its node. Example for
     * releaseX: node y=100, height 40, anchor y 120, press y 130 gives dist 10, so y is limited to
     * [110,150]. Because max and min are used, repeated calls only narrow the bounds.
     */
    private void constrainBounds(Bounds bounds, double x, double y, Config pbounds, Anchor anchor, boolean releaseX, boolean releaseY) {
        double dist;
        if (releaseX) {
            dist = y - anchor.y(pbounds);
            bounds.setMinY(Math.max(bounds.getMinY(), pbounds.y() + dist));
            bounds.setMaxY(Math.min(bounds.getMaxY(), pbounds.y() + pbounds.height() + dist));
        }

        if (releaseY) {
            dist = x - anchor.x(pbounds);
            bounds.setMinX(Math.max(bounds.getMinX(), pbounds.x() + dist));
            bounds.setMaxX(Math.min(bounds.getMaxX(), pbounds.x() + pbounds.width() + dist));
        }

    }

    /**
     * Returns the distinct control points behind SegmentEndpoint ends; the set drops the endpoint
     * that two pairs share, and port handles are left out.
     */
    private Collection collectEndNodes(Collection partsList) {
        HashSet nodes = new HashSet();
        Iterator iterator = partsList.iterator();

        while (iterator.hasNext()) {
            SegmentPair sp = (SegmentPair) iterator.next();
            if (sp.second() instanceof SegmentEndpoint) {
                nodes.add(((SegmentEndpoint) sp.second()).getControlPoint());
            }

            if (sp.first() instanceof SegmentEndpoint) {
                nodes.add(((SegmentEndpoint) sp.first()).getControlPoint());
            }
        }

        return nodes;
    }

    /**
     * Compares by identity and returns -1 when the control point is not in the path.
     */
    private int indexOfControl(EdgePath path, ControlPoint node) {
        int index = -1;

        for (int i = 0; i < path.size(); ++i) {
            if (path.controlAt(i) == node) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Records the latest position for finishDrag and snaps unless the event modifiers match the
     * hit mask.
     */
    public void mouseDraggedLeft(double x, double y) {
        this.pressX = x;
        this.pressY = y;
        this.moveSelectedSegments(x, y, !this.matchesHitMask(this.currentEvent));
    }

    private void moveSelectedSegments(double x, double y, boolean snap) {
        if (this.selectedSegments.isEmpty()) {
            if (this.getHandleRealizer() != null && this.getHandlesEnabled()) {
                this.getHandleRealizer().refresh();
            }

        } else {
            // The target is snapped, then clamped into segmentBounds, so port-bounded legs cannot
            // pull their anchor off the node.
            double aimx = this.snapX(x);
            double aimy = this.snapY(y);
            Point2D.Double bounded = new Point2D.Double(aimx, aimy);
            this.segmentBounds.constrain(bounded);
            aimx = bounded.x;
            aimy = bounded.y;
            boolean success = true;
            Iterator iterator;
            SegmentPair sp;
            if (this.getHandleRealizer() != null && this.getHandlesEnabled()) {
                // With handles, the realizer may snap the target again, for example to other
                // handles, and the result is clamped once more; without snapping the realizer is
                // only refreshed.
                if (snap) {
                    Point22 snapped = this.getHandleRealizer().snap(new Point22(aimx, aimy));
                    Point2D.Double snapbounded = new Point2D.Double(snapped.x, snapped.y);
                    this.segmentBounds.constrain(snapbounded);
                    aimx = snapbounded.x;
                    aimy = snapbounded.y;
                } else {
                    this.getHandleRealizer().refresh();
                }
            } else {
                // Totals are measured from the press point, not from the previous drag event.
                double totalXDist = aimx - this.pressPoint.x;
                double totalYDist = aimy - this.pressPoint.y;
                SegmentDrag drag = new SegmentDrag(this.pressPoint, aimx, aimy);
                iterator = this.selectedSegments.iterator();

                // Any rejected segment stops the loop; the drag's validity decides the move
                segments:
                while (iterator.hasNext()) {
                    sp = (SegmentPair) iterator.next();
                    byte direction = getSegmentDirection(sp);
                    Point22 movedStart = null;
                    SegmentAnchor startAnchor = sp.first();
                    if (startAnchor instanceof SegmentHandle && ((SegmentHandle) startAnchor).isMovable()) {
                        movedStart = ((SegmentHandle) startAnchor)
                                .offset(totalXDist, totalYDist);
                        Point22 testPoint = this.createMovedPoint(movedStart, startAnchor.getPoint(), direction);
                        if (!this.segmentBounds.contains(testPoint.getX(), testPoint.getY())) {
                            drag.reset();
                            break;
                        }
                    }

                    Point22 movedEnd = null;
                    SegmentAnchor endAnchor = sp.second();
                    if (endAnchor instanceof SegmentHandle && ((SegmentHandle) endAnchor).isMovable()) {
                        movedEnd = ((SegmentHandle) endAnchor).offset(totalXDist, totalYDist);
                        Point22 testPoint = this.createMovedPoint(movedEnd, endAnchor.getPoint(), direction);
                        if (!this.segmentBounds.contains(testPoint.getX(), testPoint.getY())) {
                            drag.reset();
                            break;
                        }
                    }

                    // With handles at both ends, both moved coordinates along the moving axis must
                    // almost agree. The offset is then the mean of the two displacements, for
                    // example 4 and 6 give 5. Other direction codes leave the drag unchanged, and
                    // continue skips the single-end apply below.
                    if (movedStart != null) {
                        if (movedEnd != null) {
                            switch (direction) {
                                case 0: {
                                    if (!this.almostEqual(movedStart.getY(), movedEnd.getY())) {
                                        drag.reset();
                                        break segments;
                                    }

                                    Point22 p = startAnchor.getPoint();
                                    Point22 p2 = endAnchor.getPoint();
                                    drag.yOffset.set((movedStart.getY() - p.getY() + movedEnd.getY() - p2.getY()) * 0.5D);
                                    if (!drag.isValid()) {
                                        break segments;
                                    }
                                    break;
                                }
                                case 1: {
                                    if (!this.almostEqual(movedStart.getX(), movedEnd.getX())) {
                                        drag.reset();
                                        break segments;
                                    }

                                    Point22 p = startAnchor.getPoint();
                                    Point22 p2 = endAnchor.getPoint();
                                    drag.xOffset.set((movedStart.getX() - p.getX() + movedEnd.getX() - p2.getX()) * 0.5D);
                                    if (!drag.isValid()) {
                                        break segments;
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            continue;
                        }

                        // Only one end is a port handle, so its displacement alone is applied
                        // along the pair's direction.
                        Point22 p = startAnchor.getPoint();
                        drag.apply(movedStart.getX() - p.getX(), movedStart.getY() - p.getY(), direction);
                        if (!drag.isValid()) {
                            break;
                        }
                    } else if (movedEnd != null) {
                        Point22 p = endAnchor.getPoint();
                        drag.apply(movedEnd.getX() - p.getX(), movedEnd.getY() - p.getY(), direction);
                        if (!drag.isValid()) {
                            break;
                        }
                    }
                }

                // The values read from the drag become the target, and the move below is their
                // difference from pressPoint.
                success = drag.isValid();
                aimx = drag.xOffset.get();
                aimy = drag.yOffset.get();
            }

            if (success) {
                // Every pair is moved by the same offset from the press point.
                this.moveSegments(aimx - this.pressPoint.x, aimy - this.pressPoint.y, this.selectedSegments);
                this.controller().refresh();
            }

        }
    }

    /**
     * Projects a moved handle onto the press point along the moving axis. Example for dir 0: pos
     * (10,50), ref y 40, press y 45 gives (10,55). Direction -1 returns pos unchanged.
     */
    private Point22 createMovedPoint(Point22 pos, Point22 ref, byte dir) {
        switch (dir) {
            case 0:
                return new Point22(pos.getX(), pos.getY() + this.pressPoint.y - ref.getY());
            case 1:
                return new Point22(pos.getX() + this.pressPoint.x - ref.getX(), pos.getY());
            default:
                return pos;
        }
    }

    /**
     * The difference is scaled by zoom, but never by less than 1. At zoom 4 values must lie within
     * 0.025; below zoom 1 the limit stays 0.1.
     */
    private boolean almostEqual(double a, double b) {
        return Math.abs(a - b) * Math.max(1.0D, this.view.zoom()) <= 0.1D;
    }

    /**
     * Returns 1 when both anchors share x and differ in y or in their y bit, 0 when they share y
     * and differ in x or x bit, and -1 otherwise. For example, (0,0)-(0,10) gives 1 and
     * (0,0)-(5,10) gives -1.
     */
    private static byte getSegmentDirection(SegmentPair sp) {
        SegmentAnchor a0 = sp.first();
        SegmentAnchor a1 = sp.second();
        double dx = a0.getPoint().x - a1.getPoint().x;
        double dy = a0.getPoint().y - a1.getPoint().y;
        byte dir;
        if (dx == 0.0D && (dy != 0.0D || a0.getYBit() != a1.getYBit())) {
            dir = 1;
        } else if (dy == 0.0D && (dx != 0.0D || a0.getXBit() != a1.getXBit())) {
            dir = 0;
        } else {
            dir = -1;
        }

        return dir;
    }

    private void moveSegments(double dx, double dy, List selectedSegments) {
        for (int i = 0; i < selectedSegments.size(); ++i) {
            SegmentPair sp = (SegmentPair) selectedSegments.get(i);
            sp.move(dx, dy);
        }

    }

    public void mouseReleasedLeft(double x, double y) {
        super.mouseReleasedLeft(x, y);
        // The final move uses the release position, so the released path matches the last pointer
        // location.
        this.moveSelectedSegments(x, y, !this.matchesHitMask(this.releasedEvent));
        if (this.getHandleRealizer() != null && this.getHandlesEnabled()) {
            this.getHandleRealizer().clear();
        }

        // segmentMoved is called once per distinct control point with its final coordinates; port
        // handles produce no call.
        Iterator iterator = this.collectEndNodes(this.selectedSegments).iterator();

        while (iterator.hasNext()) {
            ControlPoint node = (ControlPoint) iterator.next();
            this.segmentMoved(node, node.getX(), node.getY());
        }

        // currentPath is null when the press selected nothing, so cleanup runs only for a path
        // this gesture edited.
        if (this.currentPath != null) {
            this.removeRedundantPoints(this.currentPath);
            if (this.removeOnRelease) {
                trimPathToBounds(this.currentPath);
            }

            this.currentPath = null;
        }

        this.selectedSegments.clear();
        this.setActive(false);
        this.uninstall();
    }

    /**
     * A right-button release ends the gesture exactly like a left release.
     */
    public void mouseReleasedRight(double x, double y) {
        this.mouseReleasedLeft(x, y);
    }

    // Index 0 is the source port, indices past the last control point the target port
    private static Point22 getPathPoint(EdgePath path, int index) {
        // For a path with 3 controls, index 0 is the source port, indices 1 to 3 map to controls 0
        // to 2, and 4 or more give the target port.
        GraphController ctrl = (GraphController) path.edge().graph();
        if (index < 1) {
            return ctrl.firstPoint(path.edge());
        } else if (index > path.size()) {
            return ctrl.lastPoint(path.edge());
        } else {
            ControlPoint cp = path.controlAt(index - 1);
            return new Point22(cp.getX(), cp.getY());
        }
    }

    /**
     * Reshapes the path so that consecutive points alternate horizontal and vertical legs. In the
     * branches traced here, a true result means the leg leaving the source port is horizontal.
     * Paths with minPoints above 0, or edges not in a graph, are returned unchanged with false.
     */
    public static boolean orthogonalizePath(EdgePath path) {
        if (path.minPoints() > 0) {
            return false;
        } else if (path.edge() != null && path.edge().graph() != null) {
            // Done first because NaN makes every distance and equality test below false.
            removeNaNPoints(path);
            // pathLen counts both ports plus the controls.
            int pathLen = path.size() + 2;
            pathLen = simplifyPath(path, pathLen);
            // Edges flagged orthogonal with zero or one control get direct handling. With no
            // controls: coinciding ports give true, a vertical line gives false and a horizontal
            // one true. A diagonal such as (0,0)-(10,20) gets the corner (0,20), so it runs
            // vertical first and returns false.
            if (path.edge().isOrthogonal()) {
                if (pathLen == 2) {
                    Point22 src = getPathPoint(path, 0);
                    Point22 tar = getPathPoint(path, 1);
                    if (samePoint(src, tar)) {
                        return true;
                    } else if (src.x == tar.x) {
                        return false;
                    } else if (src.y == tar.y) {
                        return true;
                    } else {
                        path.addCorner(src.x, tar.y);
                        return false;
                    }
                }

                // One control, for example mid (5,20) from src (0,0): |dx| 5 < |dy| 20, so the
                // control moves to (0,20) and (tar.x,20) is added, making the first leg vertical;
                // otherwise the first leg becomes horizontal.
                if (pathLen == 3) {
                    Point22 src = getPathPoint(path, 0);
                    Point22 mid = getPathPoint(path, 1);
                    Point22 tar = getPathPoint(path, 2);
                    double dx = mid.x - src.x;
                    double dy = mid.y - src.y;
                    if (Math.abs(dx) < Math.abs(dy)) {
                        path.controlAt(0).setLocation(src.x, mid.y);
                        path.addPoint(tar.x, mid.y);
                        return false;
                    }

                    path.controlAt(0).setLocation(mid.x, src.y);
                    path.addPoint(mid.x, tar.y);
                    return true;
                }
            }

            // Drop control points lying too close to the ports
            double mindist;
            // Example: target (100,0) and last control (101,2) are about 2.24 apart, below
            // TOLERANCE, so that control is removed; the loop repeats for the new last control.
            if (pathLen > 2) {
                Point22 tar = getPathPoint(path, pathLen - 1);
                for (mindist = Point22.distance(getPathPoint(path, pathLen - 2), tar); mindist < TOLERANCE && pathLen > 2; mindist = Point22.distance(getPathPoint(path, pathLen - 2), tar)) {
                    path.removeControl(path.last());
                    --pathLen;
                }
            }

            if (pathLen > 2) {
                Point22 src = getPathPoint(path, 0);
                for (mindist = Point22.distance(getPathPoint(path, 1), src); mindist < TOLERANCE && pathLen > 2; mindist = Point22.distance(getPathPoint(path, 1), src)) {
                    path.removeControl(path.first());
                    --pathLen;
                }
            }

            Point22 prevpoint = getPathPoint(path, 0);
            Point22 newpoint = getPathPoint(path, 1);
            Vector2 seg = new Vector2(newpoint, prevpoint);
            // horizontal is true when the leg from the source to the next point has |dy| > |dx|;
            // this flag then alternates from leg to leg.
            boolean horizontal = Math.abs(seg.getY()) > Math.abs(seg.getX());
            boolean vertical = !horizontal;
            ControlPoint control;
            // The first control is aligned with the source on one axis, and the flag flips for the
            // next leg.
            if (pathLen > 2) {
                control = path.first();
                if (horizontal) {
                    control.setLocation(prevpoint.x, control.getY());
                } else {
                    control.setLocation(control.getX(), prevpoint.y);
                }

                prevpoint = new Point22(control.getX(), control.getY());
                horizontal = !horizontal;
            }

            for (int snum = 1; snum < path.size(); ++snum) {
                control = path.controlAt(snum);
                Point22 current = new Point22(control.getX(), control.getY());
                seg = new Vector2(current, prevpoint);
                // The leg to this control runs along the same axis as the leg before it, so the
                // control in between is dropped. snum steps back so the loop visits the control
                // that slides into this index, and the flag is kept.
                if (seg.getY() == 0.0D && horizontal || seg.getX() == 0.0D && !horizontal) {
                    path.removeControl(path.controlAt(snum - 1));
                    prevpoint = current;
                    --pathLen;
                    --snum;
                } else {
                    // The leg's main axis disagrees with the expected one, so a corner is inserted
                    // and placed in line with the previous point. Since prevpoint is then taken
                    // from the control itself, the alignment below leaves the control where it is.
                    if ((Math.abs(seg.getY()) > Math.abs(seg.getX())) != horizontal) {
                        ControlPoint newNode = path.insertPoint(0.0D, 0.0D, control, 1);
                        ++snum;
                        ++pathLen;
                        if (horizontal) {
                            newNode.setLocation(prevpoint.x, control.getY());
                        } else {
                            newNode.setLocation(control.getX(), prevpoint.y);
                        }

                        prevpoint = new Point22(control.getX(), control.getY());
                        horizontal = !horizontal;
                    }

                    if (horizontal) {
                        control.setLocation(prevpoint.x, control.getY());
                    } else {
                        control.setLocation(control.getX(), prevpoint.y);
                    }

                    prevpoint = new Point22(control.getX(), control.getY());
                    horizontal = !horizontal;
                }
            }

            prevpoint = getPathPoint(path, pathLen - 2);
            newpoint = getPathPoint(path, pathLen - 1);
            seg = new Vector2(newpoint, prevpoint);
            // By Java precedence, the pathLen > 2 test applies only to the seg.getX() alternative.
            if (seg.getY() == 0.0D && horizontal || seg.getX() == 0.0D && !horizontal && pathLen > 2) {
                // With exactly one control, a positive dot product of the two vectors appends a
                // duplicate of that control and returns at once instead of removing it.
                if (pathLen == 3) {
                    Point22 firstpoint = getPathPoint(path, pathLen - 3);
                    Vector2 toSource = new Vector2(firstpoint, prevpoint);
                    if (toSource.getX() * seg.getX() + toSource.getY() * seg.getY() > 0.0D) {
                        path.addPoint(prevpoint.getX(), prevpoint.getY());
                        ++pathLen;
                        return vertical;
                    }
                }

                path.removeControl(path.last());
                --pathLen;
                prevpoint = getPathPoint(path, pathLen - 2);
                seg = new Vector2(newpoint, prevpoint);
                horizontal = !horizontal;
            }

            double segLength = seg.length();

            // Trailing legs shorter than TOLERANCE are removed while controls remain, flipping the
            // flag each time.
            while (segLength < TOLERANCE && path.size() > 0) {
                path.removeControl(path.last());
                --pathLen;
                prevpoint = getPathPoint(path, pathLen - 2);
                newpoint = getPathPoint(path, pathLen - 1);
                seg = new Vector2(newpoint, prevpoint);
                segLength = seg.length();
                horizontal = !horizontal;
            }

            // With no controls left and ports differing in both coordinates, a Z through the
            // midpoint is added. Example: (0,0) to (10,40) has |dx| < |dy|, so mid 20 and points
            // (0,20), (10,20) are added and false is returned.
            if (path.size() == 0) {
                if (prevpoint.x != newpoint.x && prevpoint.y != newpoint.y) {
                    double mid;
                    if (Math.abs(seg.getX()) < Math.abs(seg.getY())) {
                        mid = (prevpoint.y + newpoint.y) * 0.5D;
                        path.addPoint(prevpoint.x, mid);
                        path.addPoint(newpoint.x, mid);
                        ++pathLen;
                        return false;
                    }

                    mid = (prevpoint.x + newpoint.x) * 0.5D;
                    path.addPoint(mid, prevpoint.y);
                    path.addPoint(mid, newpoint.y);
                    ++pathLen;
                    return true;
                }

                return vertical;
            }

            // The last control is aligned so that the final leg into the target is axis-aligned.
            if (!(seg.getY() == 0.0D) && !(seg.getX() == 0.0D)) {
                if (horizontal) {
                    path.last().setLocation(newpoint.getX(), prevpoint.y);
                } else {
                    path.last().setLocation(prevpoint.x, newpoint.getY());
                }
            }

            return vertical;
        } else {
            return false;
        }
    }

    /**
     * NaN ports are replaced by the origin and NaN controls are removed.
     */
    private static void removeNaNPoints(EdgePath path) {
        Point22 start = path.getStart();
        if (Double.isNaN(start.getX()) || Double.isNaN(start.getY())) {
            path.setStart(Point22.ORIGIN);
        }

        if (path.size() > 0) {
            ItemCursor cursor = path.controlPoints();

            while (cursor.valid()) {
                ControlPoint cp = cursor.current();
                if (Double.isNaN(cp.getX()) || Double.isNaN(cp.getY())) {
                    path.removeControl(cp);
                }

                cursor.next();
            }
        }

        Point22 end = path.getEnd();
        if (Double.isNaN(end.getX()) || Double.isNaN(end.getY())) {
            path.setEnd(Point22.ORIGIN);
        }

    }

    /**
     * Removes a control that coincides with the path point before it, counting pathLen down.
     * Example: source (0,0) with controls (0,0), (5,0) loses the first control, and pathLen goes
     * from 4 to 3.
     */
    public static int simplifyPath(EdgePath path, int pathLen) {
        if (path.minPoints() > 0) {
            return pathLen;
        } else if (path.edge() != null && path.edge().graph() != null) {
            for (int snum = 1; snum < pathLen - 1; ++snum) {
                Point22 p1 = getPathPoint(path, snum);
                Point22 p2 = getPathPoint(path, snum - 1);
                if (samePoint(p1, p2)) {
                    path.removeControl(path.controlAt(snum - 1));
                    --pathLen;
                    --snum;
                }
            }

            // pathLen-3 is the last control, which is dropped when it sits on the target port.
            if (pathLen > 2) {
                Point22 p1 = getPathPoint(path, pathLen - 1);
                Point22 p2 = getPathPoint(path, pathLen - 2);
                if (samePoint(p1, p2)) {
                    path.removeControl(path.controlAt(pathLen - 3));
                    --pathLen;
                }
            }

            return pathLen;
        } else {
            return pathLen;
        }
    }

    /**
     * Hook with no behaviour here; release calls it for each distinct endpoint control point with
     * its final coordinates.
     */
    protected void segmentMoved(ControlPoint node, double x, double y) {
    }

    protected void removeRedundantPoints(EdgePath path) {
        if (path.minPoints() <= 0 && path.edge() != null && path.edge().graph() != null) {
            // Leading controls lying on the source port are removed first, then trailing controls
            // lying on the target port.
            while (path.size() > 0 && samePoint(getPathPoint(path, 0), getPathPoint(path, 1))) {
                path.removeControl(path.first());
            }

            while (path.size() > 0 && samePoint(getPathPoint(path, path.size()), getPathPoint(path, path.size() + 1))) {
                path.removeControl(path.last());
            }

            // Two coinciding points in the middle: drop both control points
            for (int snum = 1; snum < path.size(); ++snum) {
                // p1 and p2 are controls snum-1 and snum. Example: controls (0,5), (10,5), (10,5),
                // (20,5) lose both middle points.
                Point22 p1 = getPathPoint(path, snum);
                Point22 p2 = getPathPoint(path, snum + 1);
                if (samePoint(p1, p2)) {
                    path.removeControl(path.controlAt(snum));
                    path.removeControl(path.controlAt(snum - 1));
                    --snum;
                }
            }
        }
    }

    /**
     * Applies trimPathToBounds to the path of each edge in the collection, using the given
     * controller.
     */
    static void clearPathsFor(GraphController ctrl, Collection edgeSet) {
        Iterator iterator = edgeSet.iterator();

        while (iterator.hasNext()) {
            Edge edge = (Edge) iterator.next();
            trimPathToBounds(ctrl.pathOf(edge));
        }

    }

    /**
     * Removes leading controls inside the source node's bounds and trailing controls inside the
     * target's. It fires fireBendRemoved before each removal, never goes below minPoints, and
     * stops when removeControl returns null.
     */
    static void trimPathToBounds(EdgePath path) {
        GraphController ctrl = path.graphController();
        if (path.size() > 0 && path.edge() != null && path.edge().graph() != null) {
            Edge edge = path.edge();
            Config pbounds = path.startBounds();

            while (path.size() > path.minPoints() && pbounds.contains(path.first().getX(), path.first().getY())) {
                ctrl.fireBendRemoved(edge, path.first().index());
                if (path.removeControl(path.first()) == null) {
                    break;
                }
            }

            pbounds = path.endBounds();

            do {
                if (path.size() <= path.minPoints() || !pbounds.contains(path.last().getX(), path.last().getY())) {
                    return;
                }

                ctrl.fireBendRemoved(edge, path.last().index());
            } while (null != path.removeControl(path.last()));

        }
    }

    /**
     * Double.compare makes NaN equal to NaN and tells 0.0 and -0.0 apart, unlike ==.
     */
    private static boolean samePoint(Point22 p1, Point22 p2) {
        return p1 == p2 || Double.compare(p1.getX(), p2.getX()) == 0 && Double.compare(p1.getY(), p2.getY()) == 0;
    }

    /**
     * Package-level accessors that give other classes in this package access to the mode's private
     * gesture state.
     */
    static EdgeListener getGraphListener(OrthogonalEdgeEditMode mode) {
        return mode.graphListener;
    }

    static EdgeListener setGraphListener(OrthogonalEdgeEditMode mode, EdgeListener listener) {
        mode.graphListener = listener;
        return listener;
    }

    static Bounds getSegmentBounds(OrthogonalEdgeEditMode mode) {
        return mode.segmentBounds;
    }

    static EdgePath getPath(OrthogonalEdgeEditMode mode) {
        return mode.currentPath;
    }

    /**
     * Aborts the current gesture without applying a final move.
     */
    static void resetState(OrthogonalEdgeEditMode mode) {
        mode.resetDragState();
    }

    static Point22 getPressPoint(OrthogonalEdgeEditMode mode) {
        return mode.pressPoint;
    }
}
