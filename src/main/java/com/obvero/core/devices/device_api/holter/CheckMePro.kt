/*
 * Talks to a handheld monitor over BLE: it reads stored files such as users, the ECG index and
 * recordings, daily checks, oximetry, blood pressure, temperature and glucose, and it streams live
 * readings. connect enables notifications and forwards each one into the shared publisher relay,
 * so connect must be running before any streamFile call. A file read sends a start command.
 * handleDataPool then reassembles frames from the growing pool, requests each package and sends an
 * end command, moving a ReadFileTask from INITIAL through ON_GOING to FINISH. measure uses its own
 * connection and turns each notification into a MeasureRecord.
 */
package com.obvero.core.devices.device_api.holter

import android.content.Context
import android.content.res.Resources

import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.holter.bean.EcgBean
import com.obvero.core.devices.device_api.holter.format.BloodPressureItem
import com.obvero.core.devices.device_api.holter.format.DailyCheckItem
import com.obvero.core.devices.device_api.holter.format.DlcInfo
import com.obvero.core.devices.device_api.holter.format.EcgInfo
import com.obvero.core.devices.device_api.holter.format.GlucoseItem
import com.obvero.core.devices.device_api.holter.format.SPO2Item
import com.obvero.core.devices.device_api.holter.format.TempItem
import com.obvero.core.devices.device_api.holter.format.UserInfo
import com.obvero.core.devices.device_api.core.BleCRC
import com.obvero.core.devices.device_api.holter.vitom.CheckMeResponse
import com.obvero.core.devices.device_api.holter.vitom.DeviceInfo
import com.obvero.core.devices.device_api.holter.vitom.EndReadPkg
import com.obvero.core.devices.device_api.holter.vitom.ReadContentPkg
import com.obvero.core.devices.device_api.holter.vitom.StartReadPkg
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.NoSignalException
import com.obvero.core.helper.waitForFirstRecord
import com.obvero.core.helper.waitForNextRecord
import com.obvero.core.helper.bluetooth.BondingHelper
import com.obvero.core.helper.rxjava.RetryWithDelay
import com.obvero.core.helper.rxjava.RxHelper
import com.obvero.omh.schema.Point
import com.jakewharton.rxrelay3.PublishRelay
import com.polidea.rxandroidble3.NotificationSetupMode
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanSettings

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subscribers.DisposableSubscriber

import java.util.UUID
import kotlin.experimental.inv
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONException

import timber.log.Timber

/**
 * macAddress is overwritten by connect and measure, so every later command and file read targets
 * the device from the most recent of those calls.
 */
