/*
 * Reads a blood pressure packet into LowHigh and completes the Single with it.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class BpSuccessConsumer(private val emitter: SingleEmitter<V19IBand.LowHigh>) : Consumer<ByteArray> {
    override fun accept(bytes: ByteArray) {
        // Byte 1 is high and byte 2 is low, both unsigned: 0x8C gives 140, not -116.
        val high = bytes[1].toInt() and 0xff
        val low = bytes[2].toInt() and 0xff
        emitter.onSuccess(V19IBand.LowHigh(low, high))
    }
}
