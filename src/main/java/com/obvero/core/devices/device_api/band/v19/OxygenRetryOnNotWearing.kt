/*
 * Decides for each error whether the oxygen saturation measurement is retried.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.core.exceptions.NotWearingDeviceException
import com.obvero.omh.schema.OxygenSaturation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class OxygenRetryOnNotWearing(
    private val emitter: ObservableEmitter<Result<OxygenSaturation>>
) : Function<Throwable, ObservableSource<out Int>> {

    /**
     * A NotWearingDeviceException sends a failed Result downstream without ending the stream and
     * emits 1, which triggers a resubscription; any other error is passed on and ends the stream.
     */
    override fun apply(error: Throwable): ObservableSource<out Int> {
        return if (error is NotWearingDeviceException) {
            // A new exception is sent, not the caught one.
            emitter.onNext(Result.failure(NotWearingDeviceException()))
            Observable.just(1)
        } else {
            Observable.error(error)
        }
    }

}
