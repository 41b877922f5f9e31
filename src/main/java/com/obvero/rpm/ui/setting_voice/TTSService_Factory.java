/*
 * Builds a TTSService from a SharedPrefs supplied by a Provider, either through the Factory get()
 * or directly through the static newInstance.
 */
package com.obvero.rpm.ui.setting_voice;

import com.obvero.core.data.local.prefs.SharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TTSService_Factory implements Factory<TTSService> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public TTSService_Factory(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public TTSService get() {
    // The provider is asked again on every call, so each get() builds a new TTSService.
    return newInstance(sharedPrefsProvider.get());
  }

  public static TTSService_Factory create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new TTSService_Factory(sharedPrefsProvider);
  }

  public static TTSService newInstance(SharedPrefs sharedPrefs) {
    return new TTSService(sharedPrefs);
  }
}
