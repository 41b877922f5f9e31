/*
 * Drives a Bluetooth LE glucose meter through bonding, clock setting and record download, and
 * leaves clock setting to subclasses. Each sync connects at high priority and calls syncTime.
 * setupDataListeners then subscribes to the notification services and the RACP indication and
 * pushes every payload, tagged with its service, into one shared subject. fetchAllReading reads
 * that subject, pairs context packets with measurements, and ends on the RACP end response or on a
 * quiet timeout. Both sync flows clear the listener subscriptions and drop the connection when
 * they finish.
 */
package com.obvero.core.devices.device_api.glucose

import android.bluetooth.BluetoothGatt
import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.devices.device_api.glucose.BleGlucoseService.CONTEXT
import com.obvero.core.devices.device_api.glucose.BleGlucoseService.MEASUREMENT
import com.obvero.core.devices.device_api.glucose.BleGlucoseService.RACP
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.CurrentValueNotReceived
import com.obvero.core.exceptions.NoSignalException
import com.obvero.core.helper.bluetooth.BondingHelper
import com.obvero.core.helper.rxjava.RetryWithDelay
import com.obvero.core.helper.rxjava.ObservableRetryWithDelay
import com.obvero.core.helper.waitForFirstRecord
import com.obvero.core.helper.waitForNextRecord
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

/**
 * Represent a Gluco device
 * If this class of device need some custom implementation,
 * override the right method accordingly
 */
