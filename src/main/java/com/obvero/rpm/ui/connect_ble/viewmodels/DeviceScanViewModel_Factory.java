/*
 * Builds DeviceScanViewModel from five providers captured at construction: an Android Context, an
 * RxBleClient, a HealthDeviceRepository, UserAuth and an AppRepository. Each get call pulls one
 * value from every provider and passes them, in that fixed order, to newInstance, which invokes
 * the view model constructor. The static create and the public constructor are two equivalent ways
 * to build the factory.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.helper.UserAuth;
import com.polidea.rxandroidble3.RxBleClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceScanViewModel_Factory implements Factory<DeviceScanViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RxBleClient> rxBleClientProvider;

  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public DeviceScanViewModel_Factory(Provider<Context> contextProvider,
      Provider<RxBleClient> rxBleClientProvider, Provider<HealthDeviceRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<AppRepository> appRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.rxBleClientProvider = rxBleClientProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public DeviceScanViewModel get() {
    // Providers are queried on each call rather than cached here, so any sharing of a dependency
    // between view models comes from how that dependency is bound. The argument order must match
    // the constructor.
    return newInstance(contextProvider.get(), rxBleClientProvider.get(), repositoryProvider.get(), userAuthProvider.get(), appRepositoryProvider.get());
  }

  public static DeviceScanViewModel_Factory create(Provider<Context> contextProvider,
      Provider<RxBleClient> rxBleClientProvider, Provider<HealthDeviceRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<AppRepository> appRepositoryProvider) {
    return new DeviceScanViewModel_Factory(contextProvider, rxBleClientProvider, repositoryProvider, userAuthProvider, appRepositoryProvider);
  }

  /**
   * Takes already resolved dependencies, so code holding them can build the view model without
   * going through the providers.
   */
  public static DeviceScanViewModel newInstance(Context context, RxBleClient rxBleClient,
      HealthDeviceRepository repository, UserAuth userAuth, AppRepository appRepository) {
    return new DeviceScanViewModel(context, rxBleClient, repository, userAuth, appRepository);
  }
}
