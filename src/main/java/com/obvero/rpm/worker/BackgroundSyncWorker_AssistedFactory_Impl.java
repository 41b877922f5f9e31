/*
 * Implements the BackgroundSyncWorker assisted factory by passing each create call's context and
 * parameters to a BackgroundSyncWorker_Factory, which adds the other dependencies. The constructor
 * is package-private, so outside code reaches it only through the static methods. Each static
 * method returns a provider that always hands back one implementation.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BackgroundSyncWorker_AssistedFactory_Impl implements BackgroundSyncWorker_AssistedFactory {
  private final BackgroundSyncWorker_Factory delegateFactory;

  BackgroundSyncWorker_AssistedFactory_Impl(BackgroundSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BackgroundSyncWorker create(Context context, WorkerParameters workerParams) {
    // A new worker is returned on every call. Nothing is cached between calls.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<BackgroundSyncWorker_AssistedFactory> create(
      BackgroundSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackgroundSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<BackgroundSyncWorker_AssistedFactory> createFactoryProvider(
      BackgroundSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackgroundSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
