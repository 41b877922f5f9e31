/*
 * Writes START_BPM_CMD to the command characteristic, then emits the bytes it was given rather
 * than the write's own result.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class HrStartCommand(private val band: V19IBand) : Function<ByteArray, SingleSource<out ByteArray>> {
    override fun apply(bytes: ByteArray): SingleSource<out ByteArray> {
        return band.mRxBleConnection!!
            .writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.START_BPM_CMD)
            .map(HrReturnBytes(bytes))
    }
}
