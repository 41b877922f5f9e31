/*
 * Enables notifications by writing the notify characteristic's descriptor. It then waits, writes
 * the confirm-password command, and emits that write's result as an Observable.
 */
package com.obvero.core.devices.device_api.band.v19

import android.bluetooth.BluetoothGattDescriptor

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

import timber.log.Timber

internal class MeasureConfirmPassword(private val band: V19IBand) : Function<RxBleConnection, ObservableSource<out ByteArray>> {
    override fun apply(it: RxBleConnection): ObservableSource<out ByteArray> {
        Timber.i("Write descriptor successful")
        // Writes through the stored band.mRxBleConnection, not the argument, so a connection must
        // be stored first or !! throws.
        return band.mRxBleConnection!!
            .writeDescriptor(
                Constants.SERVICE_UUID,
                Constants.NOTIFY_CHAR_UUID,
                Constants.DESCRIPTOR_UUID,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            )
            .delay(1, TimeUnit.SECONDS)
            .andThen(band.mRxBleConnection!!.writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.CONFIRM_PWD()).toObservable())
    }
}
