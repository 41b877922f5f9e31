/*
 * Implements that factory type by forwarding every create call to a
 * SyncDeviceStatusWorker_Factory, which adds the injected dependencies.
 */
package com.obvero.rpm.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncDeviceStatusWorker_AssistedFactory_Impl implements SyncDeviceStatusWorker_AssistedFactory {
  private final SyncDeviceStatusWorker_Factory delegateFactory;

  /**
   * Package-private, so outside this package the static methods are the only way to obtain an
   * instance.
   */
  SyncDeviceStatusWorker_AssistedFactory_Impl(SyncDeviceStatusWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncDeviceStatusWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Wraps one new instance in InstanceFactory, so the returned provider hands back that same
   * object on every get; the method below does the same but declares Dagger's own Provider type.
   */
  public static Provider<SyncDeviceStatusWorker_AssistedFactory> create(
      SyncDeviceStatusWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncDeviceStatusWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncDeviceStatusWorker_AssistedFactory> createFactoryProvider(
      SyncDeviceStatusWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncDeviceStatusWorker_AssistedFactory_Impl(delegateFactory));
  }
}
