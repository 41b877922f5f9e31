/*
 * Finishes a blood oxygen session when the disconnect reply arrives, logging the reply as hex and
 * then completing the emitter.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class BloodOxygenDisconnectConsumer(
    private val band: V19IBand,
    private val emitter: CompletableEmitter
) : Consumer<ByteArray> {
    override fun accept(value: ByteArray) {
        Timber.i(V19IBand.arrToHexStr(value))

        // The connection and subscriptions are reset before onComplete, so code reacting to
        // completion finds no connection left.
        band.mRxBleConnection = null
        band.measureDisposables.clear()
        emitter.onComplete()
    }
}
