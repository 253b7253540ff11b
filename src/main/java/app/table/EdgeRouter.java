package app.table;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

/**
 * Snapping support for a moved label: collects guide segments from the owner's bounds,
 * the owner's other labels and the label's own box, and snaps to those within reach.
 */
public class EdgeRouter extends SnapContext {
  private app.layout.LabelModel graph;
  private Config nodes;
  private NodeLabel edge;
  private boolean ready;
  private app.geom.Shape2 bounds;
  private double gap;
  private double margin;

  public EdgeRouter() {
    this(null);
  }

  public EdgeRouter(Editor m) {
    super(m);
    // Edge labels snap within a margin of 30 and node labels within a gap of 5. Each attach
    // overload passes one of the two on as the snap margin.
    setMargin(30);
    setGap(5);
    ready = false;
  }

  public void reset() {
    super.reset();
    clearState();
  }

  /**
   * Drops everything from a previous attach, so one label's owner, box or model never carries over
   * to the next. ready stays false until an attach completes.
   */
  private void clearState() {
    edge = null;
    nodes = null;
    graph = null;
    ready = false;
    bounds = null;
  }

  public void attach(app.geom.Point22 start, EdgeLabel limiter) {
    clearState();
    setOrigin(start);
    setSnapMargin(getMargin());

    prepare();

    // Only the box is kept here. edge and graph stay null, so routeEdge matches no model and snaps
    // against an empty segment list.
    bounds = limiter.getOrientedBox();
    ready = true;
  }

  public void attach(app.geom.Point22 start, NodeLabel edge) {
    clearState();
    setOrigin(start);
    setSnapMargin(getGap());

    prepare();

    // graph is set only in this overload, so collectSegments, which reads edge, nodes and bounds,
    // runs only after a node label was attached.
    this.edge = edge;
    this.nodes = edge.getOwner();
    this.bounds = edge.getOrientedBox();
    this.graph = edge.getModel();
    ready = true;
  }

  public app.geom.Point22 routeEdge(app.geom.Point22 start) {
    final app.graph.ItemList segments = new app.graph.ItemList();
    // With a DistanceLabelModel the model's distance grows the test box, and with an
    // OffsetLabelModel the label's own distance does. Any other model collects no segments.
    if (this.graph instanceof DistanceLabelModel) {
      collectSegments(((DistanceLabelModel) graph).getDistance(), start, segments);
      return finishRoute(segments, start);
    }
    if (this.graph instanceof app.layout.OffsetLabelModel) {
      collectSegments(edge.getDistance(), start, segments);
    }
    return finishRoute(segments, start);
  }

  public app.geom.Point22 finishRoute(List segments, app.geom.Point22 start) {
    // update() runs before the ready check, so it happens even when start is returned unchanged.
    update();
    if (!ready) {
      return start;
    }
    return snap(segments, start);
  }

  private void collectSegments(double hint, app.geom.Point22 start, List out) {
    final app.geom.Shape2 constraint = this.bounds;
    final app.geom.Shape2 testRect = new app.geom.Shape2(constraint.getGeometry());

    // Grows the box by hint on every side. A 40 x 20 box with hint 5 becomes 50 x 30, so owner
    // segments are matched against half extents 25 and 15 around start.
    testRect.setSize(testRect.getWidth() + 2.0d * hint, testRect.getHeight() + 2.0d * hint);
    testRect.moveTo(start);

    // segments along the owner's bounds and center
    final List nodesfirst = nodeObstacles();

    if (nodesfirst != null && !nodesfirst.isEmpty()) {
      collectIntersections(start, new app.geom.Point22(testRect.getWidth() * .5d, testRect.getHeight() * .5d), nodesfirst, out);
    }

    // segments of the owner's other labels
    final List segmentsafter = edgeObstacles();

    if (segmentsafter != null && !segmentsafter.isEmpty()) {
      // Other labels and the anchor guides use the half extents of the box without the hint.
      collectIntersections(start, new app.geom.Point22(constraint.getWidth() * .5d, constraint.getHeight() * .5d), segmentsafter, out);
    }

    // segments between the current anchor and the center of the label's box

    final app.graph.ItemList targetLine = new app.graph.ItemList();
    final app.geom.Box boxBounds = edge.getBox();
    final double cx = boxBounds.getX() + boxBounds.getWidth() * .5d;
    final double cy = boxBounds.getY() + boxBounds.getHeight() * .5d;
    final app.geom.Point22 cstart = constraint.getAnchor();

    // Two guides through the box anchor, each spanning only between the anchor and the label's
    // center on its axis.
    targetLine.add(new GuideSegment((byte) 1, cstart, Math.min(cstart.getY(), cy), Math.max(cstart.getY(), cy)));
    targetLine.add(new GuideSegment((byte) 0, cstart, Math.min(cstart.getX(), cx), Math.max(cstart.getX(), cx)));
    collectIntersections(start, new app.geom.Point22(constraint.getWidth() * .5d, constraint.getHeight() * .5d), targetLine, out);
  }

