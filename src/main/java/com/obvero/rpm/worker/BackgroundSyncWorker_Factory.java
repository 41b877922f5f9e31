/*
 * Builds a BackgroundSyncWorker from the per-run context and worker parameters, plus four
 * dependencies held as providers: the health-log service, the vital-sign and device repositories,
 * and user auth. The get method reads every provider when it is called and passes the values, in
 * constructor order, to newInstance, which calls the worker's constructor. The static create
 * method mirrors the constructor.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import javax.inject.Provider;

public final class BackgroundSyncWorker_Factory {
  /**
   * These providers are resolved lazily, once for each worker built.
   */
  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<HealthDeviceRepository> deviceRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  public BackgroundSyncWorker_Factory(Provider<HealthLogService> healthLogServiceProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthDeviceRepository> deviceRepositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
  }

  /**
   * Each call reads all four providers again. Whether the objects are shared across workers
   * depends only on how each provider is bound.
   */
  public BackgroundSyncWorker get(Context context, WorkerParameters workerParams) {
    // The argument order matches newInstance, and therefore the worker's constructor.
    return newInstance(context, workerParams, healthLogServiceProvider.get(), repositoryProvider.get(), deviceRepositoryProvider.get(), userAuthProvider.get());
  }

  public static BackgroundSyncWorker_Factory create(
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthDeviceRepository> deviceRepositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    return new BackgroundSyncWorker_Factory(healthLogServiceProvider, repositoryProvider, deviceRepositoryProvider, userAuthProvider);
  }

  /**
   * This direct path skips the providers and lets a caller supply concrete dependencies.
   */
  public static BackgroundSyncWorker newInstance(Context context, WorkerParameters workerParams,
      HealthLogService healthLogService, VitalSignMeasureRepository repository,
      HealthDeviceRepository deviceRepository, UserAuth userAuth) {
    return new BackgroundSyncWorker(context, workerParams, healthLogService, repository, deviceRepository, userAuth);
  }
}
