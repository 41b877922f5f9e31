/*
 * Logs the incoming bytes in hex, then writes Constants.START_SPO2H_CMD to the command
 * characteristic and emits the write's response as an Observable.
 */
package com.obvero.core.devices.device_api.band.v19

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

class ConfirmPwdStep(
    private val band: V19IBand,
) : Function<ByteArray, ObservableSource<out ByteArray>> {
    override fun apply(confirmPwdBytes: ByteArray): ObservableSource<out ByteArray> {
        Timber.i(V19IBand.arrToHexStr(confirmPwdBytes))

        // Start read Spo2h command
        return band.mRxBleConnection!!
            .writeCharacteristic(
                Constants.CMD_CHAR_UUID,
                Constants.START_SPO2H_CMD
            )
            // Convert into an Observable
            .toObservable()
    }
}
