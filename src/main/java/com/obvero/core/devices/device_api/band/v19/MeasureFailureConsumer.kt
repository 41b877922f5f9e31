/*
 * Error handler for the oxygen saturation stream. It clears the band's measure disposables, drops
 * its connection and fails the emitter.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.omh.schema.OxygenSaturation

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

class MeasureFailureConsumer(
    private val band: V19IBand,
    private val emitter: ObservableEmitter<Result<OxygenSaturation>>,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        band.measureDisposables.clear()
        band.mRxBleConnection = null
        // The original error is not passed on; subscribers receive a new Throwable with a fixed
        // message.
        emitter.onError(Throwable("Unexpected error found."))
    }
}
