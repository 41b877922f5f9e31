/*
 * Drives a Bluetooth blood pressure monitor over one notify characteristic and one write
 * characteristic, either to take a live measurement or to download stored history. Both flows open
 * a connection, write the current clock, and subscribe to notifications. The measurement flow then
 * sends a start command after a delay and turns each notification into an AndesfitBPData. The
 * history flow waits for a 0xA5 packet, sends the history request, and collects parsed records
 * until a packet marks the end. Both flows keep their subscriptions in a CompositeDisposable,
 * which is cleared when the downstream subscriber cancels.
 */
package com.obvero.core.devices.device_api.bp.alphamed

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.devices.device_api.bp.AndesfitBPData
import com.obvero.core.devices.device_api.bp.BloodPressureRecord
import com.obvero.core.devices.device_api.bp.IAndesfitBP
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.TimeOutException
import com.obvero.core.helper.MessageHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.core.helper.rxjava.ObservableRetryWithDelay
import com.jakewharton.rxrelay3.PublishRelay
import com.polidea.rxandroidble3.NotificationSetupMode
import com.polidea.rxandroidble3.RxBleConnection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Arrays
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Each call opens its own connection to the device at macAddress through bleAdapter. Changing
 * macAddress affects only calls made after the change, because both flows copy it when they start.
 */
