/*
 * Computes snap positions while a label is dragged, so that its center or edges line up with
 * nearby guide lines. Each attach clears the per-drag state, then records the drag origin, the
 * snap margin and the label's oriented box. routeEdge builds guide segments from the owner's edges
 * and center, from the owner's other visible labels, and from the line between the label's anchor
 * and its box center. collectIntersections scores each segment by how close it lies to the moved
 * label, and finishRoute passes the scored list to the inherited snap.
 */
package app.table;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

/**
 * Snapping support for a moved label: collects guide segments from the owner's bounds,
 * the owner's other labels and the label's own box, and snaps to those within reach.
 */
public class EdgeRouter extends SnapContext {
  private app.layout.LabelModel model;
  private Config owner;
  private NodeLabel label;
  /**
   * Set by each attach and cleared by clearState; while it is false, finishRoute returns start
   * unchanged.
   */
  private boolean ready;
  private app.geom.Shape2 bounds;
  private double gap;
  private double margin;

  public EdgeRouter() {
    this(null);
  }

  public EdgeRouter(Editor editor) {
    super(editor);
    // margin becomes the snap margin for edge labels and gap the one for node labels. Both are
    // read only inside attach, so a change takes effect from the next attach.
    setMargin(30);
    setGap(5);
    ready = false;
  }

  public void reset() {
    super.reset();
    clearState();
  }

  private void clearState() {
    label = null;
    owner = null;
    model = null;
    ready = false;
    bounds = null;
  }

  public void attach(app.geom.Point22 start, EdgeLabel label) {
    clearState();
    setOrigin(start);
    setSnapMargin(getMargin());

    prepare();

    // Only the box is kept here. label and model stay null, so routeEdge matches no model and snaps
    // against an empty segment list.
    bounds = label.getOrientedBox();
    ready = true;
  }

  public void attach(app.geom.Point22 start, NodeLabel label) {
    clearState();
    setOrigin(start);
    setSnapMargin(getGap());

    prepare();

    // model is set only in this overload, so collectSegments, which reads label, owner and bounds,
    // runs only after a node label was attached.
    this.label = label;
    this.owner = label.getOwner();
    this.bounds = label.getOrientedBox();
    this.model = label.getModel();
    ready = true;
  }

  /**
   * The hint is the model's distance for a DistanceLabelModel and the label's own distance for an
   * OffsetLabelModel. Any other model, including null, produces no segments.
   */
  public app.geom.Point22 routeEdge(app.geom.Point22 start) {
    final app.graph.ItemList segments = new app.graph.ItemList();
    if (this.model instanceof DistanceLabelModel) {
      collectSegments(((DistanceLabelModel) model).getDistance(), start, segments);
      return finishRoute(segments, start);
    }
    if (this.model instanceof app.layout.OffsetLabelModel) {
      collectSegments(label.getDistance(), start, segments);
    }
    return finishRoute(segments, start);
  }

  public app.geom.Point22 finishRoute(List segments, app.geom.Point22 start) {
    // update runs before the ready check, so it also happens when nothing has been attached.
    update();
    if (!ready) {
      return start;
    }
    return snap(segments, start);
  }

  private void collectSegments(double hint, app.geom.Point22 start, List out) {
    final app.geom.Shape2 box = this.bounds;
    final app.geom.Shape2 testRect = new app.geom.Shape2(box.getGeometry());

    // Each side grows by hint, so the half size matched against the owner's segments is half the
    // box plus hint. For example, a 40 by 20 box with hint 5 gives a half size of 25 by 15.
    testRect.setSize(testRect.getWidth() + 2.0d * hint, testRect.getHeight() + 2.0d * hint);
    testRect.moveTo(start);

    // segments along the owner's bounds and center
    final List ownerSegments = nodeObstacles();

    if (ownerSegments != null && !ownerSegments.isEmpty()) {
      collectIntersections(start, new app.geom.Point22(testRect.getWidth() * .5d, testRect.getHeight() * .5d), ownerSegments, out);
    }

    // segments of the owner's other labels
    final List labelSegments = labelObstacles();

    if (labelSegments != null && !labelSegments.isEmpty()) {
      collectIntersections(start, new app.geom.Point22(box.getWidth() * .5d, box.getHeight() * .5d), labelSegments, out);
    }

    // segments between the current anchor and the center of the label's box

    final app.graph.ItemList anchorGuides = new app.graph.ItemList();
    final app.geom.Box boxBounds = label.getBox();
    final double cx = boxBounds.getX() + boxBounds.getWidth() * .5d;
    final double cy = boxBounds.getY() + boxBounds.getHeight() * .5d;
    final app.geom.Point22 anchor = box.getAnchor();

    // The vertical guide through the anchor spans from the anchor's y to the box center's y, and
    // the horizontal one spans between their x values. min and max keep each span ordered
    // whichever side the center lies on.
    anchorGuides.add(new GuideSegment((byte) 1, anchor, Math.min(anchor.getY(), cy), Math.max(anchor.getY(), cy)));
    anchorGuides.add(new GuideSegment((byte) 0, anchor, Math.min(anchor.getX(), cx), Math.max(anchor.getX(), cx)));
    collectIntersections(start, new app.geom.Point22(box.getWidth() * .5d, box.getHeight() * .5d), anchorGuides, out);
  }

