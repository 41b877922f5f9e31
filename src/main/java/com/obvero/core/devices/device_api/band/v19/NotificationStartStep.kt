/*
 * Logs the incoming bytes in hex, then subscribes to the notify characteristic through
 * band.mRxBleConnection and emits every notification payload.
 */
package com.obvero.core.devices.device_api.band.v19

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

class NotificationStartStep(
    private val band: V19IBand,
) : Function<ByteArray, ObservableSource<out ByteArray>> {
    override fun apply(spo2hBytes: ByteArray): ObservableSource<out ByteArray> {
        Timber.i(V19IBand.arrToHexStr(spo2hBytes))

        // Notification of "Spo2h"
        return band.mRxBleConnection!!
            .setupNotification(Constants.NOTIFY_CHAR_UUID)
            .flatMap(NotificationPassThrough)
    }
}
