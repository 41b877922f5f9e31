/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>, and create() hands out one shared
 * instance.
 */
package com.obvero.rpm.ui.calib_input_bp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws if the module returns null, which cannot happen because the module returns a
    // constant literal.
    return Preconditions.checkNotNullFromProvides(CalibrationSPO2ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * In the holder idiom, JVM class initialization creates the instance once, on the first
     * create() call, without explicit locking.
     */
    private static final CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
