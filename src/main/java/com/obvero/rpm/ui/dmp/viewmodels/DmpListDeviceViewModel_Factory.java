/*
 * Creates DmpListDeviceViewModel objects for Dagger from a HealthDeviceRepository provider and a
 * PatientLogRepository provider. get() reads both providers and forwards the values to
 * newInstance, which calls the constructor. create() wraps the two providers in a new factory, and
 * no other state is shared.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpListDeviceViewModel_Factory implements Factory<DmpListDeviceViewModel> {
  private final Provider<HealthDeviceRepository> healthDeviceRepositoryProvider;

  private final Provider<PatientLogRepository> patientLogRepositoryProvider;

  public DmpListDeviceViewModel_Factory(
      Provider<HealthDeviceRepository> healthDeviceRepositoryProvider,
      Provider<PatientLogRepository> patientLogRepositoryProvider) {
    this.healthDeviceRepositoryProvider = healthDeviceRepositoryProvider;
    this.patientLogRepositoryProvider = patientLogRepositoryProvider;
  }

  /**
   * The health device repository goes first and the patient log repository second, matching the
   * constructor. Each call asks both providers again and builds a new view model.
   */
  @Override
  public DmpListDeviceViewModel get() {
    return newInstance(healthDeviceRepositoryProvider.get(), patientLogRepositoryProvider.get());
  }

  public static DmpListDeviceViewModel_Factory create(
      Provider<HealthDeviceRepository> healthDeviceRepositoryProvider,
      Provider<PatientLogRepository> patientLogRepositoryProvider) {
    return new DmpListDeviceViewModel_Factory(healthDeviceRepositoryProvider, patientLogRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both repositories; no provider is
   * consulted.
   */
  public static DmpListDeviceViewModel newInstance(
      HealthDeviceRepository healthDeviceRepository,
      PatientLogRepository patientLogRepository) {
    return new DmpListDeviceViewModel(healthDeviceRepository, patientLogRepository);
  }
}
