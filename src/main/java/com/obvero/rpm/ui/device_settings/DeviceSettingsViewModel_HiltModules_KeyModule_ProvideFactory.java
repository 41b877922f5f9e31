/*
 * Wraps KeyModule's class-name string in a Dagger Factory. Both get and provide return it after a
 * non-null check, and create always returns one shared instance.
 */
package com.obvero.rpm.ui.device_settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceSettingsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, and class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
