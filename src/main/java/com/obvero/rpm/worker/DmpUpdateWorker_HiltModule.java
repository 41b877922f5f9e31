/*
 * Adds the DmpUpdateWorker assisted factory to the map of worker factories, keyed by the worker's
 * fully qualified class name.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DmpUpdateWorker_HiltModule {
    /**
     * The key must match the worker's class name exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.worker.DmpUpdateWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(DmpUpdateWorker_AssistedFactory factory);
}
