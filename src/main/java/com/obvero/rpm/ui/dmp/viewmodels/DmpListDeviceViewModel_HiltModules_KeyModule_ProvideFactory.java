/*
 * Exposes the DmpListDeviceViewModel key string to Dagger through a single factory object, which a
 * lazily loaded holder class creates on the first create() call. Both get() and provide() return
 * KeyModule's string, and a null string throws there.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DmpListDeviceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
