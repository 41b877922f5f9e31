/*
 * Runs a holter calibration session: it fetches calibration thresholds, builds a device repository
 * once the device is ready, and on start scans for the device by name to get its MAC address and
 * sends the start command. Pleth points from the device are gathered into plethListTotal, and
 * storePlethData can pack them into a binary file. Failures go through an escalating retry
 * counter, and stopping posts STOPPING and then either STOP or a status-dependent stop.
 * onDeviceReady must run before startMeasure, stopMeasure or storePlethData, and
 * fetchCalibrationInfo must succeed before the threshold getters are read.
 */
package com.obvero.rpm.ui.calib_holter

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.toLiveData
import com.obvero.core.data.api.response.CalibSpo2ConfigName
import com.obvero.core.data.api.response.CalibrationSpo2Config
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.file.model.FileInfo
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.holter.IHolterDevice
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.Point
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.file.FileRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository
import com.obvero.rpm.ui.calib_spo2.CalibrationConfigStatus
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_holter.HolterDataComposer
import com.obvero.rpm.ui.measure_holter.HolterDeviceRepository
import com.google.android.gms.common.util.ArrayUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import timber.log.Timber

class HolterCalibViewModel @Inject constructor(
    @ApplicationContext context: Context,
    userAuth: UserAuth,
    bleRepository: BluService,
    repository: VitalSignMeasureRepository,
    private val calibSPO2Repository: CalibSPO2Repository,
    val fileRepository: FileRepository,
    healthLogService: HealthLogService
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, healthLogService) {
    var hwid: String? = null
    /**
     * Assigned only in onDeviceReady; any start, stop or pleth call made before that throws
     * because the lateinit is uninitialized.
     */
    private lateinit var deviceRepository: HolterDeviceRepository
    private var dataComposer: HolterDataComposer? = null

    private val progressStepEvent = MutableLiveData(1)
    val measureResults: MutableLiveData<MeasureRecord> by lazy {
        MutableLiveData<MeasureRecord>()
    }

    /**
     * Receives each pleth batch from the device repository as a LiveData source, which
     * onDeviceReady adds.
     */
    val ppgPoints = MediatorLiveData<List<Point>>()

    /**
     * Starts at 1 and becomes 2 once a holter result arrives; repeated equal values are
     * suppressed.
     */
    val progressStep = progressStepEvent.distinctUntilChanged()

    /**
     * Set only by a successful fetchCalibrationInfo; getMinPlethTime and getMinBloodPressureItems
     * throw until then.
     */
    lateinit var config: CalibConfig

    var calibrationConfig = MutableLiveData<CalibrationConfigStatus>()

    /**
     * Runs on the io scheduler, so both outcomes are published with postValue; success also
     * rebuilds config from the response.
     */
    fun fetchCalibrationInfo(model: String) {
        val disposable = calibSPO2Repository
            .getCalibrationInfo(model)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    config = CalibConfig(it)
                    calibrationConfig.postValue(
                        CalibrationConfigStatus(
                            status = true,
                            throwable = null,
                            config = it
                        )
                    )
                },
                {
                    calibrationConfig.postValue(
                        CalibrationConfigStatus(
                            status = false,
                            throwable = it,
                            config = null
                        )
                    )
                }
            )
        // Tied to the ViewModel's lifetime, not to a single measurement.
        disposablesWhenDestroy.add(disposable)
    }

    override fun onDeviceReady(mDevice: HealthDevice) {
        // The cast throws if the connected device is not an IHolterDevice.
        val holterDevice = iDevice as IHolterDevice
        val userAuth = userAuth

        deviceRepository = HolterDeviceRepository(
            holterDevice,
            mDevice,
            userAuth
        )
        // BUFFER keeps every emitted batch when the LiveData side falls behind, instead of
        // dropping points.
        val publisher = deviceRepository.getPpgPoints()
            .toFlowable(BackpressureStrategy.BUFFER)
        ppgPoints.addSource(publisher.toLiveData()) {
            ppgPoints.value = it
        }
        dataComposer = HolterDataComposer(mDevice, userAuth)
    }

    override fun startMeasure() {
        updateMeasureState(MeasuringState.START)
        // Each new measurement begins the retry escalation in onMeasureProcessError from zero.
        retryTime.set(0)
        waitForSessionMacAddress({
            hwid = it
            sendStartCMD(it)
        }) {
            onMeasureProcessError(it)
        }
    }


    /**
     * Counts failures in the current measurement; only startMeasure resets it, and retry does not.
     */
    var retryTime = AtomicInteger(0)
    override fun stopMeasure(isForceStop: Boolean, isSuccess: Boolean) {
        sendStopCMD(isForceStop, isSuccess)
    }

    /**
     * Resolves with the MAC address of the first scan match on the main thread; the scan is
     * cancelled when stop-scoped subscriptions are cleared.
     */
    private fun waitForSessionMacAddress(resolve: (String) -> Unit, reject: (Throwable) -> Unit) {
        val disposable = bleRepository
            .scanForDeviceName(mDevice!!.deviceName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                resolve(it.bleDevice.macAddress)
            }, {
                reject(it)
            })
        disposablesWhenStopMeasure.add(disposable)
    }

    /**
     * Escalates by failure count: failures 1 to 3 wait two seconds and retry, failures 4 and 5
     * restart Bluetooth first, and any later failure stops. For example, the fourth failure gives
     * retryTime 4, which fails the first test and takes the restart branch.
     */
    private fun onMeasureProcessError(throwable: Throwable) {
        retryTime.incrementAndGet()

        if (retryTime.get() <= 3) {
            // silently retry
            updateMeasureError(throwable)
            Timber.i("retry strategy: silent %d", retryTime.get())
            val disposable = Single
                .timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({ retry() }, {})
            disposablesWhenStopMeasure.add(disposable)
        } else if (retryTime.get() <= 5) {
            // restart Bluetooth and retry
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            restartBleAndRetry {
                // A null argument means the Bluetooth restart succeeded; otherwise its error ends
                // the measurement.
                if (it == null) {
                    retry()
                } else {
                    stopMeasureAndShowError(it)
                }
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(throwable)
        }
    }

    /**
     * Repeats startMeasure's scan-and-start steps without resetting retryTime or the measuring
     * state.
     */
    fun retry() {
        waitForSessionMacAddress({
            hwid = it
            sendStartCMD(it)
        }) {
            onMeasureProcessError(it)
        }
    }

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        sendStopCMD(false, false)
    }

    /**
     * Holds every pleth point of the current session; it is cleared on each start and read by
     * storePlethData.
     */
    val plethListTotal = ArrayList<Point>()

    private fun sendStartCMD(hwid: String) {
        val index = AtomicInteger(0)
        plethListTotal.clear()
        listenPlethPoints()
        // doOnSubscribe reports start success before any result arrives, and doFinally sends the
        // log on completion, error or disposal. A Result failure only shows an error and keeps the
        // stream alive, while a stream error enters the retry escalation.
        val disposable = deviceRepository.startMiniMonitor(hwid)
            .subscribeOn(Schedulers.io())
            .doOnEach { index.getAndIncrement() }
            .doOnSubscribe { onStartMeasureSuccess() }
            .doFinally { onMeasureSuccessSendLog() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isFailure) {
                    onHolterResultError(it.exceptionOrNull()!!)
                } else {
                    onHolterResultReceived(it.getOrNull()!!)
                }
            }, {
                onMeasureProcessError(it)
            })
        disposablesWhenStopMeasure.add(disposable)
    }

    private var plethDisposable: Disposable? = null

    private fun listenPlethPoints() {
        // Drops the previous subscription so that a retry does not add each point to
        // plethListTotal twice.
        plethDisposable?.dispose()
        val disposable = deviceRepository.getPpgPoints()
            .subscribe({
                onPpgPointsUpdate(it)
            }, {
            })
        plethDisposable = disposable
        disposablesWhenStopMeasure.add(disposable)
    }

    private fun sendStopCMD(isForceStop: Boolean, isSuccess: Boolean) {
        // Errors are swallowed so that doFinally still decides the final state. The subscription
        // is kept in the destroy group, because a force stop clears the stop group from inside
        // this very chain.
        val disposable = deviceRepository.stopMiniMonitor()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                measureState.postValue(MeasuringState.STOPPING)
            }
            .doFinally {
                if (isForceStop) {
                    disposablesWhenStopMeasure.clear()
                    measureState.postValue(MeasuringState.STOP)
                } else {
                    doStopWithStatus(isSuccess)
                }
            }
            .subscribe({}, {})
        disposablesWhenDestroy.add(disposable)
    }

    private fun onHolterResultReceived(record: MeasureRecord?) {
        // The state is left unchanged when it is null or already stopped.
        if (measureState.value?.isStop() == false) {
            updateMeasureState(MeasuringState.MEASURING)
        }

        progressStepEvent.postValue(2)
        // A record with ECG data clears any error shown from an earlier failed attempt.
        if (!record?.ecgs.isNullOrEmpty()) {
            updateMeasureError(null as? String)
        }
        if (record != null) {
            measureResults.postValue(record)
        }
    }


    private fun onHolterResultError(error: Throwable) {
        updateMeasureError(error)
    }

    /**
     * Layout is key (1 byte), rev (1), start time (6), period (2), count (4), then one byte per
     * point, so 500 points give 514 bytes. The period is 1000 / ts, so ts = 250 gives 4, and ts =
     * 0 throws ArithmeticException.
     */
    fun storePlethData(ts: Int): FileInfo {
        val now = Date().time
        val period = 1000 / ts

        //uniqueKey 0x00
        val uniqueKey = ByteBuffer.allocate(1).put(0x00.toByte()).array()

        //rev 0x01
        val rev = ByteBuffer.allocate(1).put(0x01.toByte()).array()

        //Start
        val byteBuffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(now)
        // The low six bytes of the little-endian millisecond timestamp are kept, so the top two
        // bytes are dropped.
        val startTime = Arrays.copyOfRange(byteBuffer.array(), 0, 6)

        //Period
        val buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(period)
        // Only the low 16 bits of the period are written.
        val periodValue = Arrays.copyOfRange(buffer.array(), 0, 2)

        //Count
        val sizeBuffer =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(plethListTotal.size)
        val size = Arrays.copyOfRange(sizeBuffer.array(), 0, 4)

        val data = ByteArray(plethListTotal.size)
        for (index in plethListTotal.indices) {
            val sizeBufferTemp =
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(plethListTotal[index].value).array()[0]
            data[index] = sizeBufferTemp
        }

        val bytes = ArrayUtils.concatByteArrays(
            uniqueKey,
            rev,
            startTime,
            periodValue,
            size,
            data
        )

        // The file is named from the current millisecond time, and mDevice must be non-null here.
        return fileRepository.storeEcgFile(
            mDevice!!,
            System.currentTimeMillis().toString() + ".dat",
            bytes
        )
    }


    /**
     * A null batch is ignored; batches are appended in arrival order.
     */
    private fun onPpgPointsUpdate(pleth: List<Point>?) {
        pleth?.let {
            plethListTotal.addAll(it)
        }
    }

    /**
     * Both thresholds default to 0 when the response has no matching entry. When a name appears
     * more than once, the last entry wins.
     */
    data class CalibConfig(
        var minPlethTime: Int,
        var minBloodPressureItems: Int
    ) {
        constructor(cfg: CalibrationSpo2Config) : this(0, 0) {
            cfg.calibration_info?.forEach {
                if (it.name == CalibSpo2ConfigName.PLETH.value) {
                    minPlethTime = it.min_len
                }
                if (it.name == CalibSpo2ConfigName.BLOOD_PRESSURE.value) {
                    minBloodPressureItems = it.min_len
                }
            }
        }

    }

    /**
     * Throws if config has not yet been set by a successful fetch.
     */
    fun getMinPlethTime(): Int {
        return config.minPlethTime
    }

    fun getMinBloodPressureItems(): Int {
        return config.minBloodPressureItems
    }
}
