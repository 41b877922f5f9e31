/*
 * Exposes KeyModule.provide as a Dagger Factory of String, held as one lazily created shared
 * instance. Both get and the static provide route to the module method.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(SelectDeviceTypeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
