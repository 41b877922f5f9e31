/*
 * Exposes KeyModule.provide as a Dagger Factory of String, held as a single shared instance. Both
 * get and the static provide route to the module method.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws instead of handing a null key on to the graph.
    return Preconditions.checkNotNullFromProvides(AddDeviceShareViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
