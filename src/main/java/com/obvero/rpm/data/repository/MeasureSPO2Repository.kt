/*
 * Streams readings from the oximeter device and turns them into measurement results. Each valid
 * raw record pushes its pleth points straight to graphStorageResult for live drawing. Once per
 * second, the buffered records are averaged into one MeasureResult holding SpO2 with waveform
 * points and a heart rate. startCMD must run first: it sets startMeasureTime, and each successful
 * window then moves that value forward, so consecutive heart-rate records cover back-to-back
 * intervals.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureResult
import com.obvero.core.devices.device_api.spo2.ISPO2Device
import com.obvero.core.devices.device_api.spo2.OxygenRecord
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.Point
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.measure_spo2.viewModel.calcAverageDouble
import com.obvero.rpm.ui.measure_spo2.viewModel.calcAverageInt

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class MeasureSPO2Repository(
    private val device: ISPO2Device,
    private val mDevice: HealthDevice?,
    private val userAuth: UserAuth,
) {

    /**
     * Only appended to here, with the points of each successful window. The list itself is handed
     * out through plethListTotal(), so callers see and can change the live list.
     */
    private val plethListTotal = ArrayList<Point>()

    private var startMeasureTime = AtomicLong(0L)

    /**
     * A PublishSubject does not replay, so subscribers only get points emitted after they
     * subscribe.
     */
    private val graphStorageResult = PublishSubject.create<List<Point>>()

    fun startCMD(): Observable<Result<MeasureResult>> {

        // get the time when start to measure user oxy
        startMeasureTime = AtomicLong(Date().time)

        return device.measureOxySaturation()
            .subscribeOn(Schedulers.io())
            .doOnNext { result -> updateSpo2Point(result) }
            .buffer(1, TimeUnit.SECONDS)
            .filter { it.isNotEmpty() } // buffer returns empty buffer list ...
            .map { calcAverageSpo2(it) }
    }

    /**
     * If any record in the window failed, the last failure is returned and the valid records are
     * dropped. In that case plethListTotal and startMeasureTime stay unchanged, so the next
     * heart-rate interval starts earlier. Example: oxy 97, 99 and -1 averages only the first two.
     */
    private fun calcAverageSpo2(
        measureResultList: List<Result<OxygenRecord>>
    ): Result<MeasureResult> {
        val listOxy = arrayListOf<Int>()
        val listHeartRate = arrayListOf<Int>()
        val listPi = arrayListOf<Double>()
        val listPleths = mutableListOf<Point>()
        var error: Throwable? = null

        for (result in measureResultList) {
            if (result.isFailure) {
                error = result.exceptionOrNull()
            } else {
                val measureRecord = result.getOrNull()
                measureRecord?.let { record ->
                    if (record.oxy != -1) {
                        listOxy.add(record.oxy)
                        listHeartRate.add(record.heartRate)
                        listPi.add(record.pi)
                        listPleths.addAll(record.pleths)
                    }
                }
            }
        }

        if (error != null) {
            return Result.failure(error)
        }

        plethListTotal.addAll(listPleths)

        val averagePi = calcAverageDouble(listPi)
        val averageOxy = calcAverageInt(listOxy)
        val averageHeartRate = calcAverageInt(listHeartRate)

        val measureResult = MeasureResult()
        // One timestamp serves as the SpO2 time and as the end of the heart-rate interval.
        val time = Date().time
        measureResult.oxygenSaturation(
            RecordBuilder.createSPO2WithPoints(
                averageOxy, averagePi.toFloat(),
                listPleths, time,
            ),
        )
        measureResult.heartRate(
            RecordBuilder.createHeartRate(
                averageHeartRate,
                startMeasureTime.get(), time,
            ),
        )

        // Advances the interval start so the next window's heart rate begins where this one ended.
        startMeasureTime.set(time)

        return Result.success(measureResult)
    }


    private fun updateSpo2Point(result: Result<OxygenRecord>) {
        val value = if (result.isFailure) {
            null
        } else {
            result.getOrNull()
        }

        // Records are skipped when they failed, when oxy is -1, or when they have no pleth points.
        value?.let { record ->
            if (record.oxy != -1 && record.pleths.isNotEmpty()) {
                graphStorageResult.onNext(record.pleths)
            }
        }
    }

    fun getDevice(): ISPO2Device {
        return device
    }

    fun getGraphStorageResult(): PublishSubject<List<Point>> {
        return graphStorageResult
    }

    fun getMDevice(): HealthDevice? {
        return mDevice
    }

    fun getUserAuth(): UserAuth {
        return userAuth
    }

    fun plethListTotal(): ArrayList<Point> {
        return plethListTotal
    }
}
