package app.h.b;

/**
 * A part of a node configuration, registered under this type in RealizerConfigurations.
 */
public interface Z {
}
