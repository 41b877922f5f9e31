/*
 * Builds MeasureECGViewModel instances for Dagger. get resolves each of the six providers in
 * constructor order, including a PeripheralService that the BPM factory does not take, and passes
 * the values to newInstance, which calls the constructor. create only wraps the providers. Nothing
 * is cached, so every get call returns a new view model.
 */
package com.obvero.rpm.ui.measure_ecg;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureECGViewModel_Factory implements Factory<MeasureECGViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  /**
   * Despite its name, this provider yields the BluService that becomes the view model's fifth
   * constructor argument.
   */
  private final Provider<BluService> bleRepositoryProvider;

  /**
   * Supplies the PeripheralService passed as the sixth and last constructor argument.
   */
  private final Provider<PeripheralService> peripheralServiceProvider;

  /**
   * Only stores the providers, so no dependency is created until get is called.
   */
  public MeasureECGViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bleRepositoryProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.peripheralServiceProvider = peripheralServiceProvider;
  }

  @Override
  public MeasureECGViewModel get() {
    // The providers are resolved left to right on every call. If one throws, construction stops
    // before the view model exists.
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), healthLogServiceProvider.get(), bleRepositoryProvider.get(), peripheralServiceProvider.get());
  }

  public static MeasureECGViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bleRepositoryProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    return new MeasureECGViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, healthLogServiceProvider, bleRepositoryProvider, peripheralServiceProvider);
  }

  /**
   * Takes already resolved values and passes them unchecked to the constructor in the same order.
   */
  public static MeasureECGViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth, HealthLogService healthLogService,
      BluService bleRepository, PeripheralService peripheralService) {
    return new MeasureECGViewModel(context, repository, userAuth, healthLogService, bleRepository, peripheralService);
  }
}
