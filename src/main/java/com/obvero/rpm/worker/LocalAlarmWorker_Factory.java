/*
 * Builds a LocalAlarmWorker from the per-run context and worker parameters, plus three
 * dependencies held as providers: user auth, the local reminder repository and the alarm
 * pending-request repository. The get method reads each provider at call time, and newInstance
 * passes the values to the worker's constructor in the same order. The static create method
 * mirrors the constructor.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.helper.UserAuth;

import javax.inject.Provider;

public final class LocalAlarmWorker_Factory {
  /**
   * The providers are kept unresolved, so every worker gets whatever each binding supplies at
   * build time.
   */
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<LocalReminderRepository> localReminderRepositoryProvider;

  private final Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider;

  public LocalAlarmWorker_Factory(Provider<UserAuth> userAuthProvider,
      Provider<LocalReminderRepository> localReminderRepositoryProvider,
      Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.localReminderRepositoryProvider = localReminderRepositoryProvider;
    this.alarmPendingRequestRepositoryProvider = alarmPendingRequestRepositoryProvider;
  }

  /**
   * All three providers are read again on each call.
   */
  public LocalAlarmWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, userAuthProvider.get(), localReminderRepositoryProvider.get(), alarmPendingRequestRepositoryProvider.get());
  }

  public static LocalAlarmWorker_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<LocalReminderRepository> localReminderRepositoryProvider,
      Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider) {
    return new LocalAlarmWorker_Factory(userAuthProvider, localReminderRepositoryProvider, alarmPendingRequestRepositoryProvider);
  }

  /**
   * This direct path takes concrete dependencies and skips the providers.
   */
  public static LocalAlarmWorker newInstance(Context context, WorkerParameters workerParams,
      UserAuth userAuth, LocalReminderRepository localReminderRepository,
      AlarmPendingRequestRepository alarmPendingRequestRepository) {
    return new LocalAlarmWorker(context, workerParams, userAuth, localReminderRepository, alarmPendingRequestRepository);
  }
}
