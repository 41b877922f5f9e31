/*
 * Turns a ready connection into the setup writes. It enables notifications on the notify
 * characteristic's descriptor, waits one second, then writes the password confirmation to the
 * command characteristic and emits that write's response bytes as an Observable.
 */
package com.obvero.core.devices.device_api.band.v19

import android.bluetooth.BluetoothGattDescriptor

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

class ConnectionDescriptorStep(
    private val band: V19IBand,
) : Function<RxBleConnection, ObservableSource<out ByteArray>> {
    /**
     * The readyConnection argument is not used. Both writes go through band.mRxBleConnection,
     * which must already be set, or the !! throws.
     */
    override fun apply(readyConnection: RxBleConnection): ObservableSource<out ByteArray> {
        // 1st writing: enable notifications
        return band.mRxBleConnection!!
            .writeDescriptor(
                Constants.SERVICE_UUID,
                Constants.NOTIFY_CHAR_UUID,
                Constants.DESCRIPTOR_UUID,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            )
            // Wait one second before the next write
            .delay(1, TimeUnit.SECONDS)
            // 1 more writing to confirm the password
            .andThen(
                band.mRxBleConnection!!
                    .writeCharacteristic(
                        Constants.CMD_CHAR_UUID,
                        Constants.CONFIRM_PWD()
                    )
                    // Convert into an Observable
                    .toObservable()
            )
    }
}
