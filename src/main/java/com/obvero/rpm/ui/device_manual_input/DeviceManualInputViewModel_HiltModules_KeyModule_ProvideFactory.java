/*
 * Supplies the DeviceManualInputViewModel key string to Dagger as a Factory. get and the static
 * provide both delegate to KeyModule.provide, and create returns one shared instance.
 */
package com.obvero.rpm.ui.device_manual_input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so the key set never receives a null entry.
    return Preconditions.checkNotNullFromProvides(DeviceManualInputViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates the shared instance lazily when create first runs, and class-initialization
   * rules make that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
