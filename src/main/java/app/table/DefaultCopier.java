package app.table;

import java.util.Map;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Graph2;
import app.util.GraphCopier;

class DefaultCopier implements GraphCopier {
    public Graph2 copyNode(Graph target, Graph2 node) { return null; }
    public Edge copyEdge(Graph target, Graph2 source, Graph2 targetNode, Edge edge) { return null; }
    public Graph getGraph() { return null; }
    public void copyInto(Graph source, Graph target) { }
    public void copyIntoWithMaps(Graph source, Graph target, Map nodeMap, Map edgeMap) { }
}
