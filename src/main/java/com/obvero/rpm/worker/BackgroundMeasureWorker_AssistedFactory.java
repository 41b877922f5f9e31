/*
 * Declares the assisted factory type that builds a BackgroundMeasureWorker from a context and
 * worker parameters.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BackgroundMeasureWorker_AssistedFactory extends WorkerAssistedFactory<BackgroundMeasureWorker> {
}
