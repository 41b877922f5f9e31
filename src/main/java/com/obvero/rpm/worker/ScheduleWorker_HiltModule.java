/*
 * Adds the ScheduleWorker assisted factory to a map keyed by the worker's fully qualified class
 * name; renaming or moving the worker class needs a matching key change.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ScheduleWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.obvero.rpm.worker.ScheduleWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ScheduleWorker_AssistedFactory factory);
}
