/*
 * Builds MeasureBodyTemperatureViewModel instances for Dagger from six dependency providers. The
 * providers are captured once, through create or the constructor. Each get call pulls one value
 * from every provider and hands them to newInstance, which calls the ViewModel constructor. Tests
 * or manual wiring can call newInstance directly with ready-made objects and skip the providers.
 */
package com.obvero.rpm.ui.measure_thermometer;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureBodyTemperatureViewModel_Factory implements Factory<MeasureBodyTemperatureViewModel> {
  /**
   * Holds suppliers, not values: nothing is resolved until get runs, so each ViewModel receives
   * whatever its provider yields at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<BodyTemporatureRepository> bodyTemperatureRepositoryProvider;

  private final Provider<BluService> bleRepositoryProvider;

  public MeasureBodyTemperatureViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<HealthLogService> healthLogServiceProvider,
      Provider<BodyTemporatureRepository> bodyTemperatureRepositoryProvider,
      Provider<BluService> bleRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.bodyTemperatureRepositoryProvider = bodyTemperatureRepositoryProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
  }

  @Override
  public MeasureBodyTemperatureViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), healthLogServiceProvider.get(), bodyTemperatureRepositoryProvider.get(), bleRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning a new factory on each call.
   */
  public static MeasureBodyTemperatureViewModel_Factory create(
      Provider<Context> contextProvider, Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<HealthLogService> healthLogServiceProvider,
      Provider<BodyTemporatureRepository> bodyTemperatureRepositoryProvider,
      Provider<BluService> bleRepositoryProvider) {
    return new MeasureBodyTemperatureViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, healthLogServiceProvider, bodyTemperatureRepositoryProvider, bleRepositoryProvider);
  }

  /**
   * Plain construction with no provider lookup, for use wherever all six dependencies are already
   * in hand.
   */
  public static MeasureBodyTemperatureViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth, HealthLogService healthLogService,
      BodyTemporatureRepository bodyTemperatureRepository, BluService bleRepository) {
    return new MeasureBodyTemperatureViewModel(context, repository, userAuth, healthLogService, bodyTemperatureRepository, bleRepository);
  }
}
