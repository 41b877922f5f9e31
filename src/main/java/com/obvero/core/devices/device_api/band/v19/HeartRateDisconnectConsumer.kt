/*
 * Finishes a heart rate session when the disconnect reply arrives by dropping the connection and
 * clearing measurement subscriptions.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class HeartRateDisconnectConsumer(
    private val band: V19IBand,
    private val emitter: CompletableEmitter
) : Consumer<ByteArray> {
    override fun accept(value: ByteArray) {
        band.mRxBleConnection = null
        band.measureDisposables.clear()

        // Completion comes last, after the band state has been reset.
        emitter.onComplete()
    }
}
