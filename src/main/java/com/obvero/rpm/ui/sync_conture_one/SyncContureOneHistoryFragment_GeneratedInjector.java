/*
 * Declares the single method Hilt calls to inject the history fragment's dependencies.
 */
package com.obvero.rpm.ui.sync_conture_one;

public interface SyncContureOneHistoryFragment_GeneratedInjector {
  void injectSyncContureOneHistoryFragment(SyncContureOneHistoryFragment syncContureOneHistoryFragment);
}
