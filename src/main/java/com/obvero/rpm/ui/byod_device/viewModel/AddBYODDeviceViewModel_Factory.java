/*
 * Builds AddBYODDeviceViewModel instances for Dagger from two repository providers. The providers
 * are stored once, through create() or the constructor. Each get() then takes one value from each
 * provider and passes them to newInstance(), which calls the view model's constructor directly.
 */
package com.obvero.rpm.ui.byod_device.viewModel;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddBYODDeviceViewModel_Factory implements Factory<AddBYODDeviceViewModel> {
  private final Provider<VitalSignRepository> vitalSignRepositoryProvider;

  private final Provider<HealthDeviceRepository> repositoryProvider;

  public AddBYODDeviceViewModel_Factory(Provider<VitalSignRepository> vitalSignRepositoryProvider,
      Provider<HealthDeviceRepository> repositoryProvider) {
    this.vitalSignRepositoryProvider = vitalSignRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddBYODDeviceViewModel get() {
    // Every call constructs a new view model. Only the repositories may be shared between view
    // models, depending on how their providers are scoped.
    return newInstance(vitalSignRepositoryProvider.get(), repositoryProvider.get());
  }

  public static AddBYODDeviceViewModel_Factory create(
      Provider<VitalSignRepository> vitalSignRepositoryProvider,
      Provider<HealthDeviceRepository> repositoryProvider) {
    return new AddBYODDeviceViewModel_Factory(vitalSignRepositoryProvider, repositoryProvider);
  }

  public static AddBYODDeviceViewModel newInstance(VitalSignRepository vitalSignRepository,
      HealthDeviceRepository repository) {
    return new AddBYODDeviceViewModel(vitalSignRepository, repository);
  }
}
