package app.table;

/**
 * Something that has bounds.
 */
public interface Boundable {
}
