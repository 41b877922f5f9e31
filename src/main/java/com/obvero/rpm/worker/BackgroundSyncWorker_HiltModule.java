/*
 * Adds the BackgroundSyncWorker assisted factory to the map of worker factories, keyed by the
 * worker's fully qualified class name.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BackgroundSyncWorker_HiltModule {

    /**
     * The key string has to stay equal to the worker's class name for the lookup to succeed.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvero.rpm.worker.BackgroundSyncWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(BackgroundSyncWorker_AssistedFactory factory);
}
