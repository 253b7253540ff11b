package app.table;

import java.util.Collection;

/**
 * Two-way node and edge mappings between a source and a target graph used while copying.
 */
final class ConnectorMaps {
  final GraphController sourceGraph;
  final app.util.GraphCopier copier;
  final GraphController targetGraph;
  private final ObjectMap edgeForward;
  private final ObjectMap nodeForward;
  private final ObjectMap edgeBackward;
  private final ObjectMap nodeBackward;

  ConnectorMaps(GraphController sourceGraph, app.util.GraphCopier copier, GraphController targetGraph) {
    this.sourceGraph = sourceGraph;
    this.copier = copier;
    this.targetGraph = targetGraph;
    edgeForward = new ObjectMap();
    nodeForward = new ObjectMap();
    edgeBackward = new ObjectMap();
    nodeBackward = new ObjectMap();
  }

  /**
   * Lookups return null for items that were never paired.
   */
  app.graph.Graph2 backNode(app.graph.Graph2 node) {
    return (app.graph.Graph2)nodeBackward.get(node);
  }

  app.graph.Graph2 forwardNode(app.graph.Graph2 node) {
    return (app.graph.Graph2)nodeForward.get(node);
  }

  app.graph.Edge backEdge(app.graph.Edge edge) {
    return (app.graph.Edge)edgeBackward.get(edge);
  }

  app.graph.Edge forwardEdge(app.graph.Edge edge) {
    return (app.graph.Edge)edgeForward.get(edge);
  }

  /**
   * Copies the given nodes and edges from sourceGraph into targetGraph through a DelegatingMapper on
   * this object. The maps are not cleared first, so earlier pairs remain until clearMaps.
   */
  void copy(Collection nodes, Collection edges) {
    new app.util.CopyTask(createSink()).copy(sourceGraph, app.util.Adapters.wrapNodes(nodes), app.util.Adapters.wrapEdges(edges), targetGraph);
  }

  void clearMaps() {
    edgeForward.clear();
    nodeForward.clear();
    edgeBackward.clear();
    nodeBackward.clear();
  }

  /**
   * Writes both directions together. Pairing a key again overwrites its forward entry but leaves
   * the old backward entry in place.
   */
  void addNodePair(app.graph.Graph2 original, app.graph.Graph2 copy) {
    nodeForward.put(original, copy);
    nodeBackward.put(copy, original);
  }

  void addEdgePair(app.graph.Edge original, app.graph.Edge copy) {
    edgeForward.put(original, copy);
    edgeBackward.put(copy, original);
  }

  app.util.GraphCopier createSink() {
    return new DelegatingMapper(this);
  }
}
