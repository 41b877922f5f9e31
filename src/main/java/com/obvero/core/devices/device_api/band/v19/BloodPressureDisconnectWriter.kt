/*
 * Maps any incoming bytes, whatever their content, to a write of the disconnect command on the
 * command characteristic, returned as an observable.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class BloodPressureDisconnectWriter(
    private val band: V19IBand
) : Function<ByteArray, ObservableSource<out ByteArray>> {
    /**
     * The !! throws NullPointerException if the band's connection has already been set to null.
     */
    override fun apply(value: ByteArray): ObservableSource<out ByteArray> =
        band.mRxBleConnection!!.writeCharacteristic(
            Constants.CMD_CHAR_UUID,
            Constants.DISCONNECT_CMD
        ).toObservable()
}
