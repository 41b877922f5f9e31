/*
 * Exposes the SpirometerViewModel key string to Dagger through a Factory. A single shared instance
 * is created once, when the nested holder class is first loaded.
 */
package com.obvero.rpm.ui.measure_spirometer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpirometerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SpirometerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module method and throws instead of returning null to the String set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SpirometerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SpirometerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpirometerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
