/*
 * Glucose meter variant without BLE features: syncTime completes at once, no device methods are
 * listed and the meter is always treated as bonded.
 */
package com.obvero.core.devices.device_api.glucose.freestyle

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.devices.device_api.glucose.GeneralGlucose
import com.obvero.core.devices.device_method.DeviceMethod
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class FreeStyleApi(
    context: Context,
    bleAdapter: BleAdapter,
    hwid: String,
) : GeneralGlucose(context, bleAdapter, hwid) {

    override fun syncTime(): Completable {
        return Completable.complete()
    }

    /**
     * Ignores its arguments and emits a single false, so this meter is never reported as
     * connectible.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf()
    }

    override fun alreadyBonded(): Boolean {
        return true
    }
}
