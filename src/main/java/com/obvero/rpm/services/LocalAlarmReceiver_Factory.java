/*
 * Builds LocalAlarmReceiver objects in two stages. newInstance calls the no-argument constructor,
 * then get() fills three fields through the static methods of LocalAlarmReceiver_MembersInjector.
 * The receiver takes no constructor parameters, so every dependency arrives by field assignment
 * after construction.
 */
package com.obvero.rpm.services;

import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository;
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalAlarmReceiver_Factory implements Factory<LocalAlarmReceiver> {
  private final Provider<AppNotificationRepository> appNotificationRepoProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider;

  public LocalAlarmReceiver_Factory(Provider<AppNotificationRepository> appNotificationRepoProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider) {
    this.appNotificationRepoProvider = appNotificationRepoProvider;
    this.userAuthProvider = userAuthProvider;
    this.alarmPendingRequestRepositoryProvider = alarmPendingRequestRepositoryProvider;
  }

  @Override
  public LocalAlarmReceiver get() {
    // The receiver exists before any provider is asked, so code run by its constructor cannot yet
    // see appNotificationRepo, userAuth or alarmPendingRequestRepository.
    LocalAlarmReceiver instance = newInstance();
    LocalAlarmReceiver_MembersInjector.injectAppNotificationRepo(instance, appNotificationRepoProvider.get());
    LocalAlarmReceiver_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
    // LocalAlarmReceiver_MembersInjector.injectMembers makes the same three assignments in the
    // same order. When a field is added, both paths must be kept in step.
    LocalAlarmReceiver_MembersInjector.injectAlarmPendingRequestRepository(instance, alarmPendingRequestRepositoryProvider.get());
    return instance;
  }

  public static LocalAlarmReceiver_Factory create(
      Provider<AppNotificationRepository> appNotificationRepoProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider) {
    return new LocalAlarmReceiver_Factory(appNotificationRepoProvider, userAuthProvider, alarmPendingRequestRepositoryProvider);
  }

  public static LocalAlarmReceiver newInstance() {
    return new LocalAlarmReceiver();
  }
}
