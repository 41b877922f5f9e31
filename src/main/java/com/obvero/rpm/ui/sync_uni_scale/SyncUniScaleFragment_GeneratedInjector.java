/*
 * Declares the one method through which a SyncUniScaleFragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.sync_uni_scale;

public interface SyncUniScaleFragment_GeneratedInjector {
  void injectSyncUniScaleFragment(SyncUniScaleFragment syncUniScaleFragment);
}
