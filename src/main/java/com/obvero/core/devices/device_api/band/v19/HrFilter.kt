package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Predicate

/**
 * Keeps only packets whose first byte is 0xd0; an empty array throws.
 */
internal object HrFilter : Predicate<ByteArray> {
    // Heart rate packets start with 0xd0
    override fun test(bytes: ByteArray): Boolean = bytes[0] == (-48).toByte()
}
