/*
 * Builds SyncE80ViewModel instances for Dagger from five providers: context, vital-sign measure
 * repository, log service, shared preferences and user auth. get resolves every provider on each
 * call and forwards the values to newInstance, which is where the constructor is invoked. create
 * merely stores the providers.
 */
package com.obvero.rpm.ui.sync_e80;

import android.content.Context;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncE80ViewModel_Factory implements Factory<SyncE80ViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Yields the vital-sign measure repository passed as the constructor's second argument.
   */
  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<UserAuth> userAuthProvider;

  public SyncE80ViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<UserAuth> userAuthProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public SyncE80ViewModel get() {
    // The provider order matches the constructor's parameter order. A new view model dependency
    // needs a field, a constructor parameter and an entry here.
    return newInstance(contextProvider.get(), repositoryProvider.get(), healthLogServiceProvider.get(), sharedPrefsProvider.get(), userAuthProvider.get());
  }

  public static SyncE80ViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<UserAuth> userAuthProvider) {
    return new SyncE80ViewModel_Factory(contextProvider, repositoryProvider, healthLogServiceProvider, sharedPrefsProvider, userAuthProvider);
  }

  public static SyncE80ViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, HealthLogService healthLogService,
      SharedPrefs sharedPrefs, UserAuth userAuth) {
    // Shared by get and by any caller that already holds the dependencies.
    return new SyncE80ViewModel(context, repository, healthLogService, sharedPrefs, userAuth);
  }
}
