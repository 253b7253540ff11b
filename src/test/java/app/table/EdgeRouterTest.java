/*
 * Checks how EdgeRouter snaps a dragged node label: routeEdge takes a proposed label center and
 * may pull its x onto the owning node's left side or center line, or onto a sibling label's
 * center. The snap distance shrinks as zoom grows. All tests share an 80-by-40 node at (100,100),
 * with center x 140, and a 40-by-20 label centered at (130,155).
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.geom.Box;
import app.geom.Point22;
import app.layout.OffsetLabelModel;
import org.junit.jupiter.api.Test;

class EdgeRouterTest {

    private final Editor editor = new Editor(new GraphController());
    private final Config node = new Config(100, 100, 80, 40);
    private final EdgeRouter router = new EdgeRouter(editor);
    private final Point22 start = new Point22(130, 155);

    EdgeRouterTest() {
        // Gives the editor a 400-by-300 view; no reference to it is kept.
        new CheckedView(editor).setSize(400, 300);
    }

    /** The moved label: 40 x 20 below the node, its center at (130, 155). */
    private NodeLabel label(app.layout.LabelModel model, double distance) {
        return new NodeLabel(node, model, distance, new Box(110, 145, 40, 20));
    }

    private double snappedX(double x) {
        return router.routeEdge(new Point22(x, 200)).getX();
    }

    @Test
    void dragsNodeLabelOntoGuides() {
        NodeLabel moved = label(new DistanceLabelModel(0), 0);
        new NodeLabel(node, new DistanceLabelModel(0), 0, new Box(300, 250, 20, 10));
        router.attach(start, moved);
        Point22 p = router.routeEdge(new Point22(137, 200));
        // 137 is 3 from the node's center line x 140, close enough to snap.
        assertEquals(140, p.getX());
        assertEquals(200, p.getY());
        Point22 far = router.routeEdge(new Point22(60, 260));
        // (60,260) has no guide nearby and comes back unchanged.
        assertEquals(60, far.getX());
        assertEquals(260, far.getY());

        router.attach(start, new EdgeLabel(new Box(110, 145, 40, 20)));
        // An EdgeLabel is not snapped.
        assertEquals(137, snappedX(137));
        router.attach(start, moved);
        // reset drops the attached label, so the next call is not snapped either.
        router.reset();
        assertEquals(137, snappedX(137));
    }

    @Test
    void modelOrLabelDistanceGrowsTheTestBox() {
        // The right edge at half width 20 + 10 lines up with the node's left side x = 100.
        router.attach(start, label(new OffsetLabelModel(), 10));
        // A center at 72 puts that edge at 102, so the center moves by 2 to 70.
        assertEquals(70, snappedX(72));
        router.attach(start, label(new DistanceLabelModel(10), 0));
        // A DistanceLabelModel's own distance 10 widens the box the same way.
        assertEquals(70, snappedX(72));
        router.attach(start, label(new DistanceLabelModel(0), 10));
        // Model distance 0 with label distance 10 keeps half width 20, so the edges at 52 and 92
        // meet no guide.
        assertEquals(72, snappedX(72));
    }

    @Test
    void snapDistanceIsDividedByZoom() {
        router.attach(start, label(new DistanceLabelModel(0), 0));
        editor.setZoom(2);
        // The gap of 3 that snapped at zoom 1 no longer snaps at zoom 2.
        assertEquals(137, snappedX(137));
        editor.setZoom(0.5);
        // At zoom 0.5 even a gap of 8 snaps.
        assertEquals(140, snappedX(132));
    }

    @Test
    void nearerGuideWinsAndOutsideLabelsGiveNone() {
        NodeLabel moved = label(new DistanceLabelModel(0), 0);
        // A sibling whose center x is 143, next to the node's center line x = 140.
        NodeLabel sibling = new NodeLabel(node, new DistanceLabelModel(0), 0, new Box(133, 60, 20, 10));
        router.attach(start, moved);
        // 142 is 1 from the sibling's 143 and 2 from 140, so the sibling wins; for 141 it is the
        // reverse.
        assertEquals(143, snappedX(142));
        assertEquals(140, snappedX(141));

        sibling.getBox().setRect(133, -100, 20, 10);
        router.attach(start, moved);
        // With the sibling moved up to y −100 and the label attached again, 143 no longer counts
        // and 142 snaps to 140.
        assertEquals(140, snappedX(142));
    }
}
