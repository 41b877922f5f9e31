/*
 * Produces an ObveroDownloadController on each get() call by reading six providers and forwarding
 * their values to the controller's constructor through newInstance. The general endpoint and the
 * DMP endpoint have different types, DownloadEndpoint and DmpDownloadEndpoint, so each can only
 * reach its own constructor parameter. Construction of the factory itself only stores the
 * providers; no collaborator is requested until get() runs.
 */
package com.obvero.rpm.helper;

import android.content.Context;

import com.obvero.core.data.api.DownloadEndpoint;
import com.obvero.core.data.local.db.repo.DownloadRecordRepository;
import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.api.DmpDownloadEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ObveroDownloadController from context, two download endpoints, a download-record
 * repository, preferences and user auth.
 */
public final class ObveroDownloadController_Factory implements Factory<ObveroDownloadController> {
  private final Provider<Context> contextProvider;

  private final Provider<DownloadEndpoint> remoteEndpointProvider;

  private final Provider<DmpDownloadEndpoint> dmpDownloadEndpointProvider;

  private final Provider<DownloadRecordRepository> downloadRecordRepoProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<UserAuth> userAuthProvider;

  public ObveroDownloadController_Factory(Provider<Context> contextProvider,
      Provider<DownloadEndpoint> remoteEndpointProvider,
      Provider<DmpDownloadEndpoint> dmpDownloadEndpointProvider,
      Provider<DownloadRecordRepository> downloadRecordRepoProvider,
      Provider<SharedPrefs> sharedPrefProvider, Provider<UserAuth> userAuthProvider) {
    this.contextProvider = contextProvider;
    this.remoteEndpointProvider = remoteEndpointProvider;
    this.dmpDownloadEndpointProvider = dmpDownloadEndpointProvider;
    this.downloadRecordRepoProvider = downloadRecordRepoProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public ObveroDownloadController get() {
    // Lookup order follows the constructor: context, general endpoint, DMP endpoint, record
    // repository, preferences, then user auth; a failure in one provider stops the later lookups
    // and nothing is returned.
    return newInstance(contextProvider.get(), remoteEndpointProvider.get(), dmpDownloadEndpointProvider.get(), downloadRecordRepoProvider.get(), sharedPrefProvider.get(), userAuthProvider.get());
  }

  public static ObveroDownloadController_Factory create(Provider<Context> contextProvider,
      Provider<DownloadEndpoint> remoteEndpointProvider,
      Provider<DmpDownloadEndpoint> dmpDownloadEndpointProvider,
      Provider<DownloadRecordRepository> downloadRecordRepoProvider,
      Provider<SharedPrefs> sharedPrefProvider, Provider<UserAuth> userAuthProvider) {
    return new ObveroDownloadController_Factory(contextProvider, remoteEndpointProvider, dmpDownloadEndpointProvider, downloadRecordRepoProvider, sharedPrefProvider, userAuthProvider);
  }

  /**
   * Static so a component or caller holding ready objects can skip the providers; the arguments go
   * straight to the constructor with no checks here.
   */
  public static ObveroDownloadController newInstance(Context context,
      DownloadEndpoint remoteEndpoint, DmpDownloadEndpoint dmpDownloadEndpoint,
      DownloadRecordRepository downloadRecordRepo, SharedPrefs sharedPref, UserAuth userAuth) {
    return new ObveroDownloadController(context, remoteEndpoint, dmpDownloadEndpoint, downloadRecordRepo, sharedPref, userAuth);
  }
}
