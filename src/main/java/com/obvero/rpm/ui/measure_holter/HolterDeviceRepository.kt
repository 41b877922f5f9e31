/*
 * Drives a Holter device's streaming measurement and turns raw records into one merged record per
 * second. startMiniMonitor subscribes to the device on the IO scheduler. Each raw record's
 * non-empty ECG and pleth lists are pushed straight into two PublishSubjects. The records are then
 * buffered into one-second batches and merged by calcAverageECG. The subjects only carry data
 * while the stream returned by startMiniMonitor is subscribed, and stopMiniMonitor asks the device
 * to stop measuring.
 */
package com.obvero.rpm.ui.measure_holter

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.holter.IHolterDevice
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.schema.Point
import com.obvero.rpm.helper.UserAuth

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * All API-Calls of the Holter device are called from here
 */
class HolterDeviceRepository(
    private val deviceApi: IHolterDevice,
    private val mDevice: HealthDevice,
    private val userAuth: UserAuth
) {

    /**
     * Neither subject replays past values, so a subscriber only receives point lists emitted after
     * it subscribes.
     */
    private val ecgPoints = PublishSubject.create<List<Point>>()
    private val ppgPoints = PublishSubject.create<List<Point>>()

    fun startMiniMonitor(mac: String): Observable<Result<MeasureRecord>> {
        // doOnNext comes before buffer so the point subjects see every raw record as it arrives
        // instead of once per second. A second with no records produces an empty batch, which
        // calcAverageECG turns into a successful record with no vitals and no from/to set.
        return deviceApi.measure(mac)
            .subscribeOn(Schedulers.io())
            .doOnNext { updateDataPoints(it) }
            .buffer(1, TimeUnit.SECONDS)
            .map { calcAverageECG(it) }
    }

    private fun updateDataPoints(result: Result<MeasureRecord>) {
        // Failed results give null here, so they feed no points into the subjects.
        val measureRecord = result.getOrNull()

        if (measureRecord != null) {
            measureRecord.ecgs?.let {
                if (it.isNotEmpty()) {
                    ecgPoints.onNext(it)
                }
            }

            measureRecord.pleth?.let {
                if (it.isNotEmpty()) {
                    ppgPoints.onNext(it)
                }
            }
        }
    }

    /**
     * Waveform lists and the QRS/PVC/ST/R values are appended in arrival order. Numeric vitals are
     * averaged with integer division over only the readings that pass validation; for example,
     * valid heart rates of 70 and 75 give 145 / 2 = 72.
     */
    private fun calcAverageECG(results: MutableList<Result<MeasureRecord>>): Result<MeasureRecord> {
        val ret = MeasureRecord.buildFromHolterMeasure()
        var error: Throwable? = null
        var count = 0
        var countBo = 0
        var countPi = 0
        var countRecords = 0
        var hrs = 0
        var bos = 0
        var pis = 0F
        var batt = 0
        var spo2Pr = 0
        var spo2Pulse = 0

        // Only the last failure is remembered. If the final result in a batch is a failure, the
        // whole second becomes a failure and the merged data is dropped.
        for (result in results) {
            if (result.isSuccess) {
                val measureRecord = result.getOrNull()
                if (measureRecord != null) {
                    measureRecord.ecgs?.let {
                        if (it.isNotEmpty()) {
                            ret.addEcgs(it)
                        }
                    }

                    measureRecord.pleth?.let {
                        if (it.isNotEmpty()) {
                            ret.addPleth(it)
                        }
                    }

                    ret.addEcgQRS(measureRecord.ecgQRS)
                    ret.addEcgPVCs(measureRecord.ecgPVCs)
                    ret.addEcgST(measureRecord.ecgST)
                    ret.addEcgR(measureRecord.ecgR)
                    batt += measureRecord.battery

                    if (VitalSignValidator.isValidHeartRate(measureRecord.heartRate)) {
                        count++
                        hrs += measureRecord.heartRate
                    }

                    if (VitalSignValidator.isValidOxygenSaturation(measureRecord.bloodOxygen)) {
                        countBo++
                        bos += measureRecord.bloodOxygen
                        spo2Pr += measureRecord.spo2PR
                        spo2Pulse += measureRecord.spo2Pulse
                    }

                    if (VitalSignValidator.isValidPi(measureRecord.pi)) {
                        countPi++
                        pis += measureRecord.pi
                    }

                    // from comes from the first successful record in the batch and to from the
                    // last one.
                    if (countRecords == 0) {
                        ret.from = measureRecord.from
                    }
                    ret.to = measureRecord.to
                    countRecords++
                }
                // A later success clears an earlier failure
                error = null
            } else {
                error = result.exceptionOrNull()
            }
        }

        if (error != null) {
            return Result.failure(error)
        }

        if (count > 0) {
            ret.heartRate = hrs / count
        }

        if (countBo > 0) {
            ret.bloodOxygen = bos / countBo
            // Battery is averaged over every record; PR and pulse over the valid SpO2 readings.
            ret.battery = batt / countRecords
            ret.spo2PR = spo2Pr / countBo
            ret.spo2Pulse = spo2Pulse / countBo
        }

        if (countPi > 0) {
            // pis is a Float, so this division keeps fractions; for example, 2.5 and 3.0 average
            // to 2.75.
            ret.pi = pis / countPi * 1F
        }

        return Result.success(ret)
    }

    fun stopMiniMonitor(): Completable {
        // Runs the device's stop call on the IO scheduler.
        return deviceApi.stopMeasure().subscribeOn(Schedulers.io())
    }

    /**
     * Each call returns the same subject instance, so every caller shares one stream of ECG point
     * lists.
     */
    fun getEcgPoints(): PublishSubject<List<Point>> {
        return ecgPoints
    }

    fun getMDevice(): HealthDevice {
        return mDevice
    }

    fun getPpgPoints(): PublishSubject<List<Point>> {
        return ppgPoints
    }

    fun getUserAuth() : UserAuth {
        return userAuth
    }
}
