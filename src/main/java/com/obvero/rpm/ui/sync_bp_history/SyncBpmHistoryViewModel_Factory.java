/*
 * Builds SyncBpmHistoryViewModel instances for Dagger from five providers: Context,
 * VitalSignMeasureRepository, HealthLogService, SharedPrefs and UserAuth. The constructor and
 * create only store the providers, so nothing is resolved when the factory is made. get fetches
 * one value from each provider and forwards them to newInstance in the order the view model's
 * constructor expects.
 */
package com.obvero.rpm.ui.sync_bp_history;

import android.content.Context;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncBpmHistoryViewModel_Factory implements Factory<SyncBpmHistoryViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<UserAuth> userAuthProvider;

  public SyncBpmHistoryViewModel_Factory(Provider<Context> contextProvider,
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
  public SyncBpmHistoryViewModel get() {
    // Every call asks all five providers again, so two calls give two view models that share a
    // dependency only if its provider returns the same object.
    return newInstance(contextProvider.get(), repositoryProvider.get(), healthLogServiceProvider.get(), sharedPrefsProvider.get(), userAuthProvider.get());
  }

  public static SyncBpmHistoryViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<UserAuth> userAuthProvider) {
    return new SyncBpmHistoryViewModel_Factory(contextProvider, repositoryProvider, healthLogServiceProvider, sharedPrefsProvider, userAuthProvider);
  }

  /**
   * Lets a caller that already holds the five values build the view model without providers; the
   * argument order must match the view model's constructor.
   */
  public static SyncBpmHistoryViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, HealthLogService healthLogService,
      SharedPrefs sharedPrefs, UserAuth userAuth) {
    return new SyncBpmHistoryViewModel(context, repository, healthLogService, sharedPrefs, userAuth);
  }
}
