/*
 * Declares the single method that injects a SyncBPMHistoryFragment's dependencies.
 */
package com.obvero.rpm.ui.sync_bp_history;

public interface SyncBPMHistoryFragment_GeneratedInjector {
  void injectSyncBPMHistoryFragment(SyncBPMHistoryFragment syncBPMHistoryFragment);
}
