/*
 * Ignores the incoming bytes and subscribes to notifications on the notify characteristic,
 * emitting each notification's payload. band.mRxBleConnection must be set.
 */
package com.obvero.core.devices.device_api.band.v19

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Enable notifications to receive incoming Spo2h
 */
class NotificationSetupStep(
    private val band: V19IBand,
) : Function<ByteArray, ObservableSource<out ByteArray>> {
    override fun apply(bytes: ByteArray): ObservableSource<out ByteArray> {
        return band.mRxBleConnection!!
            .setupNotification(Constants.NOTIFY_CHAR_UUID)
            .flatMap(ObservablePassThrough)
    }
}
