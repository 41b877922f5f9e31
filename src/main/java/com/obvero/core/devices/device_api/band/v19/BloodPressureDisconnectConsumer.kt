/*
 * Finishes a blood pressure session when the disconnect reply arrives. It drops the connection,
 * clears measurement and cycle subscriptions, and then completes the emitter.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class BloodPressureDisconnectConsumer(
    private val band: V19IBand,
    private val emitter: CompletableEmitter
) : Consumer<ByteArray> {
    override fun accept(value: ByteArray) {
        band.mRxBleConnection = null
        band.measureDisposables.clear()

        // Cycle subscriptions are cleared only when some exist.
        if (band.cycleDisposables.size() != 0)
            band.cycleDisposables.clear()

        emitter.onComplete()
    }
}
