/*
 * Runs a step-count measurement on a pedometer and retries it in stages when it fails.
 * startMeasure resets the retry counter and records a start time, then startCMD queries the device
 * on the IO scheduler. A reading is posted to stepCountResult, published as a patient log, and
 * ends the measurement as a success. On failure, onMeasureProcessError uses the failure count to
 * choose a delayed retry, a Bluetooth restart, or a stop with the error.
 */
package com.obvero.rpm.ui.measure_pedometer

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.pedometer.IPedometer
import com.obvero.core.devices.device_api.pedometer.StepResponse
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

class PedometerViewModel @Inject constructor(
    @ApplicationContext context : Context,
    repository : VitalSignMeasureRepository,
    userAuth : UserAuth,
    healthLogService : HealthLogService,
    bluetoothService : BluService
) : MeasureBaseViewModel(context, repository, userAuth, bluetoothService, healthLogService) {

    var stepCountResult = MutableLiveData<Int>()
    /**
     * Null until the first start. Retries reuse it, so every query in one measurement counts steps
     * from the same moment.
     */
    var startTimestamp: AtomicLong? = null

    /**
     * Counts failures since startMeasure set it to zero. onMeasureProcessError increments it and
     * uses it to choose the next step.
     */
    var retryTime = AtomicInteger(0)

    override fun onDeviceReady(mDevice: HealthDevice) {
        updateMeasureState(MeasuringState.READY)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        retryTime.set(0)
        // A new measurement always gets a new start time, while retry keeps the old one.
        initStartTimestamp()
        updateMeasureError(null)
        startCMD()
    }

    fun retry() {
        startCMD()
    }

    private fun initStartTimestamp() {
        startTimestamp = AtomicLong(System.currentTimeMillis())
    }

    private fun startCMD() {
        // With no device the call does nothing. The cast below throws if the device does not
        // implement IPedometer.
        iDevice ?: return
        if (startTimestamp == null) {
            initStartTimestamp()
        }
        onStartMeasureSuccess()
        disposablesWhenStopMeasure.add(
            (iDevice as IPedometer).measureStepCount(startTimestamp!!.get())
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                updateMeasureState(MeasuringState.STOP)
            }
            .doFinally {
                // Runs after both success and error; the log is sent only after a reading.
                onMeasureSuccessSendLog()
            }
            .subscribe(
                {
                    processMeasurementData(it)
                },
                {
                    // The state is set to RETRY first, even if onMeasureProcessError then stops
                    // the measurement.
                    updateMeasureState(MeasuringState.RETRY)
                    updateMeasureError(it)
                    onMeasureProcessError(it)
                }
            )
        )
    }

    private fun processMeasurementData(step: StepResponse) {
        stepCountResult.postValue (step.stepCount)
        // If generateBasic returns null, no patient log is published, but the step count is still
        // posted and the measurement still stops.
        LoggingService.generateBasic( mDevice, userAuth.isUserInfoReady(), userAuth.userId(), userAuth.clinicId() ) ?.let {
            it.apply {
                this.stepCount = RecordBuilder.createStepCount(step.stepCount, step.startTime, step.endTime)
                this.measureTime = step.endTime
            }
            publishPatientLog(it)
        }
        updateMeasureError(null)
        // true marks the stop as a successful measurement.
        doStopWithStatus(true)
    }

    private fun onMeasureProcessError(throwable: Throwable) {
        retryTime.incrementAndGet()
        // Example: failures 1 to 3 each wait two seconds and then retry. Failures 4 and 5 restart
        // Bluetooth first. The sixth failure stops the measurement with its error.
        if (retryTime.get() <= 3) {
            updateMeasureError(throwable)
            Timber.i("retry strategy: silent %d", retryTime.get())
            disposablesWhenStopMeasure.add(Single.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    retry()
                }, {}))
        } else if (retryTime.get() <= 5) {
            // restart bluetooth, then retry or give up
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            restartBleAndRetry {
                // A null result leads to a retry. Any throwable ends the measurement with that
                // error.
                if (it == null) retry() else stopMeasureAndShowError(it)
            }
        }
        else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(throwable)
        }

    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        // false marks the stop as failed.
        doStopWithStatus(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any running measurement when the ViewModel is cleared.
        stopMeasure()
    }
}
