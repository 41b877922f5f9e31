/*
 * Supplies the MeasureVBeatViewModel key string as a Dagger Factory through one shared, stateless
 * instance.
 */
package com.obvero.rpm.ui.measure_vbeat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide ever returns null, so consumers of this factory
    // never receive a null key.
    return Preconditions.checkNotNullFromProvides(MeasureVBeatViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
