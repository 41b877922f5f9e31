/*
 * Exposes the ECG KeyModule string as a Dagger Factory. create returns one shared instance, and
 * get and provide both delegate to KeyModule.provide.
 */
package com.obvero.rpm.ui.measure_ecg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(MeasureECGViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder, and so builds INSTANCE, only when create first reads it, and
   * runs that initialization once.
   */
  private static final class InstanceHolder {
    private static final MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
