package app.table;

/**
 * The part of a node configuration that configures a realizer when the configuration is applied.
 */
public interface bf {

    void configure(GenericNodeRealizer realizer);
}
