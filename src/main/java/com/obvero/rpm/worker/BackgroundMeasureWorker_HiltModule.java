/*
 * Adds the BackgroundMeasureWorker assisted factory to a multibound map of worker factories, under
 * the worker's fully qualified class name as a string key.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BackgroundMeasureWorker_HiltModule {
    /**
     * The key string must match the worker's class name exactly, or the factory lookup will not
     * find this entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.worker.BackgroundMeasureWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(BackgroundMeasureWorker_AssistedFactory factory);
}
