/*
 * Runs a holter measurement session on top of the base measuring view model. When the device is
 * ready, it feeds the repository's ECG and PPG streams into LiveData. Each start first scans for
 * the device by name to get its MAC address, then sends a start command and turns each result into
 * state updates, published logs and records. Errors raise a shared retry counter that moves from
 * timed retries to BLE restarts and finally to stopping with an error. onDeviceReady must run
 * before any start, retry or stop, because the repository and composer are lateinit.
 */
package com.obvero.rpm.ui.measure_holter

import android.content.Context

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.holter.IHolterDevice
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.Point
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.peripheral_setting.PeripheralService

import com.polidea.rxandroidble3.scan.ScanResult

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import timber.log.Timber

open class MeasureHolterViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    healthLogService: HealthLogService,
    bleRepository: BluService,
    val peripheralService: PeripheralService
) : MeasureBaseViewModel(
    context,
    repository,
    userAuth,
    bleRepository,
    healthLogService
) {
    /**
     * Assigned only in onDeviceReady; using it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceRepository: HolterDeviceRepository
    private lateinit var dataComposer: HolterDataComposer
    /**
     * Holds the MAC address from the most recent successful scan.
     */
    var hwid: String? = null

    /**
     * Gets its source in onDeviceReady; each list the repository emits is copied straight into
     * this value.
     */
    val ecgPoints: MediatorLiveData<List<Point>> = MediatorLiveData()
    val ppgPoints: MediatorLiveData<List<Point>> = MediatorLiveData()

    val measureResults: MutableLiveData<MeasureRecord> by lazy {
        MutableLiveData<MeasureRecord>()
    }
    /**
     * Counts process errors since the last startMeasure; retry() leaves it unchanged, so repeated
     * failures move through the escalation stages.
     */
    var retryTime = AtomicInteger(0)

    override fun onDeviceReady(mDevice: HealthDevice) {
        val iHolterDevice = iDevice as IHolterDevice
        deviceRepository = HolterDeviceRepository(iHolterDevice, mDevice, userAuth)

        val ecgPublisher =
            deviceRepository.getEcgPoints().toFlowable(BackpressureStrategy.BUFFER).toLiveData()

        ecgPoints.addSource(ecgPublisher) { points ->
            this.ecgPoints.value = points
        }

        val ppgPublisher =
            deviceRepository.getPpgPoints().toFlowable(BackpressureStrategy.BUFFER).toLiveData()
        ppgPoints.addSource(ppgPublisher) { points ->
            this.ppgPoints.value = points
        }
        dataComposer = HolterDataComposer(mDevice, userAuth)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        // Resetting here makes a new session begin again at the silent-retry stage.
        retryTime.set(0)
        waitForSessionMacAddress(
            { mac: String ->
                hwid = mac
                sendStartCMD(mac)
            },
            { t: Throwable -> onMeasureProcessError(t) })
    }

    /**
     * Repeats the scan-then-start path of startMeasure but keeps the current retryTime.
     */
    fun retry() {
        waitForSessionMacAddress(
            { mac: String ->
                hwid = mac
                sendStartCMD(mac)
            },
            { t: Throwable -> onMeasureProcessError(t) }
        )
    }

    override fun stopMeasure(isForceStop: Boolean, isSuccess: Boolean) {
        sendStopCMD(isForceStop, isSuccess)
    }

    private fun sendStartCMD(mac: String) {
        val sentCount = AtomicInteger(0)
        // doOnSubscribe reports start success as soon as the command is subscribed, before any
        // result arrives, and doFinally sends the log on completion, error or disposal. A failed
        // Result inside the stream only shows an error, while a stream error goes to the retry
        // strategy.
        val d = deviceRepository.startMiniMonitor(mac)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { onStartMeasureSuccess() }
            .doFinally { onMeasureSuccessSendLog() }
            .doOnEach { sentCount.getAndIncrement() }
            .subscribe(
                { result ->
                    if (result.isFailure) {
                        onHolterResultError(result.exceptionOrNull()!!)
                    } else {
                        onHolterResultReceived(result.getOrThrow())
                    }
                },
                { throwable -> onMeasureProcessError(throwable) }
            )
        disposablesWhenStopMeasure.add(d)
    }

    private fun onHolterResultReceived(record: MeasureRecord?) {
        // A result that arrives after a stop does not switch the state back to MEASURING.
        measureState.value?.takeIf { !it.isStop() }?.let {
            updateMeasureState(MeasuringState.MEASURING)
        }
        composeAndPublishRecord(record)
        // A record with at least one ECG entry clears any error shown earlier.
        record?.ecgs?.takeIf { it.isNotEmpty() }?.let {
            updateMeasureError(null as String?)
        }
        // postValue is used because results are handled on the io scheduler with no observeOn.
        record?.apply { measureResults.postValue(this) }
    }

    private fun composeAndPublishRecord(record: MeasureRecord?) {
        val log = dataComposer.compose(record)
        // When compose returns null, nothing is published.
        log?.apply { publishPatientLog(log) }
    }

    private fun onHolterResultError(e: Throwable) {
        updateMeasureError(e)
    }

    private fun sendStopCMD(isForceStop: Boolean, isSuccess: Boolean) {
        // The doFinally step runs whether the stop command succeeds or fails; errors are only
        // logged. A forced stop clears the start subscriptions and posts STOP directly, otherwise
        // doStopWithStatus decides the final state.
        val d = deviceRepository.stopMiniMonitor()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { measureState.postValue(MeasuringState.STOPPING) }
            .doFinally {
                if (isForceStop) {
                    disposablesWhenStopMeasure.clear()
                    measureState.postValue(MeasuringState.STOP)
                } else doStopWithStatus(isSuccess)
            }
            .subscribe({ }, { e: Throwable -> Timber.e(e, "Stop with error") })
        // Kept in the destroy bag so that clearing disposablesWhenStopMeasure in doFinally does
        // not dispose this stop command.
        disposablesWhenDestroy.add(d)
    }

    private fun stopMeasureAndShowError(e: Throwable) {
        updateMeasureError(e)
        sendStopCMD(false, false)
    }

    // Retries silently up to 3 times, then restarts BLE up to 5 times, then stops with the error.
    private fun onMeasureProcessError(e: Throwable) {
        // Example: the 2nd error gives 2 and schedules a retry in 2 s, the 4th gives 4 and
        // restarts BLE, and the 6th gives 6 and stops.
        retryTime.incrementAndGet()
        if (retryTime.get() <= 3) {
            updateMeasureError(e)
            Timber.i("retry strategy: silent %d", retryTime.get())
            disposablesWhenStopMeasure.add(
                Single.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ this.retry() }, {})
            )
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            // A null exception in the callback means the restart succeeded, so the session is
            // retried; otherwise the restart error is shown and the measurement stops.
            restartBleAndRetry { ex: Throwable? ->
                if (ex == null) {
                    this.retry()
                } else {
                    stopMeasureAndShowError(ex)
                }
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(e)
        }
    }

    private fun waitForSessionMacAddress(
        resolve: (String) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        val device: HealthDevice? = mDevice

        // Throws if mDevice is null. Scan callbacks are moved to the main thread, and every
        // emitted scan result calls resolve with its MAC.
        val d = bleRepository.scanForDeviceName(device!!.deviceName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { scanResult: ScanResult ->
                    resolve(scanResult.bleDevice.macAddress!!)
                },
                { throwable: Throwable -> reject(throwable) }
            )

        disposablesWhenStopMeasure.add(d)
    }

    /**
     * Read from peripheralService on each access; the value is not cached.
     */
    val continuousMeasurement: Boolean
        get() = peripheralService.getContinuousMeasurement()
}
