/*
 * Dagger factory for the E80 view model key. get and provide return the string from
 * KeyModule.provide after checkNotNullFromProvides rejects null. create returns a single instance,
 * built once by the nested holder class on first access.
 */
package com.obvero.rpm.ui.sync_e80;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SyncE80ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
