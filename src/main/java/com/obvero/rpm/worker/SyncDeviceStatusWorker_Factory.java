/*
 * Builds SyncDeviceStatusWorker instances by joining a context and worker parameters with three
 * dependencies drawn from providers. create or the constructor stores the providers, get pulls one
 * value from each at the moment a worker is needed, and newInstance passes everything to the
 * worker constructor. The factory itself holds no other state, so one instance can serve many
 * worker runs.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.repository.RemotePatientRepository;
import com.obvero.rpm.helper.UserAuth;

import javax.inject.Provider;

public final class SyncDeviceStatusWorker_Factory {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemotePatientRepository> patientRepositoryProvider;

  private final Provider<HealthDeviceRepository> healthDeviceRepositoryProvider;

  public SyncDeviceStatusWorker_Factory(Provider<UserAuth> userAuthProvider,
      Provider<RemotePatientRepository> patientRepositoryProvider,
      Provider<HealthDeviceRepository> healthDeviceRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.healthDeviceRepositoryProvider = healthDeviceRepositoryProvider;
  }

  /**
   * Reads the providers in the order user auth, patient repository, device repository; a failing
   * provider aborts construction of this worker only.
   */
  public SyncDeviceStatusWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, userAuthProvider.get(), patientRepositoryProvider.get(), healthDeviceRepositoryProvider.get());
  }

  public static SyncDeviceStatusWorker_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<RemotePatientRepository> patientRepositoryProvider,
      Provider<HealthDeviceRepository> healthDeviceRepositoryProvider) {
    return new SyncDeviceStatusWorker_Factory(userAuthProvider, patientRepositoryProvider, healthDeviceRepositoryProvider);
  }

  /**
   * Takes already resolved dependencies, so it can build a worker without any providers, and its
   * argument order must track the worker constructor.
   */
  public static SyncDeviceStatusWorker newInstance(Context appContext,
      WorkerParameters workerParams, UserAuth userAuth, RemotePatientRepository patientRepository,
      HealthDeviceRepository healthDeviceRepository) {
    return new SyncDeviceStatusWorker(appContext, workerParams, userAuth, patientRepository, healthDeviceRepository);
  }
}
