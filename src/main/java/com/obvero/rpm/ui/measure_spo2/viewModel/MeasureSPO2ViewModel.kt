/*
 * Runs SpO2 measurements and packages their results. onDeviceReady builds a MeasureSPO2Repository
 * for the connected device and feeds its pleth graph into graphStorageResult, so it must run
 * before startMeasure, retry or saveData. sendCMD subscribes to the repository's command stream:
 * in continuous mode each reading is published at once, otherwise readings are cached and, when
 * the stream ends without an error, onEndMeasuring publishes one averaged result. Stream errors
 * pass through a tiered retry policy counted by retryTime. The same class also loads calibration
 * config into calibrationConfig and writes the collected pleth samples to a binary temp file.
 */
package com.obvero.rpm.ui.measure_spo2.viewModel

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import com.google.android.gms.common.util.ArrayUtils
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.data.model.MeasureResult
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.spo2.ISPO2Device
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.Pleth
import com.obvero.omh.schema.Point
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.repository.MeasureSPO2Repository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository
import com.obvero.rpm.ui.calib_spo2.CalibrationConfigStatus
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.peripheral_setting.PeripheralService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * 計算平均值，列表為null或空時回傳0。
 */

fun calcAverageInt(list: List<Int>?): Int {
    // roundToInt rounds the Double mean to the nearest Int, ties upward: [97, 98] averages 97.5
    // and gives 98.
    return if (!list.isNullOrEmpty()) {
        list.average().roundToInt()
    } else {
        0
    }
}

/**
 * The mean is computed as a Double, then narrowed to Float; a null or empty list gives 0f.
 */
fun calcAverageFloat(list: List<Float>?): Float {
    return if (!list.isNullOrEmpty()) {
        list.average().toFloat()
    } else {
        0f
    }
}

/**
 * Same as calcAverageFloat but keeps the Double; a null or empty list gives 0.0.
 */
fun calcAverageDouble(list: ArrayList<Double>?): Double {
    return if (!list.isNullOrEmpty()) {
        list.average()
    } else {
        0.0
    }
}

