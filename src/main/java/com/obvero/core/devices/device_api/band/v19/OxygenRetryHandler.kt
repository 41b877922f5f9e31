/*
 * Acts as a retryWhen handler and passes each upstream error through OxygenRetryOnNotWearing. A
 * value emitted there makes the chain resubscribe, and an error emitted there ends the stream.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.omh.schema.OxygenSaturation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class OxygenRetryHandler(
    private val emitter: ObservableEmitter<Result<OxygenSaturation>>
) : Function<Observable<Throwable>, ObservableSource<*>> {

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
        return errors.flatMap(OxygenRetryOnNotWearing(emitter))
    }

}
