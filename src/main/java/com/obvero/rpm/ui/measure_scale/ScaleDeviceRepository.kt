/*
 * Wraps a scale device so that a body-weight measurement is keyed by the session's start time and
 * a metric flag and is subscribed on the IO scheduler. Stopping does nothing.
 */
package com.obvero.rpm.ui.measure_scale

import com.obvero.core.data.model.MeasureSession
import com.obvero.core.devices.device_api.scale.IScaleDevice
import com.obvero.core.devices.device_api.scale.ScaleResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ScaleDeviceRepository(
    private val iScaleDevice: IScaleDevice
) {
    fun startMeasure(session: MeasureSession, isMetric: Boolean): Observable<Result<ScaleResponse>> {
        return iScaleDevice.measureBodyWeightAdvanced(session.startTime.get(), isMetric)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Completes immediately without calling the device.
     */
    fun stopMeasure(): Completable {
        return Completable.complete()
    }
}
