/*
 * Fills the injectable fields of a SplashActivity from three providers. injectMembers first hands
 * the Starter to BaseActivity_MembersInjector, then assigns the repository and sharedPrefs fields
 * directly. Values are fetched from the providers on every call, so each injected activity gets
 * whatever its providers return at that moment.
 */
package com.obvero.rpm.ui.splash;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Starter> starterProvider;

  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public SplashActivity_MembersInjector(Provider<Starter> starterProvider,
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.starterProvider = starterProvider;
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Starter> starterProvider,
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new SplashActivity_MembersInjector(starterProvider, repositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The base-class injection runs first, so its field is already set when the activity's own
    // fields are assigned.
    BaseActivity_MembersInjector.injectStarter(instance, starterProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Writes the field directly, which requires repository to be non-private and visible in this
   * package. Being static, it lets a single field be set without building a whole injector.
   */
  public static void injectRepository(SplashActivity instance,
      HealthDeviceRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPrefs(SplashActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
