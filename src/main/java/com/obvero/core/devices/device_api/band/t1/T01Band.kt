/*
 * Drives a BLE band identified by hwid through BleAdapter: every command is a byte array written
 * to one characteristic, and readings arrive as notifications on another. Companion functions
 * build the command frames and parse the one-shot result frame. Instance methods chain connect,
 * write and notify steps into RxJava streams. A one-shot measure stops any realtime measurement,
 * starts the combined measurement, schedules a stop after 60 seconds and returns the first
 * parseable record. Realtime streams wrap each frame in a Result, so a not-worn reading arrives as
 * a failure value without ending the stream.
 */
package com.obvero.core.devices.device_api.band.t1

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.NotWearingDeviceException
import com.obvero.core.helper.MessageHelper
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

/**
 * hwid is passed to every BleAdapter call, and each public operation opens its own connectToDevice
 * stream rather than keeping a connection in a field.
 */
class T01Band(
    internal val bleAdapter: BleAdapter,
    internal val hwid: String
) : IBandDevice {

    companion object {
        /**
         * The %s slot takes four hex digits, so the two characteristics below differ only in that
         * segment, "0002" versus "0003".
         */
        private const val BASE_UUID = "6e40%s-b5a3-f393-e0a9-e50e24dcca9e"

        /**
         * Every write in this class targets RX_CHAR_UUID, and every notification subscription uses
         * TX_CHAR_UUID.
         */
        internal val RX_CHAR_UUID = UUID.fromString(BASE_UUID.format("0002"))
        private val TX_CHAR_UUID = UUID.fromString(BASE_UUID.format("0003"))

        /**
         * Both builders put this value in the last byte of the frame, index 6.
         */
        const val START_MEASURE: Byte = 0x01
        const val STOP_MEASURE: Byte = 0x00
        /**
         * buildMeasureCommand writes this at index 4, and startRealtimeMeasure only accepts
         * notification frames carrying it at index 4.
         */
        const val COMMAND_31: Byte = 0x31
        const val HEART_RATE_REALTIME: Byte = 0x0A
        const val BP_REALTIME: Byte = 0x22
        const val SPO2_REALTIME: Byte = 0x12
        /**
         * The start and stop thermal frames are identical except for the last byte, 0x01 versus
         * 0x00, matching START_MEASURE and STOP_MEASURE.
         */
        protected val BODY_THERMAL_START_CMD = byteArrayOf(
            0xAB.toByte(), 0x00.toByte(), 0x04.toByte(), 0xFF.toByte(), 0x86.toByte(), 0x80.toByte(), 0x01.toByte()
        )
        protected val BODY_THERMAL_STOP_CMD = byteArrayOf(
            0xAB.toByte(), 0x00.toByte(), 0x04.toByte(), 0xFF.toByte(), 0x86.toByte(), 0x80.toByte(), 0x00.toByte()
        )
        /**
         * isConnectible writes this frame to check that a write to the device succeeds.
         */
        protected val CMD_VIBRATE = byteArrayOf(0xAB.toByte(), 0x00.toByte(), 0x03.toByte(), 0xFF.toByte(), 0x71.toByte(), 0x80.toByte())
        protected val SYNC_BATTERY = byteArrayOf(0xAB.toByte(), 0x00.toByte(), 0x03.toByte(), 0xFF.toByte(), 0x91.toByte(), 0x80.toByte())

        // ---------------- COMMAND BUILDERS ----------------
        fun oneKeyMeasure(control: Byte): ByteArray {
            // The log shows START only for 0x01, and any other control byte is logged as STOP.
            Timber.i("T1SBand send_one_key_cmd_measure cmd=%s", if (control == START_MEASURE) "START" else "STOP")
            // The result is a seven-byte frame with control at index 6, the same shape
            // buildMeasureCommand produces but with 0x32 at index 4.
            return byteArrayOf(0xAB.toByte(), 0x00.toByte(), 0x04.toByte(), 0xFF.toByte(), 0x32.toByte(), 0x80.toByte(), control)
        }

        /**
         * The frame is built from the device clock at call time, so setup captures the time when
         * its connection emits, not when setup() is called.
         */
        fun syncTime(): ByteArray {
            val now = Calendar.getInstance()
            val ts = System.currentTimeMillis()
            now.timeInMillis = ts

            val year = now.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so March reads as 2 and is sent as 3.
            val month = now.get(Calendar.MONTH) + 1
            val day = now.get(Calendar.DAY_OF_MONTH)
            val hour = now.get(Calendar.HOUR_OF_DAY)
            val minute = now.get(Calendar.MINUTE)
            val second = now.get(Calendar.SECOND)
            // Indexes 0 to 5 are set here and 7 to 13 below; index 6 is never assigned and stays 0
            // because a new ByteArray is zero-filled.
            val body = ByteArray(14)
            body[0] = 0xAB.toByte()
            body[1] = 0x00.toByte()
            body[2] = 0x0B.toByte()
            body[3] = 0xFF.toByte()
            body[4] = 0x93.toByte()
            body[5] = 0x80.toByte()
            // bắt đầu từ index 7
            body[7] = (year shr 8).toByte()
            body[8] = (year and 0xFF).toByte()
            body[9] = (month and 0xFF).toByte()
            body[10] = (day and 0xFF).toByte()
            body[11] = (hour and 0xFF).toByte()
            body[12] = (minute and 0xFF).toByte()
            body[13] = (second and 0xFF).toByte()
            return body
        }

        /**
         * The frame is accepted only if byte 0 is 0xAB and byte 4 is 0x32, the value oneKeyMeasure
         * sends. Otherwise, or when the heart rate is 0, the result is null, and measure drops
         * that frame.
         */
        fun buildFromOneKeyMeasure(datas: ByteArray): MeasureRecord? {
            if (datas[0].toInt() and 0xFF == 0xAB && datas[4] == 0x32.toByte()) {
                MessageHelper.logCommand(datas, "T1SBand")
                val bloodOxygenValue = datas[7].toInt() and 0xFF
                val hrValue = datas[6].toInt() and 0xFF
                val btHigh = datas[11].toInt() and 0xFF
                val btLow = datas[12].toInt() and 0xFF
                // Byte 11 gives the whole degrees and byte 12 the tenths, so bytes 36 and 5 give
                // 36.5.
                val temp = btHigh + btLow / 10.0f
                val highBp = datas[8].toInt() and 0xFF
                val lowBp = datas[9].toInt() and 0xFF
                // A zero heart rate is treated as no result, even if the other fields are filled.
                if (hrValue > 0) {
                    return MeasureRecord()
                        .bloodOxygen(bloodOxygenValue)
                        .heartRate(hrValue)
                        .bodyThermal(temp)
                        .systolic(highBp)
                        .diastolic(lowBp)
                }
            }
            return null
        }

        // ---------------- MEASURE METHODS ----------------
        private fun buildMeasureCommand(command: Byte, mode: Byte): ByteArray {
            // Layout: bytes 0 to 3 fixed, COMMAND_31 at index 4, the metric code at index 5, and
            // START_MEASURE or STOP_MEASURE at index 6.
            return byteArrayOf(0xAB.toByte(), 0x00.toByte(), 0x04.toByte(), 0xFF.toByte(), COMMAND_31, command, mode)
        }

        fun isValidThermal(temperature: Float): Boolean {
            // Both bounds are inclusive: 35.0 and 41.0 pass, and 41.1 fails.
            return temperature in 35f..41f
        }
    }

    /**
     * Pipeline order: connect, stop everything, write the start frame, schedule a stop, then
     * listen on TX. The whole stream errors if nothing completes within two minutes. take(1) ends
     * it on the first frame that parses, and that disposal also clears oneKeyDc, cancelling the
     * delayed stop if it has not fired yet.
     */
    override fun measure(): Observable<MeasureRecord> {
        val oneKeyDc = CompositeDisposable()
        return bleAdapter.connectToDevice(hwid, ConnectionOptions())
            .subscribeOn(Schedulers.io())
            .flatMapSingle { sendStopAll().toSingleDefault(1) }
            .flatMapSingle {
                // retry(2) resubscribes the write up to twice after an error, three attempts in
                // all, before the error reaches the caller.
                bleAdapter.writeCharacteristicForDevice(
                    hwid, RX_CHAR_UUID, oneKeyMeasure(START_MEASURE)
                ).retry(2)
            }
            // tự động gửi lệnh dừng sau 60 giây
            .doOnNext { oneKeyDc.add(
                Observable.just(1)
                    .delay(60, TimeUnit.SECONDS)
                    .flatMapSingle {
                        // This runs 60 seconds after the start write succeeds. It is held in
                        // oneKeyDc so disposing measure can cancel it, and its errors are
                        // swallowed by the empty error handler.
                        Timber.i("send stop measure command to T1S")
                        bleAdapter.writeCharacteristicForDevice(hwid, RX_CHAR_UUID, oneKeyMeasure(
                            STOP_MEASURE))
                    }
                    .subscribeOn(Schedulers.io())
                    .ignoreElements()
                    .subscribe({}, {})
            ) }
            .flatMap { bleAdapter.setupNotification(hwid, TX_CHAR_UUID, NotificationSetupMode.QUICK_SETUP) }
            .flatMap { it }
            .timeout(2, TimeUnit.MINUTES)
            .filter { buildFromOneKeyMeasure(it) !=  null}
            .doOnDispose { oneKeyDc.clear() }
            .map { buildFromOneKeyMeasure(it)!! }
            .take(1)
    }

    /**
     * This hwid is the parameter, which shadows the property. Each successful vibrate write emits
     * true; a failed connect or write surfaces as an error, never as false.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> =
        bleAdapter.connectToDevice(hwid, ConnectionOptions())
            .flatMapSingle { bleAdapter.writeCharacteristicForDevice(hwid, RX_CHAR_UUID, CMD_VIBRATE) }
            .map { true }

    /**
     * firstOrError takes the first write result, which also disposes the connection stream, and
     * the Completable finishes there.
     */
    override fun setup(): Completable =
        bleAdapter.connectToDevice(hwid, ConnectionOptions())
            .flatMapSingle { bleAdapter.writeCharacteristicForDevice(hwid, RX_CHAR_UUID, syncTime()) }
            .firstOrError().ignoreElement()

    /**
     * Each flatMapSingle runs only after the previous write emits, so the five stop frames go out
     * strictly in this order. A failed write errors the Completable and skips the remaining
     * writes.
     */
    fun sendStopAll(): Completable = bleAdapter.connectToDevice(hwid, ConnectionOptions())
        .flatMapSingle { bleAdapter.writeCharacteristicForDevice(
            hwid, RX_CHAR_UUID, buildMeasureCommand(HEART_RATE_REALTIME, STOP_MEASURE)) }
        .flatMapSingle { bleAdapter.writeCharacteristicForDevice(
            hwid, RX_CHAR_UUID, buildMeasureCommand(BP_REALTIME, STOP_MEASURE)) }
        .flatMapSingle { bleAdapter.writeCharacteristicForDevice(
            hwid, RX_CHAR_UUID, buildMeasureCommand(SPO2_REALTIME, STOP_MEASURE)) }
        .flatMapSingle { bleAdapter.writeCharacteristicForDevice(
            hwid, RX_CHAR_UUID, BODY_THERMAL_STOP_CMD) }
        .flatMapSingle { bleAdapter.writeCharacteristicForDevice(
            hwid, RX_CHAR_UUID, oneKeyMeasure(STOP_MEASURE)) }
        .firstOrError().ignoreElement()

    /**
     * This only cancels the connection; no stop frame is written here.
     */
    override fun stopMeasure() {
        bleAdapter.tryCancelDeviceConnection(hwid)
    }

    /**
     * startDt stays true until the first frame with a nonzero byte 6. Zero readings before that
     * pass as success, and zero readings afterwards become NotWearingDeviceException failures. For
     * bytes 6 of 0, 0, 72, 0 the results are success, success, success, failure.
     */
    private fun startRealtimeMeasure(command: Byte) : Observable<Result<ByteArray>> {
        val startDt = AtomicBoolean(true)
        return bleAdapter.connectToDevice(hwid, ConnectionOptions())
            .flatMapSingle { sendStopAll().toSingleDefault(1) }
            .flatMapSingle { bleAdapter.writeCharacteristicForDevice(
                hwid, RX_CHAR_UUID, buildMeasureCommand(command, START_MEASURE)) }
            .flatMap { bleAdapter.setupNotification(hwid, TX_CHAR_UUID) }
            .flatMap { it }
            .filter { it[0].toInt() and 0xFF == 0xAB && it[4] == COMMAND_31 && it[5] == command }
            .map {
                MessageHelper.logCommand(it)
                // Any nonzero reading counts as valid and ends the warm-up period for good.
                if (it[6] != 0.toByte()) {
                    startDt.set(false)
                    return@map Result.success(it)
                }
                if (!startDt.get()) {
                    return@map Result.failure(NotWearingDeviceException())
                }
                return@map Result.success(it)
            }
    }

    /**
     * Used by the heart rate, blood pressure and oxygen stop methods. Unlike the start path, it
     * writes without calling connectToDevice first.
     */
    private fun stopRealtimeMeasure(command: Byte): Completable {
        // Completes when the stop write succeeds and fails with the write error otherwise.
        // Disposing it cancels the pending write.
        return Completable.create { emitter ->
            val disposable = bleAdapter.writeCharacteristicForDevice(
                hwid,
                RX_CHAR_UUID,
                buildMeasureCommand(command, STOP_MEASURE)
            )
                .subscribeOn(Schedulers.io())
                .subscribe({
                    emitter.onComplete()
                }, { emitter.tryOnError(it) })
            // This ties disposal of the Completable to the write subscription.
            emitter.setCancellable { disposable.dispose() }
        }
    }

    override fun startMeasureHeartRate(): Observable<Result<HeartRate>> {
        // This holds the end time of the previous reading, starting at the moment
        // startMeasureHeartRate is called, so each record spans from the last reading to now.
        val lsTimeAtomic = AtomicReference(System.currentTimeMillis())
        return startRealtimeMeasure(HEART_RATE_REALTIME)
            .map { result ->
                if (result.isSuccess) {
                    val byteArray = result.getOrThrow()
                    val ts = System.currentTimeMillis()
                    val hr = RecordBuilder.createHeartRate(
                        byteArray[6].toInt() and 0xFF,
                        lsTimeAtomic.get(),
                        ts
                    )
                    // The timestamp is updated after building the record, so consecutive records
                    // share a boundary without overlapping.
                    lsTimeAtomic.set(ts)
                    Result.success(hr)
                } else {
                    // The failure is rewrapped only to change the Result type; the exception is
                    // passed through unchanged.
                    Result.failure(result.exceptionOrNull()!!)
                }
            }
    }

    override fun stopMeasureHeartRate(): Completable {
        return stopRealtimeMeasure(HEART_RATE_REALTIME)
    }

    override fun startMeasureBloodPressure(): Observable<Result<BloodPressure>> {
        return startRealtimeMeasure(BP_REALTIME)
            .map { result ->
                if (result.isSuccess) {
                    val byteArray = result.getOrThrow()
                    // Bytes 6 and 7 are passed in that order as unsigned values with one shared
                    // timestamp.
                    val bp = RecordBuilder.createBloodPressure(
                        byteArray[6].toInt() and 0xFF,
                        byteArray[7].toInt() and 0xFF,
                        System.currentTimeMillis()
                    )
                    Result.success(bp)
                } else {
                    Result.failure(result.exceptionOrNull()!!)
                }
            }
    }

    override fun stopMeasureBloodPressure(): Completable {
        return stopRealtimeMeasure(BP_REALTIME)
    }

    override fun startMeasureBodyTemperature(): Observable<Result<BodyTemperature>> {
        // Same warm-up flag idea as startRealtimeMeasure, but here the not-ready marker is 0xFF in
        // byte 6, not 0.
        val startDt = AtomicBoolean(true)
        // Unlike the other realtime methods, this chain does not call sendStopAll before starting.
        return bleAdapter.connectToDevice(hwid, ConnectionOptions())
            .subscribeOn(Schedulers.io())
            .flatMapSingle {
                bleAdapter.writeCharacteristicForDevice(
                    hwid,
                    RX_CHAR_UUID,
                    BODY_THERMAL_START_CMD
                )
            }
            .flatMap {
                bleAdapter.setupNotification(
                    hwid,
                    TX_CHAR_UUID,
                    NotificationSetupMode.QUICK_SETUP
                )
            }
            .flatMap { it }
            .filter {
                // Only thermal frames pass, meaning 0x86 and 0x80 at indexes 4 and 5, the same
                // values the start and stop commands carry.
                it[0].toInt() and 0xFF == 0xAB &&
                        it[4].toInt() and 0xFF == 0x86 &&
                        it[5].toInt() and 0xFF == 0x80
            }
            .filter { it[6].toInt() and 0xFF != 0xFF || !startDt.get() }
            .map {
                MessageHelper.logCommand(it)
                // For a frame with bytes 36 and 7, the temperature is 36.7.
                if (it[6].toInt() and 0xFF != 0xFF) {
                    startDt.set(false)
                    val temp =
                        (it[6].toInt() and 0xFF) + (it[7].toInt() and 0xFF) / 10.0f

                    // An out-of-range value, such as bytes 42 and 0 giving 42.0, also ends up as
                    // NotWearingDeviceException.
                    if (isValidThermal(temp)) {
                        val bodyThermal = RecordBuilder.createBodyTemperature(
                            temp,
                            System.currentTimeMillis()
                        )
                        return@map Result.success(bodyThermal)
                    }

                }
                // Reached both for out-of-range temperatures and for 0xFF frames after warm-up.
                return@map Result.failure(NotWearingDeviceException())
            }
    }

    /**
     * Writes directly to RX with no connectToDevice step, the same way stopRealtimeMeasure does.
     */
    override fun stopMeasureBodyTemperature(): Completable {
        // Completes when the stop write succeeds and fails with the write error otherwise.
        // Disposing it cancels the pending write.
        return Completable.create { emitter ->
            val disposable = bleAdapter.writeCharacteristicForDevice(
                hwid,
                RX_CHAR_UUID,
                BODY_THERMAL_STOP_CMD
            )
                .subscribeOn(Schedulers.io())
                .subscribe({
                    emitter.onComplete()
                }, { emitter.tryOnError(it) })
            emitter.setCancellable { disposable.dispose() }
        }
    }

    override fun startMeasureBloodOxygen(): Observable<Result<OxygenSaturation>> {
        return startRealtimeMeasure(SPO2_REALTIME)
            .map { result ->
                if (result.isSuccess) {
                    val byteArray = result.getOrThrow()
                    // Only byte 6 is read. A zero value here has already passed or failed in
                    // startRealtimeMeasure.
                    val oxyVal = byteArray[6].toInt() and 0xFF
                    val spo2 = RecordBuilder.createSPO2(oxyVal, System.currentTimeMillis())
                    Result.success(spo2)
                } else {
                    Result.failure(result.exceptionOrNull()!!)
                }
            }
    }

    override fun stopMeasureBloodOxygen(): Completable {
        return stopRealtimeMeasure(SPO2_REALTIME)
    }

    /**
     * This is a fixed list of eight methods, a one-shot and a realtime entry for each of the four
     * metrics.
     */
    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.HEART_RATE,
            DeviceMethod.HEART_RATE_REALTIME,
            DeviceMethod.OXY_SATURATION,
            DeviceMethod.OXY_SATURATION_REALTIME,
            DeviceMethod.BLOOD_PRESSURE,
            DeviceMethod.BLOOD_PRESSURE_REALTIME,
            DeviceMethod.BODY_TEMPERATURE,
            DeviceMethod.BODY_TEMPERATURE_REALTIME
        )
    }

}
