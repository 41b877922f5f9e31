/*
 * Runs an ECG measurement session for a VBeat device and publishes its points, records and errors
 * to the UI. When the base view model reports the device ready, it builds a device repository and
 * a record composer and streams ECG points into LiveData. Starting sends the start command. On
 * hardware with dynamic MAC addresses, it first scans by device name to find the session address.
 * Results are composed into patient logs and posted as records, while process errors drive a
 * shared retry counter. onDeviceReady must run before startMeasure or retry, because the lateinit
 * fields are set only there.
 */
package com.obvero.rpm.ui.measure_vbeat

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.ecg.IECGDevice
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.PatientLog
import com.obvero.omh.schema.Point
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.peripheral_setting.PeripheralService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import timber.log.Timber

class MeasureVBeatViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    bleRepository: BluService,
    healthLogService: HealthLogService,
    val peripheralService: PeripheralService
): MeasureBaseViewModel(context, repository, userAuth, bleRepository, healthLogService) {

    private lateinit var hwid: String
    private lateinit var deviceRepository: VBeatDeviceRepository
    private lateinit var dataComposer: VBeatDataComposer

    val ecgPoints = MediatorLiveData<List<Point>>()
    val measureResults: MutableLiveData<MeasureRecord> by lazy {MutableLiveData<MeasureRecord>()}

    override fun onDeviceReady(mDevice: HealthDevice) {

        hwid = mDevice.hwid

        // The cast throws ClassCastException if the connected device is not an IECGDevice.
        deviceRepository = VBeatDeviceRepository(iDevice as IECGDevice)

        dataComposer = VBeatDataComposer(
            healthDevice = mDevice,
            userAuth = userAuth)

        // BUFFER keeps every emitted point rather than dropping any, and the mediator observes
        // this source only while ecgPoints itself has active observers.
        ecgPoints.addSource(deviceRepository.ecgPoints.toFlowable(BackpressureStrategy.BUFFER).toLiveData()) {
            ecgPoints.value = it
        }
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        // Resetting the counter gives each new session the full retry budget.
        retryTime.set(0)
        if (!mHardware.isDynamicMacAddress) {
            sendStartCMD(hwid)
        } else {
            waitForSessionMacAddress({sessionMacAddress -> run {
                // hwid keeps the last resolved session address.
                hwid = sessionMacAddress
                sendStartCMD(sessionMacAddress)
            }}, { error -> onMeasureProcessError(error) })
        }
    }

    private fun sendStartCMD(mac: String?) {
        // Start success is reported on subscription, before any result arrives. doFinally sends
        // the log whether the stream completes, errors or is disposed. A failed Result only shows
        // the error, while a stream error goes through the retry logic.
        disposablesWhenStopMeasure.add(deviceRepository.startMeasureEcg(mac)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { onStartMeasureSuccess() }
            .doFinally { onMeasureSuccessSendLog() }
            .subscribe(
                {result ->
                    if (result.isFailure) onVBeatResultError(result.exceptionOrNull()!!)
                    else onVBeatResultReceived(result.getOrNull())
                },
                { error -> onMeasureProcessError(error)}
            ))
    }

    private fun sendStopCMD() {
        // This is held in disposablesWhenDestroy because it clears disposablesWhenStopMeasure
        // itself. Both success and failure end in STOP.
        disposablesWhenDestroy.add(deviceRepository.stopMeasureEcg()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { measureState.postValue(MeasuringState.STOPPING) }
                .subscribe(
                    {
                        disposablesWhenStopMeasure.clear()
                        measureState.postValue(MeasuringState.STOP)
                    },
                    {
                        disposablesWhenStopMeasure.clear()
                        measureState.postValue(MeasuringState.STOP)
                    }))
    }

    /**
     * Shared by startMeasure, which resets it, and onMeasureProcessError, which increments it.
     */
    private val retryTime = AtomicInteger(0)

    fun retry() {
        if (!mHardware.isDynamicMacAddress) sendStartCMD(hwid)
        else waitForSessionMacAddress({
            hwid = it
            sendStartCMD(it)
        }, { error -> onMeasureProcessError(error) })
    }

    private fun stopMeasureAndShowError(error: Throwable) {
        updateMeasureError(error)
        sendStopCMD()
    }

    // Escalating retry: silent retries first, then a BLE restart, then stop and show the error
    private fun onMeasureProcessError(error: Throwable) {
        // Example: errors 1 to 3 each retry silently after 2 seconds, errors 4 and 5 restart BLE
        // first, and error 6 stops the measurement.
        retryTime.incrementAndGet()
        if (retryTime.get() <= 3) {
            updateMeasureError(error)
            Timber.w(error, "retry strategy: silent %d", retryTime.get())
            // Holding the timer in disposablesWhenStopMeasure means that a stop cancels any
            // pending retry.
            disposablesWhenStopMeasure.add(Single.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    retry()
                }, {
                })
            )
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            // If the restart itself fails, its error is shown instead of the original one.
            restartBleAndRetry {retryError -> if (retryError == null) retry() else stopMeasureAndShowError(retryError)}
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(error)
        }
    }

    private fun onVBeatResultReceived(record: MeasureRecord?) {
        composeAndPublishRecord(record)

        if (record?.ecgs?.isNotEmpty() == true) {
            // When the state is null or already stopping or stopped, this comparison is false, so
            // a late record cannot move the screen back to MEASURING.
            if (measureState.value?.isStop() == false) updateMeasureState(MeasuringState.MEASURING)
            // Arriving ECG data clears any error shown during earlier retries.
            updateMeasureError(null)
        }

        record?.let { measureResults.postValue(it) }
    }

    private fun composeAndPublishRecord(record: MeasureRecord?) {
        // When compose returns null, nothing is published, but the caller still posts the record.
        val patientLog: PatientLog = dataComposer.compose(record) ?: return
        publishPatientLog(patientLog)
    }

    private fun onVBeatResultError(error: Throwable) {
        updateMeasureError(error)
    }

    private fun waitForSessionMacAddress(callback: (String) -> Unit, errorCallback: (Throwable) -> Unit) {
        // The result is observed on the main thread, so callbacks that update hwid and start
        // measuring run there. mDevice!! throws if no device is set.
        disposablesWhenStopMeasure.add(bleRepository.scanForDeviceName(mDevice!!.deviceName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callback(it.bleDevice.macAddress!!)
                },
                {
                    errorCallback(it)
                }
            ))
    }

    fun getContinuousMeasurement(): Boolean {
        // Delegates to the peripheral settings.
        return peripheralService.getContinuousMeasurement()
    }
}
