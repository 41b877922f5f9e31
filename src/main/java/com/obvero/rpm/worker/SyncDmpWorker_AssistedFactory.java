/*
 * Declares the factory type that builds a SyncDmpWorker from a context and worker parameters.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncDmpWorker_AssistedFactory extends WorkerAssistedFactory<SyncDmpWorker> {
}
