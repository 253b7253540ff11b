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
