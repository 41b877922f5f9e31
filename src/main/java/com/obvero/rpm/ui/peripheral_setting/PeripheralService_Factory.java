/*
 * Builds PeripheralService objects from a SharedPrefs provider. get() fetches the prefs and hands
 * them to newInstance, which calls the constructor.
 */
package com.obvero.rpm.ui.peripheral_setting;

import com.obvero.core.data.local.prefs.SharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeripheralService_Factory implements Factory<PeripheralService> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public PeripheralService_Factory(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public PeripheralService get() {
    // Nothing is cached here: every get() builds a new PeripheralService.
    return newInstance(sharedPrefsProvider.get());
  }

  public static PeripheralService_Factory create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new PeripheralService_Factory(sharedPrefsProvider);
  }

  public static PeripheralService newInstance(SharedPrefs sharedPrefs) {
    return new PeripheralService(sharedPrefs);
  }
}
