package app.table;

/**
 * A node's Config whose parts come from a named configuration of the realizer registry. A new
 * realizer uses the registry's default configuration.
 */
public class GenericNodeRealizer extends Config {

    private static final RealizerConfigurations CONFIGURATIONS = new RealizerConfigurations();

    NodeConfiguration configuration = CONFIGURATIONS.getDefaultConfig();

    /**
     * The registry of named node configurations.
     */
    public static RealizerConfigurations getConfigurations() {
        return CONFIGURATIONS;
    }

    /**
     * Takes up the parts of the current configuration. The realizer keeps nothing derived from
     * them, so there is nothing to redo.
     */
    void updateConfiguration() {
    }

    /**
     * Drops what was computed from the realizer's state. A realizer computes and caches nothing,
     * and does not know the editors showing it: GraphController.refresh() repaints them.
     */
    void invalidate() {
    }
}
