/*
 * Builds a BackgroundMeasureWorker from two per-run values, a context and worker parameters, plus
 * five dependencies held as providers: a health-log service, two repositories, shared preferences
 * and user auth. The get method asks each provider for a value at call time, then passes
 * everything to newInstance, which calls the worker's constructor. Whether a worker gets a fresh
 * or a shared dependency depends on how each provider is bound, not on this class. The static
 * create method does the same job as the constructor.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import javax.inject.Provider;

public final class BackgroundMeasureWorker_Factory {
  /**
   * Providers are stored instead of instances, so no dependency is resolved until a worker is
   * actually built.
   */
  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<VitalSignMeasureRepository> mVitalSignRepoProvider;

  private final Provider<AppNotificationRepository> mNotificationRepoProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<UserAuth> userAuthProvider;

  public BackgroundMeasureWorker_Factory(Provider<HealthLogService> healthLogServiceProvider,
      Provider<VitalSignMeasureRepository> mVitalSignRepoProvider,
      Provider<AppNotificationRepository> mNotificationRepoProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<UserAuth> userAuthProvider) {
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.mVitalSignRepoProvider = mVitalSignRepoProvider;
    this.mNotificationRepoProvider = mNotificationRepoProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.userAuthProvider = userAuthProvider;
  }

  /**
   * The assisted factory calls this once per worker it builds. Each call reads all five providers
   * again.
   */
  public BackgroundMeasureWorker get(Context context, WorkerParameters workerParams) {
    // Resolves the dependencies in the same order as newInstance's parameters, which is also the
    // worker constructor's order.
    return newInstance(context, workerParams, healthLogServiceProvider.get(), mVitalSignRepoProvider.get(), mNotificationRepoProvider.get(), sharedPrefsProvider.get(), userAuthProvider.get());
  }

  public static BackgroundMeasureWorker_Factory create(Provider<HealthLogService> healthLogServiceProvider,
      Provider<VitalSignMeasureRepository> mVitalSignRepoProvider,
      Provider<AppNotificationRepository> mNotificationRepoProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<UserAuth> userAuthProvider) {
    return new BackgroundMeasureWorker_Factory(healthLogServiceProvider, mVitalSignRepoProvider, mNotificationRepoProvider, sharedPrefsProvider, userAuthProvider);
  }

  /**
   * This method is static, so a worker can be built directly from chosen dependencies, for example
   * in a test, without any providers.
   */
  public static BackgroundMeasureWorker newInstance(Context context, WorkerParameters workerParams,
      HealthLogService healthLogService, VitalSignMeasureRepository mVitalSignRepo,
      AppNotificationRepository mNotificationRepo, SharedPrefs sharedPrefs, UserAuth userAuth) {
    return new BackgroundMeasureWorker(context, workerParams, healthLogService, mVitalSignRepo, mNotificationRepo, sharedPrefs, userAuth);
  }
}