abstract class GeneralGlucose(
    val context: Context,
    val bleAdapter: BleAdapter,
    val hwid: String,
) : IGlucoseDevice {


    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.BLOOD_GLUCOSE,
            DeviceMethod.CONTURE_ONE_SYNC,
            DeviceMethod.MANUAL_INPUT,
        )
    }

    // ---------------------------------------------------------------------------------------------
    override fun isConnectible(
        context: Context,
        hwid: String,
        deviceName: String,
    ): Observable<Boolean> {
        // Connects with default options using the instance's hwid and maps each connection
        // emission to true. The stream fails with TimeoutException if 30 seconds pass without an
        // emission.
        return bleAdapter.connectToDevice(
            this.hwid,
            ConnectionOptions()
        )
            .subscribeOn(Schedulers.io())
            .timeout(30, TimeUnit.SECONDS)
            .map { true }
    }

    // ---------------------------------------------------------------------------------------------

    override fun alreadyBonded(): Boolean {
        return BondingHelper.alreadyBonded(
            context = context,
            device = bleAdapter.getBluetoothDevice(hwid)
        )
    }

    override fun bond(): Completable {
        return BondingHelper.bondWithDevice(
            context = context,
            device = bleAdapter.getBluetoothDevice(hwid)
        )
    }

    override fun setup(): Completable {
        // Clock setting runs only after bonding completes, and defer builds the syncTime
        // Completable at that point rather than when setup is called.
        return bond()
            .andThen(Completable.defer { syncTime() })
            .doOnError {
                // Any failure, in bonding or in syncTime, removes the bond. doOnError does not
                // swallow the error, so the caller still receives it.
                BondingHelper.removeBond(
                    context = context,
                    device = bleAdapter.getBluetoothDevice(hwid),
                )
            }
    }

    // ---------------------------------------------------------------------------------------------
    // IGLUCOSE IMPLEMENTATION


    open val setupMode = NotificationSetupMode.DEFAULT
    /**
     * Each entry gets a notification subscription in setupDataListeners. The size of this list
     * also sets how many setups must report before the listeners count as ready.
     */
    open val supportServices = listOf(
        MEASUREMENT,
        CONTEXT,
    )
    /**
     * Hand-off point between the BLE listeners and fetchAllReading. It is replaced on every
     * setupDataListeners call, so a subject that already ended with an error is not reused.
     */
    private var dataSource: PublishSubject<Pair<BleGlucoseService, ByteArray>>? = null
    /**
     * The field starts as null, so setupDataListeners must run first; until then the !! throws.
     */
    @Synchronized
    fun getOrThrowDataSource() = dataSource!!
    @Synchronized
    fun reInitializeDataSource() {
        dataSource = PublishSubject.create()
    }

    /**
     * Holds the notification and indication subscriptions for the current connection. Both sync
     * flows clear it in doFinally, and clear, unlike dispose, leaves the container usable for the
     * next sync.
     */
    private val syncDisposables = CompositeDisposable()


    /**
     * Resolves true once every notification setup and the RACP indication setup have emitted. For
     * example, with the two default services the counter starts at 3, and success fires on the
     * third setup emission. An error on any channel is pushed into dataSource and fails this
     * Single if it has not already succeeded.
     */
    private fun setupDataListeners(): Single<Boolean> {
        Timber.i("setup data listeners")
        return Single.defer {
            // This runs inside defer, so each subscription gets a fresh subject before any
            // listener pushes into it.
            reInitializeDataSource()
            return@defer Single.create<Boolean> { emitter ->
                // one per notification service plus the RACP indication
                val countDown = AtomicInteger(supportServices.size + 1)
                if (countDown.get() == 0)
                    emitter.onSuccess(true)
                supportServices.forEach { service ->
                    syncDisposables.add(
                        bleAdapter.setupNotification(
                            deviceIdentifier = hwid,
                            characteristicUUID = service.uuid,
                            setupMode = setupMode,
                        )
                            .subscribeOn(Schedulers.io())
                            .doOnNext {
                                // Only the outer setup emission counts toward readiness. The
                                // payload stream flattened below does not touch the counter.
                                if (countDown.decrementAndGet() <= 0) {
                                    emitter.onSuccess(true)
                                }
                            }
                            .flatMap {
                                // Each setup emits an inner Observable of payloads, and flatMap
                                // flattens it so that each notification arrives as one ByteArray.
                                it
                            }
                            .subscribe(
                                { data ->
                                    dataSource?.onNext(Pair(service, data))
                                },
                                { error ->
                                    dataSource?.onError(error)
                                    // tryOnError is used because the Single may already have
                                    // succeeded when a channel fails later.
                                    emitter.tryOnError(error)
                                },
                            )
                    )

                }
                syncDisposables.add(
                    bleAdapter.setupIndication(
                        deviceIdentifier = hwid,
                        characteristicUUID = RACP.uuid,
                        setupMode = setupMode,
                    )
                        .subscribeOn(Schedulers.io())
                        .doOnNext {
                            if (countDown.decrementAndGet() <= 0) {
                                emitter.onSuccess(true)
                            }
                        }
                        .flatMap {
                            it
                        }
                        .subscribe(
                            { data ->
                                dataSource?.onNext(Pair(RACP, data))
                            },
                            { error ->
                                dataSource?.onError(error)
                                emitter.tryOnError(error)
                            },
                        )
                )
                // The cancellable only logs. The listener subscriptions stay in syncDisposables
                // until a sync flow clears them.
                emitter.setCancellable {
                    Timber.i("cancel listeners")
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    private fun writeGetAllRecords(disposables: CompositeDisposable) {
        Timber.i("write get all glucose records")
        // The write is added to the caller's container, so cancelling fetchAllReading also cancels
        // it. If the write still fails after RetryWithDelay(3, 1000), the error is pushed into
        // dataSource so the reader fails at once instead of waiting for its timeout.
        // onErrorReturnItem keeps the empty subscribe from receiving an error it has no handler
        // for.
        disposables.add(
            bleAdapter.writeCharacteristicForDevice(
                deviceIdentifier = hwid,
                characteristicUUID = RACP_UUID,
                value = ALL_RECORDS_CMD,
            )
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(3, 1000))
                .doOnError { dataSource?.onError(it) }
                .onErrorReturnItem(byteArrayOf(0))
                .subscribe(),
        )
    }


    /**
     * Collects readings in a map keyed by sequence number, so a repeated sequence overwrites the
     * earlier reading. It resolves with the collected values on the RACP end response or on a
     * timeout, and fails on any other error.
     */
    private fun fetchAllReading(): Single<List<GlucoseReading>> {
        // The container is created once per call, outside create, so every subscription to the
        // returned Single shares it, including resubscriptions from observeMeasureRecords.
        val disposables = CompositeDisposable()
        return Single.create { emitter ->
            val readerWithContexts = ConcurrentHashMap<Int, GlucoseReading>()
            // This timeout overload fails with TimeoutException when the first item, or any later
            // item, does not arrive within the windows produced by waitForFirstRecord(120) and
            // waitForNextRecord(5).
            disposables.add(
                getOrThrowDataSource()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        // The request is tied to subscription, so each subscription, including a
                        // retry, sends its own request to the non-replaying subject's source.
                        writeGetAllRecords(disposables)
                    }
                    .timeout(waitForFirstRecord(120), waitForNextRecord(5))
                    .subscribe({ (service, data) ->
                        when (service) {
                            MEASUREMENT -> {
                                val reading =
                                    GlucoseReading(data)
                                readerWithContexts[reading.sequence] = reading
                            }

                            CONTEXT -> {
                                val contextReading = ContextReading(data)
                                // Only contexts that carry a meal are attached. A context whose
                                // measurement has not arrived yet is dropped by the ?. on the
                                // lookup.
                                if (contextReading.meal != null) {
                                    Timber.i("found meal: ${contextReading.mealSequence} ${contextReading.meal}")
                                    val reading =
                                        readerWithContexts[contextReading.mealSequence]
                                    reading?.contextReading = contextReading
                                }
                            }

                            RACP -> {
                                // a 4-byte response with opcode 6 marks the end of the transfer
                                if (data.size == 4 && data[0] == 6.toByte()) {
                                    Timber.i("get all records: finish flag")
                                    // The list follows the map's iteration order, not arrival
                                    // order or time order.
                                    emitter.onSuccess(readerWithContexts.values.toList())
                                }
                            }

                            else -> {}
                        }
                    },
                        { throwable ->
                            Timber.w(throwable, "fetch all reading got error!")
                            // A timeout counts as the end of the transfer, so the result may be
                            // partial or empty.
                            if (throwable is TimeoutException) {
                                emitter.onSuccess(readerWithContexts.values.toList())
                            } else {
                                emitter.tryOnError(throwable)
                            }
                        },
                    ),
            )
            emitter.setCancellable {
                disposables.clear()
            }
        }
    }


    override fun syncHistoryGlucose(): Single<List<GlucoseReading>> {
        Timber.tag("GLUCO").i("syncHistoryGlucose --> start")
        return doSyncHistoryData()
    }

    /**
     * syncHistoryGlucose uses the default of true, so the connection is always cancelled when that
     * download ends.
     */
    private fun doSyncHistoryData(shouldStopWhenDone: Boolean = true): Single<List<GlucoseReading>> {
        Timber.tag("GLUCO").i("doSyncHistoryData --> start")
        return bleAdapter.connectToDevice(
            deviceIdentifier = hwid,
            connectionOptions = ConnectionOptions(
                connectionPriority = BluetoothGatt.CONNECTION_PRIORITY_HIGH,
                timeoutInMillis = 60 * 1000
            )
        )
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMap {
                // toSingleDefault turns clock-setting completion into a value, so the chain can
                // continue with flatMap.
                syncTime().toSingleDefault(true)
            }
            .flatMap {
                setupDataListeners()
            }
            .flatMap { fetchAllReading() }
            .doFinally {
                // Runs on success, error and disposal. The listener subscriptions are always
                // cleared here, and the connection is dropped only when shouldStopWhenDone is
                // true.
                if (shouldStopWhenDone)
                    bleAdapter.tryCancelDeviceConnection(hwid)
                syncDisposables.clear()
            }
            .onErrorResumeNext {
                // fetchAllReading already turns its own timeouts into success, so a
                // TimeoutException here comes from an earlier step and is reported as
                // NoSignalException.
                if (it is TimeoutException)
                    Single.error(NoSignalException())
                else Single.error(it)
            }
    }

    /**
     * Both sync flows call this after connecting and before enabling listeners; setup calls it
     * after bonding.
     */
    abstract fun syncTime(): Completable // must be child implemented because each device implement
// setTime func differently

    private fun observeMeasureRecords(
        timeStart: Long, mostRecentTime: AtomicLong,
    ): Observable<GlucoseReading> {
        // Downloads all records and emits each reading newer than mostRecentTime. It completes
        // once some reading is at or after timeStart; otherwise a new download starts after 5
        // seconds, without limit. Example: with timeStart 1000 and times [900, 1100], both
        // readings are emitted and the stream completes. If a first pass returns only [900], it
        // emits 900 and retries, and the next pass emits only 1100.
        return Observable.create { readingEmitter ->
            val disposable = fetchAllReading()
                .subscribeOn(Schedulers.io())
                .map { readings ->
                    var hasUp2Date = false
                    readings.forEach {
                        if (it.time >= timeStart)
                            hasUp2Date = true
                        // The comparison is against the running maximum, so a reading listed after
                        // a newer one is skipped.
                        if (mostRecentTime.get() < it.time) {
                            readingEmitter.onNext(it)
                            mostRecentTime.set(it.time)
                        }
                    }
                    if (!hasUp2Date)
                        throw CurrentValueNotReceived()
                    // Completion is sent from inside map, so the values flattened below reach only
                    // the empty subscribe handler.
                    readingEmitter.onComplete()
                    return@map readings
                }
                .flatMapObservable {
                    Observable.fromIterable(it)
                }
                .retryWhen { throwable ->
                    throwable.flatMap {
                        when (it) {
                            is TimeoutException,
                            is CurrentValueNotReceived,
                            -> {
                                Timber.i("current values not found --> retry")
                                // retry --> check again
                                Observable.timer(5, TimeUnit.SECONDS)
                            }

                            else -> {
                                Observable.error(it)
                            }
                        }
                    }
                }
                .subscribe({
                }, {
                    readingEmitter.tryOnError(it)
                })
            readingEmitter.setCancellable {
                disposable.dispose()
            }
        }
    }


    /**
     * The whole chain retries through ObservableRetryWithDelay(3, 2000), and every attempt drops
     * the connection and clears the listeners. mostRecentTime is created once per call, so
     * readings already emitted by a failed attempt are not emitted again after a reconnect.
     */
    override fun syncAndMeasureGlucose(timeStart: Long): Observable<GlucoseReading> {
        Timber.tag("GLUCO").i("measure glucose --> start %s", timeStart)
        val mostRecentTime = AtomicLong(0L)
        return bleAdapter.connectToDevice(
            deviceIdentifier = hwid,
            connectionOptions = ConnectionOptions(
                connectionPriority = BluetoothGatt.CONNECTION_PRIORITY_HIGH,
                timeoutInMillis = 60 * 1000
            )
        )
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMap {
                syncTime().toSingleDefault(true)
            }
            .flatMap { setupDataListeners() }
            .flatMapObservable { observeMeasureRecords(timeStart, mostRecentTime) }
            .doOnError {
                bleAdapter.tryCancelDeviceConnection(hwid)
            }
            .doFinally {
                bleAdapter.tryCancelDeviceConnection(hwid)
                syncDisposables.clear()
            }
            .retryWhen(ObservableRetryWithDelay(3, 2000))
    }


    companion object {
        /**
         * Template that expands a short Bluetooth SIG identifier into a full 128-bit UUID; the
         * short id replaces %s.
         */
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805f9b34fb"

        /**
         * 1000 * 60 * 6 = 360000 ms, six times the 60-second timeout the sync flows build inline.
         */
        val connectionOptions = ConnectionOptions(
            connectionPriority = BluetoothGatt.CONNECTION_PRIORITY_HIGH,
            timeoutInMillis = 1000 * 60 * 6,
        )
        /**
         * writeGetAllRecords writes this to RACP_UUID to start the transfer that fetchAllReading
         * collects.
         */
        var ALL_RECORDS_CMD = byteArrayOf(0x01, 0x01)

        val MEASUREMENT_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "2a18"))
        val BG_CONTEXT_MEASUREMENT: UUID = UUID.fromString(String.format(BASE_UUID, "2A34"))

        val RACP_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "2A52"))
    }

}
