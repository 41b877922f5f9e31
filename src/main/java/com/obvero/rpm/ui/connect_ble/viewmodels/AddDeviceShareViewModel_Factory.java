/*
 * Supplies AddDeviceShareViewModel instances to Dagger through one shared factory object. The view
 * model takes no dependencies, so each get call simply constructs a new one.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels;

import dagger.internal.Factory;

public final class AddDeviceShareViewModel_Factory implements Factory<AddDeviceShareViewModel> {
  @Override
  public AddDeviceShareViewModel get() {
    return newInstance();
  }

  /**
   * Returns the same instance on every call, created lazily when the holder class is first
   * touched.
   */
  public static AddDeviceShareViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddDeviceShareViewModel newInstance() {
    return new AddDeviceShareViewModel();
  }

  private static final class InstanceHolder {
    private static final AddDeviceShareViewModel_Factory INSTANCE = new AddDeviceShareViewModel_Factory();
  }
}
