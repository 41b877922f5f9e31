/*
 * Drives a BLE band through RxJava to take heart rate, oxygen saturation and blood pressure
 * readings. Every measurement first waits for the band to appear in a scan, then connects, writes
 * start commands and parses notification frames into readings. The connection is stored in
 * mRxBleConnection by whichever stream connected last, and getHeartRate, getSPO2H and
 * getBloodPressure dereference it, so they must run only after that assignment, as measure()
 * arranges. The realtime start methods share measureDisposables with the stop methods, and each
 * start clears both backgroundDisposables and measureDisposables, cancelling any earlier stream.
 * Instances are cached per MAC address in the companion object.
 */
package com.obvero.core.devices.device_api.band.v19

import android.annotation.SuppressLint
import android.content.Context

import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation
import com.polidea.rxandroidble3.NotificationSetupMode
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleDevice
import com.polidea.rxandroidble3.scan.ScanResult

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.nio.ByteBuffer
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlin.Result

class V19IBand(
        var mContext: Context,
        val bleAdapter: BleAdapter,
        var macAddress: String
) : IBandDevice {

    /**
     * Null until a connection stream emits. The getX methods read it with !!, and the stop methods
     * test it for null to decide whether to write a stop command. Nothing in this class sets it
     * back to null.
     */
    internal var mRxBleConnection: RxBleConnection? = null

    /**
     * Has an empty body; a measure() stream ends when its subscriber disposes it or when a
     * realtime start method clears backgroundDisposables.
     */
    override fun stopMeasure() {

    }

    /**
     * A blood pressure pair: measure() maps high to systolic and low to diastolic, and
     * bloodPressureBuilder passes high before low.
     */
    class LowHigh(var low: Int, var high: Int)
    /**
     * Collects readings across measure()'s chained steps. Because pulse and spo2h are vals, each
     * step builds a new Measure and copies the earlier fields into it.
     */
    class Measure {
        val pulse: Int
        val spo2h: Int
        /**
         * Only the three-argument constructor sets this field, and measure() reads it with !! only
         * after the blood pressure step has supplied it.
         */
        var lowHigh: LowHigh? = null
            private set

        /**
         * spo2h is 0 until the SpO2 step builds the next Measure.
         */
        internal constructor(pulse: Int) {
            this.pulse = pulse
            this.spo2h = 0
        }

        internal constructor(pulse: Int, spo2h: Int) {
            this.pulse = pulse
            this.spo2h = spo2h
        }

        internal constructor(pulse: Int, spo2h: Int, lowHigh: LowHigh?) {
            this.pulse = pulse
            this.lowHigh = lowHigh
            this.spo2h = spo2h
        }
    }

    /**
     * Holds measure() subscriptions. Each realtime start method clears this set, which cancels any
     * combined measurement still running.
     */
    internal val backgroundDisposables = CompositeDisposable()
    /**
     * Shared by all three realtime streams and their stop commands, so clearing it ends whichever
     * measurement is active, together with any pending stop listener.
     */
    internal val measureDisposables = CompositeDisposable()
    /**
     * Holds getBloodPressure's notification subscription. That subscription is cleared once the
     * first nonzero reading arrives.
     */
    internal val cycleDisposables = CompositeDisposable()

    /**
     * Produces combined readings: scan, connect, write START_PPG_DATA_CMD6 to CHAR_UUID, then
     * heart rate, SpO2 and blood pressure in sequence, each step waiting for the previous Single
     * to succeed. Every connection emission yields one MeasureRecord. Any error ends the returned
     * Observable.
     */
    @SuppressLint("CheckResult")
    override fun measure(): Observable<MeasureRecord> {
        // The device handle is looked up once, when measure() is called, not on each subscription.
        val bluetoothDevice: RxBleDevice = bleAdapter.getBluetoothDevice(macAddress)
        return Observable.create { emitter ->
            val disposable = deviceReady().andThen(bluetoothDevice.establishConnection(false))
                    .subscribeOn(Schedulers.io())
                    .filter { rxBleConnection: RxBleConnection ->
                        mRxBleConnection = rxBleConnection
                        // The filter always passes. It exists so that the connection is stored
                        // before getHeartRate and the later steps dereference mRxBleConnection.
                        true
                    }
                    .map { rxBleConnection: RxBleConnection ->
                        rxBleConnection.writeCharacteristic(Constants.CHAR_UUID, Constants.START_PPG_DATA_CMD6)
                    }
                    .flatMap { write: Single<ByteArray> -> write.toObservable() }
                    .flatMapSingle { _: ByteArray ->
                        getHeartRate().map { pulse: Int -> Measure(pulse) }
                    }
                    .flatMapSingle { measure: Measure ->
                        getSPO2H().map { spo2h: Int -> Measure(measure.pulse, spo2h) }
                    }
                    .flatMapSingle { measure: Measure ->
                        getBloodPressure().map { lowHigh: LowHigh -> Measure(measure.pulse, measure.spo2h, lowHigh) }
                    }
                    .subscribe({ measure: Measure ->
                        emitter.onNext(MeasureRecord(bloodOxygen = measure.spo2h, heartRate = measure.pulse,
                                systolic = measure.lowHigh!!.high, diastolic = measure.lowHigh!!.low))
                    }, {
                        // Errors can come from the 30-second scan timeout, the connection, any
                        // write, or a malformed frame in the getX parsers.
                        emitter.onError(it)
                    })
            // Registering the subscription here lets a realtime start method cancel the combined
            // measurement.
            backgroundDisposables.add(disposable)
            // Disposing the returned Observable also disposes the whole chain, which drops the
            // connection.
            emitter.setDisposable(disposable)
        }
    }

    /**
     * Writes START_BP_CMD to CMD_CHAR_UUID and listens on the same characteristic. It keeps frames
     * with byte 1 equal to 0x26 and reads bytes 7 to 10 as a big-endian int, which is used only to
     * skip all-zero frames. Bytes 7 and 8 become high and bytes 9 and 10 become low. For example,
     * bytes 00 78 00 50 give high 120 and low 80. Clearing cycleDisposables on the first such
     * frame stops the listener, so the Single gets one reading. A frame shorter than 11 bytes
     * makes the map throw and fails the Single.
     */
    fun getBloodPressure(): Single<LowHigh> {
        return Single.create { emitter ->
            cycleDisposables.add(mRxBleConnection!!.writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.START_BP_CMD).toObservable()
                    .flatMap { bytes -> mRxBleConnection!!.setupNotification(Constants.CMD_CHAR_UUID, NotificationSetupMode.COMPAT)
                            .flatMap { observable -> observable } }
                    .filter { bytes -> bytes[1].toInt() == 0x26 }
                    .map { bytes ->
                        val args: List<Byte> = listOf(bytes[7], bytes[8], bytes[9], bytes[10])
                        // The raw four bytes are kept so they can be split into the two fields
                        // after the zero check.
                        Pair(args,
                                ByteBuffer.wrap(args.toByteArray()).int)}
                    .filter { integerPair ->
                        integerPair.second != 0 }
                    .flatMapSingle { integerPair ->
                                    Single.create<LowHigh> { emitter ->
                                        cycleDisposables.clear()
                                        // each value is a two-byte field
                                        emitter.onSuccess(LowHigh(ByteBuffer.wrap(listOf(integerPair.first[2], integerPair.first[3]).toByteArray()).short.toInt(), ByteBuffer.wrap(listOf(integerPair.first[0], integerPair.first[1]).toByteArray()).short.toInt()))
                                        emitter.onError(Throwable())
                                    }
                                }
                    .subscribe({ result: LowHigh -> emitter.onSuccess(result)}, { throwable: Throwable -> emitter.onError(throwable) }))
        }
    }

    /**
     * Writes START_BPM_CMD and listens on CMD_CHAR_UUID for frames whose first two bytes are 0xAA
     * 0x11 (hex prefix aa11). It returns byte 3 read unsigned; a frame with AA 11 xx 48, for
     * example, gives 72. Zero readings are skipped. The first nonzero value clears
     * heartRateDisposables, which stops the listener. A frame shorter than two bytes makes
     * substring throw and fails the Single.
     */
    @SuppressLint("CheckResult")
    fun getHeartRate(): Single<Int> {
        return Single.create { emitter ->
            heartRateDisposables.add(mRxBleConnection!!.writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.START_BPM_CMD).toObservable()
                    .flatMap { bytes -> mRxBleConnection!!.setupNotification(Constants.CMD_CHAR_UUID, NotificationSetupMode.COMPAT)
                            .flatMap { observable -> observable } }
                    .filter { bytes -> arrToHexStr(bytes).substring(0, 4) == "aa11" }
                    .map { bytes -> integerPair(bytes) }
                    .filter { integerPair -> integerPair.second != 0 }
                    .flatMapSingle { integerPair -> heartRateDisposables.clear()
                        // By the time this Single is subscribed, the clear above has already run,
                        // so the value still reaches the outer emitter through the flatMapSingle.
                        Single.create<Int> { emitter ->run {
                            emitter.onSuccess(integerPair.second)
                            emitter.onError(Throwable())}} }
                    .subscribe({ result: Int -> emitter.onSuccess(result)}, { throwable: Throwable -> emitter.onError(throwable) }))
        }
    }

    /** A reply frame as (byte 2, byte 3) read unsigned: the reply's field and its value. */
    private fun integerPair(bytes: ByteArray): Pair<Int, Int> =
        Pair(ByteUtils.bytesToInt(bytes[2]), ByteUtils.bytesToInt(bytes[3]))

    /**
     * Follows the same steps as getHeartRate, but writes START_SPO2H_CMD and matches the aa44
     * prefix (bytes 0xAA 0x44). Byte 3 is read unsigned, so 0x62 gives 98. The first nonzero value
     * clears spo2hDisposables.
     */
    fun getSPO2H(): Single<Int> {
        return Single.create { emitter ->
            spo2hDisposables.add(mRxBleConnection!!.writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.START_SPO2H_CMD).toObservable()
                    .flatMap { bytes -> mRxBleConnection!!.setupNotification(Constants.CMD_CHAR_UUID, NotificationSetupMode.COMPAT)
                            .flatMap { observable -> observable }
                    }
                    .filter { bytes -> arrToHexStr(bytes).substring(0, 4) == "aa44" }
                    .map { bytes -> integerPair(bytes) }
                    .filter { integerPair -> integerPair.second != 0 }
                    .flatMapSingle { integerPair -> spo2hDisposables.clear()
                        Single.create<Int> { emitter -> run {
                            emitter.onSuccess(integerPair.second)
                            emitter.onError(Throwable())
                        } } }
                    .subscribe({ result: Int -> emitter.onSuccess(result)}, { throwable: Throwable -> emitter.onError(throwable) }))
        }
    }

    /**
     * Passes the caller's timestamp, followed by the current clock time, to
     * RecordBuilder.createHeartRate.
     */
    internal fun heartRateBuilder(pulse: Int, timestamp: Long): HeartRate {
        return RecordBuilder.createHeartRate(pulse, timestamp, System.currentTimeMillis())
    }

    /**
     * Passes high before low, and stamps the record with the current clock time.
     */
    internal fun bloodPressureBuilder(bloodPressureV19: LowHigh, timestamp: Long): BloodPressure {
        val currentTimeMillis = System.currentTimeMillis()
        return RecordBuilder.createBloodPressure(bloodPressureV19.high, bloodPressureV19.low, currentTimeMillis)
    }

    internal fun oxygenSaturationBuilder(spo2h: Int): OxygenSaturation {
        return RecordBuilder.createSPO2(spo2h, System.currentTimeMillis())
    }

    /**
     * Emits true each time a connection is established, and never emits false. The connection
     * stays open until the subscriber disposes the stream, and a failed connection arrives as an
     * error.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        return bleAdapter.getBluetoothDevice(hwid)
                .establishConnection(false)
                .map {
                    return@map true
                }
    }

    /**
     * Completes after the first connection emits. firstOrError then disposes the upstream, which
     * closes that connection again. A connection failure fails the Completable.
     */
    override fun setup(): Completable {
        return bleAdapter.getBluetoothDevice(macAddress).establishConnection(false)
                .flatMapSingle { rxBleConnection: RxBleConnection -> Single.just(rxBleConnection) }
                .firstOrError()
                .ignoreElement()
    }

    // Completes once the band shows up in a scan
    private fun deviceReady(): Completable {
        // Scans until a result matches macAddress, ignoring case. With no
        // match within 30 seconds it fails with DEVICE_NOT_READY.
        return Completable.create { emitter: CompletableEmitter ->
            deviceReadyDisposables.add(bleAdapter.startDeviceScan(null, 1, 2)
                    .filter { scanResult: ScanResult -> scanResult.bleDevice.macAddress.equals(macAddress, ignoreCase = true) }
                    .timeout(30L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { scanResult: ScanResult? ->
                                emitter.onComplete()
                                // Clearing disposes this scan subscription, so the scan stops
                                // after the first matching result.
                                deviceReadyDisposables.clear()
                            }
                    ) { emitter.onError(IllegalStateException(DEVICE_NOT_READY)) })
        }
    }

    /**
     * Holds getHeartRate's notification listener, which is cleared at the first nonzero reading.
     */
    internal val heartRateDisposables = CompositeDisposable()
    /**
     * Holds getSPO2H's notification listener, which is cleared at the first nonzero reading.
     */
    internal val spo2hDisposables = CompositeDisposable()
    /**
     * Shared by every deviceReady call, so a match in one call also disposes any other scan still
     * pending.
     */
    internal val deviceReadyDisposables = CompositeDisposable()

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
                DeviceMethod.BLOOD_PRESSURE,
                DeviceMethod.BLOOD_PRESSURE_REALTIME,
                DeviceMethod.OXY_SATURATION,
                DeviceMethod.OXY_SATURATION_REALTIME,
                DeviceMethod.HEART_RATE,
                DeviceMethod.HEART_RATE_REALTIME,
                DeviceMethod.MEASURE_ALL)
    }

    /**
     * Streams heart rate until stopped. It scans, connects, writes START_PPG_DATA_CMD6 and enables
     * CHAR_UUID notifications, then writes START_BPM_CMD. Each CHAR_UUID packet is paired with a
     * CMD_CHAR_UUID frame whose byte 1 is 0x23. Failures are emitted as Result values rather than
     * as errors, so the stream keeps running after reporting them.
     */
    @SuppressLint("CheckResult")
    override fun startMeasureHeartRate(): Observable<Result<HeartRate>> {
        return Observable.create { emitter ->
            val bluetoothDevice: RxBleDevice = bleAdapter.getBluetoothDevice(macAddress)
            // Clearing both sets ends any measure() stream and any other realtime measurement,
            // because they share these containers.
            if (backgroundDisposables.size() != 0){
                backgroundDisposables.clear()
            }
            if (measureDisposables.size() != 0) {
                measureDisposables.clear()
            }
            measureDisposables.add(deviceReady().andThen(bluetoothDevice.establishConnection(false)).subscribeOn(Schedulers.io())
                    .map { rxBleConnection: RxBleConnection ->
                        mRxBleConnection = rxBleConnection
                        // The CMD_CHAR_UUID notification stream is built here but not subscribed
                        // until the later zip.
                        Triple(rxBleConnection.writeCharacteristic(Constants.CHAR_UUID, Constants.START_PPG_DATA_CMD6),
                                rxBleConnection,
                                rxBleConnection.setupNotification(Constants.CMD_CHAR_UUID, NotificationSetupMode.COMPAT)
                                        .flatMap { observable -> observable })
                    }
                    .flatMap {
                        // The zip waits for the PPG write to finish and for CHAR_UUID
                        // notifications to be set up, then passes on the CHAR_UUID packets
                        // together with the CMD_CHAR_UUID frames.
                        Observable.zip(
                                it.first.toObservable(),
                                it.second.setupNotification(Constants.CHAR_UUID, NotificationSetupMode.COMPAT),
                                {_: ByteArray, t1: Observable<ByteArray> -> Pair(t1, it.third)})
                    }
                    .flatMap { pair ->
                        mRxBleConnection!!.writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.START_BPM_CMD).toObservable()
                                .map { _ -> pair }
                    }
                    .flatMap {
                        // zip pairs items by position, so the nth CHAR_UUID packet goes with the
                        // nth frame whose byte 1 is 0x23. For example, a 20-byte packet paired
                        // with a frame whose byte 19 is 0x4B gives 75, while a 19-byte packet
                        // gives -1, which the next filter drops.
                        Observable.zip(
                                it.first,
                                it.second.filter { arr -> arr[1].toInt() == 0x23 }.map { bytes: ByteArray -> ByteUtils.bytesToInt(bytes[19]) },
                                { t1: ByteArray,
                                  t2: Int ->
                                    if(t1.size == 20) { t2 } else { -1 } } )
                    }
                    .filter { bpm -> bpm != -1 }
                    .map { bpm -> bpm }
                    .retryWhen {
                        // On each error this emits a RealTimeMeasureRetryException failure at
                        // once, then after 8 seconds resubscribes the whole chain from the scan. A
                        // newer error arriving within those 8 seconds restarts the timer.
                        it.switchMap { obs -> Observable.timer(8L, TimeUnit.SECONDS)
                                .doOnSubscribe { _ ->
                                    emitter.onNext(RecResult.failure(RealTimeMeasureRetryException())) } }
                                .onErrorResumeWith(Observable.empty()) }
                    .filter { bpm: Int ->
                        bpm != 0
                    }
                    .subscribe(
                            { bpm -> emitter.onNext(RecResult.success(heartRateBuilder(bpm, Calendar.getInstance().timeInMillis), true)) }
                    ) { err -> emitter.onNext(RecResult.failure(err)) })
        }
    }

    /**
     * When no connection has been stored there is nothing to write to, so the method only clears
     * measureDisposables and completes.
     */
    override fun stopMeasureHeartRate(): Completable {
        return Completable.create { emitter ->
            if(mRxBleConnection!=null) {
                // Completes only when the band echoes a 0x23 reply after STOP_BPM_CMD. Clearing
                // measureDisposables then disposes this subscription too. A failed stop fails it with
                // the error.
                measureDisposables.add(mRxBleConnection!!.writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.STOP_BPM_CMD).toObservable().flatMap { bytes ->
                    mRxBleConnection!!.setupNotification(Constants.CMD_CHAR_UUID, NotificationSetupMode.COMPAT)
                            .flatMap { observable -> observable }
                            .filter { it -> ByteUtils.bytesToInt(it[1]) == 0x23 }
                }
                        .subscribe({
                            measureDisposables.clear()
                            emitter.onComplete()
                        }, { emitter.tryOnError(it) }))
            }else {
                measureDisposables.clear()
                emitter.onComplete()
            }
        }
    }

    /**
     * Works like startMeasureHeartRate but writes START_SPO2H_CMD. It pairs CHAR_UUID packets with
     * frames whose byte 1 is 0x44 and reads byte 5 unsigned as the saturation.
     */
    @SuppressLint("CheckResult")
    override fun startMeasureBloodOxygen(): Observable<Result<OxygenSaturation>> {
        return Observable.create { emitter ->
            if (backgroundDisposables.size() != 0) {
                backgroundDisposables.clear()
            }
            if (measureDisposables.size() != 0) {
                measureDisposables.clear()
            }
            val bluetoothDevice: RxBleDevice = bleAdapter.getBluetoothDevice(macAddress)
            measureDisposables.add(deviceReady().andThen(bluetoothDevice.establishConnection(false)).subscribeOn(Schedulers.io())
                    .map { rxBleConnection: RxBleConnection ->
                        mRxBleConnection = rxBleConnection
                        Triple(rxBleConnection.writeCharacteristic(Constants.CHAR_UUID, Constants.START_PPG_DATA_CMD6),
                                rxBleConnection,
                                rxBleConnection.setupNotification(Constants.CMD_CHAR_UUID, NotificationSetupMode.COMPAT)
                                        .flatMap { observable -> observable })
                    }
                    .flatMap {
                        Observable.zip(
                                it.first.toObservable(),
                                it.second.setupNotification(Constants.CHAR_UUID, NotificationSetupMode.COMPAT),
                                {_: ByteArray, t1: Observable<ByteArray> -> Pair(t1, it.third)})
                    }
                    .flatMap { pair ->
                        mRxBleConnection!!.writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.START_SPO2H_CMD).toObservable()
                                .map { _ -> pair }
                    }
                    .flatMap {
                        // For example, a 20-byte packet paired with a frame whose byte 5 is 0x61
                        // gives 97, and any other packet length gives -1, which is dropped.
                        Observable.zip(
                                it.first,
                                it.second.filter { arr -> arr[1].toInt() == 0x44 }.map { bytes: ByteArray -> ByteUtils.bytesToInt(bytes[5]) },
                                { t1: ByteArray,
                                  t2: Int ->
                                    if(t1.size == 20) { t2 } else { -1 } } )
                    }
                    .filter { spo2 ->
                        spo2 != -1
                         }
                    .map { spo2: Int ->
                        spo2
                    }
                    .retryWhen {
                        // Retries the same way as the heart rate stream: a retry failure is
                        // reported, and after 8 seconds the chain starts again with a fresh scan
                        // and connection.
                        it.switchMap { obs -> Observable.timer(8L, TimeUnit.SECONDS)
                                .doOnSubscribe { _ ->
                                    emitter.onNext(RecResult.failure(RealTimeMeasureRetryException())) } }
                                .onErrorResumeWith(Observable.empty()) }
                    .filter { spo2: Int ->
                        spo2 != 0
                    }
                    .subscribe(
                            { spo2 -> emitter.onNext(RecResult.success(oxygenSaturationBuilder(spo2), true)) }
                    ) { err -> emitter.onNext(RecResult.failure(err)) })
        }
    }

    /**
     * Unlike stopMeasureHeartRate, this stop does not check the frame's bytes, so any notification
     * that arrives after the write, including one from the running measurement, completes it.
     */
    override fun stopMeasureBloodOxygen(): Completable {
        return Completable.create { emitter ->
            if(mRxBleConnection!=null) {
                // Completes on the first CMD_CHAR_UUID notification of any kind after the stop
                // write. A failed write fails it with the error.
                measureDisposables.add(mRxBleConnection!!.writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.STOP_SPO2H_CMD).toObservable()
                        .flatMap { mRxBleConnection!!.setupNotification(Constants.CMD_CHAR_UUID, NotificationSetupMode.COMPAT)
                                .flatMap { it } }
                        .subscribe({
                            measureDisposables.clear()
                            emitter.onComplete()
                        }, { emitter.tryOnError(it) })
                )
            }else{
               measureDisposables.clear()
               emitter.onComplete()
            }
        }
    }

    /**
     * Works like the other realtime streams but writes START_BP_CMD. It delivers a single reading:
     * the first paired result is emitted, and the stream is then cleared.
     */
    @SuppressLint("CheckResult")
    override fun startMeasureBloodPressure(): Observable<Result<BloodPressure>> {
        return Observable.create { emitter ->
            if (backgroundDisposables.size() != 0) {
                backgroundDisposables.clear()
            }
            if (measureDisposables.size() != 0) {
                measureDisposables.clear()
            }
            val bluetoothDevice: RxBleDevice = bleAdapter.getBluetoothDevice(macAddress)
            measureDisposables.add(deviceReady().andThen(bluetoothDevice.establishConnection(false)).subscribeOn(Schedulers.io())
                    .map { rxBleConnection: RxBleConnection ->
                        mRxBleConnection = rxBleConnection
                        Triple(rxBleConnection.writeCharacteristic(Constants.CHAR_UUID, Constants.START_PPG_DATA_CMD6),
                                rxBleConnection,
                                rxBleConnection.setupNotification(Constants.CMD_CHAR_UUID, NotificationSetupMode.COMPAT)
                                        .flatMap { observable -> observable })
                    }
                    .flatMap {
                        Observable.zip(
                                it.first.toObservable(),
                                it.second.setupNotification(Constants.CHAR_UUID, NotificationSetupMode.COMPAT),
                                {_: ByteArray, t1: Observable<ByteArray> -> Pair(t1, it.third)})
                    }
                    .flatMap { pair ->
                        mRxBleConnection!!.writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.START_BP_CMD).toObservable()
                                .map { _ -> pair }
                    }
                    .flatMap {
                        // Blood pressure replies have byte 1 == 0x26. Bytes 8 and 9 are taken as
                        // single unsigned values, not as the two-byte fields used in
                        // getBloodPressure. A CHAR_UUID packet that is not 20 bytes fails the
                        // zip, which retries below.
                        Observable.zip(
                           it.first,
                           it.second.filter { arr -> arr[1].toInt() == 0x26 }.map { bytes: ByteArray -> Pair(ByteUtils.bytesToInt(bytes[8]), ByteUtils.bytesToInt(bytes[9])) },
                           { t1: ByteArray,
                             t2: Pair<Int, Int> ->
                                if(t1.size == 20) { t2 } else { throw NullPointerException() } } )
                    }
                    .retryWhen {
                        // Here errors also include the exception thrown for a CHAR_UUID packet
                        // that is not 20 bytes, so a wrong-length packet restarts the measurement
                        // after 8 seconds.
                        it.switchMap { obs -> Observable.timer(8L, TimeUnit.SECONDS)
                                .doOnSubscribe { _ ->
                                    emitter.onNext(RecResult.failure(RealTimeMeasureRetryException())) } }
                                .onErrorResumeWith(Observable.empty()) }
                    .subscribe(
                            { bloodPressure ->
                                emitter.onNext(RecResult.success(bloodPressureBuilder(LowHigh(bloodPressure?.second!!, bloodPressure.first), Calendar.getInstance().timeInMillis), true))
                                // Clearing ends the subscription after the first reading. For
                                // example, byte 8 = 0x78 and byte 9 = 0x50 produce a LowHigh with
                                // high 120 and low 80.
                                measureDisposables.clear() }
                    ) { err -> emitter.onNext(RecResult.failure(err)) })
        }
    }

    /**
     * Like stopMeasureBloodOxygen, this completes on the first CMD_CHAR_UUID notification of any
     * content after STOP_BP_CMD is written. A failed write is passed on through tryOnError.
     */
    override fun stopMeasureBloodPressure(): Completable {
        return Completable.create { emitter ->
            if(mRxBleConnection != null) {
                measureDisposables.add(mRxBleConnection!!.writeCharacteristic(Constants.CMD_CHAR_UUID, Constants.STOP_BP_CMD).toObservable()
                        .flatMap { mRxBleConnection!!.setupNotification(Constants.CMD_CHAR_UUID, NotificationSetupMode.COMPAT)
                                .flatMap { it } }
                        .subscribe({
                            measureDisposables.clear()
                            emitter.onComplete()
                        }, { emitter.tryOnError(it) } )
                )
            }else {
                measureDisposables.clear()
                emitter.onComplete()
            }
        }
    }
    /**
     * Caches one band per MAC address for the life of the process.
     */
    companion object {
        private val activeInstances: MutableList<V19IBand> = ArrayList()

        /**
         * Returns the band for the specified device, creating and caching it if needed.
         * @param hwid the hardwareId (Mac-Address) of the device
         */
        fun getInstance(context: Context, hwid: String): V19IBand {
            // The search is linear and case-insensitive, and returns the first match. A cached
            // band keeps the Context it was created with, not the one passed in.
            for (band: V19IBand in activeInstances) {
                if (band.macAddress.equals(hwid, ignoreCase = true)) {
                    return band
                }
            }
            // Fails with ClassCastException if BleManager.getInstance does not return a
            // BleAdapter.
            val driver = V19IBand(context, BleManager.getInstance(context) as BleAdapter, hwid)
            activeInstances.add(driver)
            return driver
        }

        /**
         * Writes each byte as two lowercase hex digits, masked with 0xFF so that negative bytes
         * print as, for example, "aa" rather than a sign-extended value. getHeartRate and getSPO2H
         * match frame prefixes against this output.
         */
        fun arrToHexStr(bytes: ByteArray): String {
            val stringBuilder = StringBuilder()
            for (b: Byte in bytes) {
                stringBuilder.append(String.format("%02x", b.toInt() and 0xFF))
            }
            return stringBuilder.toString()
        }
    }
}
