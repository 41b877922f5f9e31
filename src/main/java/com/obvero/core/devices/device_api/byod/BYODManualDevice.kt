/*
 * Fits a hand-read device into the IDevice flow: it is always connectible, its setup completes at
 * once, and manual input is the only method it offers.
 */
package com.obvero.core.devices.device_api.byod

import android.content.Context
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_method.DeviceMethod
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** A device the user reads and types in by hand: nothing to connect or set up. */
class BYODManualDevice : IDevice {
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> =
        Observable.just(true)

    override fun setup(): Completable = Completable.complete()

    override fun supportedMethods(): List<DeviceMethod> = listOf(DeviceMethod.MANUAL_INPUT)
}
