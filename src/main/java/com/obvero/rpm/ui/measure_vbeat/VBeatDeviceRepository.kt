/*
 * Streams ECG measurements from a device and reduces them to one averaged record per second.
 * `startMeasureEcg` optionally sets the device MAC and subscribes on the IO scheduler. It pushes
 * every raw non-empty ECG batch into `ecgPoints` as it arrives, then buffers the emissions in
 * one-second windows and folds each window with `calcAverageECG`. `stopMeasureEcg` only delegates
 * to the device.
 */
package com.obvero.rpm.ui.measure_vbeat

import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.ecg.IECGDevice
import com.obvero.core.devices.device_api.ecg.VBeatECG
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.schema.Point
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class VBeatDeviceRepository
    (
    val iDevice: IECGDevice,
) {

    // Subscribers get each ECG point list before buffering, so they need not wait for the
    // per-second average.
    val ecgPoints: PublishSubject<List<Point>> = PublishSubject.create()

    fun startMeasureEcg(mac: String?): Observable<Result<MeasureRecord?>> {
        // A non-null mac throws `ClassCastException` unless the device is a `VBeatECG`; a null mac
        // leaves the device's address untouched.
        mac?.let { (iDevice as VBeatECG).macAddress = it }
        return iDevice.startMeasureEcg().subscribeOn(Schedulers.io()).doOnNext {
            updateDataPoints(it)
        }
            .buffer(1, TimeUnit.SECONDS).map {
                calcAverageECG(it)
            }
    }

    fun stopMeasureEcg(): Completable {
        return iDevice.stopMeasureECG()
    }

    private fun updateDataPoints(result: Result<MeasureRecord>) {
        result.getOrNull()?.let { record ->
            if (record.ecgs != null && record.ecgs!!.size > 0) {
                ecgPoints.onNext(record.ecgs!!)
            }
        }

    }

    // The merged span runs from the smallest `from` to the largest `to`. ECG lists are
    // concatenated in order, and heart rate, blood pressure, RR and HRV are each averaged only
    // over the entries that pass validation.
    private fun calcAverageECG(results: MutableList<Result<MeasureRecord>>): Result<MeasureRecord?> {
        var from: Long = Long.MAX_VALUE
        var to: Long = 0
        var successCount = 0
        var ecgHRTotal: Int = 0
        var mHR: MeasureRecord? = null
        mHR = MeasureRecord.init()
        var bpEntries = 0
        var bpSys = 0
        var bpDia = 0

        var rrEntries = 0
        var totalRR = 0f

        var hrvEntries = 0
        var totalHRV = 0f
        // Only a failure that no later success follows in the buffer is reported
        var error: Throwable? = null
        for (result in results) {
            if (result.isSuccess) {
                error = null
                result.getOrNull()?.let { rec ->
                    from = min(from, rec.from)
                    to = max(to, rec.to)
                    if (rec.ecgs != null && rec.ecgs!!.size > 0) {
                        mHR.addEcgs(rec.ecgs)
                    }

                    if (VitalSignValidator.isValidHeartRate(rec.heartRate)) {
                        ecgHRTotal += rec.heartRate
                        successCount++
                    }

                    if (VitalSignValidator.isValidBloodPressure(rec.systolic, rec.diastolic)) {
                        bpSys += rec.systolic
                        bpDia += rec.diastolic
                        bpEntries++
                    }

                    if (VitalSignValidator.isValidRR(rec.rr)) {
                        totalRR += rec.rr
                        rrEntries++
                    }
                    if (VitalSignValidator.isValidHRV(rec.hrv)) {
                        totalHRV += rec.hrv
                        hrvEntries++

                    }
                }

            } else {
                error = result.exceptionOrNull()

            }

        }
        // On failure everything gathered from the buffer's successes is dropped.
        if (error != null) return Result.failure(error)
        // Integer division truncates: heart rates 72, 73 and 75 total 220, giving 73.
        if (successCount > 0) mHR.heartRate = ecgHRTotal / successCount
        if (bpEntries > 0) {
            mHR.systolic = bpSys / bpEntries
            mHR.diastolic = bpDia / bpEntries
        }
        // RR and HRV are summed as floats, so their averages keep fractions.
        if (rrEntries > 0) mHR.rr = totalRR / rrEntries
        if (hrvEntries > 0) mHR.hrv = totalHRV / hrvEntries

        // An empty buffer leaves `from` at `Long.MAX_VALUE`, and records whose `to` is 0 leave
        // `to` at 0; either case reports `success(null)` instead of a record.
        if (from == Long.MAX_VALUE || to == 0L) return Result.success(null)
        mHR.from = from
        mHR.to = to
        return Result.success(mHR)
    }


}
