/*
 * Logs the reply bytes as hex, then subscribes to notifications on the notify characteristic and
 * emits the bytes of each notification downstream.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class HrNotificationSetup(
    private val band: V19IBand
) : Function<ByteArray, ObservableSource<out ByteArray>> {

    override fun apply(heartRateBytes: ByteArray): ObservableSource<out ByteArray> {
        Timber.i(V19IBand.arrToHexStr(heartRateBytes))
        Timber.i("Heart-rate bytes")
        // setupNotification emits an inner Observable once notifications are set up; flatMap with
        // HrPassThrough forwards its values.
        return band.mRxBleConnection!!
            .setupNotification(Constants.NOTIFY_CHAR_UUID)
            .flatMap(HrPassThrough)
    }

}
