/*
 * Implements the DmpPollingWorker assisted factory by passing each create call to a
 * DmpPollingWorker_Factory along with the context and worker parameters. Outside the package,
 * instances come only from the static methods, because the constructor is package-private. Each
 * static method wraps a single implementation in a provider that always returns it.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DmpPollingWorker_AssistedFactory_Impl implements DmpPollingWorker_AssistedFactory {
  private final DmpPollingWorker_Factory delegateFactory;

  DmpPollingWorker_AssistedFactory_Impl(DmpPollingWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DmpPollingWorker create(Context context, WorkerParameters workerParams) {
    // Each call builds a new worker.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<DmpPollingWorker_AssistedFactory> create(
      DmpPollingWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DmpPollingWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<DmpPollingWorker_AssistedFactory> createFactoryProvider(
      DmpPollingWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DmpPollingWorker_AssistedFactory_Impl(delegateFactory));
  }
}
