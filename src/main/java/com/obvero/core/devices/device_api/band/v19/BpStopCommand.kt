/*
 * Writes STOP_BP_CMD to the command characteristic, then emits the bytes it was given, so the
 * measured packet survives the write.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class BpStopCommand(private val band: V19IBand) : Function<ByteArray, SingleSource<out ByteArray>> {
    override fun apply(bytes: ByteArray): SingleSource<out ByteArray> {
        return band.mRxBleConnection!!
            .writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.STOP_BP_CMD)
            .map(BpReturnBytes(bytes))
    }
}
