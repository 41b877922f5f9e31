/*
 * Runs a blood-pressure measurement on a connected device and turns its readings into UI values
 * and a patient log. startMeasure resets the retry counter and the start time, then startCMD
 * subscribes on the io scheduler to the device's measureBloodPressure stream, passing the start
 * time in milliseconds. Each emitted reading goes through processBPData, which updates the
 * measuring state and posts live values. On a final reading it also builds and publishes the log
 * and stops with success. Stream errors other than DeviceNotMeasuring go to onMeasureProcessError,
 * whose escalating retries call startCMD again, and every subscription is added to
 * disposablesWhenStopMeasure.
 */
package com.obvero.rpm.ui.measure_bpm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.bp.AndesfitBPData
import com.obvero.core.devices.device_api.bp.IAndesfitBP
import com.obvero.core.exceptions.DeviceNotMeasuring
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.RecordBuilder
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import timber.log.Timber

class MeasureBPMViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    healthLogService: HealthLogService,
    bluetoothService: BluService,
) : MeasureBaseViewModel(context, repository, userAuth, bluetoothService, healthLogService) {
    /**
     * Null until the first start. startMeasure replaces it, but retry keeps the existing value, so
     * every retried stream is given the same start time as the first attempt.
     */
    var startTimestamp: AtomicLong? = null

    var heartRateData = MutableLiveData<String>()
    var bpmResult = MutableLiveData<String>()
    var bpmResultWithoutUnit = MutableLiveData<String>()

    /**
     * Counts consecutive failures within one measurement. Only startMeasure resets it, and
     * onMeasureProcessError reads it to pick the retry step.
     */
    var retryTime = AtomicInteger(0)
    override fun onDeviceReady(mDevice: HealthDevice) {
        updateMeasureState(MeasuringState.READY)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        retryTime.set(0)
        initStartTimestamp()
        updateMeasureError(null)
        startCMD()
    }

    /**
     * Reissues the device command without resetting retryTime or the start time, so failures keep
     * adding up toward the stop threshold.
     */
    fun retry() {
        startCMD()
    }

    private fun initStartTimestamp() {
        this.startTimestamp = AtomicLong(System.currentTimeMillis())
    }

    private fun startCMD() {
        // Without a device interface nothing is subscribed and no further state changes happen.
        val iDevice = iDevice ?: return

        if (startTimestamp == null) {
            initStartTimestamp()
        }
        onStartMeasureSuccess()
        // The cast requires the connected device to implement IAndesfitBP; any other type throws
        // ClassCastException here.
        val bpmMeasureDisposable = (iDevice as IAndesfitBP).measureBloodPressure(
            startTimestamp!!.get()
        ).subscribeOn(Schedulers.io())
            .doOnComplete {
                updateMeasureState(MeasuringState.STOP)
            }
            .doFinally {
                // Runs on completion and on error alike; the log is sent only after a reading.
                onMeasureSuccessSendLog()
            }
            .subscribe({ measureResult ->
                processBPData(measureResult)
            }, { throwable ->
                updateMeasureError(throwable)
                if (throwable is DeviceNotMeasuring) {
                    // device is not measuring: stop without retry
                    doStopWithStatus(false)
                } else {
                    // Errors other than DeviceNotMeasuring show the retry state and enter the
                    // escalating retry policy.
                    updateMeasureState(MeasuringState.RETRY)
                    onMeasureProcessError(throwable)
                }
            })

        disposablesWhenStopMeasure.add(bpmMeasureDisposable)
    }

    /**
     * Handles one reading according to its type; types the when does not match are ignored.
     */
    private fun processBPData(measureResult: AndesfitBPData) {
        // Type 2 and type 4 (the A&D 651's result) end the measurement.
        val isEnd = measureResult.type == AndesfitBPData.BPM_RESULT || measureResult.type == AndesfitBPData.BPM_AND_651

        when (measureResult.type) {
            AndesfitBPData.BPM_MEASURING -> {
                updateMeasureState(MeasuringState.MEASURING)
                // postValue is used because this callback can run off the main thread; the interim
                // value is posted as plain text.
                bpmResultWithoutUnit.postValue("" + measureResult.value)
                updateMeasureError(null)
            }

            AndesfitBPData.BPM_RESULT_ERROR -> {
                val error = measureResult.errorDetail!!
                updateMeasureError(error)
                // An error reported by the device ends the measurement as failed without entering
                // the retry policy.
                doStopWithStatus(false)
            }

            AndesfitBPData.BPM_AND_651_ERROR -> {
                // error reported without stopping the measurement
                val error = measureResult.errorDetail!!
                updateMeasureError(error)
            }

            // both publish the result and finish the measurement
            AndesfitBPData.BPM_RESULT, AndesfitBPData.BPM_AND_651 -> {
                val resultWithHRF = RecordBuilder.createHeartRate(
                    measureResult.heartRate,
                    measureResult.startTime,
                    measureResult.endTime
                )

                val bpm = RecordBuilder.createBloodPressure(
                    measureResult.systolic,
                    measureResult.diastolic,
                    measureResult.endTime
                )

                // If generateBasic returns null, no log is published, but the UI values below are
                // still posted and the measurement still stops.
                val log = LoggingService.generateBasic(
                    mDevice,
                    userAuth.isUserInfoReady(),
                    userAuth.userId(),
                    userAuth.clinicId()
                )

                if (log != null) {
                    log.bloodPressure = bpm
                    log.heartRate = resultWithHRF
                    log.measureTime = measureResult.endTime

                    publishPatientLog(log)
                }

                if (isEnd) {
                    // Builds the text as systolic/diastolic, so 120 and 80 become "120/80"; heart
                    // rate is posted separately.
                    val result = measureResult.systolic.toString() + "/" + measureResult.diastolic
                    heartRateData.postValue(measureResult.heartRate.toString())
                    bpmResult.postValue(result)
                    updateMeasureError(null)

                    doStopWithStatus(true)
                }
            }
        }
    }

    /**
     * The step depends on the failure count after incrementing. Counts 1 to 3 wait two seconds and
     * retry silently. Counts 4 and 5 restart Bluetooth first, then retry, or stop if the restart
     * reports an error. Count 6 and above stops and shows the current error. For example, the
     * fourth failure logs "restart ble 4".
     */
    private fun onMeasureProcessError(throwable: Throwable) {
        retryTime.incrementAndGet()
        if (retryTime.get() <= 3) {
            updateMeasureError(throwable)
            Timber.i("retry strategy: silent %d", retryTime.get())
            val done = Single.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .subscribe({
                    retry()
                }, {

                })
            // The pending timer joins the measurement subscriptions in disposablesWhenStopMeasure,
            // so it is disposed together with them.
            disposablesWhenStopMeasure.add(done)
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            restartBleAndRetry { error ->
                if (error == null) {
                    retry()
                } else {
                    stopMeasureAndShowError(error)
                }
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(throwable)
        }
    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        doStopWithStatus(false)
    }

    /**
     * Stops any running measurement when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        stopMeasure()
    }
}
