/*
 * Implements that factory type by forwarding each create call to a SyncDmpWorker_Factory, which
 * supplies the repository and prefs.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncDmpWorker_AssistedFactory_Impl implements SyncDmpWorker_AssistedFactory {
  private final SyncDmpWorker_Factory delegateFactory;

  SyncDmpWorker_AssistedFactory_Impl(SyncDmpWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncDmpWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Both static methods wrap a single new instance in InstanceFactory, so every get on the
   * returned provider yields that same object; they differ only in declared return type.
   */
  public static Provider<SyncDmpWorker_AssistedFactory> create(
      SyncDmpWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncDmpWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncDmpWorker_AssistedFactory> createFactoryProvider(
      SyncDmpWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncDmpWorker_AssistedFactory_Impl(delegateFactory));
  }
}
