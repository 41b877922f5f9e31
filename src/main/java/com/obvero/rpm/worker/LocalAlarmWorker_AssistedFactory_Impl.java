/*
 * Implements the LocalAlarmWorker assisted factory by passing each create call's context and
 * parameters to a LocalAlarmWorker_Factory. Because the constructor is package-private, code
 * outside the package uses the static methods. Each static method wraps one implementation in a
 * provider that always returns it.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LocalAlarmWorker_AssistedFactory_Impl implements LocalAlarmWorker_AssistedFactory {
  private final LocalAlarmWorker_Factory delegateFactory;

  LocalAlarmWorker_AssistedFactory_Impl(LocalAlarmWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LocalAlarmWorker create(Context context, WorkerParameters workerParams) {
    // Each call builds a new worker.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<LocalAlarmWorker_AssistedFactory> create(
      LocalAlarmWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LocalAlarmWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<LocalAlarmWorker_AssistedFactory> createFactoryProvider(
      LocalAlarmWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LocalAlarmWorker_AssistedFactory_Impl(delegateFactory));
  }
}
