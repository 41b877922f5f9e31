/*
 * Returns each packet unchanged, unless its hex form equals one exact pattern, in which case it
 * throws NotWearingDeviceException.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.core.exceptions.NotWearingDeviceException

import io.reactivex.rxjava3.functions.Function

internal object NotWearingCheck : Function<ByteArray, ByteArray> {
    override fun apply(value: ByteArray): ByteArray {
        if ("d001000000000000000000000000000000000000" == V19IBand.arrToHexStr(value))
            throw NotWearingDeviceException()

        return value
    }
}
