/*
 * Exposes KeyModule's SyncUniScaleViewModel key string as a Dagger Factory. A single shared
 * instance sits in a holder class that is initialised lazily, and thread-safely, the first time
 * create() runs.
 */
package com.obvero.rpm.ui.sync_uni_scale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncUniScaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SyncUniScaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() returns null. Its constant return value
    // means this never triggers.
    return Preconditions.checkNotNullFromProvides(SyncUniScaleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SyncUniScaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncUniScaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
