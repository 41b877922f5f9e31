/*
 * Filter that keeps only byte arrays whose first byte is 0x80.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Predicate

object MeasureStartPredicate : Predicate<ByteArray> {
    override fun test(bytes: ByteArray): Boolean {
        // An empty array makes bytes[0] throw.
        return bytes[0] == 0x80.toByte()
    }
}
