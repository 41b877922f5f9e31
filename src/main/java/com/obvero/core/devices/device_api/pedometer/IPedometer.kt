/*
 * Adds to a device a stream of step counts for a session that starts at a given time.
 */
package com.obvero.core.devices.device_api.pedometer

import com.obvero.core.devices.device_api.IDevice

import io.reactivex.rxjava3.core.Observable

interface IPedometer : IDevice {
    fun measureStepCount(sessionStartTime : Long) : Observable<StepResponse>
}
