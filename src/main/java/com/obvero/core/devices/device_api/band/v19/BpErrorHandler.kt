/*
 * On any error, clears the measurement subscriptions and drops the stored connection so a new one
 * must be captured. It then ends the stream with a generic error that hides the original.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.omh.schema.BloodPressure
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class BpErrorHandler(
    private val band: V19IBand,
    private val emitter: ObservableEmitter<Result<BloodPressure>>
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        band.measureDisposables.clear()
        band.mRxBleConnection = null
        emitter.onError(Throwable("Unexpected error found."))
    }

}
