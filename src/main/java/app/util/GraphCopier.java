/*
 * Declares copying of single Graph2 nodes and Edges into a target Graph, and of whole graphs, one
 * variant also given two raw Maps.
 */
package app.util;

import java.util.Map;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Graph2;

public interface GraphCopier {
    Graph2 copyNode(Graph target, Graph2 node);
    Edge copyEdge(Graph target, Graph2 source, Graph2 targetNode, Edge edge);
    Graph getGraph();
    void copyInto(Graph source, Graph target);
    void copyIntoWithMaps(Graph source, Graph target, Map nodeMap, Map edgeMap);
}
