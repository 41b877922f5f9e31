/*
 * Creates PatientScheduleRemoteControl instances: get() pulls a context, a local reminder
 * repository, a remote patient schedule repository, preferences and user auth from their providers
 * and forwards them in that order to newInstance, which invokes the constructor. Each get() call
 * yields a separate object built from whatever the providers return at that moment.
 */
package com.obvero.rpm.helper;

import android.content.Context;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientScheduleRemoteControl_Factory implements Factory<PatientScheduleRemoteControl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalReminderRepository> localReminderRepoProvider;

  private final Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<UserAuth> userAuthProvider;

  public PatientScheduleRemoteControl_Factory(Provider<Context> contextProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider, Provider<UserAuth> userAuthProvider) {
    this.contextProvider = contextProvider;
    this.localReminderRepoProvider = localReminderRepoProvider;
    this.remotePatientScheduleRepositoryProvider = remotePatientScheduleRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public PatientScheduleRemoteControl get() {
    // Both repositories are fetched on every call, so if their providers are unscoped, each
    // PatientScheduleRemoteControl gets its own repository objects.
    return newInstance(contextProvider.get(), localReminderRepoProvider.get(), remotePatientScheduleRepositoryProvider.get(), sharedPrefProvider.get(), userAuthProvider.get());
  }

  public static PatientScheduleRemoteControl_Factory create(Provider<Context> contextProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider, Provider<UserAuth> userAuthProvider) {
    return new PatientScheduleRemoteControl_Factory(contextProvider, localReminderRepoProvider, remotePatientScheduleRepositoryProvider, sharedPrefProvider, userAuthProvider);
  }

  /**
   * This parameter order is the contract for callers outside the graph; since all five types
   * differ, a misplaced argument fails to compile instead of being passed silently.
   */
  public static PatientScheduleRemoteControl newInstance(Context context,
      LocalReminderRepository localReminderRepo,
      RemotePatientScheduleRepository remotePatientScheduleRepository, SharedPrefs sharedPref,
      UserAuth userAuth) {
    return new PatientScheduleRemoteControl(context, localReminderRepo, remotePatientScheduleRepository, sharedPref, userAuth);
  }
}
