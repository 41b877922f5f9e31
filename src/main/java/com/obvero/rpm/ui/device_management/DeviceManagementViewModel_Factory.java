/*
 * Creates DeviceManagementViewModel objects for Dagger from two providers, one for a
 * HealthDeviceRepository and one for a UserAuth. create wraps the providers in a factory, and get
 * resolves both on every call and passes them to newInstance. newInstance can also be called
 * directly when both dependencies are already at hand.
 */
package com.obvero.rpm.ui.device_management;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManagementViewModel_Factory implements Factory<DeviceManagementViewModel> {
  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  public DeviceManagementViewModel_Factory(Provider<HealthDeviceRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public DeviceManagementViewModel get() {
    // The repository is resolved before UserAuth, in constructor order. Provider scoping decides
    // whether view models share these objects.
    return newInstance(repositoryProvider.get(), userAuthProvider.get());
  }

  public static DeviceManagementViewModel_Factory create(
      Provider<HealthDeviceRepository> repositoryProvider, Provider<UserAuth> userAuthProvider) {
    return new DeviceManagementViewModel_Factory(repositoryProvider, userAuthProvider);
  }

  public static DeviceManagementViewModel newInstance(HealthDeviceRepository repository,
      UserAuth userAuth) {
    return new DeviceManagementViewModel(repository, userAuth);
  }
}
