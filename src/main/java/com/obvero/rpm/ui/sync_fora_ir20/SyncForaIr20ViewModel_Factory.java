/*
 * Builds SyncForaIr20ViewModel instances for Dagger from five providers: context, vital-sign
 * measure repository, log service, body temperature repository and user auth. create only stores
 * the providers. get asks each provider for a value at call time and passes the values in
 * constructor order to newInstance, where the constructor is called.
 */
package com.obvero.rpm.ui.sync_fora_ir20;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncForaIr20ViewModel_Factory implements Factory<SyncForaIr20ViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  /**
   * Yields the body temperature repository, which is passed fourth to the constructor.
   */
  private final Provider<BodyTemporatureRepository> temperatureRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  public SyncForaIr20ViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BodyTemporatureRepository> temperatureRepositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.temperatureRepositoryProvider = temperatureRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public SyncForaIr20ViewModel get() {
    // Resolving the providers here rather than in the constructor defers creating dependencies
    // until a view model is actually requested.
    return newInstance(contextProvider.get(), repositoryProvider.get(), healthLogServiceProvider.get(), temperatureRepositoryProvider.get(), userAuthProvider.get());
  }

  public static SyncForaIr20ViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BodyTemporatureRepository> temperatureRepositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    return new SyncForaIr20ViewModel_Factory(contextProvider, repositoryProvider, healthLogServiceProvider, temperatureRepositoryProvider, userAuthProvider);
  }

  public static SyncForaIr20ViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, HealthLogService healthLogService,
      BodyTemporatureRepository temperatureRepository, UserAuth userAuth) {
    // Usable directly when the dependencies are already resolved, for example in a test.
    return new SyncForaIr20ViewModel(context, repository, healthLogService, temperatureRepository, userAuth);
  }
}
