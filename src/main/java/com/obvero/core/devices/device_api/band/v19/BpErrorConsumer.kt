/*
 * Forwards any error from the blood pressure chain to the emitter, which fails the LowHigh Single.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class BpErrorConsumer(private val emitter: SingleEmitter<V19IBand.LowHigh>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        emitter.onError(t)
    }
}
