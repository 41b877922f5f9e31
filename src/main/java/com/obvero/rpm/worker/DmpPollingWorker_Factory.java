/*
 * Builds a DmpPollingWorker from the per-run context and worker parameters, plus four dependencies
 * held as providers: user auth, the remote DMP repository, shared preferences and
 * DMPVersionControl. The get method reads every provider at call time, then newInstance passes the
 * values to the worker's constructor in the same order. The static create method is equivalent to
 * the constructor.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.helper.DMPVersionControl;
import com.obvero.rpm.helper.UserAuth;

import javax.inject.Provider;

public final class DmpPollingWorker_Factory {
  /**
   * The providers are stored unresolved, so each worker built reads them again.
   */
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemoteDmpRepository> remoteDmpRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<DMPVersionControl> dmpVersionControlProvider;

  public DmpPollingWorker_Factory(Provider<UserAuth> userAuthProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<DMPVersionControl> dmpVersionControlProvider) {
    this.userAuthProvider = userAuthProvider;
    this.remoteDmpRepositoryProvider = remoteDmpRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.dmpVersionControlProvider = dmpVersionControlProvider;
  }

  /**
   * All four dependencies are fetched on every call. Sharing between workers comes only from how
   * each provider is bound.
   */
  public DmpPollingWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, userAuthProvider.get(), remoteDmpRepositoryProvider.get(), sharedPrefProvider.get(), dmpVersionControlProvider.get());
  }

  public static DmpPollingWorker_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<RemoteDmpRepository> remoteDmpRepositoryProvider,
      Provider<SharedPrefs> sharedPrefProvider,
      Provider<DMPVersionControl> dmpVersionControlProvider) {
    return new DmpPollingWorker_Factory(userAuthProvider, remoteDmpRepositoryProvider, sharedPrefProvider, dmpVersionControlProvider);
  }

  /**
   * Builds the worker directly from supplied dependencies, without going through any provider.
   */
  public static DmpPollingWorker newInstance(Context context, WorkerParameters workerParams,
      UserAuth userAuth, RemoteDmpRepository remoteDmpRepository, SharedPrefs sharedPref,
      DMPVersionControl dmpVersionControl) {
    return new DmpPollingWorker(context, workerParams, userAuth, remoteDmpRepository, sharedPref, dmpVersionControl);
  }
}
