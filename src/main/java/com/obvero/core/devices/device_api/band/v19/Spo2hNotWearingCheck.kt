/*
 * Same check as MeasureNotWearingCheck. It throws NotWearingDeviceException when the hex form of
 * the bytes equals the fixed pattern, and otherwise passes them through.
 */
package com.obvero.core.devices.device_api.band.v19

import com.obvero.core.exceptions.NotWearingDeviceException

import io.reactivex.rxjava3.functions.Function

object Spo2hNotWearingCheck : Function<ByteArray, ByteArray> {
    override fun apply(bytes: ByteArray): ByteArray {
        if ("8001000100000000000000000000000000000000" == V19IBand.arrToHexStr(bytes)) {
            throw NotWearingDeviceException()
        }
        return bytes
    }
}
