/*
 * Adds the LocalAlarmWorker assisted factory to the map of worker factories, keyed by the worker's
 * fully qualified class name.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LocalAlarmWorker_HiltModule {
    /**
     * The lookup finds this factory only while the key equals the worker's class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.worker.LocalAlarmWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(LocalAlarmWorker_AssistedFactory factory);
}
