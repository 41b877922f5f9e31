/*
 * Declares the single method Hilt calls to inject dependencies into the E80 sync fragment.
 */
package com.obvero.rpm.ui.sync_e80;

public interface SyncE80Fragment_GeneratedInjector {
  void injectSyncE80Fragment(SyncE80Fragment syncE80Fragment);
}
