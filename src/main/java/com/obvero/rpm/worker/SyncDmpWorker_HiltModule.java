/*
 * Registers the SyncDmpWorker assisted factory in a map under the worker's fully qualified class
 * name, which must match the class if it moves.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncDmpWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.obvero.rpm.worker.SyncDmpWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncDmpWorker_AssistedFactory factory);
}
