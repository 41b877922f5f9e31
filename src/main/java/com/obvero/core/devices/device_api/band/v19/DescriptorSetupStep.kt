/*
 * Single version of the same setup sequence, applied directly to the given connection. It enables
 * notifications on the descriptor, pauses one second, then writes the password confirmation and
 * emits the bytes the write returns.
 */
package com.obvero.core.devices.device_api.band.v19

import android.bluetooth.BluetoothGattDescriptor

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

/**
 * Stateless object, so one instance serves every connection.
 */
object DescriptorSetupStep : Function<RxBleConnection, SingleSource<out ByteArray>> {
    override fun apply(rxBleConnection: RxBleConnection): SingleSource<out ByteArray> {
        // 1st writing: enable notifications
        return rxBleConnection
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
                rxBleConnection
                    .writeCharacteristic(
                        Constants.CMD_CHAR_UUID,
                        Constants.CONFIRM_PWD()
                    )
            )
    }
}
