/*
 * Reads step counts from a Bluetooth LE pedometer and syncs its clock, opening a fresh connection
 * through BleAdapter for each operation and cancelling it when the stream ends. measureStepCount
 * runs three steps in order: it connects, setupNotification forwards every packet from PP_NOTIFY
 * into publishSubject, and getSteps subscribes to that subject and only then has readSteps write
 * its commands to PP_COMMAND. Write failures from readSteps reach getSteps through commandErrors.
 * setup follows the same pattern for time sync. It writes to PP_COMMAND and PP_DATE and resolves
 * on the first sync-time packet.
 */
package com.obvero.core.devices.device_api.pedometer.and987

import android.content.Context

import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.devices.device_api.pedometer.IPedometer
import com.obvero.core.devices.device_api.pedometer.StepResponse
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.bluetooth.BondingHelper
import com.polidea.rxandroidble3.NotificationSetupMode

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class AND_987B(
    private val mContext: Context,
    private val bleAdapter: BleAdapter,
    private val hwid: String
) : IPedometer {

    /**
     * Hot stream with no replay, so packets arriving while nobody subscribes are dropped. getSteps
     * subscribes before readSteps writes anything.
     */
    private val publishSubject = PublishSubject.create<ByteArray>()
    /**
     * Carries readSteps write failures; getSteps maps each one to Observable.error so its merged
     * stream fails.
     */
    private val commandErrors = PublishSubject.create<Throwable>()
    private val TAG = "And_987B"
    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(DeviceMethod.STEP_COUNT , DeviceMethod.MANUAL_INPUT)
    }

    /**
     * Emits true for each connection emission within 30 seconds. A timeout or connection failure
     * surfaces as an error rather than as false.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        return bleAdapter.connectToDevice(this.hwid, ConnectionOptions())
            .subscribeOn(Schedulers.io())
            .timeout(30, TimeUnit.SECONDS)
            .map { true }
    }

    /**
     * The steps are chained so commands are written only after notifications are enabled.
     * doFinally cancels the connection once the stream terminates or is disposed.
     */
    override fun measureStepCount(sessionStartTime: Long): Observable<StepResponse> {
        return bleAdapter.connectToDevice(hwid, ConnectionOptions())
            .subscribeOn(Schedulers.io())
            .doFinally { bleAdapter.tryCancelDeviceConnection(hwid) }
            .flatMapSingle { setupNotification() }
            .flatMapSingle { getSteps() }
            .map {
                Timber.tag(TAG).i("%d", it)
                StepResponse.fromStep(it)
            }
    }

    private fun setupNotification(): Single<Boolean> {
        Timber.tag(TAG).i("Setup notification")
        // Succeeds on the first setup emission, but the inner subscription keeps forwarding every
        // later packet into publishSubject. An error after that success goes to tryOnError, which
        // does nothing once the Single has finished.
        return Single.create { emitter ->
            bleAdapter.setupNotification(
                hwid,
                AndConstants.PP_NOTIFY,
                NotificationSetupMode.QUICK_SETUP
            )
                .subscribeOn(Schedulers.io())
                .doOnNext { Timber.tag(TAG).i("Notification to listen setup complete") }
                .doOnNext { emitter.onSuccess(true) }
                .flatMap { it }
                .map {
                    Timber.tag(TAG).i("bytes %s", StringHelper.arrToHexStr(it))
                    it
                }
                .subscribe(
                    { publishSubject.onNext(it) },
                    { emitter.tryOnError(it) }
                )

            emitter.setCancellable {
                Timber.tag(TAG).i("Cancel notification")
            }
        }
    }

    /**
     * After a 5 second delay, writes readTime and then pedometerInfo; the second write starts only
     * when the first succeeds. The disposable joins the caller's set, so cancelling getSteps also
     * cancels pending writes.
     */
    private fun readSteps(disposables: CompositeDisposable) {
        Timber.tag(TAG).i("read pedometer steps")
        val disposable = Single.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .flatMap {
                bleAdapter.writeCharacteristicForDevice(
                    hwid,
                    AndConstants.PP_COMMAND,
                    AND987Cmd.readTime()
                )
            }
            .flatMap {
                bleAdapter.writeCharacteristicForDevice(
                    hwid,
                    AndConstants.PP_COMMAND,
                    AND987Cmd.pedometerInfo()
                )
            }
            .subscribe(
                {
                    Timber.tag(TAG).i(" %s Command successful", StringHelper.arrToHexStr(it))
                },
                {
                    Timber.e(it)
                    commandErrors.onNext(it)
                }
            )
        disposables.add(disposable)
    }

    private fun getSteps(): Single<Int> {
        Timber.tag(TAG).i("receiving step values")
        val disposables = CompositeDisposable()
        // Resolves with the first step packet, parsed to an Int. Successful sync-time packets are
        // swallowed, a failed sync fails the Single, and all other packets are ignored.
        // setCancellable clears the writes and the subscription when the Single ends or is
        // disposed.
        return Single.create { emitter: SingleEmitter<Int> ->
            val disposable = publishSubject.mergeWith(commandErrors.flatMap { Observable.error<ByteArray>(it) })
                .doOnSubscribe { readSteps(disposables) }
                .filter {
                    // Time sync responses are consumed here; only step packets pass through
                    if (AND987Response.isSyncTimeBytes(it)) {
                        if (AND987Response.isSyncTimeSuccess(it)) {
                            Timber.tag(TAG).i("Time successfully sync on command level.")
                            return@filter false
                        }
                        // Fails the Single, but the packet still falls through to the isSteps
                        // check below.
                        emitter.onError(Error("Time sync with device has failed."))
                    }
                    if (AND987Response.isSteps(it)) {
                        Timber.tag(TAG).i("Steps calculated")
                        return@filter true
                    }
                    false
                }
                .map {
                    AND987DataParser.parsePedometerInfo(it)
                }
                .subscribe(
                    {
                        emitter.onSuccess(it)
                    },
                    {
                        emitter.onError(it)
                    }
                )
            disposables.add(disposable)
            emitter.setCancellable {
                disposables.clear()
            }
        }
    }

    /**
     * Connects and flattens notifications into packets. On subscribe, it waits 5 seconds, then
     * writes syncTimeCmd to PP_COMMAND followed by syncTime to PP_DATE. The first sync-time packet
     * decides success or failure, and firstOrError then disposes upstream, which triggers the
     * connection cancel. If the stream ends with no such packet, firstOrError raises
     * NoSuchElementException.
     */
    override fun setup(): Completable {
        val disposables = CompositeDisposable()
        // Never emits bytes; it exists only so a write failure can error the merged notification
        // stream.
        val writeErrors = PublishSubject.create<ByteArray>()
        return bleAdapter.connectToDevice(hwid, ConnectionOptions())
            .subscribeOn(Schedulers.io())
            .flatMap {
                bleAdapter.setupNotification(
                    hwid,
                    AndConstants.PP_NOTIFY,
                    NotificationSetupMode.QUICK_SETUP
                )
            }
            .flatMap { it }
            .doOnSubscribe {
                disposables.add(
                    Single.timer(5, TimeUnit.SECONDS)
                        .flatMap {
                            bleAdapter.writeCharacteristicForDevice(
                                hwid,
                                AndConstants.PP_COMMAND,
                                AND987Cmd.syncTimeCmd()
                            )
                        }
                        .flatMap {
                            bleAdapter.writeCharacteristicForDevice(
                                hwid,
                                AndConstants.PP_DATE,
                                AND987Cmd.syncTime()
                            )
                        }
                        .doFinally {
                            // Clears the set that holds this same write chain once the writes
                            // finish or fail.
                            disposables.clear()
                        }
                        .subscribe(
                            {
                                Timber.i("time sync success %s", StringHelper.arrToHexStr(it))
                            },
                            {
                                Timber.e(it)
                                writeErrors.onError(it)
                            }
                        )
                )
            }
            .mergeWith(writeErrors)
            .filter {
                AND987Response.isSyncTimeBytes(it)
            }
            .doFinally {
                bleAdapter.tryCancelDeviceConnection(hwid)
            }
            .firstOrError()
            .flatMapCompletable {
                if (AND987Response.isSyncTimeSuccess(it)) Completable.complete()
                else Completable.error(Error("Time sync with device has failed."))
            }
    }


    /**
     * Delegates bonding to BondingHelper with the Bluetooth device that bleAdapter returns for
     * hwid.
     */
    fun bond(): Completable = BondingHelper.bondWithDevice(mContext, bleAdapter.getBluetoothDevice(hwid))
}
