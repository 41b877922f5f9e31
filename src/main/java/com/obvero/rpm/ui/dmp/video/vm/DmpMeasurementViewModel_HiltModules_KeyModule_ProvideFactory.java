/*
 * Dagger factory for the single string that KeyModule contributes, exposed both as a shared
 * Factory object and as a static provide call.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpMeasurementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpMeasurementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized only on the first create call, so one instance is built
    // lazily, and JVM class initialization makes it shared across threads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides would throw if the module method returned null; here that method
    // returns a constant literal.
    return Preconditions.checkNotNullFromProvides(DmpMeasurementViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DmpMeasurementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpMeasurementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
