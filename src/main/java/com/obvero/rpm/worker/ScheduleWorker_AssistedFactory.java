/*
 * Declares the assisted factory type that builds a ScheduleWorker from a context and worker
 * parameters.
 */
package com.obvero.rpm.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ScheduleWorker_AssistedFactory extends WorkerAssistedFactory<ScheduleWorker> {
}
