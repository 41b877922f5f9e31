/*
 * Supplies the history view model's key string to Dagger. get and the static provide both call
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which rejects a null
 * return. create hands out one shared instance held in a lazily loaded nested holder class.
 */
package com.obvero.rpm.ui.sync_conture_one;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SyncContureOneHistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
