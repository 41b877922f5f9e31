/*
 * Maps any connection that is emitted to true, so emitting at all counts as connectible.
 */
package com.obvero.core.devices.device_api.band.v19

import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.functions.Function

internal object IsConnectibleMapper : Function<RxBleConnection, Boolean> {
    override fun apply(it: RxBleConnection): Boolean = true
}
