/*
 * Creates LogBookMeasurementDetailViewModel instances for Dagger from a HealthDeviceRepository
 * provider and a PatientLogRepository provider. The constructor and create() only keep the
 * providers. Each get() resolves them, device repository first, and passes both to newInstance,
 * which calls the view model constructor. newInstance stays public so the view model can be built
 * from dependencies obtained elsewhere.
 */
package com.obvero.rpm.ui.logbook.view.local.vm;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogBookMeasurementDetailViewModel_Factory implements Factory<LogBookMeasurementDetailViewModel> {
  private final Provider<HealthDeviceRepository> deviceRepositoryProvider;

  private final Provider<PatientLogRepository> patientLogRepositoryProvider;

  public LogBookMeasurementDetailViewModel_Factory(
      Provider<HealthDeviceRepository> deviceRepositoryProvider,
      Provider<PatientLogRepository> patientLogRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.patientLogRepositoryProvider = patientLogRepositoryProvider;
  }

  @Override
  public LogBookMeasurementDetailViewModel get() {
    // Order matters: the device repository is the first constructor argument and the patient log
    // repository the second. Swapping them would not compile, since the types differ.
    return newInstance(deviceRepositoryProvider.get(), patientLogRepositoryProvider.get());
  }

  public static LogBookMeasurementDetailViewModel_Factory create(
      Provider<HealthDeviceRepository> deviceRepositoryProvider,
      Provider<PatientLogRepository> patientLogRepositoryProvider) {
    return new LogBookMeasurementDetailViewModel_Factory(deviceRepositoryProvider, patientLogRepositoryProvider);
  }

  /**
   * Plain constructor call, with no scoping or caching, so each call returns a new view model.
   */
  public static LogBookMeasurementDetailViewModel newInstance(
      HealthDeviceRepository deviceRepository, PatientLogRepository patientLogRepository) {
    return new LogBookMeasurementDetailViewModel(deviceRepository, patientLogRepository);
  }
}
