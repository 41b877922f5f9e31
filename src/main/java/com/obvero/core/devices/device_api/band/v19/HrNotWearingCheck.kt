/*
 * Throws NotWearingDeviceException when a packet, turned into a hex string, equals one fixed
 * packet exactly. Every other packet is returned unchanged.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.core.exceptions.NotWearingDeviceException

import io.reactivex.rxjava3.functions.Function

internal object HrNotWearingCheck : Function<ByteArray, ByteArray> {
    override fun apply(bytes: ByteArray): ByteArray = if (V19IBand.arrToHexStr(bytes) == "d001000000000000000000000000000000000000") {
        throw NotWearingDeviceException()
    } else {
        bytes
    }
}
