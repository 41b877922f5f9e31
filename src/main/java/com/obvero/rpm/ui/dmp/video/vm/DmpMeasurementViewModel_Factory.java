/*
 * Builds a DmpMeasurementViewModel for the Dagger graph from three providers: a user-auth object,
 * a health-device repository and a patient-log repository. The graph calls create once with the
 * providers, and the constructor stores them. Each get call then asks every provider for a value
 * and hands the values to newInstance, which runs the view model constructor.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpMeasurementViewModel_Factory implements Factory<DmpMeasurementViewModel> {
  /**
   * The factory keeps the providers rather than their values, so nothing is resolved until get
   * runs.
   */
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<HealthDeviceRepository> healthDeviceRepositoryProvider;

  private final Provider<PatientLogRepository> patientLogRepositoryProvider;

  public DmpMeasurementViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<HealthDeviceRepository> healthDeviceRepositoryProvider,
      Provider<PatientLogRepository> patientLogRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.healthDeviceRepositoryProvider = healthDeviceRepositoryProvider;
    this.patientLogRepositoryProvider = patientLogRepositoryProvider;
  }

  @Override
  public DmpMeasurementViewModel get() {
    // Each call resolves all three providers again, in the order newInstance takes them, and
    // returns a separately constructed view model.
    return newInstance(userAuthProvider.get(), healthDeviceRepositoryProvider.get(), patientLogRepositoryProvider.get());
  }

  public static DmpMeasurementViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<HealthDeviceRepository> healthDeviceRepositoryProvider,
      Provider<PatientLogRepository> patientLogRepositoryProvider) {
    return new DmpMeasurementViewModel_Factory(userAuthProvider, healthDeviceRepositoryProvider, patientLogRepositoryProvider);
  }

  /**
   * This is static so that code which already holds the three objects can build the view model
   * without a factory.
   */
  public static DmpMeasurementViewModel newInstance(UserAuth userAuth,
      HealthDeviceRepository healthDeviceRepository, PatientLogRepository patientLogRepository) {
    return new DmpMeasurementViewModel(userAuth, healthDeviceRepository, patientLogRepository);
  }
}
