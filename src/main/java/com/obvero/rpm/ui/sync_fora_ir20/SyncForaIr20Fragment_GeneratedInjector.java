/*
 * Declares the single method Hilt calls to inject the Fora IR20 sync fragment.
 */
package com.obvero.rpm.ui.sync_fora_ir20;

public interface SyncForaIr20Fragment_GeneratedInjector {
  void injectSyncForaIr20Fragment(SyncForaIr20Fragment syncForaIr20Fragment);
}
