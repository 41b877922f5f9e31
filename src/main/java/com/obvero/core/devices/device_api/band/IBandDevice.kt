/*
 * Extends the device contract with band measurement calls, all optional. Continuous vital-sign
 * measurements pair a start stream with a stop Completable. The default start calls for blood
 * oxygen, blood pressure, heart rate and temperature return null, so callers must null-check to
 * detect unsupported measurements. Default stop calls complete immediately.
 */
package com.obvero.core.devices.device_api.band

import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.data.model.WatchCalibration
import com.obvero.core.devices.device_api.IDevice
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface IBandDevice : IDevice {
    fun measure(): Observable<MeasureRecord>
    fun calibrate(calibration: WatchCalibration): Completable = Completable.complete()
    fun setupMeasureInterval(value: Int): Completable = Completable.complete()

    fun startMeasureBloodOxygen(): Observable<Result<OxygenSaturation>>? {
        return null
    }

    fun stopMeasureBloodOxygen(): Completable {
        return Completable.complete()
    }

    fun startMeasureBloodPressure(): Observable<Result<BloodPressure>>? {
        return null
    }

    fun stopMeasureBloodPressure(): Completable {
        return Completable.complete()
    }

    fun startMeasureHeartRate(): Observable<Result<HeartRate>>? {
        return null
    }

    fun stopMeasureHeartRate(): Completable {
        return Completable.complete()
    }

    fun startMeasureBodyTemperature(): Observable<Result<BodyTemperature>>? {
        return null
    }

    fun stopMeasureBodyTemperature(): Completable {
        return Completable.complete()
    }

    /**
     * Unlike the other start defaults, this returns a stream that completes without items, never
     * null.
     */
    fun startMeasureEcg(): Observable<Result<MeasureRecord>> {
        return Observable.empty()
    }

    fun stopMeasureECG(): Completable {
        return Completable.complete()
    }

    /**
     * The default does nothing, so stopping is a no-op unless an implementation overrides it.
     */
    fun stopMeasure() {

    }
}
