/*
 * Supplies a LocalizedUnit built from SharedPrefs by
 * PersistenceModule.INSTANCE.localizedUnitsProvider. get() resolves the prefs from its provider
 * each time it runs.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_LocalizedUnitsProviderFactory implements Factory<LocalizedUnit> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public PersistenceModule_LocalizedUnitsProviderFactory(
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public LocalizedUnit get() {
    return localizedUnitsProvider(sharedPrefsProvider.get());
  }

  public static PersistenceModule_LocalizedUnitsProviderFactory create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new PersistenceModule_LocalizedUnitsProviderFactory(sharedPrefsProvider);
  }

  public static LocalizedUnit localizedUnitsProvider(SharedPrefs sharedPrefs) {
    // If the module returns null, NullPointerException is thrown instead of injecting null.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.localizedUnitsProvider(sharedPrefs));
  }
}