  /**
   * Turns every segment within reach of the label at start into a weighted snap result in out.
   * halfSize holds the label's half width and half height.
   */
  private void collectIntersections(app.geom.Point22 start, app.geom.Point22 halfSize, List segments, List out) {
    // snap distance in view coordinates
    final double threshold = getSnapDistance() / getView().getZoom();

    for (Iterator it = segments.iterator(); it.hasNext(); ) {
      final SnapSegment segment = (SnapSegment) it.next();
      // Orientation 1 is a vertical line matched on x; any other orientation is a horizontal line
      // matched on y.
      if ( segment.getOrientation() == 1) {
        final double sX = segment.getPoint().getX();
        final double mx = start.getX();

        // Direction 16 aligns the label's center with the line. The weight threshold minus the
        // distance is largest for an exact hit, and the value mx + dist equals sX.
        if ( segment.getDirection() == 16) {
          final double dist = sX - mx;

          if (Math.abs(dist) < threshold) {
            out.add(SnapResult.create(threshold - Math.abs(dist), segment, true, mx + dist));
          }
        }

        final double px = halfSize.getX();

        if ( segment.getDirection() == 4) {
          // Direction 4 aligns the right edge. With mx 100, px 20 and sX 125, dist is 5, so the
          // snapped center is 105 and the right edge lands on 125.
          final double dist = sX - (mx + px);

          if (Math.abs(dist) < threshold) {
            out.add(SnapResult.create(threshold - Math.abs(dist), segment, true, mx + dist));
          }
        }

        if ( segment.getDirection() == 8) {
          // Direction 8 aligns the left edge, so the snapped center ends px to the right of the
          // line.
          final double dist = sX - (mx - px);

          if (Math.abs(dist) < threshold) {
            out.add(SnapResult.create(threshold - Math.abs(dist), segment, true, mx + dist));
          }
        }
      }
      else {
        final double sY = segment.getPoint().getY();
        final double my = start.getY();

        if ( segment.getDirection() == 16) {
          final double dist = sY - my;

          if (Math.abs(dist) < threshold) {
            out.add(SnapResult.create(threshold - Math.abs(dist), segment, false, my + dist));
          }
        }

        final double py = halfSize.getY();

        // Direction 1 aligns the edge at my + py and direction 2 the edge at my - py, following
        // the same pattern as x.
        if ( segment.getDirection() == 1) {
          final double dist = sY - (my + py);

          if (Math.abs(dist) < threshold) {
            out.add(SnapResult.create(threshold - Math.abs(dist), segment, false, my + dist));
          }
        }

        if ( segment.getDirection() == 2) {
          final double dist = sY - (my - py);

          if (Math.abs(dist) < threshold) {
            out.add(SnapResult.create(threshold - Math.abs(dist), segment, false, my + dist));
          }
        }
      }
    }
  }


