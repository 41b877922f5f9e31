package com.obvero.core.devices.device_api.thermometer

import com.obvero.core.data.model.MeasureResult
import com.obvero.core.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Observable

/**
 * Device API of thermometers.
 */
interface IThermoDevice: IDevice {
    /**
     * Measures a body temperature.
     */
    fun measureBodyTemperature(): Observable<Result<MeasureResult>>
}
