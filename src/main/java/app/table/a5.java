package app.table;

/**
 * A part of a node configuration, registered under this type in RealizerConfigurations.
 */
public interface a5 {
}