class CheckMePro(
    var bleAdapter: BleAdapter,
    private var mContext: Context,
    var macAddress: String
) : IHolterDevice {

    /**
     * Emits true for a scan result whose advertised name equals deviceName, and false only if the
     * scan fails. While nothing is found it emits nothing, and the scan runs until it is disposed.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH)
            .build()

        val filter = ScanFilter.Builder().setDeviceName(deviceName)
            .build()

        return RxBleClient.create(context).scanBleDevices(scanSettings, filter)
            .subscribeOn(Schedulers.io())
            .map { true }
            .onErrorReturnItem(false)
    }

    override fun setup(): Completable {
        return Completable.complete()
    }

    override fun remove(): Completable {
        return BondingHelper.removeBond(mContext, bleAdapter.getBluetoothDevice(macAddress))
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.HOLT_ECG,
            DeviceMethod.SYNC_VITOM
        )
    }

    /**
     * Parses the whole USER_FILE byte array with UserInfo.
     */
    override fun syncUsers(): Single<UserInfo> {
        return streamFile(USER_FILE).subscribeOn(Schedulers.io())
            .map { fileData ->
                UserInfo(fileData)
            }
    }

    /**
     * Reads the ECG index, then fetches the recordings one at a time from the last index entry
     * backwards, and emits a HolterEcgRecord for each file that arrives. Backpressure paces the
     * reads: one entry is requested at start, and the next only after the current read succeeds or
     * fails. A failed recording is logged and skipped. An error in the index read reaches the
     * emitter.
     */
    override fun syncUserEcg(id: String): Observable<HolterEcgRecord> {
        // This container holds the index subscription and every per-file read, so a single clear
        // cancels them all.
        val triggerRequestRelay = CompositeDisposable()
        // Set once the index has delivered its last entry. A finishing read then completes the
        // emitter instead of requesting more.
        val complete = AtomicBoolean(false)
        // True while a recording is being read, so the end of the index does not complete the
        // output before the last file is emitted.
        val inFlight = AtomicBoolean(false)
        return Observable.create { emitter ->
            val indexSubscription = streamFile(ECG_FILE).subscribeOn(Schedulers.io())
                .map { fileData ->
                    EcgInfo(fileData)
                }
                .doOnSuccess { ecgInfo ->
                    Timber.i("stream ecg info success: %d", ecgInfo.ecg.size)
                }.flatMapObservable {
                    val sortedList = it.ecg
                    // Reversed in place, so entries are visited from the end of the index.
                    sortedList.reverse()
                    Observable.fromIterable(sortedList)
                }
                .toFlowable(BackpressureStrategy.BUFFER)
                .onBackpressureBuffer()
                .subscribeWith(object : DisposableSubscriber<EcgBean>() {
                    override fun onStart() {
                        request(1)
                    }

                    override fun onNext(ecgBean: EcgBean) {
                        inFlight.set(true)
                        triggerRequestRelay.add(streamFile(ecgBean.timeString)
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess { fileData ->
                                emitter.onNext(
                                    HolterEcgRecord(
                                        data = fileData,
                                        time = ecgBean.date,
                                        mMacAddress = this@CheckMePro.macAddress,
                                        isContainSpeech = ecgBean.voice == 1,
                                        face = HolterEcgFace.from(ecgBean.face),
                                        type = HolterEcgType.from(ecgBean.way)
                                    )
                                )

                                // inFlight is cleared before complete is checked. If the index
                                // ended during this read, the emitter completes here; otherwise
                                // the next entry is requested. The error path below does the same.
                                inFlight.set(false)
                                if (complete.get()) {
                                    emitter.onComplete()
                                } else {
                                    request(1)
                                }
                            }
                            .doOnError { throwable ->
                                Timber.e(throwable, "stream file error____")
                                inFlight.set(false)
                                if (complete.get()) {
                                    emitter.onComplete()
                                } else {
                                    request(1)
                                }
                            }
                            .subscribe { s, t ->
                                RxHelper.ignoreHandler(s, t)
                            })
                    }

                    override fun onError(t: Throwable) {
                        if (!emitter.isDisposed) {
                            emitter.onError(t)
                        }
                    }

                    // If a read is still running, completion is left to its callback. With an
                    // empty index, the emitter completes here.
                    override fun onComplete() {
                        Timber.i("on completed____")
                        complete.set(true)
                        if (!inFlight.get()) {
                            emitter.onComplete()
                        }
                    }
                })

            // Cancelling clears the per-file reads and the index subscription held in this
            // container.
            triggerRequestRelay.add(indexSubscription)
            emitter.setCancellable {
                triggerRequestRelay.clear()
            }
        }
    }

    /**
     * Returns the parsed ECG index without reversing it. deviceMac is ignored, and the read uses
     * the current macAddress.
     */
    override fun fetchEcgRecorderFiles(deviceMac: String) =
        streamFile(ECG_FILE).subscribeOn(Schedulers.io())
            .map { fileData ->
                EcgInfo(fileData)
            }
            .doOnSuccess { ecgInfo ->
                Timber.i("stream ecg info success: %d", ecgInfo.ecg.size)
            }

    /**
     * Splits the daily-check file into 17-byte records and returns them last record first. For
     * example, a 51-byte file gives three items, taken from offsets 34, 17 and 0. An empty file
     * gives an empty list. A size that is not a multiple of 17 fails require, and the Single then
     * errors, unlike the other builders.
     */
    private fun constructSortedDailyCheckList(fileData: ByteArray): List<DailyCheckItem> {
        require(fileData.size % 17 == 0)
        val list = mutableListOf<DailyCheckItem>()
        val length = fileData.size / 17
        for (i in 0 until length) {
            val temp = ByteArray(17)
            System.arraycopy(
                fileData,
                i * 17,
                temp,
                0,
                17
            )
            val dailyCheckItem = DailyCheckItem(temp)
            list.add(dailyCheckItem)
        }
        list.reverse()
        return list
    }

    override fun fetchDailyCheckRecords(deviceUserId: String): Single<List<DailyCheckItem>> {
        // The file name is the user id followed by DAILY_CHECK_FILE, giving one file per user, as
        // with the nibp and glu files.
        return streamFile("${deviceUserId}${DAILY_CHECK_FILE}")
            .subscribeOn(Schedulers.io())
            .map {
                constructSortedDailyCheckList(it)
            }
            .doOnSuccess { dlcData ->
                Timber.i("dlc_size: %s", dlcData.size)
            }
    }

    override fun fetchOxyData(deviceUserId: String): Single<List<SPO2Item>> {
        // The oximetry file name has no user prefix, so deviceUserId does not change the result;
        // the same holds for tmp.dat.
        return streamFile("oxi.dat").subscribeOn(Schedulers.io())
            .map {
                constructSortedOxyList(it)
            }
            .doOnSuccess { oxyData ->
                Timber.i("oxi_size: %s", oxyData.size)
            }
    }

    override fun fetchNibpData(deviceUserId: String): Single<List<BloodPressureItem>> {
        return streamFile("${deviceUserId}nibp.dat")
            .subscribeOn(Schedulers.io())
            .map {
                constructSortedBPList(it)
            }
            .doOnSuccess { nibpData ->
                Timber.i("nibp_size: %s", nibpData.size)
            }
    }

    override fun fetchTempData(deviceUserId: String): Single<List<TempItem>> {
        return streamFile("tmp.dat").subscribeOn(Schedulers.io())
            .map {
                constructSortedTmpList(it)
            }
            .doOnSuccess { tempData ->
                Timber.i("temp_size: %s", tempData.size)
            }
    }

    override fun fetchBloodGlucoseData(deviceUserId: String): Single<List<GlucoseItem>> {
        return streamFile("${deviceUserId}glu.dat").subscribeOn(Schedulers.io())
            .map {
                constructSortedGlucoseList(it)
            }
            .doOnSuccess { glucoseData ->
                Timber.i("temp_size: %s", glucoseData.size)
            }
    }

    /**
     * Splits the glucose file into 32-byte records, last record first, so 96 bytes give three
     * items. A misaligned size returns an empty list, which cannot be told apart from an empty
     * file.
     */
    private fun constructSortedGlucoseList(fileData: ByteArray): List<GlucoseItem> {
        if (fileData.size % 32 != 0) {
            return listOf()
        }

        val list = mutableListOf<GlucoseItem>()
        val length = fileData.size / 32

        for (i in 0 until length) {
            val temp = ByteArray(32)
            System.arraycopy(
                fileData,
                i * 32,
                temp,
                0,
                32
            )
            val glucoseItem = GlucoseItem(temp)
            list.add(glucoseItem)
        }
        list.reverse()
        return list
    }

    /**
     * Temperature and blood pressure records are both 11 bytes; oximetry records are 12. Each
     * builder returns the records in reverse file order, or an empty list for a misaligned size.
     */
    private fun constructSortedTmpList(fileData: ByteArray): List<TempItem> {
        if (fileData.size % 11 != 0) {
            return listOf()
        }
        val list = mutableListOf<TempItem>()
        val length = fileData.size / 11

        for (i in 0 until length) {
            val temp = ByteArray(11)
            System.arraycopy(
                fileData,
                i * 11,
                temp,
                0,
                11
            )
            val tempItem = TempItem(temp)
            list.add(tempItem)
        }
        list.reverse()
        return list
    }

    private fun constructSortedBPList(fileData: ByteArray): List<BloodPressureItem> {
        if (fileData.size % 11 != 0) {
            return listOf()
        }

        val list = mutableListOf<BloodPressureItem>()
        val length = fileData.size / 11

        for (i in 0 until length) {
            val temp = ByteArray(11)
            System.arraycopy(
                fileData,
                i * 11,
                temp,
                0,
                11
            )
            val bpItem = BloodPressureItem(temp)
            list.add(bpItem)
        }
        list.reverse()
        return list
    }

    private fun constructSortedOxyList(fileData: ByteArray): List<SPO2Item> {
        if (fileData.size % 12 != 0) {
            return listOf()
        }
        val list = mutableListOf<SPO2Item>()
        val length = fileData.size / 12

        for (i in 0 until length) {
            val temp = ByteArray(12)
            System.arraycopy(
                fileData,
                i * 12,
                temp,
                0,
                12
            )
            val spo2Item = SPO2Item(temp)
            list.add(spo2Item)
        }
        list.reverse()
        return list
    }

    /**
     * Every streamFile subscriber receives each chunk pushed after it subscribes. Earlier chunks
     * are not replayed.
     */
    private val publisher = PublishRelay.create<ByteArray>()

    /**
     * Keyed by file name. A second read of the same name replaces the earlier task, and no entry
     * is ever removed here.
     */
    var onGoingTasks = HashMap<String, ReadFileTask>()

    /**
     * Returns the full contents of one device file. Subscribing to the relay sends the start
     * command, each chunk goes into the task's pool, and handleDataPool advances the task. Only a
     * task that reaches FINISHED passes the filter. Because the 30-second timeout comes after the
     * filter, the whole file must arrive within 30 seconds of subscribing, or the Single fails
     * with TimeoutException. Exceptions thrown while parsing also fail the Single.
     */
    override fun streamFile(filename: String): Single<ByteArray> {
        val name = String(filename.toCharArray())
        Timber.i("stream file filename=%s name=%s", filename, name)
        val readFileTask = ReadFileTask(name)
        onGoingTasks[name] = readFileTask

        return publisher.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                sendReadFileCmd(name)
            }.map { data ->
                val task = onGoingTasks[name]
                // Looked up on every chunk, so a newer read of the same name takes over this
                // pipeline's task.
                if (task == null) {
                    Timber.e("task cant be null: %s", name)
                    throw Exception("null task")
                }

                task.addPool(data)
                // The returned bytes are the part not yet consumed, such as a partial frame, and
                // they wait for more data.
                task.pool = handleDataPool(task, task.pool)
                task
            }.filter { task ->
                task.status == ReadFileTask.Status.FINISHED
            }.timeout(30, TimeUnit.SECONDS)
            .map { task ->
                task.fileData
            }.firstOrError()
    }

    /**
     * Consumes the first complete frame in the pool, acts on it, and recurses on the rest. A frame
     * starts with 0x55, its second byte is the complement of its third, bytes 5 and 6 hold a
     * little-endian payload length, and it spans that length plus 8 bytes. Its last byte must
     * equal BleCRC.calCRC8 of the frame. Bytes before a found frame are discarded. With no
     * complete frame, the pool comes back unchanged.
     */
    @Throws(Resources.NotFoundException::class, JSONException::class)
    private fun handleDataPool(
        task: ReadFileTask,
        pool: ByteArray
    ): ByteArray {
        var buf = pool
        // The smallest frame, with an empty payload, is 8 bytes.
        if (pool.size < 8) return pool
        // Stopping 7 bytes before the end keeps the length bytes at i+5 and i+6 in range.
        for (i in 0 until pool.size - 7) {
            if (pool[i] == 0x55.toByte() &&
                pool[i + 1] == inv(pool[i + 2])
            ) {
                // Length bytes 0x04, 0x00 give 4, so the frame is 12 bytes.
                var len = toUInt(pool.copyOfRange(i + 5, i + 7))
                // A header whose frame is not fully buffered yet is skipped, and scanning
                // continues at the next byte.
                if (i + len + 8 <= pool.size) {
                    // From here len is the frame's end index, not the payload length. For example,
                    // i = 3 with payload 4 gives end index 15.
                    len += i + 8
                    val temp = pool.copyOfRange(i, len)
                    // A frame that fails the CRC is not acted on, but it is still cut from the
                    // pool below, so it cannot stall the read.
                    if (this.last(temp) == BleCRC.calCRC8(temp)) {
                        val checkMeResponse = CheckMeResponse(temp)
                        // In INITIAL, the reply to the start command configures the task. cmd 1
                        // ends the read with result 1, and cmd 0 begins package requests. Any
                        // other cmd leaves the task in INITIAL.
                        if (task.cmdState == ReadFileTask.CmdState.INITIAL) {
                            task.configReadFileTask(checkMeResponse)
                            if (checkMeResponse.cmd == 1) {
                                task.result = 1
                                task.cmdState = ReadFileTask.CmdState.FINISH
                                sendFinishCmd()
                            } else if (checkMeResponse.cmd == 0) {
                                sendRequestForPkg(task.currentPkg)
                                task.increasePkg()
                                task.cmdState = ReadFileTask.CmdState.ON_GOING
                            }
                        } else if (task.cmdState == ReadFileTask.CmdState.ON_GOING) {

                            if (checkMeResponse.content.isNotEmpty()) {
                                task.addFileData(checkMeResponse.content)
                            }

                            // Once the counter has passed pkgTotal, the end command is sent.
                            // Result 0 is set only if some data arrived.
                            if (task.currentPkg > task.pkgTotal) {
                                if (task.fileData.isNotEmpty()) {
                                    task.result = 0
                                }
                                sendFinishCmd()
                                task.cmdState =
                                    ReadFileTask.CmdState.FINISH
                            } else {
                                sendRequestForPkg(task.currentPkg)
                                task.increasePkg()
                            }

                        } else if (task.cmdState == ReadFileTask.CmdState.FINISH) {
                            // The frame after FINISH is taken as the reply to the end command. An
                            // empty file here throws NotFoundException, which fails the streamFile
                            // Single.
                            if (task.isFileDataEmpty()) {
                                throw Resources.NotFoundException("Can not sync with device. Please restart the viatom")
                            }

                            task.status = ReadFileTask.Status.FINISHED
                        } else if (task.cmdState == ReadFileTask.CmdState.DEVICE_INFO) {
                            val deviceInfo = DeviceInfo(temp)
                            Timber.i("device_info=%s", deviceInfo.toString())
                        }
                    }

                    buf = ByteArray(0)
                    val remain = pool.size - len
                    if (len != pool.size) {
                        buf = ByteArray(remain)
                        System.arraycopy(
                            pool,
                            len,
                            buf,
                            0,
                            remain
                        )
                    }
                    // The remainder may already hold more frames, so it is parsed recursively, one
                    // frame per level.
                    buf = handleDataPool(
                        task,
                        buf
                    )
                    break
                }
            }
        }
        return buf
    }

    private fun sendRequestForPkg(pkgNo: Int) {
        val cmd = ReadContentPkg(pkgNo)
        sendCmd(cmd.buf)
    }

    private fun sendFinishCmd() {
        val endReadPkg = EndReadPkg()
        sendCmd(endReadPkg.buf)
    }

    private fun add(arr1: ByteArray, arr2: ByteArray): ByteArray {
        val buffer = ByteArray(arr1.size + arr2.size)
        System.arraycopy(arr1, 0, buffer, 0, arr1.size)
        System.arraycopy(arr2, 0, buffer, arr1.size, arr2.size)
        return buffer
    }

    /**
     * There are no retries and failures are dropped, so a lost package or end command leaves the
     * read waiting until streamFile's timeout.
     */
    private fun sendCmd(buf: ByteArray) {
        bleAdapter.writeCharacteristicForDevice(macAddress, WRITE_UUID, buf)
            .subscribeOn(Schedulers.io())
            .subscribe { _, _ -> }
    }

    private fun inv(input: Byte): Byte {
        return input.inv()
    }

    private fun printDebugLog(msg: String) {
        if (DEBUG) {
            Timber.d(msg)
        }
    }

    private fun last(temp: ByteArray): Byte {
        return temp[temp.size - 1]
    }

    /**
     * Unsigned little-endian. For example, [0x34, 0x12] gives 0x1234, which is 4660.
     */
    private fun toUInt(bytes: ByteArray): Int {
        var ret = 0
        for (i in bytes.indices) {
            ret += (bytes[i].toInt() and 0xff) shl (8 * i)
        }
        return ret
    }

    private fun sendReadFileCmd(filename: String) {
        val buf = StartReadPkg(filename).buf
        sendBleCmd(buf)
    }

    var cmdListenMiniMonitor = byteArrayOf(0x01)

    /**
     * A failed write is retried through RetryWithDelay(3, 1_000), and the final result is ignored.
     * Start commands and cmdListenMiniMonitor go through here.
     */
    private fun sendBleCmd(cmd: ByteArray) {
        bleAdapter.writeCharacteristicForDevice(macAddress, WRITE_UUID, cmd)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(3, 1_000))
            .subscribe { _, _ -> }
    }

    /**
     * Holds the pipelines created by connect. stopMeasure clears them; measure's own subscription
     * is not added here.
     */
    var disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Connects with autoConnect and returns the first DlcInfo parsed from the user's daily-check
     * file. The file data still arrives only through publisher, which connect feeds.
     */
    private fun readDailyCheck(id: String): Single<DlcInfo> {
        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(autoConnect = true))
            .subscribeOn(Schedulers.io())
            .flatMapSingle {
                streamFile(String.format("%s%s", id, DAILY_CHECK_FILE))
            }.map { fileData ->
                DlcInfo(fileData)
            }.firstOrError().doOnSuccess {
                Timber.i("success %s", id)
            }
    }

    /**
     * Streams live readings on its own connection. It connects with autoConnect, requests a
     * 50-byte MTU, enables notifications, waits one second, sends cmdListenMiniMonitor, and maps
     * every notification to a MeasureRecord. Each call creates fresh timing counters. These
     * notifications are not forwarded to publisher.
     */
    override fun measure(mac: String): Observable<Result<MeasureRecord>> {
        macAddress = mac

        val startTime = AtomicLong(System.currentTimeMillis())
        val measureTime = AtomicLong(System.currentTimeMillis())
        val isFirstRecord = AtomicBoolean(true)

        return bleAdapter.connectToDevice(
            macAddress,
            ConnectionOptions(autoConnect = true)
        ).flatMapSingle{
            // The doFinally that follows cancels the connection whenever this stream terminates or
            // is disposed.
            bleAdapter.requestMTUForDevice(macAddress, 50)
        }.doFinally {
            bleAdapter.tryCancelDeviceConnection(macAddress)
        }.flatMap { obs ->
            bleAdapter.setupNotification(
                macAddress,
                NOTIFY_UUID,
                NotificationSetupMode.QUICK_SETUP)
        }.delay(1, TimeUnit.SECONDS)
            .doOnNext {
                // Sent only after the notification setup and the one-second delay, so the replies
                // are observed.
                sendBleCmd(cmdListenMiniMonitor)
            }.flatMap {
            it
        }.timeout(
            waitForFirstRecord(60), waitForNextRecord(15)
        ).map { byteArray ->
            bytesToMeasureResult(byteArray, startTime, measureTime, isFirstRecord)
        }.onErrorResumeNext { t ->
            Timber.i("throwable: ${t.message}")
            // A timeout (60 is passed for the first packet and 15 for each later one) ends the
            // stream with one failure Result wrapping NoSignalException, then completes. Other
            // errors pass through.
            if (t is TimeoutException) Observable.just(Result.failure(NoSignalException()))
            else Observable.error(t)
        }
    }

    /**
     * Clears only the subscriptions from connect. An Observable returned by measure stops only
     * when its subscriber disposes it.
     */
    override fun stopMeasure(): Completable {
        disposable.clear()
        return Completable.complete()
    }

    companion object {
        private val NOTIFY_UUID =
            UUID.fromString("0734594A-A8E7-4B1A-A6B1-CD5243059A57")
        private val WRITE_UUID =
            UUID.fromString("8B00ACE7-EB0B-49B0-BBE9-9AEE0A26E1A3")
        private val MY_UUID =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        private const val MY_ID = "00001101-0000-1000-8000-00805F9B34FB"
        private const val WRITE = "8B00ACE7-EB0B-49B0-BBE9-9AEE0A26E1A3"
        private const val NOTIFY = "0734594A-A8E7-4B1A-A6B1-CD5243059A57"
        private const val USER_FILE = "usr.dat"
        private const val DAILY_CHECK_FILE = "dlc.dat"
        /**
         * A packet whose expected end trails the clock by more than this many milliseconds is
         * treated as having lost samples.
         */
        private const val ECG_MISSING_THRESHOLD = 280L
        /**
         * Spacing in milliseconds between consecutive wave and pleth samples.
         */
        private const val ECG_TS = 8L

        private const val ECG_FILE = "ecg.dat"

        private const val DEBUG = false
        private const val DEBUG_TAG = "CheckMe"

        /**
         * Lowercase two-digit hex with no separators; for example, [0x0A, 0xFF] gives "0aff".
         */
        fun arrToHexStr(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (b in bytes) sb.append(String.format("%02x", b.toInt() and 0xFF))
            return sb.toString()
        }
    }

    /**
     * Completes once the link is up, the MTU request has returned, notifications are on and one
     * second has passed. The subscription then keeps pushing each notification into publisher for
     * streamFile. After completion, connection errors are no longer reported, and disposing the
     * Completable does not stop the pipeline held in disposable.
     */
    override fun connect(deviceMac: String): Completable {
        Timber.i("connect: $deviceMac")
        macAddress = deviceMac
        return Completable.create { emitter ->
            val triggerRequestDataWhenConnected = bleAdapter.connectToDevice(
                macAddress,
                ConnectionOptions(autoConnect = true)
            ).subscribeOn(Schedulers.io()).flatMapSingle {
                bleAdapter.requestMTUForDevice(macAddress, 50)
            }.flatMap { obs ->
                bleAdapter.setupNotification(
                    macAddress,
                    NOTIFY_UUID,
                    NotificationSetupMode.QUICK_SETUP
                )
            }.delay(1, TimeUnit.SECONDS).doOnNext {
                emitter.onComplete()
            }.flatMap {
                it
            }.doOnNext(publisher).subscribe(
                    {},
                    { throwable ->
                        if (!emitter.isDisposed) {
                            emitter.onError(throwable)
                        }
                    }
                )

            disposable.add(triggerRequestDataWhenConnected)
        }
    }

    override fun disconnect() {
        bleAdapter.tryCancelDeviceConnection(macAddress)
    }

    /**
     * Turns one notification into a MeasureRecord, placing wave and pleth samples ECG_TS apart
     * from startTime, then advances startTime. When the expected end trails the clock by more than
     * ECG_MISSING_THRESHOLD, the first such packet is shifted to end now, and later ones get 20
     * padding samples. Padding needs at least three wave samples and a pleth array at least as
     * long as the wave array.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun bytesToMeasureResult(
        bytes: ByteArray,
        startTime: AtomicLong,
        measureTime: AtomicLong,
        isFirst: AtomicBoolean
    ): Result<MeasureRecord> {
        var startTime_long = startTime.get()
        val endTime = System.currentTimeMillis()

        printDebugLog("Length ${bytes.size} ${arrToHexStr(bytes)}")
        val reading = MiniMonitorReading(bytes)
        val rawWaveforms = reading.wave
        val rawPleths = reading.pleth
        // Expected end of this packet; for example, start 10_000 with 25 samples gives 10_200.
        var endTime_endtime = startTime_long + ECG_TS * rawWaveforms.size

        // If endTime is bigger than expected and this is the first time we receive data,
        // we will ignore the missing ECG data in between
        if (endTime - endTime_endtime > ECG_MISSING_THRESHOLD) {
            // Example: if now is 10_600 on the first late packet, the start moves to 10_400 and
            // the end to 10_600, so this packet gets no padding.
            if (isFirst.compareAndSet(true, false)) {
                startTime_long = endTime - (ECG_TS * rawWaveforms.size)
                endTime_endtime = endTime
            }
        }

        // ECG Part
        val ecgs = ArrayList<Point>()
        for (i in rawWaveforms.indices) {
            val val_ecg = rawWaveforms[i]
            printDebugLog("ECG $i $val_ecg")
            val time_signal = startTime_long + ECG_TS * i
            ecgs.add(Point(val_ecg, time_signal))
        }

        // Pleth Part
        val pleths = ArrayList<Point>()
        for (i in rawPleths.indices) {
            val val_pleth = rawPleths[i]
            val time_signal = startTime_long + ECG_TS * i
            printDebugLog("PLETH $i $val_pleth, time=$time_signal")
            pleths.add(Point(val_pleth, time_signal))
        }

        // A gap between the actual timestamp and the current ECG timestamp indicates data loss,
        // so the average of the most recent samples is repeated to fill it
        if (endTime - endTime_endtime > ECG_MISSING_THRESHOLD) {
            // Example of a later packet: start 10_000, 25 samples, now 10_600. The samples sit at
            // 10_000 to 10_192, padding at 10_200 to 10_352, and the next start is 10_000 + 8 * 45
            // = 10_360.
            val size = rawWaveforms.size
            val val_ecg = (rawWaveforms[size - 1] + rawWaveforms[size - 2] + rawWaveforms[size - 3]) / 3
            val val_pleth = (rawPleths[size - 1] + rawPleths[size - 2] + rawPleths[size - 3]) / 3
            // Always 20 samples, 160 ms at ECG_TS, whatever the size of the gap.
            for (i in 0..19) {
                val time_signal = endTime_endtime + ECG_TS * i
                ecgs.add(Point(val_ecg, time_signal))
                pleths.add(Point(val_pleth, time_signal))
            }
            endTime_endtime = startTime_long + ECG_TS * ecgs.size
        }

        // From MiniMonitorReading
        val qrs_cnt: ArrayList<Int>
        val pvcs_cnt: ArrayList<Int>
        val st_cnt: ArrayList<Int>
        val r_cnt: ArrayList<Int>

        qrs_cnt = arrayListOf(reading.ecgQRS)
        st_cnt = arrayListOf(reading.ecgST)
        pvcs_cnt = arrayListOf(reading.ecgPVS)
        r_cnt = arrayListOf(reading.ecgR)

        val measureRecord = MeasureRecord.buildFromHolterMeasure()
        // measureTime is advanced to now, but from is then overwritten with the sample start time
        // below.
        measureRecord.from = measureTime.getAndSet(endTime)
        measureRecord.to = endTime

        measureRecord.from = startTime_long
        measureRecord.to = endTime
        measureRecord.ecgs = ecgs
        measureRecord.pleth = pleths
        startTime.set(endTime_endtime)

        measureRecord.bloodOxygen = reading.spo2
        measureRecord.heartRate = reading.ecgHR
        // For example, a spoPI of 25 becomes 2.5.
        measureRecord.pi = reading.spoPI / 10f
        measureRecord.ecgQRS = qrs_cnt
        measureRecord.ecgST = st_cnt
        measureRecord.ecgPVCs = pvcs_cnt
        measureRecord.ecgR = r_cnt

        measureRecord.spo2PR = reading.spoPR
        measureRecord.spo2Pulse = reading.spoPulse

        measureRecord.battery = reading.battery

        return Result.success(measureRecord)
    }
}
