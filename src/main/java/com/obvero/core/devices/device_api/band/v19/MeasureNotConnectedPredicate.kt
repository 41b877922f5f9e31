/*
 * Ignores the emitted connection and passes only while band.mRxBleConnection is still null, that
 * is, while no connection is stored.
 */
package com.obvero.core.devices.device_api.band.v19

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.functions.Predicate

internal class MeasureNotConnectedPredicate(private val band: V19IBand) : Predicate<RxBleConnection> {
    override fun test(it: RxBleConnection): Boolean = band.mRxBleConnection == null
}
