/*
 * Uses tryOnError, which drops the error and does not pass it to the global handler if the Single
 * has already ended.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class HrErrorConsumer(private val emitter: SingleEmitter<Int>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        emitter.tryOnError(t)
    }
}