  /**
   * Turns every segment within reach of the label at start into a weighted snap result in out.
   * pref holds the label's half width and half height.
   */
  private void collectIntersections(app.geom.Point22 start, app.geom.Point22 pref, List segments, List out) {
    // snap distance in view coordinates
    final double itsThreeshold = getSnapDistance() / getView().getZoom();

    for (Iterator it = segments.iterator(); it.hasNext(); ) {
      final SnapSegment s = ((SnapSegment) it.next());
      // Orientation 1 is compared on x and all others on y. Direction 16 aligns the center, 4 and
      // 8 the right and left edge, and 1 and 2 the bottom and top edge. Any other direction adds
      // nothing.
      if ( s.getOrientation() == 1) {
        final double sX = s.getPoint().getX();
        final double mx = start.getX();

        if ( s.getDirection() == 16) {
          final double dist = sX - mx;

          if (Math.abs(dist) < itsThreeshold) {
            // The weight is threshold minus distance, so an exact hit scores the full threshold
            // and a distance equal to the threshold is out of reach. The stored coordinate is
            // where start must move to.
            out.add(SnapResult.create(itsThreeshold - Math.abs(dist), s, true, mx + dist));
          }
        }

        final double px = pref.getX();

        if ( s.getDirection() == 4) {
          // Right edge onto the segment: with sX 100, mx 60 and px 25, dist is 15 and start snaps
          // to 75, given a threshold above 15.
          final double dist = sX - (mx + px);

          if (Math.abs(dist) < itsThreeshold) {
            out.add(SnapResult.create(itsThreeshold - Math.abs(dist), s, true, mx + dist));
          }
        }

        if ( s.getDirection() == 8) {
          final double dist = sX - (mx - px);

          if (Math.abs(dist) < itsThreeshold) {
            out.add(SnapResult.create(itsThreeshold - Math.abs(dist), s, true, mx + dist));
          }
        }
      }
      else {
        final double sY = s.getPoint().getY();
        final double my = start.getY();

        if ( s.getDirection() == 16) {
          final double dist = sY - my;

          if (Math.abs(dist) < itsThreeshold) {
            out.add(SnapResult.create(itsThreeshold - Math.abs(dist), s, false, my + dist));
          }
        }

        final double py = pref.getY();

        if ( s.getDirection() == 1) {
          final double dist = sY - (my + py);

          if (Math.abs(dist) < itsThreeshold) {
            out.add(SnapResult.create(itsThreeshold - Math.abs(dist), s, false, my + dist));
          }
        }

        if ( s.getDirection() == 2) {
          final double dist = sY - (my - py);

          if (Math.abs(dist) < itsThreeshold) {
            out.add(SnapResult.create(itsThreeshold - Math.abs(dist), s, false, my + dist));
          }
        }
      }
    }
  }


