package app.util;

/**
 * Tells which objects pass.
 */
public interface Filter {

    boolean accept(Object object);
}
