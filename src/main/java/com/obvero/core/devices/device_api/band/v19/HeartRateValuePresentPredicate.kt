/*
 * Passes a packet only when its second byte, read unsigned, is not zero, so packets with a zero
 * value are dropped.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Predicate

internal object HeartRateValuePresentPredicate : Predicate<ByteArray> {
    override fun test(value: ByteArray): Boolean = (value[1].toInt() and 0xff) != 0
}
