/*
 * Builds ScheduleWorker instances by joining the context and parameters passed in for one run with
 * four dependencies drawn from providers. The providers are stored once, through the constructor
 * or create. Each get call then asks every provider for a value at that moment and hands
 * everything to newInstance, which calls the worker constructor. Whether two workers share a
 * dependency object depends on how each provider is bound, not on this class.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository;
import com.obvero.rpm.helper.PatientScheduleRemoteControl;
import com.obvero.rpm.helper.UserAuth;

import javax.inject.Provider;

public final class ScheduleWorker_Factory {
  /**
   * These four providers are held for the factory's lifetime and are only read when a worker is
   * built, never at construction time.
   */
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<PatientScheduleRemoteControl> patientScheduleRemoteControlProvider;

  public ScheduleWorker_Factory(Provider<UserAuth> userAuthProvider,
      Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<PatientScheduleRemoteControl> patientScheduleRemoteControlProvider) {
    this.userAuthProvider = userAuthProvider;
    this.remotePatientScheduleRepositoryProvider = remotePatientScheduleRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.patientScheduleRemoteControlProvider = patientScheduleRemoteControlProvider;
  }

  /**
   * Calls each provider once per worker in the order user auth, schedule repository, prefs, remote
   * control, so any provider failure surfaces here rather than at factory creation.
   */
  public ScheduleWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, userAuthProvider.get(), remotePatientScheduleRepositoryProvider.get(), sharedPrefProvider.get(), patientScheduleRemoteControlProvider.get());
  }

  public static ScheduleWorker_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<RemotePatientScheduleRepository> remotePatientScheduleRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<PatientScheduleRemoteControl> patientScheduleRemoteControlProvider) {
    return new ScheduleWorker_Factory(userAuthProvider, remotePatientScheduleRepositoryProvider, sharedPrefProvider, patientScheduleRemoteControlProvider);
  }

  /**
   * Argument order must match the ScheduleWorker constructor exactly, because the two
   * repository-like types are passed positionally.
   */
  public static ScheduleWorker newInstance(Context context, WorkerParameters params,
      UserAuth userAuth, RemotePatientScheduleRepository remotePatientScheduleRepository,
      SharedPrefs sharedPref, PatientScheduleRemoteControl patientScheduleRemoteControl) {
    return new ScheduleWorker(context, params, userAuth, remotePatientScheduleRepository, sharedPref, patientScheduleRemoteControl);
  }
}
