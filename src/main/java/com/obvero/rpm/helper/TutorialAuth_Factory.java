/*
 * Builds TutorialAuth from a single SharedPrefs dependency: get() fetches the preferences from its
 * provider and newInstance passes them to the constructor, yielding a new TutorialAuth per call.
 */
package com.obvero.rpm.helper;

import com.obvero.core.data.local.prefs.SharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialAuth_Factory implements Factory<TutorialAuth> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public TutorialAuth_Factory(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public TutorialAuth get() {
    return newInstance(sharedPrefsProvider.get());
  }

  public static TutorialAuth_Factory create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new TutorialAuth_Factory(sharedPrefsProvider);
  }

  /**
   * Usable with a hand-made SharedPrefs, without any provider.
   */
  public static TutorialAuth newInstance(SharedPrefs sharedPrefs) {
    return new TutorialAuth(sharedPrefs);
  }
}
