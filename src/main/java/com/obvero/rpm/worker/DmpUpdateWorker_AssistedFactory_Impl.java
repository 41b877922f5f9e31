/*
 * Implements the DmpUpdateWorker assisted factory by passing each create call, with its context
 * and parameters, to a DmpUpdateWorker_Factory. The constructor is package-private, so outside
 * code goes through the static methods. Each static method returns a provider that always hands
 * back one implementation.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DmpUpdateWorker_AssistedFactory_Impl implements DmpUpdateWorker_AssistedFactory {
  private final DmpUpdateWorker_Factory delegateFactory;

  DmpUpdateWorker_AssistedFactory_Impl(DmpUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DmpUpdateWorker create(Context context, WorkerParameters workerParams) {
    // A new worker is built on each call.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<DmpUpdateWorker_AssistedFactory> create(DmpUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DmpUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<DmpUpdateWorker_AssistedFactory> createFactoryProvider(
      DmpUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DmpUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
