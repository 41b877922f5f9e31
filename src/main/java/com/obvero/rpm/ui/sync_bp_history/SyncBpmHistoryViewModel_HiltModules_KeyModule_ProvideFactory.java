/*
 * Supplies the SyncBpmHistoryViewModel key string to Dagger. Because the factory is stateless,
 * create returns one shared instance held in a lazily loaded holder class. provide calls the
 * module method and fails on a null result through Preconditions.
 */
package com.obvero.rpm.ui.sync_bp_history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SyncBpmHistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
