/*
 * Logs the reply to the password write as hex, then writes START_BPM_CMD to the command
 * characteristic and emits the bytes of that write.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class HrConfirmPassword(
    private val band: V19IBand
) : Function<ByteArray, ObservableSource<out ByteArray>> {

    override fun apply(confirmPwdBytes: ByteArray): ObservableSource<out ByteArray> {
        Timber.i(V19IBand.arrToHexStr(confirmPwdBytes))
        Timber.i("Confirm password bytes")
        // This relies on band.mRxBleConnection having been stored earlier; !! throws if it is
        // null, as it is after HrErrorHandler runs.
        return band.mRxBleConnection!!
            .writeCharacteristic(
                Constants.CMD_CHAR_UUID,
                Constants.START_BPM_CMD
            )
            .toObservable()

    }

}
