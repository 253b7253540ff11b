/*
 * Tests small internal pieces: ConnectorMaps copying nodes and edges into another controller with
 * lookups both ways, FilteredNeighbors with and without parent following, DeferredCleanup on a
 * task's timer, and ShapeGroup bounds.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Timer;

import org.junit.jupiter.api.Test;

import app.graph.Edge;
import app.graph.Graph2;
import app.table.model.ModelIndex;

class InternalPartsTest {

    @Test
    void routeCopiesAndPairsBothWays() {
        GraphController src = new GraphController();
        Graph2 a = src.createNode(new Config(5, 6, 7, 8));
        Graph2 b = src.createNode();
        Connector c = new Connector();
        // The spec comes from the registry's default handlers, so c carries a named spec the copy
        // can be compared against.
        Connector.getRegistry().loadSpec("copied", Connector.getRegistry().getDefaultHandlers());
        Connector.getRegistry().applySpec(c, "copied");
        Edge e = src.createEdge(a, b, c);
        src.pathOf(e).addPoint(50, 60);
        GraphController dst = new GraphController();
        ConnectorMaps maps = new ConnectorMaps(src, null, dst);

        maps.copy(Arrays.asList(a, b), Collections.singletonList(e));

        Graph2 a2 = maps.forwardNode(a);
        Edge e2 = maps.forwardEdge(e);
        // dst holds exactly the two copies, in the order of the given node list.
        assertEquals(Arrays.asList(a2, maps.forwardNode(b)), dst.nodes());
        assertEquals(Collections.singletonList(e2), dst.edges());
        assertSame(a, maps.backNode(a2));
        assertSame(e, maps.backEdge(e2));
        // The copied edge is wired to copied nodes, not to the originals.
        assertSame(a2, e2.getSource());
        assertEquals(7, dst.getConfig(a2).width());
        assertEquals(60, dst.pathOf(e2).get(0).getY());
        // The copy's path is itself a Connector with the same spec as c.
        assertSame(Connector.getSpec(c), Connector.getSpec((Connector) dst.pathOf(e2)));
    }

    @Test
    void followParentsWalksUpEnclosingParents() {
        GraphController g = new GraphController();
        Graph2 parent = g.createNode();
        Graph2 child = g.createNode();
        Graph2 grandchild = g.createNode();
        // This fourth node has no parent and is not selected; every walk leaves it out.
        g.createNode();
        ModelIndex index = new ModelIndex();
        index.setParent(child, parent);
        index.setParent(grandchild, child);
        g.setIndex(index);
        g.setSelected(parent, true);
        // Returns every node in list order whatever the flags, so only FilteredNeighbors filters.
        IteratorFlags all = new IteratorFlags() {
            public Iterator iterate(GraphController c, int flags) {
                return c.nodes().iterator();
            }

            public Iterator iterateReversed(GraphController c, int flags) {
                List l = new ArrayList(c.nodes());
                Collections.reverse(l);
                return l.iterator();
            }
        };

        // Without parent following only the selected parent passes.
        assertEquals(Collections.singletonList(parent), list(new FilteredNeighbors(all, false).iterate(g, IteratorFlags.ALL)));
        // Following parents also admits child and grandchild, whose chains of parents reach the
        // selected node.
        assertEquals(Arrays.asList(parent, child, grandchild), list(new FilteredNeighbors(all, true).iterate(g, IteratorFlags.ALL)));
        assertEquals(Arrays.asList(grandchild, child, parent), list(new FilteredNeighbors(all, true).iterateReversed(g, IteratorFlags.ALL)));
    }

    @Test
    void cleanupStopsOnlyARunningTask() {
        TaskOwner owner = new TaskOwner();
        Timer stopped = new Timer(1000, null);
        TaskOwner.setTask(owner, stopped);
        new DeferredCleanup(owner).run();
        // A timer that is not running is left in place.
        assertSame(stopped, TaskOwner.getTask(owner));

        Timer running = new Timer(1000, null);
        running.start();
        TaskOwner.setTask(owner, running);
        new DeferredCleanup(owner).run();
        // A running timer is stopped and the task slot cleared.
        assertFalse(running.isRunning());
        assertNull(TaskOwner.getTask(owner));
    }

    @Test
    void groupBoundsAreTheUnionOfItsChildren() {
        ShapeGroup group = new ShapeGroup();
        // With no children the bounds are empty, with a negative width.
        assertTrue(group.getBounds().width < 0);
        Rectangle first = new Rectangle(0, 0, 10, 10);
        group.add(box(first));
        group.add(box(new Rectangle(20, 5, 10, 10)));
        group.add(box(new Rectangle(-5, 2, 1, 1)));

        // The union spans x −5..30 and y 0..15.
        assertEquals(new Rectangle(-5, 0, 35, 15), group.getBounds());
        // box hands out this same Rectangle, so the union must not have changed it.
        assertEquals(new Rectangle(0, 0, 10, 10), first);
    }

    private static Drawable box(final Rectangle r) {
        return new Drawable() {
            public void paint(Graphics2D g) {
            }

            public Rectangle getBounds() {
                return r;
            }
        };
    }

    private static List list(Iterator it) {
        List l = new ArrayList();
        while (it.hasNext()) {
            l.add(it.next());
        }
        return l;
    }
}
