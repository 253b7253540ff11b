package app.table;

/**
 * Maps a distance measured along a config to a location.
 */
public interface PathPointProvider {

    /**
     * Returns the location at the given distance for the given config.
     * 
     * @param config  the config the distance refers to.
     * @param distance the distance.
     * @return the location for that distance.
     */
    app.graph.Location pointAt(final Config config, final double distance);

}
