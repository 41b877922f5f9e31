/*
 * Runs an ECG measurement session on a band device. When the device is ready, onDeviceReady builds
 * the repository and composer and turns the repository's ECG point stream into LiveData, so it
 * must run before any start or stop. Starting waits for the Bluetooth lock, then sends the start
 * command. Each record is composed into a log, published and posted, and it moves the measuring
 * state forward. Stream errors climb a retry ladder that ends in a stop, and stopping clears the
 * per-measurement disposables, releases the lock and sends the stop command.
 */
package com.obvero.rpm.ui.measure_ecg

import android.content.Context

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.core.helper.bluetooth.BluetoothState
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.repository.E80DeviceRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.peripheral_setting.PeripheralService

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import timber.log.Timber

/**
 * 心电測量業務ViewModel
 */
class MeasureECGViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    healthLogService: HealthLogService,
    bleRepository: BluService,
    val peripheralService: PeripheralService
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, healthLogService) {

    /**
     * Gets every non-null record through postValue, so it can be set from the io thread that
     * delivers the data.
     */
    val measureResults: MutableLiveData<MeasureRecord> by lazy {
        MutableLiveData()
    }

    // 开始 停止测量命令
    private lateinit var deviceRepository: E80DeviceRepository

    private lateinit var dataComposer: ECGDataComposer
    /**
     * Fed by the LiveData source attached in onDeviceReady.
     */
    var ecgDataPoints = MediatorLiveData<List<Point>>()

    override fun onDeviceReady(mDevice: HealthDevice) {
        // Needs the connected device to be an IBandDevice, or the cast throws.
        deviceRepository = E80DeviceRepository(
            iDevice as IBandDevice, mDevice, userAuth
        )
        // 观察数据变化
        val dataObservable = deviceRepository.ecgPoints
            .toFlowable(BackpressureStrategy.BUFFER)
        // BUFFER keeps every point when the consumer lags, and toLiveData subscribes only while
        // ecgDataPoints has an active observer.
        val dataLiveData = dataObservable.toLiveData()

        ecgDataPoints.addSource(dataLiveData) { newData ->
            ecgDataPoints.value = newData
        }
        dataComposer = ECGDataComposer(mDevice, userAuth)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START_AND_WAIT_DATA_RESPONSE)
        // Resetting here gives each new session the full retry ladder. retry() leaves the counter
        // alone, so errors add up within a session.
        retryTime.set(0)
        waitUntilDeviceAvailable({
            sendStartCMD()
        }, { err ->
            handleMeasureErrorEvent(err)
        })
    }

    /**
     * Goes back to lock polling without changing the state or the retry counter.
     */
    fun retry() {
        waitUntilDeviceAvailable({
            sendStartCMD()
        }, { err ->
            handleMeasureErrorEvent(err)
        })
    }

    override fun stopMeasure(isForceStop: Boolean, isSuccess: Boolean) {
        val curState = measureState.value
        // Does nothing unless a measurement is running, so a second stop, or a stop before start,
        // sends no command.
        if (curState != null && curState.isMeasuring()) {
            sendStopCMD(isForceStop, isSuccess)
        }
    }

    var retryTime = AtomicInteger(0)


    private fun sendStartCMD() {
        val num = AtomicInteger(0)
        val dispose = deviceRepository.startMeasureECG()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Marks the start as successful as soon as the command stream is subscribed,
                // before any data arrives. doFinally then sends the log on completion, error or
                // disposal.
                onStartMeasureSuccess()
            }
            .doFinally { onMeasureSuccessSendLog() }
            .doOnEach { num.getAndIncrement() }
            .subscribe({
                // Each item is a Kotlin Result. A failed item only shows its error and keeps the
                // stream alive, while a stream error goes to the retry ladder.
                if (it.isFailure) {
                    onEcgDataError(it.exceptionOrNull()!!)
                } else {
                    onEcgDataReceived(it.getOrNull()!!)
                }
            }) {
                // ecg process error
                onMeasureProcessError(it)
            }
        // Stored here so that sendStopCMD's clear() cancels the stream, which also fires its
        // doFinally.
        disposablesWhenStopMeasure.add(dispose)
    }


    private fun sendStopCMD(isForceStop: Boolean, isSuccess: Boolean) {
        // Cancels the data stream, pending retry timers and lock polling before the stop command
        // goes out.
        disposablesWhenStopMeasure.clear()

        // Releases the lock taken with type 1 in waitUntilDeviceAvailable.
        BluetoothState.unlock(mDevice!!.hwid, key = 1)
        val dispose = deviceRepository.stopMeasureECG()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                measureState.postValue(MeasuringState.STOPPING)
            }
            .doFinally {
                // Runs after the stop command finishes, fails or is disposed. A forced stop goes
                // straight to STOP, and any other stop reports through doStopWithStatus.
                if (isForceStop) {
                    disposablesWhenStopMeasure.clear()
                    measureState.postValue(MeasuringState.STOP)
                } else {
                    doStopWithStatus(isSuccess)
                }

            }
            .subscribe({ }) {
                Timber.e(it, "sendStopCMD with error")
            }
        // Kept in disposablesWhenDestroy so that the clear() calls in this method do not cancel
        // the stop command itself.
        disposablesWhenDestroy.add(dispose)
    }

    private fun onMeasureProcessError(throwable: Throwable) {
        retryTime.incrementAndGet()
        // Errors 1 to 3 show the error and retry after 2 s. Errors 4 and 5 restart Bluetooth
        // first. The 6th error stops the measurement. For example, retryTime 4 takes the restart
        // branch.
        if (retryTime.get() <= 3) {
            updateMeasureError(throwable)
            Timber.i("retry strategy: silent %d", retryTime.get())
            // Held in disposablesWhenStopMeasure so that a stop during the 2 s wait cancels the
            // retry.
            disposablesWhenStopMeasure.add(Single.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    retry()
                }){
                })
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            restartBleAndRetry {
                // 重新启动蓝牙
                if (it == null) {
                    retry()
                } else {
                    stopMeasureAndShowError(it)
                }
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            // 暂停测量
            stopMeasureAndShowError(throwable)
        }
    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        // Sends a non-forced, unsuccessful stop, so it ends through doStopWithStatus(false).
        sendStopCMD(false, false)
    }


    private fun onEcgDataReceived(data: MeasureRecord?) {
        // Runs for null records too, leaving the composer to decide whether a log results.
        composeAndPublishRecord(data)
        if (data != null) {
            if (data.ecgs != null && data.ecgs!!.size > 0) {
                // A record that carries ECG samples clears any error shown before.
                updateMeasureError(null as String?)
            }
        }
        if (data != null) {
            measureResults.postValue(data)
        }
        // Only the first record with samples moves the state from START_AND_WAIT_DATA_RESPONSE to
        // MEASURING_WITH_RESUME_UI, and empty records keep waiting. Later records set MEASURING
        // unless the state is already a stop state.
        if (measureState.value == MeasuringState.START_AND_WAIT_DATA_RESPONSE) {
            // 如果第一次收到数据 更新状态
            if (data?.ecgs != null && data.ecgs!!.size > 0) {
                updateMeasureState(MeasuringState.MEASURING_WITH_RESUME_UI)
            }
        } else if (measureState.value?.isStop() == false) {
            // 如果设备的状态是停止的，就不要再更新到测量状态了。
            updateMeasureState(MeasuringState.MEASURING)
        }
    }

    private fun composeAndPublishRecord(data: MeasureRecord?) {
        val log = dataComposer.compose(data)
        // A null result from compose means nothing is published for this record.
        if (log != null) {
            publishPatientLog(log, false)
        }
    }

    private fun onEcgDataError(e: Throwable) {
        updateMeasureError(e)
    }

    private fun waitUntilDeviceAvailable(
        resolve: () -> Unit,
        reject: (Throwable) -> Unit
    ) {
        // Polls every 5 s until the device lock is acquired; while it is held elsewhere the filter
        // drops the value and polling continues, and stream errors go to reject.
        val disposable = Observable.interval(5, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
            .map {

                // The first attempt happens only after the first 5 s interval. A true result means
                // the lock is now held for this device.
                BluetoothState.tryToAcquire(
                    mDevice!!.hwid,
                    type = 1,
                    timeout = -2L
                )
            }
            .doOnNext {
                if (it) {
                    updateMeasureError(null as String?)
                } else {
                    // Shows the device-busy message for each poll that fails to get the lock.
                    updateMeasureError(mContext.get()?.getString(R.string.device_busy))
                }
            }
            .filter { it }
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Runs on the main thread after the first successful acquire, since
                    // firstOrError ends the polling.
                    resolve()
                },
                { error ->
                    reject(error)
                }
            )
        // A stop during polling cancels the wait, so neither resolve nor reject runs.
        disposablesWhenStopMeasure.add(disposable)
    }

    fun getContinuousMeasurement() : Boolean {
        // Delegates to the peripheral settings service.
        return peripheralService.getContinuousMeasurement()
    }
}
