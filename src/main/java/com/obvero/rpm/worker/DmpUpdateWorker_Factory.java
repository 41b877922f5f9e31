/*
 * Builds a DmpUpdateWorker from the per-run context and worker parameters, plus a single
 * DmpVersionManager held as a provider. The get method reads that provider on each call, and
 * newInstance passes the value to the worker's constructor.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obvero.rpm.data.repository.DmpVersionManager;

import javax.inject.Provider;

public final class DmpUpdateWorker_Factory {
  private final Provider<DmpVersionManager> dmpVersionManagerProvider;

  public DmpUpdateWorker_Factory(Provider<DmpVersionManager> dmpVersionManagerProvider) {
    this.dmpVersionManagerProvider = dmpVersionManagerProvider;
  }

  /**
   * The version manager is resolved again for every worker built.
   */
  public DmpUpdateWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, dmpVersionManagerProvider.get());
  }

  public static DmpUpdateWorker_Factory create(
      Provider<DmpVersionManager> dmpVersionManagerProvider) {
    return new DmpUpdateWorker_Factory(dmpVersionManagerProvider);
  }

  /**
   * Lets a caller build the worker with a chosen DmpVersionManager.
   */
  public static DmpUpdateWorker newInstance(Context context, WorkerParameters workerParams,
      DmpVersionManager dmpVersionManager) {
    return new DmpUpdateWorker(context, workerParams, dmpVersionManager);
  }
}