open class MeasureSPO2ViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    private val calibSPO2Repository: CalibSPO2Repository,
    userAuth: UserAuth,
    bluetoothService: BluService,
    healthLogService: HealthLogService,
    val fileDataSource: FileDataSource,
    val peripheralService: PeripheralService,
) : MeasureBaseViewModel(context, repository, userAuth, bluetoothService, healthLogService) {

    /**
     * Assigned only in onDeviceReady; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var measureRepository: MeasureSPO2Repository

    /**
     * Pleth period used by devicePlethTs when mHardware lists no PLETH capability.
     */
    private val pLETH_DEFAULT_TS = 20

    /**
     * Gates publishPatientLog in publishResult, for per-reading and averaged results alike.
     */
    var isShouldSendLog = true
    /**
     * saveData builds the chunk file name from this value.
     */
    var startMeasureTime = AtomicLong(0L)
    var calibrationConfig = MutableLiveData<CalibrationConfigStatus>()
    var isSupportPleth = MutableLiveData(false)
    var measureResult = MutableLiveData<MeasureResult>()
    var retryTime = AtomicInteger(0)
    val isLoading = SingleLiveEvent(false)

    var graphStorageResult: MediatorLiveData<List<Point>> = MediatorLiveData<List<Point>>()

    /**
     * Readings held in non-continuous mode. startMeasure and onContinuousMeasurementToggle reset
     * it, and onEndMeasuring averages it. It is an atomic reference because it is touched from IO
     * threads as well as from callers of the public methods.
     */
    private val cacheDataList = AtomicReference<MutableList<MeasureResult>>(mutableListOf())
    /**
     * Read once from peripheralService at construction; later changes come only through
     * onContinuousMeasurementToggle.
     */
    var continuousMode = getContinuousMeasurement()

    /**
     * ts of the first PLETH capability found; saveData turns it into a sample rate.
     */
    val devicePlethTs: Int get() {
        return mHardware.capabilities.find {
            it.vitalSign == VSCapability.PLETH.value
        }?.ts ?: pLETH_DEFAULT_TS
    }

    override fun onDeviceReady(mDevice: HealthDevice) {
        measureRepository = MeasureSPO2Repository(iDevice as ISPO2Device, mDevice, userAuth)

        // The repository's graph stream is buffered into a Flowable, so pleth points produced
        // faster than LiveData is observed are kept rather than dropped.
        graphStorageResult.addSource(
            measureRepository.getGraphStorageResult().toFlowable(BackpressureStrategy.BUFFER)
                .toLiveData()
        ) {
            graphStorageResult.value = it
        }

        // Pleth support follows mHardware's capability list, not the device instance.
        val isPleth = mHardware.capabilities.any {
            it.vitalSign == VSCapability.PLETH.value
        }
        isSupportPleth.postValue(isPleth)
    }

    override fun startMeasure() {
        // Counter and cache are cleared before the command, so a new run neither inherits retries
        // nor averages readings from an earlier run.
        retryTime.set(0)
        cacheDataList.set(mutableListOf())
        updateMeasureState(MeasuringState.START)
        onStartMeasureSuccess()
        sendCMD()
    }

    private fun sendCMD() {
        // Set only in onError, so doFinally skips onEndMeasuring after a stream error; completion
        // and disposal still run it, and stopping mid-run therefore still publishes an average.
        var failed = false
        val disposable = measureRepository.startCMD()
            .subscribeOn(Schedulers.io())
            .doFinally {
                if (!failed) {
                    onEndMeasuring()
                }
            }
            .subscribe({ result ->
                if (result.isFailure) {
                    result.exceptionOrNull()?.let { throwable ->
                        updateMeasureState(MeasuringState.RETRY)
                        updateMeasureError(throwable)
                    }
                    return@subscribe
                }
                result.getOrNull()?.let {
                    generateAndSendLog(it)
                    // A reading that arrives after a stop does not move the state back to
                    // MEASURING.
                    measureState.value?.let { state ->
                        if (!state.isStop()) {
                            updateMeasureState(MeasuringState.MEASURING)
                        }
                    }
                    updateMeasureError(null)
                    measureResult.postValue(it)
                }

            }, {
                failed = true
                updateMeasureState(MeasuringState.RETRY)
                // The displayed error is the value returned by handleMeasureErrorEvent, while the
                // retry policy gets the raw throwable.
                updateMeasureError(handleMeasureErrorEvent(it))
                onMeasureProcessError(it)
            })
        disposablesWhenStopMeasure.add(disposable)
    }

    fun retry() {
        sendCMD()
    }

    private fun generateAndSendLog(measureResult: MeasureResult) {
        if (continuousMode) {
            publishResult(measureResult)
        } else {
            // The list is changed in place and the same reference returned, so the atomic swap
            // never replaces it.
            cacheDataList.updateAndGet {
                return@updateAndGet it.apply { add(measureResult) }
            }
        }
    }

    private fun publishResult(measureResult: MeasureResult) {
        // When generateBasic returns null the result is dropped without a log.
        LoggingService.generateBasic(
            mDevice,
            userAuth.isUserInfoReady(),
            userAuth.userId(),
            userAuth.clinicId()
        )?.apply {
            this.oxygenSaturation = measureResult.oxygenSaturation
            this.heartRate = measureResult.heartRate
            // The measure time comes from the SpO2 record and is null when the result has none.
            this.measureTime = measureResult.oxygenSaturation?.effectiveTimeFrame?.time

            // Send Log
            if (isShouldSendLog) {
                this@MeasureSPO2ViewModel.publishPatientLog(this, false)
            }
        }
    }

    fun callApiConfig(model: String) {
        // The outcome lands in calibrationConfig as a status of true with config, or false with
        // throwable; isLoading wraps the request from subscribe to finish.
        val disposable: Disposable = calibSPO2Repository.getCalibrationInfo(model)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                isLoading.postValue(true)
            }
            .doFinally {
                isLoading.postValue(false)
            }
            .doOnError {
                calibrationConfig.postValue(CalibrationConfigStatus(status = false, config = null, throwable = it))
            }
            .subscribe({
                calibrationConfig.postValue(CalibrationConfigStatus(status = true, config = it, throwable = null))
            }, {
                calibrationConfig.postValue(CalibrationConfigStatus(status = false, config = null, throwable = it))
            })
        // Added to the measurement's disposables, so the request is tracked together with the
        // measurement subscriptions.
        disposablesWhenStopMeasure.add(disposable)
    }

    /**
     * File layout: 1 byte version (0), 1 byte extra count (1), 6 bytes save time, 2 bytes sample
     * rate, 4 bytes sample count, then one byte per sample, all little-endian; 500 samples give a
     * 14-byte header plus 500, so 514 bytes.
     */
    @Throws(IOException::class)
    fun saveData(): String {
        val fileName = "chunk-${startMeasureTime.get()}.dat"
        var tempFile = fileDataSource.getTempFile(fileName)
        // A file left from an earlier save under the same name is removed first.
        if (tempFile.exists() && tempFile.delete()) {
            tempFile = fileDataSource.getTempFile(fileName)
        }

        // The header records when the file is written, not when the measurement started.
        val time = Date().time
        // Samples per second from the period of the pleth capability, assumed to be in
        // milliseconds: a ts of 20 gives 1000 / 20 = 50. A ts of zero throws ArithmeticException,
        // and a ts above 1000 gives 0.
        val sampleFreq = 1000 / devicePlethTs
        val pleth = plethListTotal()
        val numSamples = pleth.size

        // write data file
        val fileOutputStream = FileOutputStream(tempFile)
        val fileVersion = 0 // version 0
        val fileVersionBArr = ByteBuffer.allocate(1).put(fileVersion.toByte()).array()
        val numExtra = 1
        val numExtraBArr = ByteBuffer.allocate(1).put(numExtra.toByte()).array()
        // The six low-order bytes of the little-endian millisecond time are kept; current epoch
        // milliseconds fit in 48 bits.
        val startTimeBArr = Arrays.copyOfRange(
            ByteBuffer.allocate(java.lang.Long.BYTES).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(time)
                .array(),
            0, 6
        )
        // Keeps the low 16 bits, so a rate of 50 is written as 0x32 0x00.
        val sampleFreqBArr = Arrays.copyOfRange(
            ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(sampleFreq)
                .array(),
            0, 2
        )
        val numSamplesBArr = Arrays.copyOfRange(
            ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(numSamples)
                .array(),
            0, 4
        )
        // Each sample keeps only its low-order byte, the first byte of the little-endian buffer:
        // 300 (0x12C) is stored as 0x2C, which is 44.
        val dataBArr = ByteArray(numSamples)
        for ((index, value) in pleth.withIndex()) {
            val valueBArr = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(value.value).array()
            dataBArr[index] = valueBArr[0]
        }
        val allDataBArr = ArrayUtils.concatByteArrays(
            fileVersionBArr,
            numExtraBArr,
            startTimeBArr,
            sampleFreqBArr,
            numSamplesBArr,
            dataBArr
        )
        // use closes the stream once the single write has finished or failed.
        fileOutputStream.use { it.write(allDataBArr) }

        return tempFile.path
    }

    private fun plethListTotal(): ArrayList<Point> {
        return measureRepository.plethListTotal()
    }

    /**
     * The same three tiers as the spirometer flow: silent retries after 2 s for errors 1 to 3, a
     * Bluetooth restart for 4 and 5, then a stop.
     */
    private fun onMeasureProcessError(throwable: Throwable) {
        retryTime.incrementAndGet()
        if (retryTime.get() <= 3) {
            updateMeasureError(throwable)
            Timber.i("retry strategy: silent %d", retryTime.get())
            disposablesWhenStopMeasure.add(
                Single.timer(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe({
                    retry()
                }, {})
            )
        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            restartBleAndRetry {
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

    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)
        super.doStopWithStatus(false)
    }

    fun getContinuousMeasurement(): Boolean {
        return peripheralService.getContinuousMeasurement()
    }

    /**
     * Drops readings cached so far, so a mode switch during a run removes them from the coming
     * average.
     */
    fun onContinuousMeasurementToggle(flag: Boolean) {
        continuousMode = flag
        cacheDataList.updateAndGet { it.apply { clear() } }
    }

    /**
     * In non-continuous mode, the readings cached during the run are merged into one averaged
     * result and published once. The success log follows in doFinally, so it is tried even if
     * averaging throws.
     */
    private fun onEndMeasuring() {
        if (!continuousMode) {
            Single.just(cacheDataList.get())
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.isNotEmpty()) {
                        calcAverageSpo2(it)?.let { result ->
                            result.oxygenSaturation?.pleths = mutableListOf()
                            publishResult(result)
                        }
                    }
                    it
                }
                .doFinally {
                    onMeasureSuccessSendLog()
                }
                .subscribe()
        } else {
            onMeasureSuccessSendLog()
        }
    }

    /**
     * Keeps readings that have an SpO2 value, PI and heart rate, then averages each one. For
     * example SpO2 97 and 98, HR 70 and 73, PI 1.2 and 1.4 give 98, 72 (from 71.5) and 1.3. The
     * SpO2 time is the newest reading's, and the heart-rate window runs from the earliest reading
     * time to the latest.
     */
    private fun calcAverageSpo2(inputList: List<MeasureResult>): MeasureResult? {
        val filterList =
            inputList.filter { result ->
                val oxygenSaturation = result.oxygenSaturation
                val heartRate = result.heartRate
                return@filter oxygenSaturation != null && oxygenSaturation.oxygenSaturation != null && heartRate != null && oxygenSaturation.pi != null
            }
        if (filterList.isEmpty()) return null

        val listSPO2 = mutableListOf<Int>()
        val listHR = mutableListOf<Int>()
        val listPI = mutableListOf<Float>()
        val plethList = mutableListOf<Pleth>()

        // The elvis returns repeat the filter's checks so the values below are non-null without
        // !!.
        filterList.forEach {
            val oxygenSaturation = it.oxygenSaturation ?: return@forEach
            val spo2 = oxygenSaturation.oxygenSaturation ?: return@forEach
            val heartRate = it.heartRate ?: return@forEach
            val pi = oxygenSaturation.pi ?: return@forEach
            listSPO2.add(spo2.value)
            listHR.add(heartRate.heartRate.value)
            listPI.add(pi.value)

            // add the pleths in series
            plethList.addAll(oxygenSaturation.pleths ?: mutableListOf())
        }

        val avgPi = calcAverageFloat(listPI)

        val avgSpo2 = calcAverageInt(listSPO2)
        val avgHeartRate = calcAverageInt(listHR)
        val measureResult = MeasureResult()

        // oxygenSaturation is non-null here because the filter kept only readings that have it.
        val spo2TimeNewest = filterList.maxOf { it.oxygenSaturation!!.effectiveTimeFrame.time }
        val oxygenSaturationData =
            RecordBuilder.createSPO2WithPoints(avgSpo2, avgPi, null, spo2TimeNewest)
        val heartRateStartTime =
            filterList.minOf { it.heartRate!!.effectiveTimeFrame!!.time }
        val heartRateEndTime =
            filterList.maxOf { it.heartRate!!.effectiveTimeFrame!!.time }
        val heartRateData = RecordBuilder.createHeartRate(
            avgHeartRate,
            heartRateStartTime,
            heartRateEndTime
        )

        // set pleths
        oxygenSaturationData.pleths = plethList

        // set result
        measureResult.oxygenSaturation(oxygenSaturationData)
        measureResult.heartRate(heartRateData)

        return measureResult
    }

}
