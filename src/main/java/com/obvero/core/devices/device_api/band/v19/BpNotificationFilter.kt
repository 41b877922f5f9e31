package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Predicate

/**
 * Keeps only packets whose first byte is 0x90; an empty array throws on the index.
 */
internal object BpNotificationFilter : Predicate<ByteArray> {
    // Blood pressure packets start with 0x90
    override fun test(bytes: ByteArray): Boolean = bytes[0] == (-112).toByte()
}
