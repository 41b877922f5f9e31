/*
 * Creates MeasureHolterViewModel objects for Dagger from six providers: the context, the
 * vital-sign repository, user auth, the health-log service, the Bluetooth service and the
 * peripheral service. The constructor only stores the providers. Each get() resolves all six, in
 * the order the view model's constructor takes them, and forwards them to newInstance. create()
 * wraps the constructor, and newInstance() builds the view model directly from values that are
 * already resolved.
 */
package com.obvero.rpm.ui.measure_holter;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureHolterViewModel_Factory implements Factory<MeasureHolterViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<BluService> bleRepositoryProvider;

  private final Provider<PeripheralService> peripheralServiceProvider;

  public MeasureHolterViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bleRepositoryProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.peripheralServiceProvider = peripheralServiceProvider;
  }

  /**
   * No value is cached here. Every call resolves all providers again and returns a new view model,
   * so any sharing of services between instances comes only from the providers' own scoping.
   */
  @Override
  public MeasureHolterViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), healthLogServiceProvider.get(), bleRepositoryProvider.get(), peripheralServiceProvider.get());
  }

  /**
   * Same as calling the constructor. Providers are not checked for null here, so a missing one
   * surfaces as an exception on the first get().
   */
  public static MeasureHolterViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bleRepositoryProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    return new MeasureHolterViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, healthLogServiceProvider, bleRepositoryProvider, peripheralServiceProvider);
  }

  /**
   * Takes resolved values rather than providers and forwards them unchanged, so code outside
   * Dagger can build the view model with its own instances.
   */
  public static MeasureHolterViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth,
      HealthLogService healthLogService, BluService bleRepository,
      PeripheralService peripheralService) {
    return new MeasureHolterViewModel(context, repository, userAuth, healthLogService, bleRepository, peripheralService);
  }
}
