/*
 * Declares the one method through which a SyncVBeatFragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.sync_vbeat;

public interface SyncVBeatFragment_GeneratedInjector {
  void injectSyncVBeatFragment(SyncVBeatFragment syncVBeatFragment);
}
