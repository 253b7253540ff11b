package app.table;

import java.util.Collection;

/**
 * Two-way node and edge mappings between a source and a target graph used while copying.
 */
final class ConnectorMaps {
  final GraphController sourceNode;
  final app.util.GraphCopier layouter;
  final GraphController targetNode;
  private final ObjectMap edgeForward;
  private final ObjectMap nodeForward;
  private final ObjectMap edgeBackward;
  private final ObjectMap nodeBackward;

  ConnectorMaps(GraphController sourceNode, app.util.GraphCopier layouter, GraphController targetNode) {
    this.sourceNode = sourceNode;
    this.layouter = layouter;
    this.targetNode = targetNode;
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
   * Copies the given nodes and edges from sourceNode into targetNode through a DelegatingMapper on
   * this object. The maps are not cleared first, so earlier pairs remain until clearMaps.
   */
  void route(Collection nodes, Collection edges) {
    new app.util.CopyTask(createSink()).copy(sourceNode, app.util.Adapters.wrapNodes(nodes), app.util.Adapters.wrapEdges(edges), targetNode);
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
  void addNodePair(app.graph.Graph2 group, app.graph.Graph2 new_group) {
    nodeForward.put(group, new_group);
    nodeBackward.put(new_group, group);
  }

  void addEdgePair(app.graph.Edge e1, app.graph.Edge e2) {
    edgeForward.put(e1, e2);
    edgeBackward.put(e2, e1);
  }

  app.util.GraphCopier createSink() {
    return new DelegatingMapper(this);
  }
}
