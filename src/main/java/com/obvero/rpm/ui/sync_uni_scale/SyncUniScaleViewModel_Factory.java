/*
 * Builds SyncUniScaleViewModel instances for Dagger from four providers: a Context, a
 * VitalSignMeasureRepository, a HealthLogService and a UserAuth. get() pulls one value from each
 * provider and passes them to newInstance(), which calls the view model constructor.
 */
package com.obvero.rpm.ui.sync_uni_scale;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncUniScaleViewModel_Factory implements Factory<SyncUniScaleViewModel> {
  // Providers are stored unresolved, so nothing is fetched until get() runs, and each call asks
  // them again.
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<UserAuth> userAuthProvider;

  public SyncUniScaleViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider, Provider<UserAuth> userAuthProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public SyncUniScaleViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), healthLogServiceProvider.get(), userAuthProvider.get());
  }

  // Equivalent to the constructor, and yields a new factory on every call.
  public static SyncUniScaleViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider, Provider<UserAuth> userAuthProvider) {
    return new SyncUniScaleViewModel_Factory(contextProvider, repositoryProvider, healthLogServiceProvider, userAuthProvider);
  }

  // Builds the view model straight from already resolved values, bypassing the providers.
  public static SyncUniScaleViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, HealthLogService healthLogService, UserAuth userAuth) {
    return new SyncUniScaleViewModel(context, repository, healthLogService, userAuth);
  }
}
