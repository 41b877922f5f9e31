/*
 * Declares the one method through which a SyncHolterFragment receives its injected dependencies.
 */
package com.obvero.rpm.ui.sync_holter;

public interface SyncHolterFragment_GeneratedInjector {
  void injectSyncHolterFragment(SyncHolterFragment syncHolterFragment);
}
