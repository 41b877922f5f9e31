/*
 * Supplies CalibrationSPO2ViewModel objects to Dagger from six dependency providers. The
 * constructor stores the providers. get() resolves all six and hands them to newInstance(), which
 * passes them on in the ViewModel constructor's order. create() is the static entry that wraps a
 * set of providers into a factory.
 */
package com.obvero.rpm.ui.calib_input_bp;

import android.content.Context;

import com.obvero.rpm.data.api.RemoteUserEndpoint;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.data.repository.RemoteAuthRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalibrationSPO2ViewModel_Factory implements Factory<CalibrationSPO2ViewModel> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<PatientLogRepository> patientLogRepoProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemoteAuthRepository> remoteAuthRepositoryProvider;

  /**
   * This is typed as RemoteUserEndpoint, unlike the RemoteAuthEndpoint that
   * CalibSPO2Repository_Factory takes under the same field name.
   */
  private final Provider<RemoteUserEndpoint> userEndpointProvider;

  public CalibrationSPO2ViewModel_Factory(Provider<Context> contextProvider,
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<PatientLogRepository> patientLogRepoProvider,
      Provider<UserAuth> userAuthProvider, Provider<RemoteAuthRepository> remoteAuthRepositoryProvider,
      Provider<RemoteUserEndpoint> userEndpointProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.patientLogRepoProvider = patientLogRepoProvider;
    this.userAuthProvider = userAuthProvider;
    this.remoteAuthRepositoryProvider = remoteAuthRepositoryProvider;
    this.userEndpointProvider = userEndpointProvider;
  }

  @Override
  public CalibrationSPO2ViewModel get() {
    // Each call resolves all six providers in argument order and builds a fresh ViewModel. Whether
    // the dependencies themselves are shared depends on how their providers are scoped.
    return newInstance(contextProvider.get(), repositoryProvider.get(), patientLogRepoProvider.get(), userAuthProvider.get(), remoteAuthRepositoryProvider.get(), userEndpointProvider.get());
  }

  public static CalibrationSPO2ViewModel_Factory create(Provider<Context> contextProvider,
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<PatientLogRepository> patientLogRepoProvider, Provider<UserAuth> userAuthProvider, Provider<RemoteAuthRepository> remoteAuthRepositoryProvider, Provider<RemoteUserEndpoint> userEndpointProvider) {
    return new CalibrationSPO2ViewModel_Factory(contextProvider, repositoryProvider, patientLogRepoProvider, userAuthProvider, remoteAuthRepositoryProvider, userEndpointProvider);
  }

  /**
   * No null checks are made here, and the arguments go straight to the ViewModel constructor.
   */
  public static CalibrationSPO2ViewModel newInstance(Context context, HealthDeviceRepository repository,
      PatientLogRepository patientLogRepo, UserAuth userAuth, RemoteAuthRepository remoteAuthRepository, RemoteUserEndpoint userEndpoint) {
    return new CalibrationSPO2ViewModel(context, repository, patientLogRepo, userAuth, remoteAuthRepository, userEndpoint);
  }
}
