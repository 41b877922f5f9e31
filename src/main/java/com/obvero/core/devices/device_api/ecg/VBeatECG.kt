/*
 * Drives a BLE ECG device through a BleAdapter. It writes commands to one characteristic and
 * rebuilds framed replies that arrive on a notification characteristic. connect() sets up the
 * notifications and pushes each one into a shared relay. getRtWave, streamFile and getFileList
 * subscribe to that relay, send their command on subscribe, and feed the bytes into a named
 * ReadFileTask. handleDataPool cuts complete CRC-checked frames out of the task's pool, and
 * taskState moves the task forward until it is FINISHED. startMeasureEcg opens its own
 * notification stream and turns each new real-time frame into a MeasureRecord with timestamps.
 */
package com.obvero.core.devices.device_api.ecg

import android.content.Context
import android.content.res.Resources
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.ecg.format.FileInfo
import com.obvero.core.devices.device_api.core.BleCRC
import com.obvero.core.devices.device_api.holter.ReadFileTask
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.rxjava.RetryWithDelay
import com.obvero.core.helper.toResultSuccess
import com.obvero.omh.schema.Point
import com.jakewharton.rxrelay3.PublishRelay
import com.polidea.rxandroidble3.NotificationSetupMode
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanSettings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

class VBeatECG(private val bleAdapter: BleAdapter, var macAddress: String) : IVBeatEcg{
    /**
     * Holds connect()'s subscription. Clearing it in stopMeasureECG ends the notification stream
     * that feeds publisher.
     */
    var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Each notification is relayed only to the readers subscribed at that moment. Bytes that
     * arrive before a read subscribes never reach that read's task.
     */
    private val publisher = PublishRelay.create<ByteArray>()
    private val WRITE = "8b00ace7-eb0b-49b0-bbe9-9aee0a26e1a3"
    private val WRITE_UUID: UUID = UUID.fromString(WRITE)

    private val NOTIFY = "0734594a-a8e7-4b1a-a6b1-cd5243059a57"
    private val NOTIFY_UUID: UUID = UUID.fromString(NOTIFY)

    /**
     * Keyed by task name ("realtime", "getFileList" or a file name). Each read puts a new task
     * under its name, and handleTaskPool throws if the name is missing.
     */
    var onGoingTasks: HashMap<String, ReadFileTask> = HashMap()

    /**
     * Reads bytes little-endian, with the first byte least significant. For example, [0x10, 0x02]
     * gives 0x10 + (0x02 shl 8) = 528. Four bytes fill an Int, so a top byte of 0x80 or more gives
     * a negative result.
     */
    private fun toUInt(bytes: ByteArray): Int {
        return bytes.foldIndexed(0) { index, acc, byte ->
            acc + (byte.toInt() and 0b11111111 shl (8 * index))
        }
    }

    override fun setup(): Completable {
        return syncTime()
    }

    private fun ByteArray.last() = get(size - 1)
    /**
     * Bitwise complement, so 0x01 becomes 0xFE. Used to check that the byte after the command byte
     * is its inverse.
     */
    private fun Byte.inv(): Byte = toInt().inv().toByte()

    /**
     * Connects, writes the sync-time command and completes after the first successful write. On
     * success or error the local disposable is cleared, which disposes the connection
     * subscription.
     */
    fun syncTime(): Completable{
        val compositeDisposable = CompositeDisposable()
        return Completable.create { emitter ->
            bleAdapter.connectToDevice(macAddress, ConnectionOptions())
                .subscribeOn(Schedulers.io())
                .flatMapSingle {
                    bleAdapter.writeCharacteristicForDevice(macAddress, WRITE_UUID, UniversalBleCmd.syncTime())
                }
                .subscribe(
                    {
                        Timber.i("synced time")
                        compositeDisposable.clear()
                        emitter.onComplete()
                    },
                    {
                        compositeDisposable.clear()
                        emitter.onError(it)
                    }
                )
                .let { compositeDisposable.add(it) }
        }
    }

