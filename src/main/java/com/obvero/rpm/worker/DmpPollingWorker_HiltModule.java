/*
 * Adds the DmpPollingWorker assisted factory to the map of worker factories, keyed by the worker's
 * fully qualified class name.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DmpPollingWorker_HiltModule {

    /**
     * If the worker class is renamed or moved, this key string must change with it.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.worker.DmpPollingWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(DmpPollingWorker_AssistedFactory factory);
}
