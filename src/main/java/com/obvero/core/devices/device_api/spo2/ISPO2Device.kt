/*
 * Adds an oxygen-saturation measurement stream to the common device contract.
 */
package com.obvero.core.devices.device_api.spo2

import com.obvero.core.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Observable

interface ISPO2Device : IDevice {
    fun measureOxySaturation(): Observable<Result<OxygenRecord>>
}
