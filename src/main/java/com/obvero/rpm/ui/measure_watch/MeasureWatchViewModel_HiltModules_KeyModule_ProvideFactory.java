/*
 * Wraps KeyModule.provide as a Dagger Factory for the MeasureWatchViewModel key, served through
 * one shared instance.
 */
package com.obvero.rpm.ui.measure_watch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first call, which creates the single instance lazily and
    // without races between threads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module ever returns null, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(MeasureWatchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
