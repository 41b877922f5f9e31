/*
 * Builds SpirometerViewModel instances for Dagger from five dependency providers. Each get() call
 * pulls one value from every stored provider and passes them to newInstance, which invokes the
 * ViewModel constructor. The static create() and newInstance() expose the same steps to other
 * wiring code.
 */
package com.obvero.rpm.ui.measure_spirometer;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpirometerViewModel_Factory implements Factory<SpirometerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<BluService> bluetoothServiceProvider;

  /**
   * Only keeps the providers, so nothing is resolved until get() is called.
   */
  public SpirometerViewModel_Factory(Provider<Context> contextProvider,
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

  /**
   * Each call constructs a new ViewModel, and reuse of any dependency depends on its provider's
   * binding.
   */
  @Override
  public SpirometerViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), healthLogServiceProvider.get(), bluetoothServiceProvider.get());
  }

  public static SpirometerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bluetoothServiceProvider) {
    return new SpirometerViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, healthLogServiceProvider, bluetoothServiceProvider);
  }

  /**
   * Unlike the scale factory, healthLogService comes before the Bluetooth service here. The order
   * must match SpirometerViewModel's constructor exactly, and get() must pass values in that same
   * order.
   */
  public static SpirometerViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth,
      HealthLogService healthLogService, BluService bluetoothService) {
    return new SpirometerViewModel(context, repository, userAuth, healthLogService, bluetoothService);
  }
}
