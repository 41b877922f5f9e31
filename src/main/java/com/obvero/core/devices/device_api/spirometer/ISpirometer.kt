/*
 * A device that measures peak flow and emits Result-wrapped SpirometerData readings as an
 * Observable.
 */
package com.obvero.core.devices.device_api.spirometer

import com.obvero.core.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Observable

interface ISpirometer : IDevice {
    fun measurePeakFlow(measureTime: Long): Observable<Result<SpirometerData>>
}
