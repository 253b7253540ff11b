package app.graph;

/**
 * The attributes of a node.
 */
public class NodeAttributes {
}
