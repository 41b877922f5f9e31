/*
 * Builds UserAuth from preferences and a LocalizedUnit: get() reads both providers, preferences
 * first, and hands the values to newInstance, which calls the UserAuth constructor. Each get()
 * returns a new UserAuth, so whether one instance is shared depends on how this factory is
 * wrapped.
 */
package com.obvero.rpm.helper;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAuth_Factory implements Factory<UserAuth> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  public UserAuth_Factory(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localizedUnitProvider = localizedUnitProvider;
  }

  @Override
  public UserAuth get() {
    return newInstance(sharedPrefsProvider.get(), localizedUnitProvider.get());
  }

  public static UserAuth_Factory create(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    return new UserAuth_Factory(sharedPrefsProvider, localizedUnitProvider);
  }

  /**
   * No null checks happen here; both values go straight into the constructor.
   */
  public static UserAuth newInstance(SharedPrefs sharedPrefs, LocalizedUnit localizedUnit) {
    return new UserAuth(sharedPrefs, localizedUnit);
  }
}
