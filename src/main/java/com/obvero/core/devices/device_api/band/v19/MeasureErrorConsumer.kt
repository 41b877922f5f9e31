/*
 * Error handler for a measurement stream. It drops the band's connection, forwards the error to
 * the MeasureRecord emitter, then clears the band's background disposables.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.core.data.model.MeasureRecord

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

class MeasureErrorConsumer(
    private val band: V19IBand,
    private val emitter: ObservableEmitter<MeasureRecord>,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        band.mRxBleConnection = null
        emitter.onError(error)
        // Runs after the error is forwarded, so the emitter has already terminated when the
        // background subscriptions are disposed.
        band.backgroundDisposables.clear()
    }
}
