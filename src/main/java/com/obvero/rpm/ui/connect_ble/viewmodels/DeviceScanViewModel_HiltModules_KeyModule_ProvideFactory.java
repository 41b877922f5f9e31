/*
 * Exposes KeyModule.provide as a Dagger Factory of String through one lazily created shared
 * instance. Both get and the static provide route to the module method.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null rather than passing null into the graph.
    return Preconditions.checkNotNullFromProvides(DeviceScanViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
