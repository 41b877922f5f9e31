/*
 * Builds MeasureBPMViewModel instances for Dagger. get resolves each of the five providers in
 * constructor order and passes the values to newInstance, which calls the view model's
 * constructor. create only wraps the providers. Nothing is cached, so each get call yields a new
 * view model.
 */
package com.obvero.rpm.ui.measure_bpm;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureBPMViewModel_Factory implements Factory<MeasureBPMViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  /**
   * Supplies the BluService passed as the last constructor argument.
   */
  private final Provider<BluService> bluetoothServiceProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependencies.
   */
  public MeasureBPMViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bluetoothServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.bluetoothServiceProvider = bluetoothServiceProvider;
  }

  @Override
  public MeasureBPMViewModel get() {
    // The providers are resolved left to right on every call. If one throws, the view model is
    // never built and the providers after it are not called.
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), healthLogServiceProvider.get(), bluetoothServiceProvider.get());
  }

  public static MeasureBPMViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bluetoothServiceProvider) {
    return new MeasureBPMViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, healthLogServiceProvider, bluetoothServiceProvider);
  }

  /**
   * Takes already resolved values, does no null checks and passes them to the constructor in the
   * same order.
   */
  public static MeasureBPMViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth, HealthLogService healthLogService,
      BluService bluetoothService) {
    return new MeasureBPMViewModel(context, repository, userAuth, healthLogService, bluetoothService);
  }
}
