/*
 * Supplies the multi-measurement view model's key string to Dagger through a single shared factory
 * instance.
 */
package com.obvero.rpm.ui.measure_multi.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is only initialized on the first create() call, and JVM class initialization
    // makes that creation happen once even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MultiMeasurementViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
