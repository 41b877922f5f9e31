/*
 * Dagger factory for the key string from DmpMultiMeasurementViewModel_HiltModules.KeyModule; both
 * get and the static provide return it after a null check.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpMultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpMultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class yields one lazily created instance, built on the first create call
    // and shared from then on, since the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws if the wrapped module method returns null; a literal cannot be null, so this
    // always returns the class name.
    return Preconditions.checkNotNullFromProvides(DmpMultiMeasurementViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DmpMultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpMultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
