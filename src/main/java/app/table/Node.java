/*
 * Declares the public interface Node, which has no members of its own.
 */
package app.table;

public interface Node {
}
