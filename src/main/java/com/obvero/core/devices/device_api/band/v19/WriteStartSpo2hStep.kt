/*
 * Writes the start-Spo2h command to the command characteristic, then emits the incoming bytes
 * rather than the write's response, via ReturnBytesMapper.
 */
package com.obvero.core.devices.device_api.band.v19

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class WriteStartSpo2hStep(
    private val band: V19IBand,
) : Function<ByteArray, SingleSource<out ByteArray>> {
    override fun apply(bytes: ByteArray): SingleSource<out ByteArray> {
        // band.mRxBleConnection must be set, or the !! throws.
        return band.mRxBleConnection!!
            .writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.START_SPO2H_CMD)
            .map(ReturnBytesMapper(bytes))
    }
}