class AlphaMedBPM(var context: Context, val bleAdapter: BleAdapter, var macAddress: String) :
    IAndesfitBP {

    /**
     * Set by syncHistoryBpm as soon as the connection is established. Later steps of that same
     * chain read it to write commands.
     */
    private var mConnection: RxBleConnection? = null
    /**
     * Receives the battery characteristic value that measureBloodPressure reads once per
     * established connection.
     */
    private val publishRelay: PublishRelay<ByteArray> = PublishRelay.create()

    companion object {
        // Takes a 16-bit short UUID as the %s argument and builds the full 128-bit UUID from it.
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805F9B34FB"

        //region Bluetooth commands
        /** Start measure */
        val START_MEASURE_BYTES =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFA.toByte(), 0x05.toByte(), 0x0D.toByte(), 0x0A.toByte())

        // Written by syncHistoryBpm after the 0xA5 packet arrives. Its first two bytes are also
        // used in measureBloodPressure to recognise packets to drop.
        val SYNC_HISTORY_CMD =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFA.toByte(), 0x07.toByte(), 0x0D.toByte(), 0x0A.toByte())

        /** When blood pressure measurement is ready */
        val READY_COMMAND = byteArrayOf(0xA5.toByte())

        /** CLEAR ALL HISTORY DATA */
        val CLEAR_HISTORY_CMD =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFA.toByte(), 0x60.toByte(), 0x0D.toByte(), 0x0A.toByte())

        /** When measuring process started */
        val MEASURE_STARTED = byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0x05.toByte(), 0x0D.toByte(), 0x0A.toByte())

        // These status frames share a three-byte prefix and differ only in their fourth byte.
        val EEPORM_ABNORMAL =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFD.toByte(), 0x0E.toByte(), 0x0D.toByte(), 0x0A.toByte())

        val HEART_BEAT_SMALL =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFD.toByte(), 0x01.toByte(), 0x0D.toByte(), 0x0A.toByte())

        val NOISE_INTERFERENCE =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFD.toByte(), 0x02.toByte(), 0x0D.toByte(), 0x0A.toByte())

        val INFLATING_TIME_TOO_LONG =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFD.toByte(), 0x03.toByte(), 0x0D.toByte(), 0x0A.toByte())

        val RESULT_ABNORMAL =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFD.toByte(), 0x04.toByte(), 0x0D.toByte(), 0x0A.toByte())

        val CORRECTION_ANOMALY =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFD.toByte(), 0x0C.toByte(), 0x0D.toByte(), 0x0A.toByte())

        val POWER_LOW =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFD.toByte(), 0x0B.toByte(), 0x0D.toByte(), 0x0A.toByte())

        val ABNORMAL_BLOOD_PRESSURE =
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFD.toByte(), 0x05.toByte(), 0x0D.toByte(), 0x0A.toByte())
        //endregion

        private val RX_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "FFF1"))
        private val TX_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "FFF2"))
        // The writes go to TX_UUID and the notifications come from RX_UUID.
        private val BATTERY_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "2A19"))
    }

    /**
     * Only these three methods are reported as supported for this device.
     */
    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.BLOOD_PRESSURE_ADVANCED,
            DeviceMethod.BLOOD_PRESSURE_SYNC,
            DeviceMethod.MANUAL_INPUT
        )
    }

    /**
     * When the BluUtils check completes, the result becomes a single true. An error from the check
     * passes through unchanged. The deviceName argument is not used.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        return BluUtils.isConnectible(context, hwid)
            .toSingleDefault(true)
            .toObservable()
    }

    /**
     * Nothing needs preparing, so setup completes at once.
     */
    override fun setup(): Completable {
        return Completable.complete()
    }

    /**
     * Builds the frame from the local time at the moment of the call. The year is stored as an
     * offset from 2000 and the month as 1 to 12. For example, 2024-03-07 14:05:09 gives the bytes
     * 24, 3, 7, 14, 5, 9 in its clock part.
     */
    private fun buildSyncTimeCommand(): ByteArray {
        val calendar = Calendar.getInstance()
        return byteArrayOf(
            0xFD.toByte(),
            0xFD.toByte(),
            0xFA.toByte(),
            0x09.toByte(),
            (calendar.get(Calendar.YEAR) - 2000).toByte(),
            (calendar.get(Calendar.MONTH) + 1).toByte(),
            calendar.get(Calendar.DATE).toByte(),
            calendar.get(Calendar.HOUR_OF_DAY).toByte(),
            calendar.get(Calendar.MINUTE).toByte(),
            calendar.get(Calendar.SECOND).toByte(),
            0x0D.toByte(),
            0x0A.toByte()
        )
    }

    /**
     * The flow is cold: each subscriber opens its own connection. It never completes on its own.
     * It ends with TimeOutException once 20 seconds pass with no new packet, or if no packet
     * arrives within 25 seconds. The sessionStartTime argument is not read.
     */
    override fun measureBloodPressure(sessionStartTime: Long): Observable<AndesfitBPData> {

        // Holds the time of the previous emission. Each reading runs from there to now, so the
        // first reading starts at the time of the call.
        val lastTime = AtomicLong(System.currentTimeMillis())
        val macAddress = this.macAddress
        val device = bleAdapter.getBluetoothDevice(macAddress)
        val disposables = CompositeDisposable()

        // Stays true until the first data packet passes the filter. If a packet arrives within the
        // 5-second delay, the start command is never sent.
        val readyState = AtomicBoolean(true)

        return Observable.create<AndesfitBPData> { emitter ->
            val connectable = device.establishConnection(true)
                .subscribeOn(Schedulers.io())
                .flatMapSingle { connection ->
                    connection
                        .writeCharacteristic(TX_UUID, buildSyncTimeCommand())
                        .subscribeOn(Schedulers.io())
                        .map { connection }
                }
                .doOnNext { connection ->
                    disposables.add(
                        connection.readCharacteristic(BATTERY_UUID)
                            .subscribeOn(Schedulers.io())
                            .subscribe(publishRelay, { Timber.e(it) })
                    )
                }
                .map { connection ->
                    Timber.i("Connection established")
                    // This delayed job is added for every connection that is established,
                    // including connections made by a retry.
                    disposables.add(
                        Single.just(1)
                            .delay(5, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .filter {
                                // only start while no measurement data has arrived yet
                                return@filter readyState.get()
                            }
                            // send command start to measure
                            .flatMapSingle {
                                // This is the only place the start command is sent. Once
                                // readyState is false, the filter above drops the write, which
                                // leaves the Maybe empty.
                                connection.writeCharacteristic(TX_UUID, START_MEASURE_BYTES)
                            }
                            .subscribe(
                                {
                                    Timber.i("Write command successfully ${StringHelper.arrToHexStr(it)}")
                                },
                                {
                                    Timber.e(it)
                                }
                            )
                    )
                    return@map connection
                }
                .flatMap { connection ->
                    // bind notifications
                    return@flatMap connection
                        .setupNotification(RX_UUID, NotificationSetupMode.QUICK_SETUP)
                }
                .flatMap { it }
                .retryWhen(ObservableRetryWithDelay(5, 2000))
                // share one connection between the subscribers below
                .publish()

            // 20 seconds not fired any data
            disposables.add(
                connectable
                    .subscribeOn(Schedulers.io())
                    .throttleWithTimeout(20, TimeUnit.SECONDS)
                    .subscribe(
                        {
                            // Clearing the disposables first tears down the connection and the
                            // other subscribers before the error reaches the emitter.
                            disposables.clear()
                            emitter.onError(TimeOutException())
                        },
                        {
                            emitter.onError(it)
                        }
                    )
            )

            // 25 seconds get total timeout
            disposables.add(
                connectable
                    .subscribeOn(Schedulers.io())
                    .timeout(25, TimeUnit.SECONDS)
                    .subscribe(
                        {
                        },
                        {
                            // This timeout fires if the first packet takes longer than 25 seconds,
                            // or if two packets are more than 25 seconds apart. It turns any
                            // upstream error into TimeOutException as well.
                            emitter.onError(TimeOutException())
                        }
                    )
            )

            // Delivers the packets to the caller. The single byte 0xA5 is dropped. A packet longer
            // than three bytes that starts with the first two bytes of SYNC_HISTORY_CMD followed
            // by 0x09 is dropped too, such as a 12-byte frame whose third byte is 0x09.
            disposables.add(
                connectable
                    .filter {
                        // skip the ready signal
                        if(Arrays.equals(it, READY_COMMAND)) {
                            return@filter false
                        }

                        // skip packets starting with FD FD 09
                        return@filter !(it.size > 3
                                && (it[0].toInt() and 0xFF) == SYNC_HISTORY_CMD[0].toInt() and 0xFF
                                && (it[1].toInt() and 0xFF) == SYNC_HISTORY_CMD[1].toInt() and 0xFF
                                && (it[2].toInt() and 0xFF) == 0x09)
                    }
                    .map {
                        // Any packet that reaches this point counts as data and cancels the
                        // pending start command.
                        readyState.set(false)
                        return@map it
                    }
                    .map {
                        Timber.i("AlphaMedBPM: Length ${it.size} ${StringHelper.arrToHexStr(it)}")
                        // Parsing the bytes into readings happens inside
                        // AndesfitBPData.buildAlphaMedData.
                        val bloodPressure = AndesfitBPData(it)
                        bloodPressure.buildAlphaMedData()
                        val currentTime = System.currentTimeMillis()
                        // Example: called at t=1000 and a packet arrives at 31000, so the reading
                        // spans 1000 to 31000. The next packet at 32000 then spans 31000 to 32000.
                        bloodPressure.startTime = lastTime.get()
                        bloodPressure.endTime = currentTime
                        lastTime.set(currentTime)
                        return@map bloodPressure
                    }
                    .subscribe(
                        {
                            emitter.onNext(it)
                        },
                        {
                            emitter.onError(it)
                        }
                    )
            )

            // start the shared connection after all subscribers are attached
            disposables.add(
                connectable
                    .connect()
            )

            // Runs when the subscriber disposes or after a terminal event. Clearing drops every
            // subscription, including the shared connection.
            emitter.setCancellable {
                disposables.clear()
            }
        }
    }

    /**
     * Emits the collected records once a packet with 0xFF at index 2 arrives. If the history
     * request write fails, it emits an error instead. This flow has no timeout of its own.
     */
    override fun syncHistoryBpm(): Single<List<BloodPressureRecord>> {

        val mac = macAddress
        val device = this.bleAdapter.getBluetoothDevice(mac)

        // Created once per call to syncHistoryBpm, so every subscription to the returned Single
        // adds records to the same list.
        val listBloodPressure: MutableList<BloodPressureRecord> = arrayListOf()

        return Single.create { emitter ->
            val disposables = CompositeDisposable()
            // Unlike the measurement flow, this one has no publish or retry. The single
            // subscription below drives the whole chain.
            val connectable = device.establishConnection(true)
                .subscribeOn(Schedulers.computation())
                .doOnNext { connection ->
                    mConnection = connection
                }.flatMap { connection ->
                    // bind notifications
                    connection
                        .setupNotification(RX_UUID, NotificationSetupMode.QUICK_SETUP)
                }
                .doOnNext {
                    // mConnection was set by the doOnNext above for this same connection. The
                    // clock write runs on its own and is not tracked in disposables.
                    val connection = mConnection!!
                    connection
                        .writeCharacteristic(TX_UUID, buildSyncTimeCommand())
                        .subscribeOn(Schedulers.computation())
                        .subscribe({}, { Timber.e(it) })
                }
                .flatMap {
                    it
                }
                .doOnNext {
                    MessageHelper.logCommand(it)
                }
                .map {
                    MessageHelper.unSignBytes(it)
                }
                .filter {
                    // unSignBytes produces ints, so 0xA5 and 0xFD compare as unsigned values.
                    // Every other first byte is dropped here.
                    it[0] == 0xA5 || it[0] == 0xFD
                }
                .doOnNext {
                    // Each 0xA5 packet sends a new history request, so a second 0xA5 asks for the
                    // history again.
                    if (it[0] == 0xA5) {
                        val connection = mConnection!!
                        disposables.add(
                            connection
                                .writeCharacteristic(TX_UUID, SYNC_HISTORY_CMD)
                                .subscribeOn(Schedulers.computation())
                                .subscribe(
                                    {

                                    },
                                    {
                                        emitter.onError(it)
                                    }
                                )
                        )
                    }
                }
                .filter(this::isHistoryBlePackets)
                .subscribe(
                    {
                        // Records are kept only when index 4 is above zero and the parser returns
                        // a record. Packets that are empty or fail to parse are skipped, but they
                        // are still checked as the last packet below.
                        if (isNotEmptyPacket(intArray = it)) {
                            val record: BloodPressureRecord? = AlphaMedAdapter.parseHistory(it)
                            if (record != null) {
                                listBloodPressure.add(record)
                            }
                        }

                        // The end marker completes the Single even when its own payload is empty
                        // or unparsed. It completes with whatever records were gathered, possibly
                        // none.
                        if (isLastBleHistoryPacket(it)) {
                            emitter.onSuccess(listBloodPressure)
                        }
                    },
                    {
                        emitter.onError(it)
                    }
                )


            disposables.add(
                connectable
            )

            emitter.setCancellable {
                disposables.clear()
            }
        }
    }

    /**
     * Needs at least 5 elements. A shorter packet throws an index error, and that error goes to
     * the subscriber's error handler.
     */
    private fun isNotEmptyPacket(intArray: IntArray): Boolean {
        return intArray[4] > 0x00
    }

    /**
     * Also needs index 2, which isHistoryBlePackets has already read.
     */
    private fun isLastBleHistoryPacket(intArray: IntArray): Boolean {
        // the last history packet has 0xFF at index 2
        return intArray[2] == 0xFF
    }

    /**
     * Lets through packets that start with 0xFD and have 0xFF (last) or 0xFE (more to come) at
     * index 2. A packet shorter than three elements throws here.
     */
    private fun isHistoryBlePackets(intArray: IntArray): Boolean {
        val result = intArray[0] == 0xFD
                && (intArray[2] == 0xFF || intArray[2] == 0xFE)
        return result
    }
}
