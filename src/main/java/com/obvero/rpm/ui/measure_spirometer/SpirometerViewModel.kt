/*
 * Runs one spirometer peak-flow measurement. startMeasure resets the retry counter and start time,
 * then startCMD subscribes on the IO scheduler to the device's measurePeakFlow stream, which emits
 * Result items. Each successful item is posted to spiroDataLive, and a RESULT-typed item becomes a
 * patient log and ends the run as a success. Stream errors go through a tiered retry policy
 * counted by retryTime. Every subscription is added to disposablesWhenStopMeasure.
 */
package com.obvero.rpm.ui.measure_spirometer

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.spirometer.ISpirometer
import com.obvero.core.devices.device_api.spirometer.MeasureDataType
import com.obvero.core.devices.device_api.spirometer.SpirometerData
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

class SpirometerViewModel @Inject
constructor(@ApplicationContext context: Context, repository: VitalSignMeasureRepository,
            userAuth: UserAuth, healthLogService: HealthLogService, bluetoothService: BluService) :
    MeasureBaseViewModel(context, repository, userAuth, bluetoothService, healthLogService) {

    // Receives every non-null reading, intermediate or final, through postValue, because the
    // subscribe callbacks are not moved to the main thread.
    var spiroDataLive = MutableLiveData<SpirometerData>()
    // Start time handed to measurePeakFlow; retries reuse it, and only initStartTimestamp replaces
    // it.
    private var startTimestamp: AtomicLong? = null
    // Counts stream errors since the last startMeasure; onMeasureProcessError picks its retry tier
    // from this count.
    var retryTime = AtomicInteger(0)

    override fun onDeviceReady(mDevice: HealthDevice) {
        updateMeasureState(MeasuringState.READY)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        // Reset before sending the command so a new run starts again at the silent-retry tier.
        retryTime.set(0)
        initStartTimestamp()
        updateMeasureError(null)
        startCMD()
    }


    // Neither resets retryTime nor renews startTimestamp, so repeated failures escalate and every
    // attempt shares one start time.
    fun retry() {
        startCMD()
    }

    private fun initStartTimestamp() {
        startTimestamp = AtomicLong(System.currentTimeMillis())
    }


    /**
     * start CMD and wait for measurement data
     */
    private fun startCMD() {
        if (iDevice == null) return

        // Covers a retry called before startMeasure ever ran, by taking the current time.
        if (startTimestamp == null) initStartTimestamp()

        onStartMeasureSuccess()
        disposablesWhenStopMeasure.add(
                (iDevice as ISpirometer).measurePeakFlow(startTimestamp!!.get()).subscribeOn(Schedulers.io()).doOnComplete {
                    updateMeasureState(MeasuringState.STOP)
                }.doFinally {
                    // Runs on completion, error and disposal alike; the log is sent only after a
                    // reading.
                    onMeasureSuccessSendLog()
                }.subscribe({
                    // A failure Result is not a stream error: it only shows the error and does not
                    // count toward retryTime.
                    if (it.isSuccess) {
                        processMeasurementData(it.getOrNull())
                    } else {
                        onMeasureError(it.exceptionOrNull())
                    }
                }, {
                    // Only onError reaches the retry policy, after the state has been set to
                    // RETRY.
                    updateMeasureState(MeasuringState.RETRY)
                    updateMeasureError(it)
                    onMeasureProcessError(it)
                })
        )
    }

    // A failure Result that carries no exception is ignored.
    private fun onMeasureError(e: Throwable?) {
        if (e != null) {
            updateMeasureError(e)
        }
    }

    /**
     * detail信息和数据保存
     */
    private fun processMeasurementData(data: SpirometerData?) {
        if (data == null) return

        // Clears an error left over from an earlier failed attempt.
        updateMeasureError(null)
        spiroDataLive.postValue(data)
        // Only a RESULT item ends the measurement; other item types just refresh spiroDataLive.
        if (data.type == MeasureDataType.RESULT) {
            composeAndPublishRecord(data)
            doStopWithStatus(true)
        }
    }

    private fun composeAndPublishRecord(data: SpirometerData) {
        val log = LoggingService.generateBasic(
                mDevice,
                userAuth.isUserInfoReady(),
                userAuth.userId(),
                userAuth.clinicId()
        )
        // When generateBasic returns null nothing is published, but the run still stops with
        // success.
        if (log != null) {
            log.peakFlow = RecordBuilder.createPeakFlow(data.fvc, data.fev1, data.fev6, data.fef2575, data.pef, data.from, data.to)
            log.measureTime = data.to

            publishPatientLog(log)
        }

    }

    private fun onMeasureProcessError(e: Throwable) {
        retryTime.incrementAndGet()
        // Tiers for example: errors 1 to 3 wait 2 s and retry silently, errors 4 and 5 restart
        // Bluetooth first, and the 6th stops the measurement.
        if (retryTime.get() <= 3) {
            updateMeasureError(e)
            Timber.i("retry strategy: silent %d", retryTime.get())
            disposablesWhenStopMeasure.add(
                    Single.timer(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                retry()
                            }, {

                            })
            )
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            // The callback gets null when the restart worked and the failure otherwise.
            restartBleAndRetry {
                if (it == null) {
                    retry()
                } else {
                    stopMeasureAndShowError(it)
                }
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(e)
        }
    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        doStopWithStatus(false)
    }

    // Stops the measurement so device work does not outlive the view model.
    override fun onCleared() {
        super.onCleared()
        stopMeasure()
    }
}
