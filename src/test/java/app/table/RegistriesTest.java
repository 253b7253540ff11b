/*
 * Tests two name-keyed registries: Connector's specs, which are handler maps keyed by interface
 * class, and GenericNodeRealizer's configurations. The tests check that applying a name runs its
 * handlers once per target, that lookups match only the exact key type, that unknown names and
 * incomplete maps are refused, and that an applied entry stays in use after its name is removed.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;
import java.util.Map;

import org.junit.jupiter.api.Test;

import app.graph.Graph2;

class RegistriesTest {

    private final ConfigRegistry specs = Connector.getRegistry();
    private final RealizerConfigurations configs = GenericNodeRealizer.getConfigurations();

    /** A connector on an edge from (0,0,30,30) to (100,0,30,30) with one control point. */
    private static EdgePath onEdge(EdgePath path) {
        GraphController g = new GraphController();
        Graph2 a = g.createNode(new Config(0, 0, 30, 30));
        Graph2 b = g.createNode(new Config(100, 0, 30, 30));
        g.createEdge(a, b, path);
        // This control point lies off the line between the node centers (15,15) and (115,15).
        path.addPoint(65, 80);
        return path;
    }

    @Test
    void specIsLoadedAppliedOnceAndOutlivesRemoval() {
        Connector c = (Connector) onEdge(new Connector());
        // a new connector draws the plain polyline of EdgePath
        assertEquals(onEdge(new EdgePath()).getPath().getBounds2D(), c.getPath().getBounds2D());

        final int[] calls = new int[2];
        Map map = specs.getDefaultHandlers();
        final PathCalculator straight = (PathCalculator) map.get(PathCalculator.class);
        // Counts each path computation in calls[0] before delegating; calls[1] counts spec
        // initializations.
        PathCalculator counting = (conn, p1, p2) -> { calls[0]++; return straight.calculatePath(conn, p1, p2); };
        map.put(PathCalculator.class, counting);
        map.put(SpecInitializer.class, (SpecInitializer) conn -> calls[1]++);
        specs.loadSpec("ortho", map);
        assertTrue(specs.getSpecNames().contains("ortho"));
        // getHandler returns the very instance stored under the interface key.
        assertSame(counting, specs.getHandler("ortho", PathCalculator.class));

        specs.applySpec(c, "ortho");
        // The first apply ran the initializer once and computed the path once.
        assertArrayEquals(new int[] {1, 1}, calls);
        specs.applySpec(c, "ortho");
        // Applying the same name to the same connector again runs nothing.
        assertArrayEquals(new int[] {1, 1}, calls);
        assertThrows(IllegalArgumentException.class, () -> specs.applySpec(c, "nope"));

        specs.removeSpec("ortho");
        assertFalse(specs.getSpecNames().contains("ortho"));
        c.update();
        // After removal the connector still uses the counting calculator, so update brings
        // calls[0] to 2.
        assertEquals(2, calls[0]);
    }

    @Test
    void aSpecTakenBeforeTheEdgeDrawsThroughTheConnectorsPath() {
        Map map = specs.getDefaultHandlers();
        // Draws one straight line from p1 to p2, ignoring control points.
        map.put(PathCalculator.class, (PathCalculator) (conn, p1, p2) -> {
            conn.getPath().reset();
            conn.getPath().moveTo(p1.getX(), p1.getY());
            conn.getPath().lineTo(p2.getX(), p2.getY());
            return 1;
        });
        specs.loadSpec("straight", map);
        Connector c = new Connector();
        specs.applySpec(c, "straight");

        onEdge(c);

        // Though applied before the edge existed, the spec draws from (15,15) to (115,15), width
        // 100 and height 0, skipping (65,80).
        assertEquals(new Rectangle2D.Double(15, 15, 100, 0), c.getPath().getBounds2D());
    }

    @Test
    void configurationIsRegisteredAppliedOnceAndOutlivesRemoval() {
        final int[] calls = new int[1];
        bf part = r -> { calls[0]++; r.setFrame(5, 5, 60, 40); };
        Map map = configs.newMap();
        map.put(bf.class, part);
        configs.register("big", map);
        assertSame(part, configs.lookup("big", bf.class));

        GenericNodeRealizer realizer = new GenericNodeRealizer();
        configs.applyConfig(realizer, "big");
        assertEquals(1, calls[0]);
        // The part set the frame, so the width is 60.
        assertEquals(60, realizer.width());
        configs.applyConfig(realizer, "big");
        // A second apply of the same name does not run the part again.
        assertEquals(1, calls[0]);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> configs.applyConfig(realizer, "nope"));
        assertTrue(e.getMessage().contains("\"nope\""));

        configs.unregister("big");
        assertFalse(configs.getNames().contains("big"));
        // The realizer keeps the removed configuration, still under its name.
        assertEquals("big", realizer.configuration.name);
    }

    @Test
    void lookupsMatchTheExactTypeOnly() {
        Map handlers = specs.getDefaultHandlers();
        specs.loadSpec("exact", handlers);
        Object calculator = handlers.get(PathCalculator.class);
        // The key is the interface, so the calculator's concrete class finds nothing.
        assertNull(specs.getHandler("exact", calculator.getClass()));
        assertNull(specs.getHandler("unknown", PathCalculator.class));

        Map map = configs.newMap();
        bf part = r -> { };
        map.put(bf.class, part);
        configs.register("exact", map);
        assertNull(configs.lookup("exact", part.getClass()));
        assertNull(configs.lookup("unknown", bf.class));
    }

    @Test
    void refusedSpecsLeaveNothingBehind() {
        Map good = specs.getDefaultHandlers();
        specs.loadSpec("kept", good);
        Map noCalculator = specs.getDefaultHandlers();
        noCalculator.remove(PathCalculator.class);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> specs.loadSpec("kept", noCalculator));
        assertEquals("Need PathCalculator instance!", e.getMessage());
        Map noBendHandler = specs.getDefaultHandlers();
        noBendHandler.remove(BendHandler.class);
        e = assertThrows(IllegalArgumentException.class, () -> specs.loadSpec("refused", noBendHandler));
        assertEquals("Need BendHandler instance!", e.getMessage());

        // The refused reload left the first "kept" spec in place, and "refused" was never added.
        assertSame(good.get(BendHandler.class), specs.getHandler("kept", BendHandler.class));
        assertFalse(specs.getSpecNames().contains("refused"));
    }
}
