/*
 * Creates DevModeService objects for Dagger from a single SharedPrefs provider. get resolves that
 * provider at call time and hands the result to newInstance, which calls the DevModeService
 * constructor.
 */
package com.obvero.rpm.ui.profile;

import com.obvero.core.data.local.prefs.SharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DevModeService_Factory implements Factory<DevModeService> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public DevModeService_Factory(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public DevModeService get() {
    // This factory keeps no instance, so each get call builds a new DevModeService.
    return newInstance(sharedPrefsProvider.get());
  }

  public static DevModeService_Factory create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new DevModeService_Factory(sharedPrefsProvider);
  }

  public static DevModeService newInstance(SharedPrefs sharedPrefs) {
    return new DevModeService(sharedPrefs);
  }
}
