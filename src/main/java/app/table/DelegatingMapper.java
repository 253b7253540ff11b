package app.table;

import java.util.Map;

import app.util.GraphCopier;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Graph2;

/**
 * Graph copier that delegates to another copier and reports each copied node and edge to its ConnectorMaps.
 */
final class DelegatingMapper implements GraphCopier {

    private final ConnectorMaps maps;
    private final GraphCopier delegate;

    /**
     * A null copier falls back to a DefaultCopier; the choice is fixed here.
     */
    DelegatingMapper(ConnectorMaps maps) {
        this.maps = maps;
        GraphCopier copier = maps.copier;
        this.delegate = null == copier ? defaultCopier() : copier;
    }

    public Graph2 copyNode(Graph target, Graph2 node) {
        // The mapping from original to copy is recorded only after the delegate succeeds.
        Graph2 copy = this.delegate.copyNode(target, node);
        maps.addNodePair(node, copy);
        return copy;
    }

    public Edge copyEdge(Graph target, Graph2 source, Graph2 targetNode, Edge edge) {
        Edge copy = this.delegate.copyEdge(target, source, targetNode, edge);
        maps.addEdgePair(edge, copy);
        return copy;
    }

    public Graph getGraph() {
        return delegate.getGraph();
    }

    /**
     * Whole-graph copies go straight to the delegate and are not reported through copyNode or
     * copyEdge here.
     */
    public void copyInto(Graph source, Graph target) {
        delegate.copyInto(source, target);
    }

    public void copyIntoWithMaps(Graph source, Graph target, Map nodeMap, Map edgeMap) {
        delegate.copyIntoWithMaps(source, target, nodeMap, edgeMap);
    }

    private static GraphCopier defaultCopier() {
        return new DefaultCopier();
    }
}
