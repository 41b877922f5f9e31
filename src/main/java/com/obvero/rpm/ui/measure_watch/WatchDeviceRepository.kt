/*
 * Starts and stops band-device measurements and turns each device reading into a common
 * MeasureRecord wrapped in a Result. An integer type code picks one of five start paths, and each
 * path maps the device stream so that failures pass through unchanged. On success, any missing
 * value becomes 0 and a missing end time becomes the current time. Unknown codes fail on start but
 * complete silently on stop. Each stop path delays its completion by one second.
 */
package com.obvero.rpm.ui.measure_watch

import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.exceptions.UnSupportedOperation
import com.obvero.core.helper.rxjava.ObservableRetryWithDelay
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

/**
 * All calls go to iDevice, so the results depend on which of these operations that device
 * implementation supports.
 */
class WatchDeviceRepository(val iDevice: IBandDevice) {

    // measureType: 0 = all, 1 = heart rate, 2 = blood pressure, 3 = blood oxygen, 4 = body temperature
    fun startMeasure(measureType: Int): Observable<Result<MeasureRecord>> {
        // For example, startMeasure(2) goes to startMeasureBloodPressure. A code such as 5 emits
        // UnSupportedOperation without touching the device.
        return when(measureType) {
            1 -> startMeasureHeartRate()
            3 -> startMeasureBloodOxygen()
            2 -> startMeasureBloodPressure()
            4 -> startMeasureTemperature()
            0 -> startMeasureAll()
            else -> Observable.error(UnSupportedOperation())
        }
    }


    /**
     * Codes match startMeasure, but an unknown code completes at once with no device call instead
     * of failing.
     */
    fun stopMeasure(measureType: Int): Completable {
        return when(measureType) {
            1 -> stopMeasureHeartRate()
            3 -> stopMeasureBloodOxygen()
            2 -> stopMeasureBloodPressure()
            4 -> stopMeasureTemperature()
            0 -> stopMeasureAll()
            else -> Completable.complete()
        }
    }

    private fun startMeasureHeartRate(): Observable<Result<MeasureRecord>> {
        // The device call may return null, and then the chain falls to the UnSupportedOperation
        // error. Unlike the other single-metric paths, heart rate has no retryWhen, so a stream
        // error reaches the subscriber on the first attempt.
        return iDevice.startMeasureHeartRate()?.map { result ->
            if (result.isFailure) {
                // The failure is rebuilt because the element type changes to MeasureRecord. The !!
                // cannot throw here, since a failed Result always holds its exception.
                Result.failure(result.exceptionOrNull()!!)
            } else {
                val heartRate = result.getOrNull()
                // A success with no reading still yields a record: rate 0, from 0, and to set to
                // the moment of mapping.
                val rate = heartRate?.heartRate?.value ?: 0
                Result.success(MeasureRecord().apply {
                    this.heartRate = rate

                    this.from = heartRate?.effectiveTimeFrame?.startTime ?: 0
                    this.to = heartRate?.effectiveTimeFrame?.endTime ?: System.currentTimeMillis()
                })
            }

        } ?: Observable.error(UnSupportedOperation())
    }

    private fun startMeasureBloodOxygen(): Observable<Result<MeasureRecord>> {
        // retryWhen comes before map, so each retry resubscribes to the raw device stream, using a
        // retry handler built with 3 and 1000.
        return iDevice.startMeasureBloodOxygen()
            ?.retryWhen(ObservableRetryWithDelay(3, 1000))
            ?.map { result ->
                if (result.isFailure) {
                    Result.failure(result.exceptionOrNull()!!)
                } else {
                    val bloodOxygen = result.getOrNull()
                    Result.success(MeasureRecord().apply {
                        this.bloodOxygen = bloodOxygen?.oxygenSaturation?.value ?: 0
                        // PI is a float, so its fallback is 0f rather than 0.
                        this.pi = bloodOxygen?.pi?.value ?: 0f
                        this.from = bloodOxygen?.effectiveTimeFrame?.startTime ?: 0
                        this.to = bloodOxygen?.effectiveTimeFrame?.endTime ?: System.currentTimeMillis()
                    })
                }
            } ?: Observable.error(UnSupportedOperation())
    }

    private fun startMeasureBloodPressure(): Observable<Result<MeasureRecord>> {
        return iDevice.startMeasureBloodPressure()
            ?.retryWhen(ObservableRetryWithDelay(3, 1000))
            ?.map { result ->
                if (result.isFailure) {
                    Result.failure(result.exceptionOrNull()!!)
                } else {
                    val bloodPressure = result.getOrNull()
                    Result.success(MeasureRecord().apply {
                        // Missing systolic or diastolic values fall back to 0 independently, so
                        // one may be real while the other is 0.
                        this.diastolic = bloodPressure?.diastolic?.value ?: 0
                        this.systolic = bloodPressure?.systolic?.value ?: 0
                        this.from = bloodPressure?.effectiveTimeFrame?.startTime ?: 0
                        this.to = bloodPressure?.effectiveTimeFrame?.endTime ?: System.currentTimeMillis()
                    })
                }
            } ?: Observable.error(UnSupportedOperation())
    }

    private fun startMeasureTemperature(): Observable<Result<MeasureRecord>> {
        // When the device returns null here, the error is a plain Throwable, not
        // UnSupportedOperation, so callers checking the exception type will see a difference.
        return iDevice.startMeasureBodyTemperature()
            ?.retryWhen(ObservableRetryWithDelay(3, 1000))
            ?.map {
                if (it.isFailure) {
                    Result.failure(it.exceptionOrNull()!!)
                } else {
                    val temperature = it.getOrNull()
                    Result.success(MeasureRecord().apply {
                        this.bodyThermal = temperature?.temperature?.value ?: 0f
                        this.from = temperature?.effectiveTimeFrame?.startTime ?: 0
                        this.to = temperature?.effectiveTimeFrame?.endTime ?: System.currentTimeMillis()
                    })
                }
            } ?: Observable.error(Throwable("Unsupported measurement"))
    }

    private fun startMeasureAll(): Observable<Result<MeasureRecord>> {
        // measure() already emits MeasureRecord values, so they are only wrapped. Any error left
        // after retrying ends the stream rather than becoming Result.failure.
        return iDevice.measure()
            ?.retryWhen(ObservableRetryWithDelay(3, 1000))
            ?.map { Result.success(it) }
            ?: Observable.error(Throwable("Unsupported measurement"))
    }

    private fun stopMeasureHeartRate(): Completable {
        // The delay holds back the completion signal by one second after the device stop finishes.
        return iDevice.stopMeasureHeartRate().delay(1, TimeUnit.SECONDS)
    }

    private fun stopMeasureBloodOxygen(): Completable {
        return iDevice.stopMeasureBloodOxygen().delay(1, TimeUnit.SECONDS)
    }

    private fun stopMeasureBloodPressure(): Completable {
        return iDevice.stopMeasureBloodPressure().delay(1, TimeUnit.SECONDS)
    }

    private fun stopMeasureTemperature(): Completable {
        return iDevice.stopMeasureBodyTemperature() .delay(1, TimeUnit.SECONDS)
    }

    private fun stopMeasureAll(): Completable {
        // fromAction runs stopMeasure only on subscription, and ignores whatever it returns.
        return Completable.fromAction {
            iDevice.stopMeasure()
        }.delay(1, TimeUnit.SECONDS)
    }
}
