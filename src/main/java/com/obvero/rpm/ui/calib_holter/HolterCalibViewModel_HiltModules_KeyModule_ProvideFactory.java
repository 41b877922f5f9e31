/*
 * Returns the HolterCalibViewModel key string through a single factory instance created lazily in
 * InstanceHolder, rejecting a null module result.
 */
package com.obvero.rpm.ui.calib_holter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to KeyModule.provide() so the key is defined in one place. A null result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(HolterCalibViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
