/*
 * Registers the SyncDeviceStatusWorker assisted factory in a map under the worker's fully
 * qualified class name; that key must change if the class is renamed or moved.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncDeviceStatusWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.obvero.rpm.worker.SyncDeviceStatusWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncDeviceStatusWorker_AssistedFactory factory);
}
