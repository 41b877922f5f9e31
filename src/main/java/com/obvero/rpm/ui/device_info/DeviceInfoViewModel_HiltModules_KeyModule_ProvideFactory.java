/*
 * Supplies the DeviceInfoViewModel key string to Dagger as a Factory; get and the static provide
 * both route to KeyModule.provide, and create returns one shared instance.
 */
package com.obvero.rpm.ui.device_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so null never reaches the key set.
    return Preconditions.checkNotNullFromProvides(DeviceInfoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the shared instance only when create first touches it, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final DeviceInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