  /**
   * Segments on the owner's center and its four sides, each spanning from the owner's center to
   * the label's anchor. The list is empty when the owner is not visible.
   */
  private List nodeObstacles() {
    final List segments = new app.graph.ItemList();
    final Config nodes = this.nodes;

    if (isVisible(nodes)) {
      final double x = nodes.getX();
      final double y = nodes.getY();
      final double w = nodes.getWidth();
      final double h = nodes.getHeight();

      final double cx = x + w * .5d;
      final double cy = y + h * .5d;

      final app.geom.Shape2 rs = edge.getOrientedBox();
      final app.geom.Point22 anchor = rs.getAnchor();
      final double ty = anchor.getY();

      final double topy = Math.min(cy, ty);
      final double boty = Math.max(cy, ty);
      segments.add(horizontalSegment((byte) 16, cx, cy, topy, boty));

      // Each side gets three directions, so the label's left edge, center or right edge can line
      // up with it.
      segments.add(horizontalSegment((byte) 4, x, cy, topy, boty));
      segments.add(horizontalSegment((byte) 16, x, cy, topy, boty));
      segments.add(horizontalSegment((byte) 8, x, cy, topy, boty));

      segments.add(horizontalSegment((byte) 4, x + w, cy, topy, boty));
      segments.add(horizontalSegment((byte) 16, x + w, cy, topy, boty));
      segments.add(horizontalSegment((byte) 8, x + w, cy, topy, boty));

      final double tx = anchor.getX();

      final double leftx = Math.min(cx, tx);
      final double rightx = Math.max(cx, tx);
      segments.add(verticalSegment((byte) 16, cx, cy, leftx, rightx));

      segments.add(verticalSegment((byte) 1, cx, y, leftx, rightx));
      segments.add(verticalSegment((byte) 16, cx, y, leftx, rightx));
      segments.add(verticalSegment((byte) 2, cx, y, leftx, rightx));

      segments.add(verticalSegment((byte) 1, cx, y + h, leftx, rightx));
      segments.add(verticalSegment((byte) 16, cx, y + h, leftx, rightx));
      segments.add(verticalSegment((byte) 2, cx, y + h, leftx, rightx));
    }
    return segments;
  }

  /**
   * Three segments per other label on each axis (left, center and right in x; top, center and
   * bottom in y), spanning between the two label centers.
   */
  private List edgeObstacles() {
    final List segments = new app.graph.ItemList();
    final Config nodes = this.nodes;

    final app.geom.Shape2 bounds = edge.getOrientedBox();
    final app.geom.Box boxBounds = edge.getBox();
    final double cx = boxBounds.getX() + boxBounds.getWidth() * .5d;
    final double cy = boxBounds.getY() + boxBounds.getHeight() * .5d;

    for (int i = 0, n = nodes.labelCount(); i < n; ++i) {
      final NodeLabel e = nodes.getLabel(i);
      final app.geom.Shape2 eBounds = e.getOrientedBox();

      // The moved label is recognised by an equal oriented box, so another label with an identical
      // box is skipped as well.
      if (bounds.equals(eBounds)) {
        continue;
      }
      // Labels outside the visible area give no guides.
      if (!intersectsViewport(eBounds)) {
        continue;
      }

      final app.geom.Box nodeBounds = e.getBox();

      final double x = nodeBounds.getX();
      final double y = nodeBounds.getY();
      final double w = nodeBounds.getWidth();
      final double h = nodeBounds.getHeight();

      final double cx2 = x + w * .5d;
      final double cy2 = y + h * .5d;

      final double topy = Math.min(cy2, cy);
      final double boty = Math.max(cy2, cy);
      segments.add(horizontalSegment((byte) 8, x, cy2, topy, boty));

      segments.add(horizontalSegment((byte) 16, cx2, cy2, topy, boty));
      segments.add(horizontalSegment((byte) 4, x + w, cy2, topy, boty));

      final double leftx = Math.min(cx2, cx);
      final double rightx = Math.max(cx2, cx);
      segments.add(verticalSegment((byte) 2, cx2, y, leftx, rightx));

      segments.add(verticalSegment((byte) 16, cx2, cy2, leftx, rightx));
      segments.add(verticalSegment((byte) 1, cx2, y + h, leftx, rightx));
    }
    return segments;
  }

  /**
   * Orientation 1 is matched on x in collectIntersections, and orientation 0 on y.
   */
  private static SnapSegment horizontalSegment(byte dir, double x, double y, double x1, double x2) {
    return newSegment((byte) 1, dir, x, y, x1, x2);
  }

  private static SnapSegment verticalSegment(byte dir, double x, double y, double y1, double y2) {
    return newSegment((byte) 0, dir, x, y, y1, y2);
  }

  private static SnapSegment newSegment(byte o, byte dir, double x, double y, double z1, double z2) {
    return new SnapSegment(o, dir, new app.geom.Point22(x, y), z1, z2, null, 1d);
  }

  private boolean intersectsViewport(app.geom.Shape2 b) {
    final Rectangle2D viewport = getView().getVisibleRect();

    app.geom.Box view = new app.geom.Box(viewport.getX(), viewport.getY(), viewport.getWidth(), viewport.getHeight());
    return app.geom.Shape2.intersects(b, view, 0);
  }

  public double getGap() {
    return gap;
  }

  public void setGap(double gap) {
    this.gap = gap;
  }

  public double getMargin() {
    return margin;
  }

  public void setMargin(double margin) {
    this.margin = margin;
  }
}
