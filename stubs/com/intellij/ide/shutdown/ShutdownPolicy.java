// Stand-in: the shutdown policy type of the host program, which is not served by a registry.
// It holds only what ShutdownOnCancel overrides.
package com.intellij.ide.shutdown;

/**
 * Decides what cancelling means.
 */
abstract class ShutdownPolicy {

    /**
     * Whether a cancel is a request to shut down.
     */
    public abstract boolean cancelMeansShutdown();
}
