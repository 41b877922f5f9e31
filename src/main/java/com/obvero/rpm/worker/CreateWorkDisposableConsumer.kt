/*
 * Adds each Disposable it receives to the given worker's compositeDisposable, which
 * DmpPollingWorker.onStopped clears.
 */
package com.obvero.rpm.worker

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class CreateWorkDisposableConsumer(private val worker: DmpPollingWorker) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        worker.compositeDisposable.add(it)
    }
}
