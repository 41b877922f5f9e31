/*
 * Lets through only packets whose first byte is 0xD0, which reads as -48 as a signed Kotlin Byte.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Predicate

internal object HeartRatePacketPredicate : Predicate<ByteArray> {
    override fun test(value: ByteArray): Boolean = value[0].toInt() == -48
}
