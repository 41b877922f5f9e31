/*
 * Keeps readings whose byte at index 3 is non-zero. Arrays shorter than four bytes throw.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Predicate

object ReadingValidPredicate : Predicate<ByteArray> {
    override fun test(bytes: ByteArray): Boolean {
        return bytes[3].toUByte() != 0u.toUByte()
    }
}
