/*
 * Provides the MeasureSPO2ViewModel key string to Dagger as a Factory. It keeps one stateless
 * instance in a nested holder class that is loaded on the first create() call.
 */
package com.obvero.rpm.ui.measure_spo2.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Wraps the module method with checkNotNullFromProvides, which throws instead of letting a null
   * key reach the set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MeasureSPO2ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
