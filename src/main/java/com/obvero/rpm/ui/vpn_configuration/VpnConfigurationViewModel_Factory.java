/*
 * Builds VpnConfigurationViewModel instances for Dagger from a SharedPrefs provider. get reads one
 * SharedPrefs and passes it to newInstance, which calls the constructor. create only wraps the
 * provider.
 */
package com.obvero.rpm.ui.vpn_configuration;

import com.obvero.core.data.local.prefs.SharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnConfigurationViewModel_Factory implements Factory<VpnConfigurationViewModel> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public VpnConfigurationViewModel_Factory(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public VpnConfigurationViewModel get() {
    // The provider is called each time, so every get returns a separate view model.
    return newInstance(sharedPrefsProvider.get());
  }

  public static VpnConfigurationViewModel_Factory create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new VpnConfigurationViewModel_Factory(sharedPrefsProvider);
  }

  public static VpnConfigurationViewModel newInstance(SharedPrefs sharedPrefs) {
    return new VpnConfigurationViewModel(sharedPrefs);
  }
}
