/*
 * Talks to a Bluetooth LE thermometer through BleAdapter. Setup bonds the device and sets its
 * clock. A live reading arrives as an indication, and stored records are pulled through a command
 * and notification exchange on FORA_UUID. setupNotification pushes every notification packet into
 * the shared publishSubject, and getAllReading listens there, so sync must set the date/time, then
 * set up notifications, then read records, in that order. measureAndSync joins one live reading
 * with the stored history. afterMeasureAsync then resets the clock, sends power-off and cancels
 * the connection without being awaited.
 */
package com.obvero.core.devices.device_api.thermometer.fora_ir20

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.data.model.MeasureResult
import com.obvero.core.data.model.MeasureResultType
import com.obvero.core.devices.device_api.thermometer.IForaThermoDevice
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.NoSignalException
import com.obvero.core.exceptions.UnexpectedException
import com.obvero.core.helper.DLog
import com.obvero.core.helper.arrToHexStr
import com.obvero.core.helper.byteToString
import com.obvero.core.helper.bluetooth.BondingHelper
import com.obvero.omh.schema.BodyTemperature
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * One instance serves one device by macAddress. publishSubject and notificationDisposable live as
 * long as the instance, so every getAllReading run on it reads the same packet stream.
 */
class ForaIr20Thermo(
    val bleAdapter: BleAdapter,
    val macAddress: String,
    private val mContext: Context
) : IForaThermoDevice {

    /**
     * A hot relay of raw notification packets from setupNotification to getAllReading. A
     * PublishSubject keeps no history, so packets that arrive while nothing subscribes are lost.
     */
    private val publishSubject: PublishSubject<ByteArray> = PublishSubject.create()

    /**
     * Holds only the latest notification subscription; setupNotification disposes and replaces it.
     */
    private var notificationDisposable: Disposable? = null

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.BODY_TEMPERATURE_ADVANCED,
            DeviceMethod.BODY_TEMPERATURE_SYNC,
            DeviceMethod.MANUAL_INPUT
        )
    }

    /**
     * Emits true once a scan finds hwid and a connection emits. firstOrError makes a scan that
     * ends empty fail with NoSuchElementException, and each later connection emission maps to
     * another true.
     */
    override fun isConnectible(
        context: Context,
        hwid: String,
        deviceName: String
    ): Observable<Boolean> =
        bleAdapter.scanDeviceSync(hwid).subscribeOn(Schedulers.io()).firstOrError()
            .flatMapObservable {
                bleAdapter.connectToDevice(hwid, ConnectionOptions())
            }.map { true }

    private fun bond(): Completable {
        val bleDevice = bleAdapter.getBluetoothDevice(macAddress)
        return BondingHelper.bondWithDevice(mContext, bleDevice)
    }

    /**
     * Bonding must finish before connecting, and Completable.defer builds the connect chain only
     * at that point. firstOrError stops at the first successful date/time write. doFinally cancels
     * the connection whether that write succeeds or fails.
     */
    override fun setup(): Completable {
        return bond()
            .subscribeOn(Schedulers.io())
            .andThen(Completable.defer {
                bleAdapter.connectToDevice(macAddress, ConnectionOptions())
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle { setupDateTime() }
                    .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
                    .firstOrError()
                    .flatMapCompletable { Completable.complete() }
            })
    }

    /**
     * Both measure and sync are called with false, so neither powers the device off; the single
     * afterMeasureAsync in doOnSuccess does it once the combined list exists.
     */
    private fun measureAndSync(): Single<List<Result<MeasureResult>>> {
        Timber.tag(TAG).i("measureAndSync START")
        return measure(false)
            .firstOrError()
            .map {
                Timber.tag(TAG).i("measureAndSync RESULT  --> ${it.getOrNull()}")
                it
            }
            .flatMap { measureResult ->
                Timber.tag(TAG).i("measureAndSync SYNC --> START")
                // A failed live reading ends the run as a one-element list, and no history is
                // read.
                if (measureResult.isFailure) {
                    Single.just(listOf(measureResult))
                } else {
                    sync(false)
                        .map { listBodyTemp ->
                            listBodyTemp.map { bodyTemp ->
                                val result = measureResult.getOrNull()
                                // Each stored record is replaced by the live Result when
                                // compareWithTemperature matches; every other record is wrapped as
                                // HISTORY. Example: 3 stored records with one match give 1 live
                                // Result and 2 HISTORY Results.
                                if (result != null && result.compareWithTemperature(bodyTemp)) {
                                    Timber.tag(TAG).i(
                                        "measureAndSync COMPARE result=$result  ==? $bodyTemp"
                                    )
                                    measureResult
                                } else {
                                    Result.success(
                                        MeasureResult(
                                            bodyTemperature = bodyTemp,
                                            type = MeasureResultType.HISTORY
                                        )
                                    )
                                }
                            }
                        }
                }
            }
            .doOnSuccess {
                afterMeasureAsync()
            }
    }

    override fun measureBodyTemperature(): Observable<Result<MeasureResult>> {
        DLog.ic(TAG, "measureBodyTemperature START")
        // Items are emitted only after the whole sync finishes, one per record in sync order.
        return measureAndSync()
            .flatMapObservable {
                Observable.fromIterable(it)
            }
    }

    /**
     * The Disposable from subscribe is not kept, so this chain cannot be cancelled, and its errors
     * are only logged. The order is clock write, then power-off, then connection cancel.
     */
    private fun afterMeasureAsync(){
        Timber.tag(TAG).i("afterMeasureAsync")
        setupDateTime()
            .subscribeOn(Schedulers.io())
            .flatMap { turnOffDevice() }
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .subscribe({
                Timber.tag(TAG).d("afterMeasureAsync success")
            },{
                Timber.tag(TAG).e("afterMeasureAsync error")
            })
    }

    override fun syncHistoryThermo(): Single<List<BodyTemperature>> {
        // Passes true, so a successful history read is followed by clock reset and power-off.
        return sync(true)
    }

    //#region PRIVATE METHODS
    private fun measure(isTurnOffAfterSync: Boolean = true): Observable<Result<MeasureResult>> {
        // Each indicated packet becomes a Result. parse2A1C output that passes validate is a
        // success, output that fails validate becomes NoSignalException, and any exception while
        // parsing becomes UnexpectedException. Connection or setup errors stay stream errors, not
        // Results.
        Timber.tag(TAG).i("measure START")
        return bleAdapter.connectToDevice(
            macAddress,
            ConnectionOptions()
        )
            .subscribeOn(Schedulers.io())
            .flatMap { bleAdapter.setupIndication(macAddress, TX_UUID) }
            .doOnNext {
                // With true, power-off starts as soon as indications are set up, before any packet
                // is read.
                if (isTurnOffAfterSync) {
                    this.afterMeasureAsync()
                }
            }
            .flatMap { result ->
                result.map {
                    Timber.tag(TAG).d("measure Temperature received = ${it.arrToHexStr()}")
                    try {
                        val response = ForaIr20DataParser.parse2A1C(it)
                        if (response.validate()) {
                            Result.success(response.toResult())
                        } else {
                            Result.failure(NoSignalException())
                        }
                    } catch (e: Exception) {
                        Result.failure(UnexpectedException())
                    }
                }
            }
    }

    /**
     * The connection is cancelled only on error here; on success it is left to afterMeasureAsync
     * when the flag is true. doOnError runs before onErrorResumeNext, so the cancel happens for
     * every error, including a timeout.
     */
    private fun sync(isTurnOffAfterSync: Boolean = true): Single<List<BodyTemperature>> {
        Timber.tag(TAG).i("sync START")
        return bleAdapter.connectToDevice(
            macAddress,
            ConnectionOptions()
        )
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMap { setupDateTime() }
            .flatMap { setupNotification() }
            .flatMap { getAllReading() }
            .doOnError { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .doOnSuccess {
                if (isTurnOffAfterSync) {
                    this.afterMeasureAsync()
                }
            }
            .onErrorResumeNext { throwable ->
                Timber.tag(TAG).d("syncHistoryData error: %s", throwable.message)
                // A TimeoutException is reported as NoSignalException; every other error passes
                // through unchanged.
                if (throwable is TimeoutException) {
                    Single.error(NoSignalException())
                } else {
                    Single.error(throwable)
                }
            }
    }

    /**
     * Gathers stored records from notification packets. A count reply starts the per-record reads.
     * A time packet and a value packet together make one reading. The result is emitted when the
     * count is reached, an end packet arrives or 60 seconds pass.
     */
    private fun getAllReading(): Single<List<BodyTemperature>> {
        Timber.tag(TAG).i("getAllReading START")
        val disposables = CompositeDisposable()
        val emitSyncEnd: Single<List<BodyTemperature>> = Single.create { emitter ->
            val listReadings = mutableListOf<BodyTemperature>()

            // -1 means the count is not known yet, which keeps the count check below from ending
            // the run early.
            var countStorage = -1
            var sentReading = false

            var timeContext: ForaIr20DataParser.TimeContext? = null
            var tempContext: ForaIr20DataParser.TemperatureContext? = null

            // Emits whatever has been read so far after 60 seconds
            val timeOutCommand = Single.just(1)
                .subscribeOn(Schedulers.io())
                .delay(60, TimeUnit.SECONDS)
                .subscribe(
                    {
                        // The guard skips emitting when the Single has already been disposed.
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(listReadings)
                        }
                    },
                    {
                        if (!emitter.isDisposed) {
                            emitter.onError(it)
                        }
                    }
                )
            // Adding the timer here lets setCancellable stop it along with the reads.
            disposables.add(timeOutCommand)

            val disposeCmd = publishSubject
                .doOnSubscribe {
                    // The count request is written only when publishSubject gets its subscriber,
                    // so its reply cannot arrive before anything listens.
                    writeReadNumberStorage(disposables)
                }
                .filter {
                    // Byte 1 holds the command code. A packet shorter than 2 bytes throws here and
                    // reaches emitter.onError through the subscribe error handler.
                    val cmd = it[1]
                    Timber.tag(TAG).i("getAllReading ${it.arrToHexStr()} - cmd: ${cmd.byteToString()}")
                    if (cmd == 0x2b.toByte()) {
                        countStorage = ForaIr20DataParser.parse2bCmd(it)
                        Timber.tag(TAG).i("count of reading = $countStorage")
                        // Queues time and value reads for every index from the count.
                        writeComboReadSyncData(disposables, countStorage)
                        sentReading = true
                    }

                    // 37 and 38 are 0x25 and 0x26, the packets handled by parse25Cmd and
                    // parse26Cmd.
                    if (cmd == 37.toByte()) {
                        timeContext = ForaIr20DataParser.parse25Cmd(it)
                    }
                    if (cmd == 38.toByte()) {
                        tempContext = ForaIr20DataParser.parse26Cmd(it)
                    }
                    // A reading is built only when both halves are present, and then both are
                    // cleared. A time packet followed by a value packet gives one BodyTemperature.
                    if (timeContext != null && tempContext != null) {
                        Timber.tag(TAG).i(
                            "getAllReading tempContext: ${tempContext?.objectTemp} - timeContext=${timeContext?.isFahrenheit}, ${timeContext?.timestamp}",
                        )
                        // A null field behind any of these !! throws, and the subscribe error
                        // handler turns that into emitter.onError.
                        listReadings.add(
                            ForaThermoResponse(
                                tempContext?.objectTemp!!,
                                timeContext?.isFahrenheit!!,
                                timeContext?.timestamp!!,
                                timeContext?.measureType!!
                            ).toBodyTemperature()
                        )
                        timeContext = null
                        tempContext = null
                    }

                    // Example: a count of 3 ends after the third pair. A count of 0 ends on the
                    // count reply itself, since 0 >= 0. A Single emitter ignores later onSuccess
                    // calls.
                    if (countStorage != -1 && listReadings.size >= countStorage) {
                        emitter.onSuccess(listReadings)
                    }

                    // 80 is 0x50; this ends the run with whatever has been collected.
                    if (cmd == 80.toByte()) {
                        Timber.tag(TAG).i("Let END here when turn off device")
                        emitter.onSuccess(listReadings)
                    }
                    // The filter always passes; it is used only for its side effects, so the
                    // onNext handler below is empty.
                    return@filter true
                }
                .subscribe({

                }, {
                    emitter.onError(it)
                })

            disposables.add(disposeCmd)

            // Disposing the Single clears the timer, the packet subscription and the queued write
            // chains.
            emitter.setCancellable {
                disposables.clear()
            }
        }
        return emitSyncEnd
    }

    /**
     * The Single succeeds when the notification stream is ready. Packets keep flowing into
     * publishSubject after that, for as long as notificationDisposable lives.
     */
    private fun setupNotification(): Single<Boolean> {
        Timber.tag(TAG).i("setupNotification START")
        return Single.create<Boolean> { emitter ->
            notificationDisposable?.dispose()
            val observable =
                bleAdapter.setupNotification(
                    macAddress,
                    FORA_UUID,
                    NotificationSetupMode.QUICK_SETUP
                )
                    .subscribeOn(Schedulers.io())
                    .doOnNext {
                        Timber.tag(TAG).i("setupNotification success")
                    }
                    .doOnNext {
                        emitter.onSuccess(true)
                    }
                    .flatMap { it }
                    .subscribe({
                        publishSubject.onNext(it)
                    }, {
                        // tryOnError lets an error arriving after success be dropped instead of
                        // thrown to the global handler.
                        emitter.tryOnError(it)
                    })
            notificationDisposable = observable
            // Cancelling only logs; the notification subscription is disposed when the next one is
            // set up.
            emitter.setCancellable {
                Timber.tag(TAG).i("cancel listeners")
            }
        }
    }

    /**
     * Writes the phone's current local time. The write response is only logged, and the Single
     * emits true.
     */
    private fun setupDateTime(): Single<Boolean> {
        Timber.tag(TAG).i("setupDateTime START")
        val dateTime = Calendar.getInstance()
        val command = ForaIr20Command.dateTimeCommand(dateTime)
        return bleAdapter.writeCharacteristicForDevice(macAddress, FORA_UUID, command)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.tag(TAG).e(it, "error when writeCharacteristicForDevice") }
            .map {
                Timber.tag(TAG).i("setupDateTime and received ${it.arrToHexStr()}")
                return@map true
            }
    }

    /**
     * The count itself arrives as a 0x2b notification; the write response is not used for it.
     */
    private fun readNumberStorage(): Single<ByteArray> {
        val command = ForaIr20Command.readNumberOfStorageCommand()
        return bleAdapter.writeCharacteristicForDevice(macAddress, FORA_UUID, command)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Writes the time request, then the value request, and returns the value write's response. The
     * record data arrives as 0x25 and 0x26 notifications.
     */
    private fun readDataStorage(index: Int): Single<ByteArray> {
        Timber.tag(TAG).i("readDataStorage index= $index")
        val timeCommand = ForaIr20Command.readTimeOfRecordCommand(index)
        val valueCommand = ForaIr20Command.readValueOfRecordCommand(index)
        return bleAdapter.writeCharacteristicForDevice(macAddress, FORA_UUID, timeCommand)
            .map {
                it
            }
            .flatMap {
                bleAdapter.writeCharacteristicForDevice(macAddress, FORA_UUID, valueCommand)
            }.map {
                it
            }
    }

    /**
     * Returns the power-off write's raw response after logging it.
     */
    private fun turnOffDevice(): Single<ByteArray> {
        Timber.tag(TAG).i("turnOffDevice")
        val command = ForaIr20Command.turnOffCommand()
        return bleAdapter.writeCharacteristicForDevice(macAddress, FORA_UUID, command)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.tag(TAG).e(it, "error when writeCharacteristicForDevice") }
            .map {
                Timber.tag(TAG).i("turnOffDevice and received ${it.arrToHexStr()}")
                return@map it
            }
    }

    private fun writeReadNumberStorage(disposables: CompositeDisposable) {
        disposables.add(
            readNumberStorage().subscribeOn(Schedulers.io()).onErrorReturnItem(byteArrayOf(0x0))
                .subscribe()
        )
    }

    /**
     * Example: a count of 3 writes reads for indices 2, 1 and 0, in that order. Each step turns
     * its error into a dummy byte, so one failed index does not stop the later ones. A count of 0
     * or less still requests index 0.
     */
    private fun writeComboReadSyncData(
        disposables: CompositeDisposable,
        count: Int
    ) {
        var combo: Single<ByteArray> = Single.just(byteArrayOf(0x0)).subscribeOn(Schedulers.io())
        if (count <= 0) {
            combo =
                combo.flatMap { readDataStorage(0) }.onErrorReturnItem(byteArrayOf(0x0))
        } else {
            // Chain the record reads from the newest index down to 0
            for (index in count - 1 downTo 0) {
                combo =
                    combo.flatMap { readDataStorage(index) }.onErrorReturnItem(byteArrayOf(0x0))
            }
        }
        disposables.add(combo.subscribe())
    }

    //#endregion PRIVATE METHODS

    companion object {
        /**
         * TX_UUID is used only for the indications in measure; FORA_UUID carries every write and
         * the notifications.
         */
        private val TX_UUID: UUID = UUID.fromString(BASE_HEALTH_UUID.format("2A1C"))
        private val FORA_UUID: UUID = UUID.fromString(BASE_FORA_UUID.format("1524"))

        /**
         * These are const, so they are inlined and usable above their declarations.
         */
        private const val BASE_FORA_UUID = "0000%s-1212-efde-1523-785feabcd123"
        private const val BASE_HEALTH_UUID = "0000%s-0000-1000-8000-00805f9b34fb"

        const val TAG = "Fora"

    }
}
