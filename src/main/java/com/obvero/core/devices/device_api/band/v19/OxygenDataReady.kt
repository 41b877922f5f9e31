/*
 * Passes a packet only when its byte at index 3, read unsigned, is nonzero.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Predicate

internal object OxygenDataReady : Predicate<ByteArray> {

    override fun test(bytes: ByteArray): Boolean {
        // An array shorter than four bytes throws here.
        return bytes[2 + 1].toInt() and 0xFF != 0
    }

}
