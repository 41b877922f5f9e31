/*
 * Builds PeripheralViewModel objects. get() fetches a PeripheralService from its provider and
 * passes it to newInstance, which calls the view model's constructor.
 */
package com.obvero.rpm.ui.peripheral_setting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeripheralViewModel_Factory implements Factory<PeripheralViewModel> {
  private final Provider<PeripheralService> peripheralServiceProvider;

  public PeripheralViewModel_Factory(Provider<PeripheralService> peripheralServiceProvider) {
    this.peripheralServiceProvider = peripheralServiceProvider;
  }

  @Override
  public PeripheralViewModel get() {
    // The service provider is asked on each call, so whether view models share one service depends
    // on that provider, not on this factory.
    return newInstance(peripheralServiceProvider.get());
  }

  public static PeripheralViewModel_Factory create(
      Provider<PeripheralService> peripheralServiceProvider) {
    return new PeripheralViewModel_Factory(peripheralServiceProvider);
  }

  public static PeripheralViewModel newInstance(PeripheralService peripheralService) {
    return new PeripheralViewModel(peripheralService);
  }
}
