/*
 * Builds PedometerViewModel instances for Dagger from five dependency providers that are resolved
 * only when get() is called. create() wires the providers into a new factory. get() resolves each
 * provider and hands the values to newInstance(), which calls the view model constructor. All four
 * methods therefore share one argument order.
 */
package com.obvero.rpm.ui.measure_pedometer;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PedometerViewModel_Factory implements Factory<PedometerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<BluService> bluetoothServiceProvider;

  /**
   * Keeps the providers unresolved; nothing is looked up until get() runs.
   */
  public PedometerViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider, Provider<UserAuth> userAuthProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bluetoothServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.bluetoothServiceProvider = bluetoothServiceProvider;
  }

  @Override
  public PedometerViewModel get() {
    // Each call resolves all five providers in order and yields a new view model; a failing
    // provider aborts construction.
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), healthLogServiceProvider.get(), bluetoothServiceProvider.get());
  }

  public static PedometerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider, Provider<UserAuth> userAuthProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bluetoothServiceProvider) {
    // No null checks here; a null provider fails only when get() uses it.
    return new PedometerViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, healthLogServiceProvider, bluetoothServiceProvider);
  }

  /**
   * Direct construction path for callers that hold resolved values; get() also goes through here.
   */
  public static PedometerViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth, HealthLogService healthLogService,
      BluService bluetoothService) {
    return new PedometerViewModel(context, repository, userAuth, healthLogService, bluetoothService);
  }
}
