/*
 * Supplies the AddBYODDeviceViewModel key string through one shared factory object, checking that
 * the module result is not null before returning it.
 */
package com.obvero.rpm.ui.byod_device.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddBYODDeviceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder only when create() first reads INSTANCE, so the single
   * instance is made lazily.
   */
  private static final class InstanceHolder {
    private static final AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
