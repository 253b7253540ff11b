package app.graph;

/**
 * A location on a graph element.
 */
public interface Location {
}
