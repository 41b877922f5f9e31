/*
 * Builds SyncDmpWorker instances from a context and worker parameters plus a DMP repository and
 * prefs taken from providers. The constructor or create stores the providers, and get resolves
 * both per worker before newInstance calls the worker constructor.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.RemoteDmpRepository;

import javax.inject.Provider;

public final class SyncDmpWorker_Factory {
  private final Provider<RemoteDmpRepository> dmpRepositoryProvider;

  private final Provider<SharedPrefs> prefsProvider;

  public SyncDmpWorker_Factory(Provider<RemoteDmpRepository> dmpRepositoryProvider,
      Provider<SharedPrefs> prefsProvider) {
    this.dmpRepositoryProvider = dmpRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Resolves the repository before the prefs, each once per worker built.
   */
  public SyncDmpWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, dmpRepositoryProvider.get(), prefsProvider.get());
  }

  public static SyncDmpWorker_Factory create(Provider<RemoteDmpRepository> dmpRepositoryProvider,
      Provider<SharedPrefs> prefsProvider) {
    return new SyncDmpWorker_Factory(dmpRepositoryProvider, prefsProvider);
  }

  public static SyncDmpWorker newInstance(Context appContext, WorkerParameters workerParams,
      RemoteDmpRepository dmpRepository, SharedPrefs prefs) {
    return new SyncDmpWorker(appContext, workerParams, dmpRepository, prefs);
  }
}
