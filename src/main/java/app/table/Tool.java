/*
 * Declares the public interface Tool, which has no members of its own.
 */
package app.table;

public interface Tool {
}