    /**
     * Sends the real-time query command to the device once per second.
     */
    internal fun pollRtWave(): Observable<ByteArray> {
        // Each tick writes the real-time query. A failed write is logged and turned into an empty
        // result, so one failure does not end the interval. flatMapMaybe merges the writes, so a
        // slow write can overlap the next tick.
        return Observable.interval(1, TimeUnit.SECONDS)
            .flatMapMaybe {
                bleAdapter.writeCharacteristicForDevice(macAddress, WRITE_UUID, Er1BleCmd.getRtRri())
                    .doOnError { e -> Timber.e(e, "real-time poll write failed") }
                    .toMaybe()
                    .onErrorComplete()
            }
    }

    /**
     * Appends the bytes to the task's pool. The pool is then replaced by whatever is left after
     * complete frames are cut out. Any exception from taskState propagates to the caller's stream.
     * Both a missing task and null bytes throw.
     */
    fun handleTaskPool(taskName: String?, bytes: ByteArray?): ReadFileTask {
        val task = onGoingTasks[taskName]
        if (task != null) {
            task.addPool(bytes!!)
            task.pool = handleDataPool(task, task.pool)
        } else {
            Timber.e("task cannot be null: %s", taskName)
            throw Exception("null task")
        }
        return task
    }
    
    override fun startMeasureEcg(): Observable<Result<MeasureRecord>> {
        // A fresh task in REAL_TIME state, so every complete frame sets fileData and marks the
        // task FINISHED.
        onGoingTasks["realtime"] = ReadFileTask("realtime")
        onGoingTasks["realtime"]!!.cmdState = ReadFileTask.CmdState.REAL_TIME

        val compositeDisposable = CompositeDisposable()
        // These holders carry timeline state between packets: the time of the next sample, the
        // last record_time handled, and whether the first packet is still pending.
        val atomicStartTime = AtomicLong(System.currentTimeMillis())
        val lastRecordTime = AtomicInteger(0)
        val firstPacket = AtomicBoolean(true)

        return Observable.create<Result<MeasureRecord>> { emitter ->
            compositeDisposable.add(
                bleAdapter.connectToDevice(macAddress, ConnectionOptions())
                    .subscribeOn(Schedulers.io())
                    .doOnNext {
                        // Polling starts each time the connection emits. It shares
                        // compositeDisposable, so cancelling the stream also stops polling, and
                        // polling errors are ignored.
                        compositeDisposable.add(
                            pollRtWave().subscribe(
                                {
                                    Timber.i("On-going polling")
                                },
                                {
                                    //IGNORE
                                }
                            )
                        )
                    }
                    .flatMap {
                        bleAdapter.setupNotification(macAddress, NOTIFY_UUID) }
                    .flatMap { it }
                    .map { handleTaskPool("realtime", it) }
                    .filter { it.status == ReadFileTask.Status.FINISHED }
                    .timeout(30L, TimeUnit.SECONDS)
                    .map { it.fileData }
                    .map { VisualBeatData(it) }
                    .filter { it.status.record_time != lastRecordTime.get() }
                    .map { bytesToMeasureResult(it, atomicStartTime, lastRecordTime, firstPacket) }
                    .subscribe(
                        {
                            emitter.onNext(it)
                        },
                        {
                            emitter.onError(it)
                        }
                    )
            )

            // Disposing the returned stream clears the connection, notification and polling
            // subscriptions together.
            emitter.setCancellable {
                compositeDisposable.clear()
            }
        }
    }

