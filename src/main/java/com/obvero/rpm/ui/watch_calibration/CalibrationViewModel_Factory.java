/*
 * Builds CalibrationViewModel instances for Dagger from four providers: an Android Context, a
 * HealthDeviceRepository, a PatientLogRepository and a RemoteAuthRepository. The factory stores
 * the providers. Each get call reads one value from every provider and hands all four, in that
 * order, to newInstance, which calls the constructor. create is the static entry point that wraps
 * the providers in a new factory.
 */
package com.obvero.rpm.ui.watch_calibration;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.data.repository.RemoteAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalibrationViewModel_Factory implements Factory<CalibrationViewModel> {
  /**
   * Supplies the Context passed as the view model's first constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<PatientLogRepository> patientLogRepoProvider;

  private final Provider<RemoteAuthRepository> remoteAuthRepositoryProvider;

  public CalibrationViewModel_Factory(Provider<Context> contextProvider,
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<PatientLogRepository> patientLogRepoProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.patientLogRepoProvider = patientLogRepoProvider;
    this.remoteAuthRepositoryProvider = remoteAuthRepositoryProvider;
  }

  @Override
  public CalibrationViewModel get() {
    // Fresh values are fetched on every call, so each get builds a new view model, though a
    // provider may return a shared object.
    return newInstance(contextProvider.get(), repositoryProvider.get(), patientLogRepoProvider.get(), remoteAuthRepositoryProvider.get());
  }

  public static CalibrationViewModel_Factory create(Provider<Context> contextProvider,
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<PatientLogRepository> patientLogRepoProvider,
      Provider<RemoteAuthRepository> remoteAuthRepositoryProvider) {
    return new CalibrationViewModel_Factory(contextProvider, repositoryProvider, patientLogRepoProvider, remoteAuthRepositoryProvider);
  }

  public static CalibrationViewModel newInstance(Context context,
      HealthDeviceRepository repository, PatientLogRepository patientLogRepo,
      RemoteAuthRepository remoteAuthRepository) {
    return new CalibrationViewModel(context, repository, patientLogRepo, remoteAuthRepository);
  }
}
