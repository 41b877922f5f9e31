/*
 * Forwards any error to the emitter, which fails the device-ready Completable.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class DeviceReadyError(private val emitter: CompletableEmitter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        emitter.onError(t)
    }
}