  private List nodeObstacles() {
    final List segments = new app.graph.ItemList();
    final Config owner = this.owner;

    // When the owner is not visible, the list stays empty.
    if (isVisible(owner)) {
      final double x = owner.getX();
      final double y = owner.getY();
      final double w = owner.getWidth();
      final double h = owner.getHeight();

      final double cx = x + w * .5d;
      final double cy = y + h * .5d;

      final app.geom.Point22 anchor = label.getOrientedBox().getAnchor();
      final double ty = anchor.getY();

      // Every vertical owner segment spans between the owner's center y and the label anchor's y,
      // so a guide reaches from the owner to the label.
      final double topy = Math.min(cy, ty);
      final double boty = Math.max(cy, ty);
      segments.add(xSegment((byte) 16, cx, cy, topy, boty));

      // Each owner side carries three directions, so the label's left edge, center or right edge
      // can each line up with it. The owner's center lines get only direction 16.
      segments.add(xSegment((byte) 4, x, cy, topy, boty));
      segments.add(xSegment((byte) 16, x, cy, topy, boty));
      segments.add(xSegment((byte) 8, x, cy, topy, boty));

      segments.add(xSegment((byte) 4, x + w, cy, topy, boty));
      segments.add(xSegment((byte) 16, x + w, cy, topy, boty));
      segments.add(xSegment((byte) 8, x + w, cy, topy, boty));

      final double tx = anchor.getX();

      final double leftx = Math.min(cx, tx);
      final double rightx = Math.max(cx, tx);
      // The horizontal segments run at the center, top and bottom y, and span between the owner's
      // center x and the anchor's x.
      segments.add(ySegment((byte) 16, cx, cy, leftx, rightx));

      segments.add(ySegment((byte) 1, cx, y, leftx, rightx));
      segments.add(ySegment((byte) 16, cx, y, leftx, rightx));
      segments.add(ySegment((byte) 2, cx, y, leftx, rightx));

      segments.add(ySegment((byte) 1, cx, y + h, leftx, rightx));
      segments.add(ySegment((byte) 16, cx, y + h, leftx, rightx));
      segments.add(ySegment((byte) 2, cx, y + h, leftx, rightx));
    }
    return segments;
  }

  private List labelObstacles() {
    final List segments = new app.graph.ItemList();
    final Config owner = this.owner;

    final app.geom.Shape2 bounds = label.getOrientedBox();
    final app.geom.Box boxBounds = label.getBox();
    final double cx = boxBounds.getX() + boxBounds.getWidth() * .5d;
    final double cy = boxBounds.getY() + boxBounds.getHeight() * .5d;

    for (int i = 0, n = owner.labelCount(); i < n; ++i) {
      final NodeLabel other = owner.getLabel(i);
      final app.geom.Shape2 otherBounds = other.getOrientedBox();

      // Comparing boxes with equals skips the dragged label and also any other label whose box is
      // identical.
      if (bounds.equals(otherBounds)) {
        continue;
      }
      // Labels outside the visible area add no guides.
      if (!intersectsViewport(otherBounds)) {
        continue;
      }

      final app.geom.Box otherBox = other.getBox();

      final double x = otherBox.getX();
      final double y = otherBox.getY();
      final double w = otherBox.getWidth();
      final double h = otherBox.getHeight();

      final double cx2 = x + w * .5d;
      final double cy2 = y + h * .5d;

      final double topy = Math.min(cy2, cy);
      final double boty = Math.max(cy2, cy);
      // Each edge pairs with the same edge of the moved label: direction 8 matches left with left,
      // 4 right with right, 2 top with top, and 1 bottom with bottom. Each segment spans between
      // the two labels' centers.
      segments.add(xSegment((byte) 8, x, cy2, topy, boty));

      segments.add(xSegment((byte) 16, cx2, cy2, topy, boty));
      segments.add(xSegment((byte) 4, x + w, cy2, topy, boty));

      final double leftx = Math.min(cx2, cx);
      final double rightx = Math.max(cx2, cx);
      segments.add(ySegment((byte) 2, cx2, y, leftx, rightx));

      segments.add(ySegment((byte) 16, cx2, cy2, leftx, rightx));
      segments.add(ySegment((byte) 1, cx2, y + h, leftx, rightx));
    }
    return segments;
  }

  /**
   * Orientation 1 marks a vertical line through x whose extent runs from y1 to y2. ySegment uses
   * orientation 0 for a horizontal line from x1 to x2.
   */
  private static SnapSegment xSegment(byte dir, double x, double y, double y1, double y2) {
    return newSegment((byte) 1, dir, x, y, y1, y2);
  }

  private static SnapSegment ySegment(byte dir, double x, double y, double x1, double x2) {
    return newSegment((byte) 0, dir, x, y, x1, x2);
  }

  private static SnapSegment newSegment(byte orientation, byte dir, double x, double y, double from, double to) {
    return new SnapSegment(orientation, dir, new app.geom.Point22(x, y), from, to, null, 1d);
  }

  private boolean intersectsViewport(app.geom.Shape2 box) {
    // The visible rectangle is converted to a Box and tested for intersection with a tolerance of
    // 0.
    final Rectangle2D viewport = getView().getVisibleRect();

    app.geom.Box viewBox = new app.geom.Box(viewport.getX(), viewport.getY(), viewport.getWidth(), viewport.getHeight());
    return app.geom.Shape2.intersects(box, viewBox, 0);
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
