/*
 * Declares the public interface SceneItem, which defines no members of its own.
 */
package app.table;

public interface SceneItem {
}
