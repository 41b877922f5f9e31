/*
 * Builds HomeViewModel instances for Dagger from four dependency providers, which are stored at
 * construction. Each get() call pulls one value from every provider and passes them in a fixed
 * order to newInstance, which calls the constructor. create() is the static entry point for
 * wiring. newInstance lets callers that already hold the dependencies skip the providers.
 */
package com.obvero.rpm.ui.home;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<PeripheralService> peripheralServiceProvider;

  public HomeViewModel_Factory(Provider<HealthDeviceRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.peripheralServiceProvider = peripheralServiceProvider;
  }

  @Override
  public HomeViewModel get() {
    // The order is HealthDeviceRepository, UserAuth, DmpUserRepository, PeripheralService,
    // matching the HomeViewModel constructor. Each call asks the providers anew, so whether
    // instances are shared depends on how those providers are scoped.
    return newInstance(repositoryProvider.get(), userAuthProvider.get(), dmpUserRepositoryProvider.get(), peripheralServiceProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<HealthDeviceRepository> repositoryProvider, Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    return new HomeViewModel_Factory(repositoryProvider, userAuthProvider, dmpUserRepositoryProvider, peripheralServiceProvider);
  }

  public static HomeViewModel newInstance(HealthDeviceRepository repository, UserAuth userAuth,
      DmpUserRepository dmpUserRepository, PeripheralService peripheralService) {
    return new HomeViewModel(repository, userAuth, dmpUserRepository, peripheralService);
  }
}
