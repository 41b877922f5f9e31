/*
 * Ignores its input and subscribes to the notify characteristic, flattened to single packets.
 * band.mRxBleConnection must already be set, or !! throws.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class BpSetupNotification(private val band: V19IBand) : Function<ByteArray, ObservableSource<out ByteArray>> {
    override fun apply(it: ByteArray): ObservableSource<out ByteArray> {
        return band.mRxBleConnection!!.setupNotification(Constants.NOTIFY_CHAR_UUID).flatMap(
            BpNotificationPassThrough
        )
    }
}
