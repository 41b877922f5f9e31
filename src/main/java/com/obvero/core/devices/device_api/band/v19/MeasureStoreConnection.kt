/*
 * Stores each emitted connection in band.mRxBleConnection, which the other functions read with !!,
 * and passes it on unchanged.
 */
package com.obvero.core.devices.device_api.band.v19

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.functions.Function

internal class MeasureStoreConnection(private val band: V19IBand) : Function<RxBleConnection, RxBleConnection> {
    override fun apply(rxBleConnection: RxBleConnection): RxBleConnection {
        band.mRxBleConnection = rxBleConnection
        return rxBleConnection
    }
}
