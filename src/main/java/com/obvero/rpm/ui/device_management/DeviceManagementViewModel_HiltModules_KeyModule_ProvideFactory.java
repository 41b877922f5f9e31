/*
 * Supplies the DeviceManagementViewModel key string to Dagger as a Factory. get and the static
 * provide both call KeyModule.provide, and create returns one shared instance.
 */
package com.obvero.rpm.ui.device_management;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide yields null, so a null key can never enter the set.
    return Preconditions.checkNotNullFromProvides(DeviceManagementViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating the shared instance until create first uses it, and the
   * class-initialization rules make that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
