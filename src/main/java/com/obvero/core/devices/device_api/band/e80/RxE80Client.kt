/*
 * Talks to one wrist band over BLE by writing framed commands to one characteristic and reading
 * replies from indications on two. connectBle must run first: it connects, subscribes to both
 * indication characteristics, pushes every received packet into a single relay and then sets the
 * band's clock. The Completable and Single command methods each subscribe to that relay, write
 * their frame when subscribed, parse each packet with parse_data and finish on the reply whose
 * type and subtype equal the command's two bytes. History transfers collect multi-packet blocks in
 * a shared list and check them with a CRC before unpacking, while an ECG session keeps a listener
 * on the relay until appEcgTestEnd.
 */
package com.obvero.core.devices.device_api.band.e80

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.ble.utils.TransactionGen
import com.obvero.core.data.model.SkinColor
import com.obvero.core.devices.device_api.bp.BloodPressureRecord
import com.obvero.core.exceptions.ble.BleError
import com.obvero.core.helper.MessageHelper
import com.jakewharton.rxrelay3.PublishRelay
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * Holds one band's connection state; hwid is both the device key passed to every bleAdapter call
 * and the key of the connect cache.
 */
class RxE80Client(
    val mContext: Context,
    val bleAdapter: BleAdapter,
    val hwid: String
) {

    // The band's characteristic UUIDs are not in this code base; these stand in for them (BandE80Impl's C_CHAR_UUID and TX_CHAR_UUID).
    private val UUID_C_1 = UUID.fromString("be940001-7333-be46-b7ae-689e71722bd5")
    private val UUID_C_3 = UUID.fromString("be940003-7333-be46-b7ae-689e71722bd5")
    /**
     * Live subscription to UUID_C_1 indications; a value that is not yet disposed lets a repeated
     * connect skip setting the indication up again.
     */
    private var mDisposableNotification1: Disposable? = null
    /**
     * Same role for the UUID_C_3 indication.
     */
    private var mDisposableNotification3: Disposable? = null

    /**
     * Every indication packet from both characteristics lands here. As a relay it never completes
     * or errors, and it gives each subscriber only packets sent after it subscribed, so listeners
     * stay attached until firstOrError or their own disposal ends them.
     */
    private val publishRelay = PublishRelay.create<ByteArray>()

    /**
     * Holds the two indication subscriptions; disconnectBle clears it, which disposes them and so
     * makes the next connectBle set them up anew.
     */
    private val mConnectionDisposables = CompositeDisposable()
    /**
     * Holds the listeners added by appEcgTestStart, cleared by appEcgTestEnd; each start call adds
     * another listener, so two starts without an end leave two listeners answering the same
     * packets.
     */
    private val mECGCompositeDisposable = CompositeDisposable()

    /**
     * Reassembly buffer shared by every healthHistoryData call: index 0 holds the header's subtype
     * as an Int, and each later entry is a ByteArray block in arrival order.
     */
    private val mBlockArray = ArrayList<Any>()

    /**
     * In-progress connects keyed by hwid; an entry lives from connectBle's call until the link
     * step terminates.
     */
    private var onConnectProgresses = HashMap<String, Completable>()

    //Make sure to call this function first, or nothing will work.
    fun connectBle(): Completable {
        Timber.d("connect: %s", hwid)
        // A second call while the link step is still running gets back the stored Completable
        // object instead of a newly built chain.
        if (onConnectProgresses.containsKey(hwid)) {
            return onConnectProgresses[hwid]!!
        }

        // Only the first connection emission matters and is turned into completion. The defer
        // wrappers make each later step build its Completable at subscription time, after the link
        // is up: indications on C3, then C1, then the clock. Setting the clock needs a reply on
        // the relay, so both indications must exist before it is written. A failure anywhere in
        // the chain calls disconnectBle.
        val connectOperation = bleAdapter.connectToDevice(
            hwid,
            ConnectionOptions()
        )
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .ignoreElement()
            .doOnTerminate {
                // Runs when the link step completes or fails, before the indication steps, so the
                // cache entry is already gone while indications and clock are still being set up.
                onConnectProgresses.remove(hwid)
            }
            .andThen(Completable.defer { setupIndicationUUIDC3() })
            .andThen(Completable.defer { setupIndicationUUIDC1() })
            .andThen(Completable.defer { settingDeviceTime() })

            .doOnError { disconnectBle() }

        onConnectProgresses[hwid] = connectOperation

        return connectOperation

    }

    /**
     * Sends the phone's time as command 0x0100 and waits for reply type 1, subtype 0. The timeout
     * sits before retry, so each silent 3-second wait resubscribes, which runs doOnSubscribe again
     * and rewrites the command: at most four writes, after which the TimeoutException reaches
     * connectBle. A packet that parse_data rejects also counts as a failure and triggers a retry.
     */
    private fun settingDeviceTime(): Completable {
        val byteArray = makeBleTime()
        Timber.d("setting device time mac=%s", hwid)
        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
                writeGattCommand(cmd_generator(0x0100, byteArray))
            }
            .map {
                parse_data(it)
            }
            .filter {
                it.type == 1 && it.subType == 0
            }
            .timeout(3, TimeUnit.SECONDS)
            .retry(3)
            .doOnNext {
                Timber.d("setting device time successfully mac=%s", hwid)
            }
            .firstOrError()
            .ignoreElement()
    }

    /**
     * Completes once the indication is set up, marked by the outer emission of setupIndication,
     * not when data arrives; flatMap then streams each indication's bytes into the relay. An error
     * before that point fails connectBle, while an error after completion cannot reach
     * connectBle's chain because the emitter has already completed.
     */
    private fun setupIndicationUUIDC1(): Completable {
        return Completable.create { emitter ->
            mDisposableNotification1?.let {
                if (!it.isDisposed) {
                    Timber.d("reuse UUID_C1 indication mac=%s", hwid)
                    emitter.onComplete()
                    return@create
                }
            }

            Timber.d("setup indication UUID_C1 mac=%s", hwid)

            mDisposableNotification1 =
                bleAdapter.setupIndication(
                    hwid,
                    UUID_C_1,
                    TransactionGen.generate(hwid),
                    NotificationSetupMode.QUICK_SETUP
                )
                    .subscribeOn(Schedulers.io())
                    .doOnNext { emitter.onComplete() }
                    .flatMap { it }
                    .subscribe(
                        { bytes ->
                            Timber.d("notification_c1: %s", MessageHelper.bytesToHexDash(bytes))
                            publishRelay.accept(bytes)
                        },
                        {
                            emitter.onError(it)
                        }
                    ).also {
                        // Registered so that disconnectBle can dispose it, which also makes
                        // mDisposableNotification1 read as disposed.
                        mConnectionDisposables.add(it)
                    }
        }
    }

    /**
     * Works like setupIndicationUUIDC1 for UUID_C_3; connectBle runs it first, and it subscribes
     * on the computation scheduler instead of io.
     */
    private fun setupIndicationUUIDC3(): Completable {
        return Completable.create { emitter ->
            mDisposableNotification3?.let {
                if (!it.isDisposed) {
                    Timber.d("reuse UUID_C3 indication mac=%s", hwid)
                    emitter.onComplete()
                    return@create
                }
            }
            Timber.d("setup indication UUID_C3 mac=%s", hwid)
            mDisposableNotification3 =
                bleAdapter.setupIndication(
                    hwid,
                    UUID_C_3,
                    TransactionGen.generate(hwid),
                    NotificationSetupMode.QUICK_SETUP
                )
                    .subscribeOn(Schedulers.computation())
                    .doOnNext { emitter.onComplete() }
                    .flatMap { it }
                    .subscribe(
                        { bytes ->
                            Timber.d("notification_c3: %s", MessageHelper.bytesToHexDash(bytes))
                            publishRelay.accept(bytes)
                        },
                        {
                            emitter.onError(it)
                        }
                    ).also {
                        mConnectionDisposables.add(it)
                    }
        }
    }

    /**
     * Asks the band for one kind of history and reassembles the multi-packet answer. The band
     * sends a type-5 header whose subtype names the record kind, then data blocks, then a 0x80
     * trailer. The blocks are gathered in mBlockArray, CRC-checked against the trailer and
     * unpacked. dataResponse gets 0 with data on success, 0 with null for an empty history or a
     * CRC mismatch, and -1 when a packet can't be handled.
     */
    fun healthHistoryData(dataType: Int, dataResponse: BleDataResponse) {
        val byteArray = byteArrayOf()
        // Local to this call; clearing it is how the listener ends itself after the trailer or an
        // empty header.
        val healthCompositeDisposableBg = CompositeDisposable()
        val disposable = publishRelay
            .subscribeOn(Schedulers.computation())
            .map {
                parse_data(it)
            }
            .subscribe({
                val stutas = it.type
                val healthType = it.subType
                val data = it.data

                if (stutas == 5) {
                    when (healthType) {
                        0x04, 0x06, 0x08,
                        0x09, 0x1A -> {
                            // A header of two bytes or fewer means no records. With a count above
                            // zero the header must carry at least ten bytes; a shorter one throws
                            // on indexing and ends in the -1 path.
                            if (it.dataLength > 2) {
                                // Little-endian: data[0]=0x03 and data[1]=0x01 give 3 + (1 shl 8)
                                // = 259 records.
                                val historyNumber =
                                    (data[0].toPositiveInt()) + (data[1].toPositiveInt() shl 8)

                                var totalPackageNumber = 0
                                var totalByteData = 0
                                if (historyNumber > 0) {
                                    // Packet count and total byte count, each four bytes
                                    // little-endian; they are only logged, and the trailer's own
                                    // byte count sizes the buffer.
                                    totalPackageNumber = ((data[2].toPositiveInt())
                                            + (data[3].toPositiveInt() shl 8)
                                            + (data[4].toPositiveInt() shl 16)
                                            + (data[5].toPositiveInt() shl 24))

                                    totalByteData = ((data[6].toPositiveInt())
                                            + (data[7].toPositiveInt() shl 8)
                                            + (data[8].toPositiveInt() shl 16)
                                            + (data[9].toPositiveInt() shl 24))
                                }

                                Timber.d("History number$historyNumber" + "Total packet number: $totalPackageNumber" + "Total byte data$totalByteData")
                            } else {
                                Timber.d("data empty force quit")

                                dataResponse.onDataResponse(0, 0f, null)
                                healthCompositeDisposableBg.clear()
                            }

                            // Every header, an empty one too, resets the buffer and stores its
                            // subtype at index 0 for the trailer to read.
                            mBlockArray.clear()
                            mBlockArray.add(healthType)
                        }

                        // Block packets: each data array is appended unchanged, in the order the
                        // relay delivers them.
                        0x13, 0x15,
                        0x22, 0x2A -> {
                            mBlockArray.add(data)
                        }

                        0x17,
                        0x18 -> {
                            mBlockArray.add(data)
                        }

                        // Trailer: record count, byte count and check code, each two bytes
                        // little-endian. Blocks from index 1 are copied end to end; if they hold
                        // more than byteData bytes, arraycopy throws and the caller gets -1.
                        // Example: blocks of 20 and 12 bytes give offset 32, byteData must be at
                        // least 32, and the CRC covers those 32 bytes. Without a header first,
                        // index 0 is missing or not an Int and the cast fails the same way.
                        0x80 -> {
                            val historyNumber =
                                (data[0].toPositiveInt()) + (data[1].toPositiveInt() shl 8)
                            val byteData =
                                (data[2].toPositiveInt()) + (data[3].toPositiveInt() shl 8)
                            val checkCode =
                                (data[4].toPositiveInt()) + (data[5].toPositiveInt() shl 8)
                            val byteResult = ByteArray(byteData)
                            val command = mBlockArray[0] as Int
                            var offset = 0
                            for (i in 1 until mBlockArray.size) {
                                val byteRows = mBlockArray[i] as ByteArray
                                System.arraycopy(byteRows, 0, byteResult, offset, byteRows.size)
                                offset += byteRows.size
                            }

                            val calculateCode =
                                ByteUtil.crc16_compute(byteResult, offset)
                            Timber.d("History number$historyNumber" + "Byte data: $byteData check code $checkCode calculated Crc16 $calculateCode received length $offset")

                            // A match is acknowledged with 0x0580 and payload 0x00, and the
                            // records are unpacked by the header's subtype; a mismatch sends
                            // 0x0580 with payload 0x04 and reports null.
                            if (calculateCode == checkCode) {
                                val byteDesc = byteArrayOf(0x00)
                                val byteCrc = cmd_generator(0x0580, byteDesc)
                                writeGattCommand(byteCrc)
                                val data = DataUnpack.unpackHealthData(byteResult, command)
                                dataResponse.onDataResponse(0, 0f, data)

                            } else {
                                val byteDesc = byteArrayOf(0x04)
                                writeGattCommand(cmd_generator(0x0580, byteDesc))
                                dataResponse.onDataResponse(0, 0f, null)
                            }

                            // Ends this listener after either outcome; the blocks stay in
                            // mBlockArray until the next header clears them.
                            healthCompositeDisposableBg.clear()
                        }
                    }

                }
            }, {
                // A packet that can't be read ends the subscription: a non-zero code tells the
                // caller the fetch failed.
                dataResponse.onDataResponse(-1, 0f, null)
            })
        healthCompositeDisposableBg.add(disposable)

        // Sent after the listener is attached: the caller's dataType as the two command bytes and
        // an empty payload, so the frame is six bytes long.
        writeGattCommand(cmd_generator(dataType, byteArray))
    }


    /**
     * Sends dataType with payload 0x02 and waits for a type-5 reply with subtype 0x40 to 0x49,
     * then reports 0 and ends the listener. Replies of other types or subtypes are ignored, and a
     * packet that parse_data rejects reports -1.
     */
    fun deleteHealthHistoryData(dataType: Int, dataResponse: BleDataResponse) {
        val byteArray = byteArrayOf(0x02)

        val healthCompositeDisposableBg = CompositeDisposable()
        val disposable = publishRelay
            .subscribeOn(Schedulers.computation())
            .map {
                parse_data(it)
            }
            .subscribe({
                val stutas = it.type
                val healthType = it.subType

                if (stutas == 5) {
                    when (healthType) {
                        0x40,
                        0x41,
                        0x42,
                        0x43,
                        0x44,
                        0x45,
                        0x46,
                        0x47,
                        0x48,
                        0x49 -> {
                            Timber.d("delete health records success")
                            healthCompositeDisposableBg.clear()
                            dataResponse.onDataResponse(0, 0f, null)
                        }
                    }

                }
            }, {
                dataResponse.onDataResponse(-1, 0f, null)
            })
        healthCompositeDisposableBg.add(disposable)

        writeGattCommand(cmd_generator(dataType, byteArray))
    }

    /**
     * Starts a live measurement with command 0x0302 and payload 0x02, keeping a listener on the
     * relay until appEcgTestEnd. Type-6 packets are unpacked and forwarded with the code (type shl
     * 8) or subtype; type 6 with subtype 5, for example, gives 0x0605 for ECG samples. Type-3
     * packets drive follow-up commands to the band. The error handler is empty, so a rejected
     * packet ends the listener without any callback.
     */
    fun appEcgTestStart(mBleRealDataResponse: BleRealDataResponse) {
        val byteArray = byteArrayOf(0x02)
        // Per-session flag: the first type-3, subtype-9 reply triggers one 0x030B request, and
        // later ones are ignored until the next start.
        val isBPWaveRequested = AtomicBoolean(false)
        val disposable = publishRelay
            .subscribeOn(Schedulers.computation())
            .map {
                parse_data(it)
            }
            .subscribe({
                val stutas = it.type
                val healthType = it.subType
                val data = it.data

                when (stutas) {
                    0x06 -> {
                        when (healthType) {
                            0x01 -> {
                                val map = DataUnpack.unpackRealHeartData(data)
                                mBleRealDataResponse.onRealDataResponse(0x0601, map)
                            }

                            0x03 -> {
                                val map = DataUnpack.unpackRealBloodData(data)
                                mBleRealDataResponse.onRealDataResponse(0x0603, map)
                            }

                            0x04 -> {
                                val map = DataUnpack.unpackRealPPGData(data)
                                mBleRealDataResponse.onRealDataResponse(0x0604, map)
                            }

                            0x05 -> {
                                val map = DataUnpack.unpackRealECGData(data)
                                mBleRealDataResponse.onRealDataResponse(0x0605, map)
                            }
                        }
                    }

                    0x03 -> {
                        when (healthType) {
                            0x14 -> {
                                // Forwarded with code 0x0314; unpackAppEcgPpgStatus must put Int
                                // values under EcgStatus and PPGStatus, or the casts throw and end
                                // the listener.
                                val map = DataUnpack.unpackAppEcgPpgStatus(data)
                                val ecgStatus = map["EcgStatus"] as Int
                                val ppgStatus = map["PPGStatus"] as Int
                                mBleRealDataResponse.onRealDataResponse(
                                    0x0314,
                                    map
                                )
                            }
                            0x09 -> {
                                if (!isBPWaveRequested.getAndSet(true)) {
                                    writeGattCommand(cmd_generator(0x030B, byteArrayOf()))
                                }
                            }
                            // Unlike subtype 9, each type-3, subtype-2 packet requests 0x030B
                            // again, with no once-only guard.
                            0x02 -> {
                                writeGattCommand(cmd_generator(0x030B, byteArrayOf()))
                            }
                            // A 0x030B reply is answered with 0x0309, whose own reply sends 0x030B
                            // only the first time, so the flag on subtype 9 keeps this exchange
                            // from repeating.
                            0x0B -> {
                                writeGattCommand(cmd_generator(0x0309, byteArrayOf()))
                            }
                        }
                    }
                }

            }, {

            })
        mECGCompositeDisposable.add(disposable)

        writeGattCommand(cmd_generator(0x0302, byteArray))
    }

    /**
     * Writes a full frame to UUID_C_1 without waiting for the result, which is only logged, so a
     * caller waiting on a reply is not told that the write failed; the subscription is not stored
     * anywhere.
     */
    private fun writeGattCommand(payload: ByteArray) {
        Timber.d("writeGattCommand: %s", MessageHelper.bytesToHexDash(payload))
        bleAdapter.writeCharacteristicForDevice(
            hwid,
            UUID_C_1,
            payload
        )
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.d("writeGattCommand %s success", MessageHelper.bytesToHexDash(payload))
            }, {
                Timber.w("writeGattCommand %s failed!", MessageHelper.bytesToHexDash(payload))
            })
    }

    /**
     * Clears the ECG listeners at call time, before the stop command goes out, so the start
     * listener cannot answer the band's type-3, subtype-2 acknowledgment with another 0x030B
     * request. The returned Completable writes 0x0302 with payload 0x00 when subscribed and
     * completes on that acknowledgment.
     */
    fun appEcgTestEnd() : Completable {

        val byteArray = byteArrayOf(0x00)

        mECGCompositeDisposable.clear()

        return publishRelay
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                writeGattCommand(cmd_generator(0x0302, byteArray))
            }
            .map { parse_data(it) }
            .filter { (stutas, healthType) ->
               return@filter stutas == 0x03 && healthType == 0x02
            }
            .firstOrError()
            .ignoreElement()
            .doOnComplete {
                Timber.d("stop ecg successfully")
            }
    }

    /**
     * The payload is mode then interval, each cut to its low byte, so an intervalTime of 300
     * becomes 44. The reply is matched by type 1 and subtype 12, the two bytes of 0x010C.
     */
    fun settingHeartMonitor(mode: Int, intervalTime: Int): Completable {
        val byteArray = byteArrayOf(mode.toByte(), intervalTime.toByte())

        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
                writeGattCommand(cmd_generator(0x010C, byteArray))
            }
            .map {
                parse_data(it)
            }
            .filter { (status, subtype) ->
                return@filter status == 1 && subtype == 12
            }
            .doOnNext {
                Timber.d("setting time successfully")
            }.firstOrError().ignoreElement()
    }

    /**
     * Payload 0x01 or 0x00 for the switch, then the interval's low byte; completes on reply
     * 1/0x26.
     */
    fun settingBloodOxygenModeMonitor(on_off: Boolean, interval: Int): Completable {
        val byteArray = byteArrayOf(
            if (on_off) {
                0x01.toByte()
            } else {
                0x00.toByte()
            }, interval.toByte()
        )

        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
               writeGattCommand(cmd_generator(0x0126, byteArray))
            }
            .map { parse_data(it) }
            .filter { (status, subtype) -> status == 1 && subtype == 0x26 }
            .doOnNext {
                Timber.d("setting spo2 successfully")
            }.firstOrError().ignoreElement()
    }

    /**
     * Same frame shape as settingBloodOxygenModeMonitor, under command 0x0120 with reply 1/0x20.
     */
    fun settingTemperatureMonitor(on_off: Boolean, interval: Int): Completable {
        val byteArray = byteArrayOf(
            if (on_off) {
                0x01.toByte()
            } else {
                0x00.toByte()
            }, interval.toByte()
        )

        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
                writeGattCommand(cmd_generator(0x0120, byteArray))
            }
            .map { parse_data(it) }
            .filter { (status, subtype) -> status == 1 && subtype == 0x20 }
            .firstOrError()
            .ignoreElement()
            .doOnComplete {
                Timber.d("setting temperature successfully")
            }
    }

    /**
     * One-byte language code under 0x0112; completes on reply 1/0x12.
     */
    fun settingLanguage(langType: Int): Completable {
        val byteArray = byteArrayOf(langType.toByte())

        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
                writeGattCommand(cmd_generator(0x0112, byteArray))
            }
            .map { parse_data(it) }
            .filter { (status, subtype) -> status == 1 && subtype == 0x12 }
            .firstOrError()
            .ignoreElement()
            .doOnComplete {
                Timber.d("setting language successfully")
            }
    }

    /**
     * Builds a frame: command high byte then low byte, total length low byte then high byte, the
     * payload, then the CRC-16 of everything before it, low byte first. The length counts the
     * whole frame, payload plus six. Example: 0x0200 with no payload gives 02 00 06 00 followed by
     * the CRC of those four bytes.
     */
    fun cmd_generator(data_type: Int, cmd_data: ByteArray): ByteArray {
        val data_len = cmd_data.size
        val cmd_len = data_len + 6
        var cmd_pack = ByteArray(cmd_len)
        cmd_pack[0] = ((data_type shr 8) and 0xFF).toByte()
        cmd_pack[1] = (data_type and 0xFF).toByte()
        cmd_pack[2] = (cmd_len and 0xFF).toByte()
        cmd_pack[3] = ((cmd_len shr 8) and 0xFF).toByte()
        System.arraycopy(cmd_data, 0, cmd_pack, 4, data_len)
        val crc_check = cmd_len - 2
        val crc_16 = ByteUtil.crc16_compute(cmd_pack, crc_check)
        cmd_pack[crc_check] = (crc_16 and 0xFF).toByte()
        cmd_pack[crc_check + 1] = ((crc_16 shr 8) and 0xFF).toByte()
        return cmd_pack
    }


    /**
     * Disposing the indication subscriptions comes first, so their fields read as disposed and the
     * next connectBle sets them up again; a BleError from cancelling is logged, not thrown. ECG
     * listeners in mECGCompositeDisposable are not touched here.
     */
    fun disconnectBle() {
        try {
            mConnectionDisposables.clear()
            bleAdapter.tryCancelDeviceConnection(hwid)
        } catch (error: BleError) {
            Timber.e(error, "cannot disconnect")
        }
    }

    companion object {
        /**
         * Single shared client, replaced only when a different mac is requested.
         */
        private var _instance: RxE80Client? = null;

        /**
         * The same mac returns the existing client with its indication and cache state. A new mac
         * builds a client from BleManager's instance cast to BleAdapter, and the earlier client is
         * no longer held here. The kept context is the one from the call that built the client.
         */
        fun instance(context: Context, mac: String): RxE80Client {
            if (_instance?.hwid != mac) {
                _instance = RxE80Client(context, BleManager.getInstance(context) as BleAdapter, mac)
            }
            return _instance!!
        }

        /**
         * Reads an incoming frame: status byte, command byte, then a little-endian length covering
         * the whole frame. The payload is the len-6 bytes from index 4, the frame's last two bytes
         * give crc high byte first, and bytes past len are ignored. Example: a 12-byte array with
         * len 10 yields 4 payload bytes from indices 4 to 7 and crc from indices 8 and 9. An array
         * under six bytes, or a len outside 6 to the array size, throws IllegalArgumentException.
         */
        internal fun parse_data(recvValue: ByteArray): CmdResponse {
            require(recvValue.size >= 6) { "packet too short: ${recvValue.size}" }
            val status = recvValue[0].toPositiveInt();
            val cmd = recvValue[1].toPositiveInt()
            val len =
                recvValue[2].toPositiveInt() + (recvValue[3].toPositiveInt() shl 8)
            require(len >= 6 && len <= recvValue.size) {
                "invalid packet length $len for ${recvValue.size} bytes"
            }
            val crc =
                (recvValue[len - 2].toPositiveInt() shl 8) + recvValue[len - 1].toPositiveInt()
            val data = ByteArray(len - 6)
            System.arraycopy(recvValue, 4, data, 0, len - 6)

            return CmdResponse(status, cmd, crc, data, len - 6)
        }

        /**
         * Eight-byte clock payload for 0x0100: year low byte then high byte, month 1 to 12
         * (Calendar's month is zero-based), day, hour of day, minute, second, then a weekday with
         * Monday as 0.
         */
        fun makeBleTime(): ByteArray {
            val cal = Calendar.getInstance()
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH] + 1
            val day = cal[Calendar.DAY_OF_MONTH]
            var week = cal[Calendar.DAY_OF_WEEK]
            // Calendar numbers Sunday 1 to Saturday 7; week - 2 gives Monday 0 through Saturday 5,
            // and Sunday is set to 6.
            week = when (week) {
                1 -> {
                    6
                }
                else -> {
                    week - 2
                }
            }

            return byteArrayOf(
                (year and 0xFF).toByte(),
                (year shr 8 and 0xFF).toByte(),
                month.toByte(),
                day.toByte(),
                cal[Calendar.HOUR_OF_DAY].toByte(),
                cal[Calendar.MINUTE].toByte(),
                cal[Calendar.SECOND].toByte(),
                week.toByte()
            )
        }
    }

    /**
     * One-byte theme code under 0x0119; completes on reply 1/0x19.
     */
    fun settingMainTheme(themeType: Int): Completable {
        val byteArray = byteArrayOf(themeType.toByte())

        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
                writeGattCommand(cmd_generator(0x0119, byteArray))
            }
            .map { parse_data(it) }
            .filter { (status, subtype) -> status == 1 && subtype == 0x19 }
            .firstOrError()
            .ignoreElement()
            .doOnComplete {
                Timber.d("setting theme successful")
            }
    }

    /**
     * Three one-byte values under 0x0300, each cut to its low byte; completes on reply 3/0.
     */
    fun appFindDevice(mode: Int, remindNum: Int, remindInterval: Int): Completable {
        val byteArray = byteArrayOf(mode.toByte(), remindNum.toByte(), remindInterval.toByte())

        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
                writeGattCommand(cmd_generator(0x0300, byteArray))
            }
            .map { parse_data(it) }
            .filter { (status, subtype) -> status == 0x03 && subtype == 0x00 }
            .firstOrError()
            .ignoreElement()
            .doOnComplete {
                Timber.d("vibrate successful")
            }
    }

    /// return battery
    fun readDeviceBattery(): Single<Int> {
        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
                writeGattCommand(cmd_generator(0x0200, byteArrayOf()))
            }
            .map { parse_data(it) }
            .filter { it.type == 0x02 && it.subType == 0x00 }
            .doOnComplete {
                Timber.d("vibrate successful")
            }
            .firstOrError()
            .map {
                val data = it.data
                // Reply 2/0 carries the level at payload index 5, read with toInt, so a byte above
                // 127 comes out negative; a payload shorter than six bytes fails the Single with
                // an index error.
                return@map data[5].toInt()
            }
    }

    /**
     * Writes the calibration frame from generateBPCalibration and completes on reply 3/3.
     */
    fun syncCalibrateBP(calibration: BloodPressureRecord): Completable {

        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
                writeGattCommand(generateBPCalibration(calibration.sys, calibration.dia))
            }
            .map { parse_data(it) }
            .filter { (type, subType) -> type == 0x03 && subType == 0x03 }
            .doOnComplete {
                Timber.d("calibrate bp successfull")
            }
            .firstOrError()
            .ignoreElement()
    }

    private fun generateWearPosition(isRightHand: Boolean): ByteArray {
        return cmd_generator(0x0108, byteArrayOf())
    }

    private fun generateSkinColorCMD(color: SkinColor): ByteArray {
        return cmd_generator(0x0115, byteArrayOf(convertColor(color)))
    }

    /**
     * Maps skin tones to band codes 0, 1, 2, 4 and 5; any other SkinColor value keeps the default
     * 3.
     */
    private fun convertColor(color: SkinColor): Byte {
        var code = 3
        when (color) {
            SkinColor.PALE_WHITE -> code = 0
            SkinColor.FAIR_WHITE -> code = 1
            SkinColor.LIGHT_BROWN -> code = 2
            SkinColor.DARK_BROWN -> code = 4
            SkinColor.BLACK -> code = 5
            else -> {}
        }
        return code.toByte()
    }

    /**
     * Each value keeps only its low byte, so a reading above 255 wraps: 260 becomes 4.
     */
    private fun generateBPCalibration(sys: Int, dia: Int): ByteArray {
        return cmd_generator(0x0303, byteArrayOf(sys.toByte(), dia.toByte()))
    }

    /**
     * Writes the 0x0108 frame from generateWearPosition and completes on reply 1/0x08.
     */
    fun syncWearPosition(isRightHand: Boolean): Completable {
        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
                writeGattCommand(generateWearPosition(isRightHand))
            }
            .map { parse_data(it) }
            .filter { (type, subType) -> type == 0x01 && subType == 0x08 }
            .doOnComplete {
                Timber.d("setting wear position successful")
            }
            .firstOrError()
            .ignoreElement()
    }

    /**
     * Writes the skin code under 0x0115 and completes on reply 1/0x15.
     */
    fun syncSkinColor(skinColor: SkinColor): Completable {
        return publishRelay
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe {
                writeGattCommand(generateSkinColorCMD(skinColor))
            }
            .map { parse_data(it) }
            .filter { (type, subType) -> type == 0x01 && subType == 0x15 }
            .doOnComplete {
                Timber.d("setting skin color successful")
            }
            .firstOrError()
            .ignoreElement()
    }


}

/** The byte read unsigned, 0..255. */
internal fun Byte.toPositiveInt(): Int = toInt() and 0xFF
