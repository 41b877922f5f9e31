/*
 * Has the shape of a retryWhen handler and maps the stream of errors through
 * NotWearingRetryMapper. In retryWhen, each item the handler emits triggers a resubscribe, and an
 * error ends the sequence.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.omh.schema.HeartRate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import kotlin.Result

internal class NotWearingRetryFlatMapper(
    private val emitter: ObservableEmitter<Result<HeartRate>>
) : Function<Observable<Throwable>, ObservableSource<*>> {
    override fun apply(observable: Observable<Throwable>): ObservableSource<*> {
        return observable.flatMap(NotWearingRetryMapper(emitter))
    }

}
