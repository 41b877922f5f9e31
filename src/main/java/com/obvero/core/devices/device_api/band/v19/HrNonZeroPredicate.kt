/*
 * Keeps heart rate packets whose byte 1, read unsigned, is not zero.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Predicate

internal object HrNonZeroPredicate : Predicate<ByteArray> {
    override fun test(bytes: ByteArray): Boolean = (bytes[1].toInt() and 0xff) != 0
}
