package app.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Graph2;

/**
 * Copies chosen nodes and edges of one graph into another through a GraphCopier.
 */
public class CopyTask {

    private final GraphCopier copier;

    public CopyTask(GraphCopier copier) {
        this.copier = copier;
    }

    /**
     * Copies each of the nodes, then each of the edges whose two ends were copied, between the
     * copies of its ends.
     */
    public void copy(Graph source, Iterator nodes, Iterator edges, Graph target) {
        copy(nodes, edges, target, new HashMap(), new HashMap());
    }

    /**
     * Copies as copy(source, nodes, edges, target) does, mapping each original to its copy.
     */
    public void copy(Iterator nodes, Iterator edges, Graph target, Map nodeMap, Map edgeMap) {
        while (nodes.hasNext()) {
            Graph2 node = (Graph2) nodes.next();
            nodeMap.put(node, copier.copyNode(target, node));
        }
        while (edges.hasNext()) {
            Edge edge = (Edge) edges.next();
            Graph2 sourceCopy = (Graph2) nodeMap.get(edge.getSource());
            Graph2 targetCopy = (Graph2) nodeMap.get(edge.getTarget());
            if (sourceCopy != null && targetCopy != null) {
                edgeMap.put(edge, copier.copyEdge(target, sourceCopy, targetCopy, edge));
            }
        }
    }
}
