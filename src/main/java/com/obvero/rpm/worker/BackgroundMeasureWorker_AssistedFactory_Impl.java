/*
 * Implements the BackgroundMeasureWorker assisted factory by passing each create call's context
 * and worker parameters to a BackgroundMeasureWorker_Factory, which adds the remaining
 * dependencies. The constructor is package-private, so code outside the package gets an instance
 * only through the two static methods. Both static methods wrap one new implementation in a
 * provider that returns that same object on every get.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BackgroundMeasureWorker_AssistedFactory_Impl implements BackgroundMeasureWorker_AssistedFactory {
  private final BackgroundMeasureWorker_Factory delegateFactory;

  BackgroundMeasureWorker_AssistedFactory_Impl(BackgroundMeasureWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BackgroundMeasureWorker create(Context context, WorkerParameters workerParams) {
    // Each call builds a new worker. Only the context and parameters come from the caller.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<BackgroundMeasureWorker_AssistedFactory> create(BackgroundMeasureWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackgroundMeasureWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, but typed as dagger.internal.Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<BackgroundMeasureWorker_AssistedFactory> createFactoryProvider(
      BackgroundMeasureWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackgroundMeasureWorker_AssistedFactory_Impl(delegateFactory));
  }
}
