/*
 * Builds BYODViewModel instances for Dagger from one RemoteDeviceTemplateRepository provider, kept
 * from create() or the constructor.
 */
package com.obvero.rpm.ui.byod_device.viewModel;

import com.obvero.rpm.data.repository.RemoteDeviceTemplateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BYODViewModel_Factory implements Factory<BYODViewModel> {
  private final Provider<RemoteDeviceTemplateRepository> remoteDeviceTemplateRepositoryProvider;

  public BYODViewModel_Factory(
      Provider<RemoteDeviceTemplateRepository> remoteDeviceTemplateRepositoryProvider) {
    this.remoteDeviceTemplateRepositoryProvider = remoteDeviceTemplateRepositoryProvider;
  }

  @Override
  public BYODViewModel get() {
    // Each call constructs a new view model and asks the provider again for the repository.
    // Whether the repository is shared therefore depends on how the provider is scoped.
    return newInstance(remoteDeviceTemplateRepositoryProvider.get());
  }

  public static BYODViewModel_Factory create(
      Provider<RemoteDeviceTemplateRepository> remoteDeviceTemplateRepositoryProvider) {
    return new BYODViewModel_Factory(remoteDeviceTemplateRepositoryProvider);
  }

  public static BYODViewModel newInstance(
      RemoteDeviceTemplateRepository remoteDeviceTemplateRepository) {
    return new BYODViewModel(remoteDeviceTemplateRepository);
  }
}
