package com.obvero.rpm.network

import android.content.Context
import android.hardware.usb.UsbDevice

import com.obvero.core.data.api.request.DmpChangePwdRequest
import com.obvero.core.data.api.request.DmpSubmitPayload
import com.obvero.core.data.api.request.PayloadToApiSubmit
import com.obvero.core.data.model.ConnectionStatus
import com.obvero.core.data.model.RemotePatientLog
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.event_models.LogOutEvent
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.calnebex.rxcom.SerialDataIO
import com.calnebex.rxcom.SerialManagerImpl
import com.calnebex.rxcom.SingleDataIO
import com.calnebex.rxcom.exception.UnAuthorizedException
import com.calnebex.rxcom.model.HealthDataPayload
import com.calnebex.rxcom.model.SerialRequest
import com.calnebex.rxcom.model.SerialResponseCode

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

@Singleton
class PhoneLineService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appRepository: AppRepository,
    private val userAuth: UserAuth
) {
    /**
     * connection sequences
     */
    private var serialDataIO: SerialDataIO? = null

    /**
     * set while a reconnect is in progress
     */
    private val isReconnecting = AtomicBoolean(false)


    /**
     * core code for queue job manage
     */
    enum class PotsWorkerStatus {
        // State before the worker has ever been started; only RUNNING counts as a live worker in
        // isWorkerRunning.
        UNKNOWN,
        RUNNING,
        ERROR,
        STOP
    }

    /**
     * Written only through setWorkerStatus, which also refreshes workerUpdatedTime, so status and
     * timestamp move together.
     */
    private var workerStatus: PotsWorkerStatus = PotsWorkerStatus.UNKNOWN

    /**
     * update worker status timestamp. worker will time out it stuck more than 5 minutes
     */
    internal var workerUpdatedTime: Long = System.currentTimeMillis()


    /**
     * create serial manager for connect,disconnect usb device
     */
    private var serialManager: SerialManagerImpl = SerialManagerImpl(context)

    /**
     * The main purpose of this relay is to notify the status of POTS line while running
     */
    val connectionStatus: BehaviorRelay<ConnectionStatus> =
        BehaviorRelay.createDefault(ConnectionStatus.NONE)

    /**
     * Shared counter for the health, DMP and password builders, so every request built in this
     * process gets a distinct packet id; sendMessage uses it to match replies.
     */
    private val currentPacketId = AtomicInteger(0)

    /**
     * Carries every worker outcome as (packetId, result); each pending sendMessage call filters
     * this stream for its own packet id.
     */
    private val messageEmitter: PublishRelay<Pair<Int, Result<Int>>> = PublishRelay.create()

    /**
     * priority queue of pending serial requests
     */
    internal val logQueue: PriorityBlockingQueue<SerialRequest> =
        PriorityBlockingQueue(QUEUE_CAPABILITY) { o1, o2 ->
            return@PriorityBlockingQueue o1.priority.subtract(o2.priority)
        }

    /**
     * keys of requests that are queued or in progress
     */
    private val logDictionary: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    /**
     * pending disconnect timers
     */
    private val disconnectDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Evaluated on every access by asking the serial manager again, so two reads in one method can
     * give different results if the USB device is attached or removed in between.
     */
    private val device: UsbDevice? get() = serialManager.getConnectibleDevice()

    /**
     * status outer stream. make sure use status flowable
     */
    fun status(): Flowable<ConnectionStatus> = connectionStatus.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Returns null for a null log or one with no vital sign at all; otherwise throws
     * IllegalArgumentException synchronously for a missing or non-numeric userId or companyId, or
     * a missing hwId. For example, userId "12a" fails toLongOrNull and throws before any packet id
     * is taken.
     */
    private fun convertToHealthRecord(log: PatientLog?, isSlowData: Boolean = true): HealthDataPayload? {
        if (log == null) return null
        val rawUserId = log.userId ?: throw IllegalArgumentException("user id is required!")
        val userId = rawUserId.toLongOrNull()
            ?: throw IllegalArgumentException("can not parse userId=$rawUserId to number")
        val hwId = log.hwId ?: throw IllegalArgumentException("hwid is required!")
        val rawCompanyId = log.companyId ?: throw IllegalArgumentException("companyId is required!")

        // Both from and to become measureTime when present, else the current time, so the range
        // always has zero length; the session falls back to that start time.
        val startTime = log.measureTime ?: System.currentTimeMillis()
        val endTime = log.measureTime ?: startTime
        val sessionId = log.sessionId ?: startTime
        val companyId = rawCompanyId.toIntOrNull() ?: throw IllegalArgumentException("can not parse companyId")
        val packetId = currentPacketId.getAndIncrement()

        val hr = log.heartRate?.heartRate?.value
        val spo2 = log.oxygenSaturation?.oxygenSaturation?.value
        val pi = log.oxygenSaturation?.pi?.value
        val sys = log.bloodPressure?.systolic?.value
        val dia = log.bloodPressure?.diastolic?.value
        val weight = log.bodyWeight?.mBodyWeight?.value
        val blood = log.bloodGlucose?.glucose?.value
        val temp = log.bodyTemperature?.temperature?.value
        val step = log.stepCount?.mStepCount?.value

        // PI is not checked here, so a log with only a PI value is still treated as empty and
        // yields null, which sendMessage answers with ACK without sending.
        if (hr == null && spo2 == null && sys == null && dia == null
            && weight == null && blood == null && temp == null && step == null
        ) return null

        return HealthDataPayload(
            // use unique key for reduce conflict each other
            key = "vs-${log.sessionId}-${log.sequence}",
            version = VERSION,
            packetId = packetId,
            userId = userId,
            companyId = companyId,
            isSlowData = isSlowData,

            hwid = hwId,
            from = startTime,
            to = endTime,
            session = sessionId,

            pulse = hr,
            oxygen = spo2,
            pi = pi,
            systolic = sys,
            diastolic = dia,
            weight = weight,
            glucose = blood,
            temperature = temp,
            step = step
        )
    }

    /**
     * Requires non-null patientId, dmpId and dmpTemplateId on the log and a clinic id in UserAuth;
     * a null in any of them throws at call time, before a Single exists.
     */
    private fun convertToDmpSubmitPayload(log: PayloadToApiSubmit): DmpSubmitPayload {
        val packetId = currentPacketId.getAndIncrement()
        val key = "dmp-${log.dmpId}-${log.sessionId}"
        println("dmp submit payload key: $key")
        return DmpSubmitPayload(
            key = "dmp-${log.dmpId}-${log.sessionId}",
            version = DMP_PAYLOAD_VERSION,
            packetId = packetId,
            patientId = log.patientId!!.toLong(),
            companyId = userAuth.clinicId()!!.toInt(),
            dmpId = log.dmpId!!,
            dmpTemplateId = log.dmpTemplateId!!,
            platform = EnvironmentHelper.currentPlatform().code,
            hubVersion = DeviceDetails.appVersionName,
            submissionTime = log.submissionTime,
            vitalSigns = log.vitalSigns,
            questionnaire = log.questionnaire
        )
    }

    /**
     * send a measure log over the phone line
     */
    fun publishMeasureLog(log: RemotePatientLog, isSlowData: Boolean = true): Single<Int> {
        // A log with no vitals gives a null payload, so the returned Single succeeds with the ACK
        // code without touching the serial line.
        return sendMessage(convertToHealthRecord(log.data, isSlowData))
    }

    fun publishDmpLog(log: PayloadToApiSubmit): Single<Int> {
        return sendMessage(convertToDmpSubmitPayload(log))
    }

    /**
     * The key is built from the current time, so two password changes in the same millisecond
     * share a key and the second is rejected as already in processing. A missing user id is sent
     * as patient id 0, while a missing clinic id throws.
     */
    fun publishNewPassword(currentPwd: String, newPwd: String): Single<Int> {
        val packetId = currentPacketId.getAndIncrement()
        return sendMessage(
            DmpChangePwdRequest(
                key = "pwd-${System.currentTimeMillis()}",
                version = VERSION,
                packetId = packetId,
                patientId = userAuth.userId()?.toLong() ?: 0,
                companyId = userAuth.clinicId()!!.toInt(),
                curPwd = currentPwd,
                newPwd = newPwd
            )
        )
    }

    /**
     * disconnect device
     */
    private fun disconnect(): Completable {
        // Already disconnected means there is nothing to stop, so repeated idle timers or
        // reconnects are harmless.
        if (connectionStatus.value == ConnectionStatus.DISCONNECTED) return Completable.complete()

        Timber.d("rxcom: on disconnect")
        // Without a device or an open serial IO there is no session to close, so the status is set
        // directly.
        if (device == null || serialDataIO == null) {
            updateStatus(ConnectionStatus.DISCONNECTED)
            return Completable.complete()
        }

        updateStatus(ConnectionStatus.DISCONNECTING)
        // The serial IO is stopped first and only then is the USB device released; the finally
        // block marks DISCONNECTED and drops serialDataIO even if releasing fails, so the next
        // getSerialIO builds and starts a fresh instance.
        return serialDataIO!!.stop()
            .subscribeOn(Schedulers.io())
            .andThen(
                Completable.defer {
                    Completable.fromAction {
                        try {
                            serialManager.disconnect(device!!, true)
                        } catch (ex: Exception) {
                            Timber.w("can not disconnect device: ${device?.deviceName}")
                        } finally {
                            updateStatus(ConnectionStatus.DISCONNECTED)
                            serialDataIO = null
                        }
                    }
                }
            )
    }

    /**
     * connect to device
     */
    private fun connect(): Completable {
        // getSerialIO may create and start the serial IO right here, before subscription; an
        // exception from that is turned into an error Completable by the catch below.
        try {
            Timber.d("rxcom: on connect")
            updateStatus(ConnectionStatus.CONNECTING)
            if (device == null) {
                updateStatus(ConnectionStatus.ERROR)
                return Completable.error(Exception("device not found"))
            }

            // Status moves CONNECTING to CONNECTED on success or to ERROR on failure; subscribers
            // of status() see each step.
            return getSerialIO().setupConnection()
                .subscribeOn(Schedulers.io())
                .ignoreElement()
                .doOnError {
                    Timber.e(it, "setup connection failed")
                    updateStatus(ConnectionStatus.ERROR)
                }.doOnComplete {
                    updateStatus(ConnectionStatus.CONNECTED)
                }
        } catch (e: Exception) {
            Timber.e(e, "setup connection failed")
            return Completable.error(e)
        }
    }

    private fun updateStatus(status: ConnectionStatus) {
        Timber.d("update status: $status")
        connectionStatus.accept(status)
    }

    private fun getPhoneNumber(): String {
        return appRepository.getWiredConnectionConfig().phoneNumber
    }

    /**
     * reconnect device after reset instance state
     */
    fun reconnect(): Completable {
        // The flag is cleared in doFinally of the disconnect step, so it is already false while
        // connect runs.
        isReconnecting.set(true)
        Timber.d("rxcom: reconnect")
        // Order matters: the old serial session is stopped and cleared before connect, so
        // getSerialIO opens a new one with the current phone number; completion is signalled one
        // second after connect completes.
        return disconnect()
            .subscribeOn(Schedulers.io())
            .doFinally { isReconnecting.set(false) }
            .andThen(
                Completable.defer {
                    return@defer connect()
                }
            ).delay(1, TimeUnit.SECONDS)
    }

    /**
     * send message via serial port
     */
    private fun sendMessage(log: SerialRequest?): Single<Int> {
        // Requests are not sent directly: they go through the queue and the worker, and the
        // returned Single waits for the matching reply on messageEmitter.
        Timber.i("send message key=${log?.key} packet_id=${log?.packetId} status: ${connectionStatus.value}")
        if (log == null) {
            Timber.w("send message packet_id=null ignore null send request")
            return Single.just(SerialResponseCode.ACK.code)
        }

        // Checked before queueing so that nothing enters the queue when there is no line to send
        // on.
        if (device == null) {
            Timber.w("send message packet_id=${log.packetId} throw device not found")
            return Single.error(Exception("device not found"))
        }
        if (logDictionary.containsKey(log.key)) {
            return Single.error(InProcessingException())
        }

        // Completes with the result whose packet id matches this request. The relay is subscribed
        // before mergeWith runs pushQueue, so a fast reply from the worker cannot be
        // emitted before this listener exists. The Single never ends if no reply with this packet
        // id is ever emitted.
        return messageEmitter
            .mergeWith(Completable.fromAction { pushQueue(log) })
            .subscribeOn(Schedulers.io())
            .filter { it.first == log.packetId }
            .map { it.second.getOrThrow() }
            .firstOrError()
    }

    /**
     * Must run once a request finishes, or its key stays in logDictionary and every later send
     * with that key fails.
     */
    internal fun removeQueue(log: SerialRequest) {
        logDictionary.remove(log.key)
    }

    /**
     * Each push cancels the pending idle disconnect, so the line stays open while work keeps
     * arriving.
     */
    private fun pushQueue(log: SerialRequest) {
        // cancel any pending idle disconnect
        clearDisconnectTimeout()

        logQueue.add(log)
        logDictionary[log.key] = true
        Timber.d("job_queue: push new message status=$workerStatus packet_id=${log.packetId} queue_length=${logQueue.size}")
        // If a worker is RUNNING and was updated within five minutes, the new item waits for that
        // worker's next poll; a worker stuck longer is treated as dead and a new one starts.
        if (!isWorkerRunning()) {
            startWorker()
        }
    }

    @Synchronized
    private fun setWorkerStatus(status: PotsWorkerStatus) {
        Timber.i("job_queue: set worker status $status")
        workerStatus = status
        workerUpdatedTime = System.currentTimeMillis()
    }

    /**
     * An IOException mentioning controlTransfer also moves the connection status to ERROR; any
     * other failure only marks the worker ERROR, so the next push starts it again.
     */
    private fun startWorker() {
        Timber.i("job_queue:[WARN] start worker last_status=$workerStatus")
        try {
            setWorkerStatus(PotsWorkerStatus.RUNNING)
            requestQueueItem()
        } catch (e: Exception) {
            Timber.w(e, "job_queue: start_worker error")
            setWorkerStatus(PotsWorkerStatus.ERROR)
            if (e is IOException) {
                if (e.message?.contains("controlTransfer") == true) {
                    updateStatus(ConnectionStatus.ERROR)
                }
            }
        }
    }

    /**
     * Once the queue drains, the line is released after one idle minute unless another push
     * cancels the timer first.
     */
    private fun stopWorker() {
        Timber.i("stop worker after 1 minutes...")
        setWorkerStatus(PotsWorkerStatus.STOP)
        setDisconnectTimeout()
    }

    /**
     * Polls one item and hands it to processMessage; its callback removes the key and calls this
     * method again, so items are sent one at a time until poll returns null and the worker stops.
     */
    internal fun requestQueueItem() {
        val item = logQueue.poll()
        if (item == null) {
            stopWorker()
            return
        }

        // Refreshing the timestamp per item keeps a long but moving queue from looking stuck to
        // isWorkerRunning.
        workerUpdatedTime = System.currentTimeMillis()

        try {
            processMessage(item) {
                Timber.i(
                    "job_queue: handle callback packet_id=${item.packetId} is_success=${it == null} queue_length=${logQueue.size} time=${System.currentTimeMillis() - workerUpdatedTime}"
                )
                removeQueue(item)
                requestQueueItem()
            }
        } catch (e: Exception) {
            // A synchronous failure is reported to the waiting sender and its key released before
            // the exception is rethrown; when called from startWorker, that marks the worker
            // ERROR.
            messageEmitter.accept(Pair(item.packetId, Result.failure(e)))
            removeQueue(item)
            throw e
        }
    }

    private fun isWorkerRunning(): Boolean {
        // Five minutes is 300000 ms: a worker set RUNNING at time t counts as running until t plus
        // 300000 ms without an update.
        return workerStatus == PotsWorkerStatus.RUNNING && System.currentTimeMillis() - workerUpdatedTime < 5 * 60 * 1000
    }

    /**
     * Creates the serial IO lazily with the configured phone number and starts it once; later
     * calls reuse it until disconnect sets it back to null.
     */
    private fun getSerialIO(): SerialDataIO {
        if (serialDataIO != null) return serialDataIO!!

        serialDataIO = SingleDataIO(serialManager, getPhoneNumber())

        Timber.i("serialDataIO: start")
        serialDataIO!!.start()
        return serialDataIO!!
    }

    private fun processMessage(
        dataSet: SerialRequest,
        callback: (Throwable?) -> Unit
    ) {
        Timber.i("job_queue: process message packet_id=${dataSet.packetId} queue_length=${logQueue.size}")
        // The result is emitted in doOnSuccess or doOnError before doFinally runs the callback, so
        // the waiting sender gets its answer before the worker polls the next item.
        getSerialIO().writeRequest(dataSet)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                messageEmitter.accept(Pair(dataSet.packetId, Result.success(it)))
            }
            .doOnError { it ->
                Timber.w(it, "got error when process message")
                // An unauthorized reply logs the user out only if someone is logged in, so
                // repeated failures after logout post no further events.
                if (it is UnAuthorizedException) {
                    if (userAuth.isUserLogin()) {
                        EventBus.getDefault().post(LogOutEvent())
                    }
                }
                messageEmitter.accept(Pair(dataSet.packetId, Result.failure(it)))
            }.doFinally {
                callback.invoke(null)
            }
            .onErrorReturnItem(SerialResponseCode.NACK.code)
            .subscribe()
    }

    /**
     * disconnect in background after one idle minute
     */
    private fun setDisconnectTimeout() {
        // One timer per drained queue; the disposable is kept so clearDisconnectTimeout can cancel
        // it when new work is pushed before the minute passes.
        val disposable = Single.just(1)
            .delay(1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                return@flatMapCompletable Completable.defer {
                    Timber.d("job_queue: stop worker --->")
                    return@defer disconnect()
                }
            }.subscribe({
            }, {
                Timber.w(it, "job_queue: idle disconnect failed")
            })
        disconnectDisposables.add(disposable)
    }

    private fun clearDisconnectTimeout() {
        disconnectDisposables.clear()
    }

    /**
     * test get device manager and supported device
     */
    fun checkUsbSerialSetup(): Result<Boolean> {
        // first throws when no supported device is connectible, and that exception is returned as
        // a failure; only an empty device list or a null from connect gives success(false).
        return try {
            val devices = serialManager.supportedDevices
            if (devices.isEmpty()) return Result.success(false)
            val connectable = devices.first { serialManager.isConnectible(it) }
            if (serialManager.connect(connectable) == null) {
                return Result.success(false)
            }
            return Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * is usb to rs232 had device connectible
     */
    fun hasConnectibleLine(): Boolean {
        // Any exception, including first finding no connectible device, is read as having no line.
        return try {
            val devices = serialManager.supportedDevices
            if (devices.isEmpty()) return false

            devices.first { serialManager.isConnectible(it) }
            return true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Condition requirement: If hub dont connect any usb, dont use phone line.
     * If mobile wifi == none, and connect to usb device, should use phone line
     */
    fun sendWithPhoneLine(): Boolean {
        // Example: wired mode on, a connectible line and platform support make isSend true; with a
        // network connection and no forced phone line the result is false, without a connection it
        // is true, and if forced it is true even with a connection.
        val supportPhoneLine = EnvironmentHelper.isSupportPhoneLine()
        val isSend = appRepository.useWiredConnection() && hasConnectibleLine() && supportPhoneLine
        val isForced = isSend && appRepository.isForcedPhoneLine()
        if (CoreDeviceHelper.hasConnection(context) && !isForced) return false
        return isSend
    }

    companion object {
        private const val QUEUE_CAPABILITY = 100000
        const val VERSION = 1
        const val DMP_PAYLOAD_VERSION = 3
    }
}
