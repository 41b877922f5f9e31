/*
 * Supplies the KeyModule key string as a Dagger Factory, sharing one stateless instance across all
 * callers.
 */
package com.obvero.rpm.ui.measure_thermometer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded only on first access here, so class initialization creates the
    // singleton lazily and without races between threads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MeasureBodyTemperatureViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
