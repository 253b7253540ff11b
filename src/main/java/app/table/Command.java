/*
 * Marks command objects; it declares no methods.
 */
package app.table;

public interface Command {
}
