/*
 * Wraps KeyModule's class-name string in a Dagger Factory. Both get and provide return it after a
 * non-null check, and create always hands out one shared instance.
 */
package com.obvero.rpm.ui.device_preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DevicePreviewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built on the first create() call, and class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
