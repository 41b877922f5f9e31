/*
 * Forwards any error from the Spo2h stream unchanged to the Int SingleEmitter, failing it.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

class Spo2hErrorConsumer(
    private val emitter: SingleEmitter<Int>
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        emitter.onError(t)
    }
}
