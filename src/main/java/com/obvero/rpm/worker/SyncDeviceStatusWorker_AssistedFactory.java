/*
 * Declares the factory type that builds a SyncDeviceStatusWorker from a context and worker
 * parameters.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncDeviceStatusWorker_AssistedFactory extends WorkerAssistedFactory<SyncDeviceStatusWorker> {
}
