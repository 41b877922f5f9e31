/*
 * Produces BaseVoiceOverViewModel instances for Dagger from one SharedPrefs provider: get() reads
 * the provider and hands the value to newInstance, which calls the constructor.
 */
package com.obvero.rpm.ui.base;

import com.obvero.core.data.local.prefs.SharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseVoiceOverViewModel_Factory implements Factory<BaseVoiceOverViewModel> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public BaseVoiceOverViewModel_Factory(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public BaseVoiceOverViewModel get() {
    return newInstance(sharedPrefsProvider.get());
  }

  public static BaseVoiceOverViewModel_Factory create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new BaseVoiceOverViewModel_Factory(sharedPrefsProvider);
  }

  public static BaseVoiceOverViewModel newInstance(SharedPrefs sharedPrefs) {
    return new BaseVoiceOverViewModel(sharedPrefs);
  }
}
