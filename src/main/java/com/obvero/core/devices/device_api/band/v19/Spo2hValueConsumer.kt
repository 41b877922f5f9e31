/*
 * Completes the SingleEmitter with the byte at index 3 read as unsigned, so 0xFF gives 255 rather
 * than -1.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

class Spo2hValueConsumer(
    private val emitter: SingleEmitter<Int>,
) : Consumer<ByteArray> {
    override fun accept(bytes: ByteArray) {
        emitter.onSuccess(bytes[3].toUByte().toInt())
    }
}
