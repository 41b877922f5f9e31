/*
 * Hands Dagger the pedometer view model's key string through one shared, lazily created factory
 * instance.
 */
package com.obvero.rpm.ui.measure_pedometer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PedometerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PedometerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() returns null, so a null key becomes an
    // immediate error.
    return Preconditions.checkNotNullFromProvides(PedometerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PedometerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PedometerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
