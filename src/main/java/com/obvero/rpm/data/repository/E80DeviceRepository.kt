/*
 * Turns a band device's ECG stream into one summary record per second for callers, and pushes each
 * raw batch of ECG points out right away. startMeasureECG runs the device stream on the io
 * scheduler. It sends each reading's points to ecgPoints as it arrives, then gathers the readings
 * into one-second windows and merges each window with calcAverageECG. ecgPoints is shared, so
 * subscribers see points sooner than they see the averaged records.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.schema.Point
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class E80DeviceRepository(
    val deviceApi: IBandDevice,
    val mDevice: HealthDevice,
    val userAuth: UserAuth
) {
    /**
     * Hot subject with no replay, so a subscriber only gets point lists pushed after it
     * subscribes.
     */
    val ecgPoints = PublishSubject.create<List<Point>>()

    // Merges a buffered batch of readings into one record, averaging only the valid vitals;
    // the batch fails if its last reading failed.
    private fun calcAverageECG(results: List<Result<MeasureRecord>>): Result<MeasureRecord> {
        val ret: MeasureRecord = MeasureRecord.init()
        var heartRate = 0
        var systolic = 0
        var diastolic = 0
        var rr = 0f
        var hrv = 0f
        var isFirst = true
        var heartRateCount = 0
        var bpCount = 0
        var rrCount = 0
        var hrvCount = 0
        var ex: Throwable? = null
        for (result in results) {
            if (result.isFailure) {
                // A later success resets ex to null, so only the last entry's outcome decides
                // failure; for example [fail, ok] succeeds and [ok, fail] fails.
                ex = result.exceptionOrNull()
            } else {
                ex = null
                val m: MeasureRecord? = result.getOrNull()
                m?.let { mRec ->
                    mRec.ecgs?.let { if (it.size > 0) ret.addEcgs(it) }
                    if (VitalSignValidator.isValidHeartRate(mRec.heartRate)) {
                        heartRate += mRec.heartRate
                        heartRateCount++
                    }
                    if (VitalSignValidator.isValidBloodPressure(mRec.systolic, mRec.diastolic)){
                        systolic += mRec.systolic
                        diastolic += mRec.diastolic
                        bpCount++
                    }

                    if (VitalSignValidator.isValidRR(mRec.rr)) {
                        rr += mRec.rr
                        rrCount++
                    }

                    if (VitalSignValidator.isValidHRV(mRec.hrv)) {
                        hrv += mRec.hrv
                        hrvCount++
                    }

                    // from is taken from the first successful record and to from the last, so the
                    // merged record spans the whole window.
                    if (isFirst) ret.from = mRec.from
                    ret.to = mRec.to
                    isFirst = false
                }
            }
        }
        return when {
            ex != null -> Result.failure(ex)
            else -> {
                // Integer division truncates, so heart rates 70 and 73 give 143 / 2 = 71, while rr
                // and hrv are floats and keep fractions.
                if(heartRateCount > 0) ret.heartRate = heartRate / heartRateCount
                if(bpCount > 0 ){
                    ret.systolic = systolic / bpCount
                    ret.diastolic = diastolic / bpCount
                }
                if(rrCount > 0 ) ret.rr = (rr / rrCount)
                if(hrvCount > 0 ) ret.hrv = (hrv / hrvCount)
                Result.success(ret)
            }
        }
    }

    /**
     * RxJava's timed buffer also emits empty windows, and an empty list returns success with the
     * record from MeasureRecord.init() left unchanged.
     */
    fun startMeasureECG(): Observable<Result<MeasureRecord>> = deviceApi.startMeasureEcg()
        .subscribeOn(Schedulers.io())
        .doOnNext{updateEcgPoints(it)}
        .buffer(1, TimeUnit.SECONDS)
        .map { calcAverageECG(it) }

    private fun updateEcgPoints(result : Result<MeasureRecord>){
        result.getOrNull()?.apply {
            // Failed results yield null here and are skipped, as are records without ecgs.
            ecgs?.let {
                if(it.size > 0)
                    ecgPoints.onNext(it)
            }
        }
    }


    fun stopMeasureECG(): Completable = deviceApi.stopMeasureECG()
}
