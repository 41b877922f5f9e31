/*
 * Supplies the MeasureScaleViewModel key string to Dagger as a Factory. It reuses one stateless
 * factory instance, held by a nested class that the JVM loads on the first create() call.
 */
package com.obvero.rpm.ui.measure_scale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so null never reaches the
   * String set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MeasureScaleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
