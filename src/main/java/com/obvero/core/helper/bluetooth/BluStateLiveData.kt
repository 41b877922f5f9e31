/*
 * Posts the current adapter state as soon as an observer becomes active, then follows state
 * changes until no observer is active.
 */
package com.obvero.core.helper.bluetooth

import android.content.Context
import androidx.lifecycle.LiveData
import com.polidea.rxandroidble3.RxBleClient
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * A [LiveData] that posts the Bluetooth adapter state and observes its changes while active.
 */
class BluStateLiveData(val context: Context) : LiveData<RxBleClient.State>() {
    private val bleClient = RxBleClient.create(context)
    /**
     * Cleared rather than disposed in onInactive, so the next onActive can add a fresh
     * subscription to the same container.
     */
    private val disposables = CompositeDisposable()

    override fun onActive() {
        super.onActive()
        notifyCurrentStage()
        listenForStageChange()
    }

    private fun listenForStageChange() {
        disposables.add(bleClient.observeStateChanges()
            .subscribeOn(Schedulers.io())
            .retry(3)
            .subscribe(
                {stage ->
                    postValue(stage)
                }, { throwable ->
                    Timber.w("can not observe bluetooth stage")
                }
            ))
    }

    private fun notifyCurrentStage() {
        postValue(bleClient.state)
    }

    override fun onInactive() {
        disposables.clear()
        super.onInactive()
    }


}
