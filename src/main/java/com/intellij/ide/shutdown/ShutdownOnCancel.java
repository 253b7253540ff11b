/*
 * A shutdown policy under which a cancel is always treated as a request to shut down.
 */
package com.intellij.ide.shutdown;

final class ShutdownOnCancel extends ShutdownPolicy {
  @Override
  public boolean cancelMeansShutdown() {
    return true;
  }
}
