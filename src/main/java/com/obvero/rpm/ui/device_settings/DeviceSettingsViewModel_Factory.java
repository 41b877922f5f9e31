/*
 * Constructs DeviceSettingsViewModel for Dagger from three providers: the local device repository,
 * the peripheral service and the remote auth repository. The constructor and create only store the
 * providers, so nothing is resolved until get runs. get then resolves each provider once and
 * forwards the results to newInstance, which calls the constructor in the same order.
 */
package com.obvero.rpm.ui.device_settings;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.repository.RemoteAuthRepository;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSettingsViewModel_Factory implements Factory<DeviceSettingsViewModel> {
  private final Provider<HealthDeviceRepository> repoProvider;

  private final Provider<PeripheralService> peripheralServiceProvider;

  private final Provider<RemoteAuthRepository> remoteAuthRepositoryProvider;

  public DeviceSettingsViewModel_Factory(Provider<HealthDeviceRepository> repoProvider,
      Provider<PeripheralService> peripheralServiceProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    this.repoProvider = repoProvider;
    this.peripheralServiceProvider = peripheralServiceProvider;
    this.remoteAuthRepositoryProvider = remoteAuthRepositoryProvider;
  }

  @Override
  public DeviceSettingsViewModel get() {
    // The providers are resolved left to right, and if any get() throws, no view model is built.
    return newInstance(repoProvider.get(), peripheralServiceProvider.get(), remoteAuthRepositoryProvider.get());
  }

  public static DeviceSettingsViewModel_Factory create(
      Provider<HealthDeviceRepository> repoProvider,
      Provider<PeripheralService> peripheralServiceProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    return new DeviceSettingsViewModel_Factory(repoProvider, peripheralServiceProvider, remoteAuthRepositoryProvider);
  }

  /**
   * Being static, this lets callers that already hold instances skip the providers; the argument
   * order must match DeviceSettingsViewModel's constructor.
   */
  public static DeviceSettingsViewModel newInstance(HealthDeviceRepository repo,
      PeripheralService peripheralService, RemoteAuthRepository remoteAuthRepository) {
    return new DeviceSettingsViewModel(repo, peripheralService, remoteAuthRepository);
  }
}
