/*
 * Decides for each error whether to retry. A not-wearing error is reported downstream as a failed
 * result and answered with one item, and any other error is passed on unchanged as an error.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.core.exceptions.NotWearingDeviceException
import com.obvero.omh.schema.HeartRate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import kotlin.Result

internal class NotWearingRetryMapper(
    private val emitter: ObservableEmitter<Result<HeartRate>>
) : Function<Throwable, ObservableSource<out Int>> {
    override fun apply(throwable: Throwable): ObservableSource<out Int> {
        return when (throwable) {
            is NotWearingDeviceException -> {
                // A new exception goes out as a failed result, so the subscriber learns the device
                // is not worn while the source is retried.
                emitter.onNext(Result.failure(NotWearingDeviceException()))
                // Only the emission matters for the retry, not the value 1.
                Observable.just(1)
            }
            else -> Observable.error(throwable)
        }
    }

}
