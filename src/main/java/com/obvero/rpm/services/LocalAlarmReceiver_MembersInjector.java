/*
 * Sets the three dependency fields of an existing LocalAlarmReceiver: a notification repository, a
 * UserAuth and a pending-request repository. injectMembers reads each provider once and writes
 * through the static setters. LocalAlarmReceiver_Factory also calls those setters directly when it
 * builds a receiver itself.
 */
package com.obvero.rpm.services;

import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository;
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalAlarmReceiver_MembersInjector implements MembersInjector<LocalAlarmReceiver> {
  private final Provider<AppNotificationRepository> appNotificationRepoProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider;

  public LocalAlarmReceiver_MembersInjector(
      Provider<AppNotificationRepository> appNotificationRepoProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider) {
    this.appNotificationRepoProvider = appNotificationRepoProvider;
    this.userAuthProvider = userAuthProvider;
    this.alarmPendingRequestRepositoryProvider = alarmPendingRequestRepositoryProvider;
  }

  public static MembersInjector<LocalAlarmReceiver> create(
      Provider<AppNotificationRepository> appNotificationRepoProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider) {
    return new LocalAlarmReceiver_MembersInjector(appNotificationRepoProvider, userAuthProvider, alarmPendingRequestRepositoryProvider);
  }

  @Override
  public void injectMembers(LocalAlarmReceiver instance) {
    // Each provider is read at injection time, not when this injector is created. Repeated
    // injections may therefore receive different objects if a provider returns new ones.
    injectAppNotificationRepo(instance, appNotificationRepoProvider.get());
    injectUserAuth(instance, userAuthProvider.get());
    injectAlarmPendingRequestRepository(instance, alarmPendingRequestRepositoryProvider.get());
  }

  public static void injectAppNotificationRepo(LocalAlarmReceiver instance,
      AppNotificationRepository appNotificationRepo) {
    // The assignment has no check, so whatever the provider returns, including null, is stored as
    // is.
    instance.appNotificationRepo = appNotificationRepo;
  }

  public static void injectUserAuth(LocalAlarmReceiver instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }

  public static void injectAlarmPendingRequestRepository(LocalAlarmReceiver instance,
      AlarmPendingRequestRepository alarmPendingRequestRepository) {
    instance.alarmPendingRequestRepository = alarmPendingRequestRepository;
  }
}
