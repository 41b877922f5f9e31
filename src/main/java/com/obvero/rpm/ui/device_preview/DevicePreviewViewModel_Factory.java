/*
 * Builds DevicePreviewViewModel instances for Dagger. Each get() pulls a HealthDeviceRepository
 * from the stored provider and hands it to newInstance, which calls the view model's constructor.
 */
package com.obvero.rpm.ui.device_preview;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicePreviewViewModel_Factory implements Factory<DevicePreviewViewModel> {
  private final Provider<HealthDeviceRepository> repositoryProvider;

  public DevicePreviewViewModel_Factory(Provider<HealthDeviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DevicePreviewViewModel get() {
    // The repository is fetched again on every call, so the binding's scope, not this factory,
    // decides whether view models share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static DevicePreviewViewModel_Factory create(
      Provider<HealthDeviceRepository> repositoryProvider) {
    return new DevicePreviewViewModel_Factory(repositoryProvider);
  }

  public static DevicePreviewViewModel newInstance(HealthDeviceRepository repository) {
    return new DevicePreviewViewModel(repository);
  }
}
