/*
 * Lets the Spovan recorder go through the common IDevice pairing flow without measuring from it.
 * Connectibility is a connection attempt, setup has nothing to do, and the method list is empty.
 */
package com.obvero.core.devices.device_api.holter.spovan

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_method.DeviceMethod
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Spovan ECG recorder: it can be paired, and offers no measuring method in the app. */
class SpovanEcgApi(
    private val bleAdapter: BleAdapter,
    private val hwid: String,
    context: Context,
) : IDevice {
    /**
     * Emits true once the address this instance was built with connects; a failed connection
     * errors rather than emitting false.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> =
        bleAdapter.connectToDevice(this.hwid, ConnectionOptions())
            .subscribeOn(Schedulers.io())
            .map { true }

    override fun setup(): Completable = Completable.complete()

    override fun supportedMethods(): List<DeviceMethod> = emptyList()
}
