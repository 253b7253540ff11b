package app.table;

import java.util.Map;

import app.util.GraphCopier;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Graph2;

/**
 * Graph copier that delegates to another copier and reports each copied node and edge to its source.
 */
final class DelegatingMapper implements GraphCopier {

    private final ConnectorMaps source;
    private final GraphCopier delegate;

    /**
     * A null layouter falls back to a DefaultCopier; the choice is fixed here.
     */
    DelegatingMapper(ConnectorMaps source) {
        this.source = source;
        GraphCopier layouter = source.layouter;
        this.delegate = null == layouter ? defaultCopier() : layouter;
    }

    public Graph2 copyNode(Graph i, Graph2 j) {
        // The mapping from original to copy is recorded only after the delegate succeeds.
        Graph2 o = this.delegate.copyNode(i, j);
        source.addNodePair(j, o);
        return o;
    }

    public Edge copyEdge(Graph i, Graph2 j, Graph2 k, Edge l) {
        Edge o = this.delegate.copyEdge(i, j, k, l);
        source.addEdgePair(l, o);
        return o;
    }

    public Graph getGraph() {
        return delegate.getGraph();
    }

    /**
     * Whole-graph copies go straight to the delegate and are not reported through copyNode or
     * copyEdge here.
     */
    public void copyInto(Graph i, Graph j) {
        delegate.copyInto(i, j);
    }

    public void copyIntoWithMaps(Graph i, Graph j, Map k, Map l) {
        delegate.copyIntoWithMaps(i, j, k, l);
    }

    private static GraphCopier defaultCopier() {
        return new DefaultCopier();
    }
}
