/*
 * Passes packets whose byte 3, read unsigned, equals 100. A packet shorter than four bytes throws.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Predicate

internal object BpValidPredicate : Predicate<ByteArray> {
    override fun test(bytes: ByteArray): Boolean = (bytes[3].toInt() and 0xff) == 100
}
