package app.table;

/**
 * Prepares a connector when a spec is applied to it.
 */
public interface SpecInitializer {

    void initialize(Connector connector);
}
