/*
 * Builds SelectDeviceTypeViewModel from three providers captured at construction: a
 * HealthDeviceRepository, a VitalSignMeasureRepository and a RemoteAuthRepository. get resolves
 * all three on each call and hands them to newInstance, which invokes the view model constructor
 * in that same order.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.repository.RemoteAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectDeviceTypeViewModel_Factory implements Factory<SelectDeviceTypeViewModel> {
  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<VitalSignMeasureRepository> vitalSignRepositoryProvider;

  private final Provider<RemoteAuthRepository> remoteAuthRepositoryProvider;

  public SelectDeviceTypeViewModel_Factory(Provider<HealthDeviceRepository> repositoryProvider,
      Provider<VitalSignMeasureRepository> vitalSignRepositoryProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.vitalSignRepositoryProvider = vitalSignRepositoryProvider;
    this.remoteAuthRepositoryProvider = remoteAuthRepositoryProvider;
  }

  @Override
  public SelectDeviceTypeViewModel get() {
    // Each call resolves fresh values from the providers. This factory keeps no reference to any
    // view model it has built.
    return newInstance(repositoryProvider.get(), vitalSignRepositoryProvider.get(), remoteAuthRepositoryProvider.get());
  }

  public static SelectDeviceTypeViewModel_Factory create(
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<VitalSignMeasureRepository> vitalSignRepositoryProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    return new SelectDeviceTypeViewModel_Factory(repositoryProvider, vitalSignRepositoryProvider, remoteAuthRepositoryProvider);
  }

  /**
   * Serves callers that already hold the repositories. The parameter order mirrors the
   * constructor, so reordering one side means reordering the other.
   */
  public static SelectDeviceTypeViewModel newInstance(HealthDeviceRepository repository,
      VitalSignMeasureRepository vitalSignRepository,
      RemoteAuthRepository remoteAuthRepository) {
    return new SelectDeviceTypeViewModel(repository, vitalSignRepository, remoteAuthRepository);
  }
}