    /**
     * Gives each sample a timestamp. With 125 samples, dataLen = 125 * 8 = 1000 ms. On the first
     * packet the batch is anchored to end now. If startTime = T and now = T+1100, the gap is 100
     * ms, which is under the 160 ms threshold, so there is no re-anchor. The 100 ms lag exceeds 32
     * ms, though, so interval = 9, endTime = T+1116 and the next start is T+1125, which lets the
     * timeline catch up.
     */
    fun bytesToMeasureResult(
        vBeat: VisualBeatData,
        atomicStartTime: AtomicLong,
        lastRecordTime: AtomicInteger,
        firstPacket: AtomicBoolean
    ): Result<MeasureRecord> {
        val samples = vBeat.rtWave.wave_data
        var startTime = atomicStartTime.get()
        val currentTime = System.currentTimeMillis()
        val dataLen = samples.size * ECG_TS
        Timber.tag("Overlap").i("Record processed %d", vBeat.status.record_time)
        Timber.tag("Overlap").i("Record len %d", vBeat.rtWave.sampling_num)

        lastRecordTime.set(vBeat.status.record_time)

        // Re-anchor the timeline on the first packet or when too many samples were missed
        if(samples.isNotEmpty() && firstPacket.compareAndSet(true, false)){
            startTime = currentTime - dataLen
        } else if (currentTime - (startTime + dataLen) > ECG_MISSING_THRESHOLD) {
            startTime = currentTime - dataLen
        }

        // Stretch the sample spacing slightly while lagging behind real time
        val interval = if (currentTime - (dataLen + startTime) > ECG_TS * 4) (ECG_TS * 9)/8 else ECG_TS

        val measure = MeasureRecord.buildFromHolterMeasure()
        val waves = samples.mapIndexed { index, sample ->
            val cmm = (sample * 1800) * 1.0035 / 732119.04 * 100
            Point(cmm.toInt(), startTime + (index * interval))
        }
        // endTime is the time of the last sample. maxOf keeps it at startTime when there are no
        // samples.
        val endTime = startTime + (interval * maxOf((samples.size - 1), 0))
        measure.to = endTime
        measure.from = startTime
        measure.ecgs = waves.toMutableList()

        // The next packet starts one interval after this packet's last sample, so consecutive
        // packets do not overlap.
        atomicStartTime.set(endTime + interval)

        measure.heartRate = vBeat.status.hr
        measure.battery = vBeat.status.percent

        return measure.toResultSuccess()
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.VBEAT_ECG,
            DeviceMethod.SYNC_VBEAT,
        )
    }

    /**
     * Stores the address and throws if it is null. It then connects, requests an MTU of 203, sets
     * up notifications in quick mode and waits 1 s. After that the caller completes, and every
     * later notification goes to publisher until disposable is cleared.
     */
    override fun connect(deviceMac: String?): Completable{
        Timber.i("connect: %s", deviceMac)
        macAddress = deviceMac!!

        return Completable.create { emitter ->
            disposable.add(
                bleAdapter.connectToDevice(macAddress, ConnectionOptions())
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle {
                        bleAdapter.requestMTUForDevice(macAddress, 203)
                    }
                    .flatMap {
                        bleAdapter.setupNotification(macAddress, NOTIFY_UUID, setupMode = NotificationSetupMode.QUICK_SETUP)
                    }
                    .delay(1, TimeUnit.SECONDS)
                    .doOnNext {
                        // Runs on each emission, but only the first one has any effect. After
                        // completion the emitter counts as disposed, so later link errors are not
                        // reported through it.
                        emitter.onComplete()
                    }
                    .flatMap {
                        it
                    }
                    .doOnNext(publisher)
                    .subscribe({ it }, {
                        if (!emitter.isDisposed)
                            emitter.onError(it)
                    })
            )
        }
    }

    /**
     * Writes each character's code in hex, with no padding. For example, "A1" becomes "4131".
     */
    private fun asciiToHexString(ascii: String?) = buildString {
            ascii!!.forEach {
                append(Integer.toHexString(it.toInt()))
            }
    }

    /**
     * Sends the real-time command on subscribe and returns the first finished data for taskName.
     * That task must already be in onGoingTasks.
     */
    fun getRtWave(taskName: String?): Single<ByteArray> {
        return publisher.subscribeOn(Schedulers.io())
            .doOnSubscribe { sendGetRtWave() }
            .map { handleTaskPool(taskName, it) }
            .filter { it.status == ReadFileTask.Status.FINISHED }
            .timeout(30L, TimeUnit.SECONDS)
            .map { it.fileData }
            .firstOrError()
    }

    override fun streamFile(name: String?): Single<ByteArray> {
        // The name's bytes followed by two zero bytes. For example, "AB" gives "41420000", which
        // becomes [0x41, 0x42, 0x00, 0x00].
        val filename = StringHelper.hex2bytes(asciiToHexString(name) + "0000")
        Timber.i("stream file filename=%s name=%s", StringHelper.arrToHexStr(filename), name)

        // Replaces any earlier task with the same name. taskState drives it from the cmdState that
        // ReadFileTask starts with.
        onGoingTasks[name!!] = ReadFileTask(name)

        return publisher.subscribeOn(Schedulers.io())
            .doOnSubscribe { sendReadFileCmd(filename) }
            .map { handleTaskPool(name, it) }
            .filter { it.status == ReadFileTask.Status.FINISHED }
            .timeout(30L, TimeUnit.SECONDS)
            .map { it.fileData }
            .firstOrError()
    }

    override fun fetchFileList(): Single<FileInfo> {
        return getFileList("getFileList").subscribeOn(Schedulers.io()).map {
            FileInfo(it)
        }.doOnSuccess {
            for ((date, name) in it.files) {
                Timber.i("vbeat file %s date %s", name, date.toString())
            }
        }
    }

    private fun getFileList(taskName: String): Single<ByteArray>{
        Timber.i("stream file task name %s", taskName)

        onGoingTasks[taskName] = ReadFileTask(taskName)
        // In FILE_LIST state the first complete frame finishes the task with that frame's raw
        // content.
        onGoingTasks[taskName]!!.cmdState = ReadFileTask.CmdState.FILE_LIST

        return publisher.subscribeOn(Schedulers.io())
            .doOnSubscribe { sendReadFileList() }
            .map { handleTaskPool(taskName, it) }
            .filter { it.status == ReadFileTask.Status.FINISHED }
            .timeout(30L, TimeUnit.SECONDS)
            .map { it.fileData }
            .firstOrError()
    }

    /**
     * Clears only connect()'s subscriptions. A stream from startMeasureEcg stops only when its own
     * subscriber disposes it.
     */
    override fun stopMeasureECG(): Completable {
        disposable.clear()
        return Completable.complete()
    }

    /**
     * Fire-and-forget. A failed write is retried up to 3 times, 1 s apart, and the final error is
     * swallowed. The returned Disposable is not kept, so the write cannot be cancelled.
     */
    private fun sendBleCmd(cmd: ByteArray){
        bleAdapter.writeCharacteristicForDevice(macAddress, WRITE_UUID, cmd)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(maxRetries = 3, retryDelayMillis = 1000))
            .subscribe(
                {},
                {}
            )
    }

    private fun sendGetRtWave(){
        val cmd = Er1BleCmd.getRtRri()
        sendBleCmd(cmd)
    }

    private fun sendReadFileList() {
        val cmd = UniversalBleCmd.getFileList()
        sendBleCmd(cmd)
    }


    private fun sendReadFileCmd(name: ByteArray) {
        val cmd = Er1BleCmd.readFileStart(name, 0)
        sendBleCmd(cmd)
    }

    private fun sendRequestForPkg(offset: Int){
        val cmd = Er1BleCmd.readFileData(offset)
        sendBleCmd(cmd)
    }

    private fun sendFinishCmd() {
        val cmd = Er1BleCmd.readFileEnd()
        sendBleCmd(cmd)
    }

    /**
     * A state machine run once per valid frame. In INITIAL the content holds the file size.
     * pkgType 1 starts the transfer at offset 0, and any other type sets result 1 and ends the
     * read. In ON_GOING each reply is appended. The next request asks for the offset equal to the
     * bytes received so far: with 512 of 1000 bytes received, it requests offset 512. Once the
     * size is reached, the end command is sent. The reply to that command arrives in FINISH.
     */
    private fun taskState(task: ReadFileTask, it: Er1BleResponse.Er1Response) {
        if(task.cmdState == ReadFileTask.CmdState.INITIAL){
            task.configReadFileTask(it, toUInt(it.content))
            if(it.pkgType == 1){
                sendRequestForPkg(0)
                task.cmdState = ReadFileTask.CmdState.ON_GOING
            } else {
                Timber.i("Pkg Type %d", it.pkgType)
                task.result = 1
                task.cmdState = ReadFileTask.CmdState.FINISH
                sendFinishCmd()
            }
        } else if(task.cmdState == ReadFileTask.CmdState.ON_GOING){
            if(it.content.isNotEmpty()) task.addFileData(it.content)

            if (task.fileData.size >= task.currentFileSize) {
                // result is set to 0 only when data was received. A zero-size file reaches FINISH
                // with result unchanged.
                if(task.fileData.isNotEmpty()){
                    task.result = 0
                }
                sendFinishCmd()
                task.cmdState = ReadFileTask.CmdState.FINISH

            } else {
                sendRequestForPkg(task.fileData.size)
            }
        } else if(task.cmdState == ReadFileTask.CmdState.FINISH){
            if(task.isFileDataEmpty()){
                // This exception leaves through handleTaskPool's map and becomes an error on the
                // reading stream.
                throw Resources.NotFoundException("Can not sync with device. Please restart the Visual Beats")
            } else {
                task.status = ReadFileTask.Status.FINISHED
            }
        } else if(task.cmdState == ReadFileTask.CmdState.FILE_LIST) {
            val list = Er1BleResponse().getFileList(it.content)
            for(time in list.fileList){
                Timber.i("File time %s %d", StringHelper.arrToHexStr(time), time.size)
            }

            task.fileData = it.content
            task.status = ReadFileTask.Status.FINISHED
        } else if(task.cmdState == ReadFileTask.CmdState.REAL_TIME){
            task.fileData = it.content
            task.status = ReadFileTask.Status.FINISHED
        }
    }

    // Frame: 0xA5 header, command byte followed by its inverse, content length at offsets 5..6, CRC8 as last byte
    private fun handleDataPool(task: ReadFileTask, src: ByteArray): ByteArray {
        if(src.size < 8){
            return src
        }

        // The bound keeps index+6, the last length byte, inside the array.
        for(index in 0 .. src.size-8){
            if((src[index] == 0xa5.toByte()) && (src[index+1] == src[index+2].inv())){
                val len = toUInt(src.copyOfRange(index+5, index+7))
                val endIndex = index+7+len+1
                // If the candidate frame is incomplete, scanning continues at later indices. The
                // whole pool is returned unchanged if no complete frame is found, so it waits for
                // more bytes.
                if(endIndex <= src.size){
                    val frame = src.copyOfRange(index, endIndex)
                    // A frame that fails the CRC is dropped silently, but it is still removed from
                    // the pool.
                    if(frame.last() == BleCRC.calCRC8(frame)){
                        val er1Response = Er1BleResponse().getEr1Response(frame)
                        taskState(task, er1Response!!)
                    }
                    // Remove and copy the rest
                    var dest = byteArrayOf()
                    val destLen = src.size - endIndex
                    if (endIndex != src.size){
                        dest = ByteArray(destLen)
                        System.arraycopy(src, endIndex, dest, 0, destLen)
                    }
                    return handleDataPool(task, dest)
                }

            }
        }

        return src
    }

    /**
     * Scans by device name and emits true for each result. If 15 s pass without a result, the
     * timeout error becomes false and the stream completes.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        val scanSettings: ScanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH)
            .build()

        val filter = ScanFilter.Builder().setDeviceName(deviceName).build()

        return RxBleClient.create(context).scanBleDevices(scanSettings, filter)
            .subscribeOn(Schedulers.io())
            .timeout(15L, TimeUnit.SECONDS)
            .map { true }
            .onErrorReturnItem(false)
    }

    companion object {
        /**
         * Milliseconds per sample. 8 ms gives 125 samples per second.
         */
        private const val ECG_TS = 8L // 125Hz
        /**
         * 160 ms of lag, about 20 samples, before the timeline is re-anchored.
         */
        private const val ECG_MISSING_THRESHOLD = ECG_TS * 20 // approximately 20 ecg missing
    }
}
