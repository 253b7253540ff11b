package app.table;

import java.util.HashMap;
import java.util.Map;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Graph2;
import app.util.CopyTask;
import app.util.GraphCopier;

/**
 * Copies nodes and edges; between two GraphControllers a copy gets a copy of the node's box or
 * of the edge's path.
 */
class DefaultCopier implements GraphCopier {

    private Graph graph;

    public Graph2 copyNode(Graph target, Graph2 node) {
        graph = target;
        if (target instanceof GraphController && node.getGraph() instanceof GraphController) {
            Config config = ((GraphController) node.getGraph()).getConfig(node);
            return ((GraphController) target).createNode(new Config(config.x(), config.y(), config.width(), config.height()));
        }
        return target.createNode();
    }

    public Edge copyEdge(Graph target, Graph2 source, Graph2 targetNode, Edge edge) {
        graph = target;
        if (target instanceof GraphController && edge.graph() instanceof GraphController) {
            EdgePath path = ((GraphController) edge.graph()).pathOf(edge);
            return ((GraphController) target).createEdge(source, targetNode, path.create(path));
        }
        return target.createEdge(source, targetNode);
    }

    /**
     * The graph last copied into, or null.
     */
    public Graph getGraph() {
        return graph;
    }

    public void copyInto(Graph source, Graph target) {
        copyIntoWithMaps(source, target, new HashMap(), new HashMap());
    }

    /**
     * Copies all of source into target, mapping each original node and edge to its copy.
     */
    public void copyIntoWithMaps(Graph source, Graph target, Map nodeMap, Map edgeMap) {
        new CopyTask(this).copy(source.nodes().iterator(), source.edges().iterator(), target, nodeMap, edgeMap);
    }
}
