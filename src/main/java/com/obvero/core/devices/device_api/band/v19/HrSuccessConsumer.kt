/*
 * Completes the heart rate Single with byte 1 of the packet.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class HrSuccessConsumer(private val emitter: SingleEmitter<Int>) : Consumer<ByteArray> {
    override fun accept(bytes: ByteArray) {
        // Reads the byte unsigned, so 0x9A gives 154, not -102.
        emitter.onSuccess(bytes[1].toInt() and 0xff)
    }
}
