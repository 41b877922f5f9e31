/*
 * Builds ProfileViewModel instances for Dagger from twelve providers covering auth, preferences,
 * repositories, file access, download and schedule control, dev mode and network services. The
 * constructor, or the static create that wraps it, only stores the providers. Each get call
 * resolves all twelve in a fixed order and passes them to newInstance, which calls the
 * ProfileViewModel constructor with the same argument order.
 */
package com.obvero.rpm.ui.profile;

import com.obvero.core.data.local.file.FileDataSource;
import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.api.RemoteAuthEndpoint;
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository;
import com.obvero.rpm.data.repository.DmpVersionManager;
import com.obvero.rpm.data.repository.RemoteHubRepository;
import com.obvero.rpm.helper.ObveroDownloadController;
import com.obvero.rpm.helper.PatientScheduleRemoteControl;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.network.HttpsProviderService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  // Despite its name, this field supplies a RemoteAuthEndpoint and feeds the constructor's
  // remoteUserService parameter. Like the other provider fields, it is resolved only when get
  // runs.
  private final Provider<RemoteAuthEndpoint> remoteUserServiceProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider;

  private final Provider<RemoteHubRepository> remoteHubRepositoryProvider;

  private final Provider<FileDataSource> fileDataSourceProvider;

  private final Provider<DmpVersionManager> dmpVersionManagerProvider;

  private final Provider<PatientScheduleRemoteControl> patientScheduleRemoteControlProvider;

  private final Provider<ObveroDownloadController> obveroDownloadControllerProvider;

  // DevModeService_Factory in this package implements Factory<DevModeService>, so it can be passed
  // here as this provider.
  private final Provider<DevModeService> devModeServiceProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<HttpsProviderService> httpsProviderServiceProvider;

  // Only stores the twelve providers; no dependency is resolved until get is called.
  public ProfileViewModel_Factory(Provider<RemoteAuthEndpoint> remoteUserServiceProvider,
      Provider<UserAuth> userAuthProvider, Provider<SharedPrefs> sharedPrefsProvider,
      Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider,
      Provider<RemoteHubRepository> remoteHubRepositoryProvider,
      Provider<FileDataSource> fileDataSourceProvider,
      Provider<DmpVersionManager> dmpVersionManagerProvider,
      Provider<PatientScheduleRemoteControl> patientScheduleRemoteControlProvider,
      Provider<ObveroDownloadController> obveroDownloadControllerProvider,
      Provider<DevModeService> devModeServiceProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<HttpsProviderService> httpsProviderServiceProvider) {
    this.remoteUserServiceProvider = remoteUserServiceProvider;
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.alarmPendingRequestRepositoryProvider = alarmPendingRequestRepositoryProvider;
    this.remoteHubRepositoryProvider = remoteHubRepositoryProvider;
    this.fileDataSourceProvider = fileDataSourceProvider;
    this.dmpVersionManagerProvider = dmpVersionManagerProvider;
    this.patientScheduleRemoteControlProvider = patientScheduleRemoteControlProvider;
    this.obveroDownloadControllerProvider = obveroDownloadControllerProvider;
    this.devModeServiceProvider = devModeServiceProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.httpsProviderServiceProvider = httpsProviderServiceProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Resolves every provider on every call, from the first to the last, then builds a new view
    // model. If any provider throws, no view model is created and the providers already resolved
    // are not used.
    return newInstance(remoteUserServiceProvider.get(), userAuthProvider.get(), sharedPrefsProvider.get(), alarmPendingRequestRepositoryProvider.get(), remoteHubRepositoryProvider.get(), fileDataSourceProvider.get(), dmpVersionManagerProvider.get(), patientScheduleRemoteControlProvider.get(), obveroDownloadControllerProvider.get(), devModeServiceProvider.get(), healthLogServiceProvider.get(), httpsProviderServiceProvider.get());
  }

  // Static entry point that takes the same twelve providers in the same order as the constructor.
  public static ProfileViewModel_Factory create(
      Provider<RemoteAuthEndpoint> remoteUserServiceProvider, Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<AlarmPendingRequestRepository> alarmPendingRequestRepositoryProvider,
      Provider<RemoteHubRepository> remoteHubRepositoryProvider,
      Provider<FileDataSource> fileDataSourceProvider,
      Provider<DmpVersionManager> dmpVersionManagerProvider,
      Provider<PatientScheduleRemoteControl> patientScheduleRemoteControlProvider,
      Provider<ObveroDownloadController> obveroDownloadControllerProvider,
      Provider<DevModeService> devModeServiceProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<HttpsProviderService> httpsProviderServiceProvider) {
    return new ProfileViewModel_Factory(remoteUserServiceProvider, userAuthProvider, sharedPrefsProvider, alarmPendingRequestRepositoryProvider, remoteHubRepositoryProvider, fileDataSourceProvider, dmpVersionManagerProvider, patientScheduleRemoteControlProvider, obveroDownloadControllerProvider, devModeServiceProvider, healthLogServiceProvider, httpsProviderServiceProvider);
  }

  // Lets code that already holds all twelve dependencies build the view model directly. When a
  // dependency is added, keep the fields, create, get and this parameter list in the same order.
  public static ProfileViewModel newInstance(RemoteAuthEndpoint remoteUserService,
      UserAuth userAuth, SharedPrefs sharedPrefs,
      AlarmPendingRequestRepository alarmPendingRequestRepository,
      RemoteHubRepository remoteHubRepository, FileDataSource fileDataSource,
      DmpVersionManager dmpVersionManager,
      PatientScheduleRemoteControl patientScheduleRemoteControl,
      ObveroDownloadController obveroDownloadController, DevModeService devModeService,
      HealthLogService healthLogService, HttpsProviderService httpsProviderService) {
    return new ProfileViewModel(remoteUserService, userAuth, sharedPrefs, alarmPendingRequestRepository, remoteHubRepository, fileDataSource, dmpVersionManager, patientScheduleRemoteControl, obveroDownloadController, devModeService, healthLogService, httpsProviderService);
  }
}
