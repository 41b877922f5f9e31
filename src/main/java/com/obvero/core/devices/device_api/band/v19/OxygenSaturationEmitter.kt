/*
 * Reads the byte at index 3 as a value from 0 to 255, builds an OxygenSaturation from it through
 * the band and emits it as a successful Result.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.omh.schema.OxygenSaturation
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class OxygenSaturationEmitter(
    private val band: V19IBand,
    private val emitter: ObservableEmitter<Result<OxygenSaturation>>
) : Consumer<ByteArray> {

    override fun accept(bytes: ByteArray) {
        // The mask undoes sign extension, so the byte 0xFA gives 250 rather than -6.
        val spo2h = bytes[2 + 1].toInt() and 0xFF
        val oxygenSaturation = band.oxygenSaturationBuilder(spo2h)
        emitter.onNext(Result.success(oxygenSaturation))
    }

}
