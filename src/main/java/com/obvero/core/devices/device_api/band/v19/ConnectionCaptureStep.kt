/*
 * Identity map step that stores the emitted connection on the band, so later steps can reach it
 * through band.mRxBleConnection.
 */
package com.obvero.core.devices.device_api.band.v19

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

class ConnectionCaptureStep(
    private val band: V19IBand,
) : Function<RxBleConnection, RxBleConnection> {
    override fun apply(rxBleConnection: RxBleConnection): RxBleConnection {
        Timber.i("Size %d", band.measureDisposables.size())
        // Must run before any step that dereferences band.mRxBleConnection with !!.
        band.mRxBleConnection = rxBleConnection
        return rxBleConnection
    }
}
