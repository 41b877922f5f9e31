/*
 * Drives a USB serial port as an AT-command modem link, using one worker loop that polls the port
 * and flushes queued output. Every chunk the loop reads goes to a raw-bytes relay. The same bytes
 * are also assembled into frames between start and end marker bytes, and decoded frames go to a
 * frame relay. Outgoing data is appended to a locked write buffer with a carriage return and sent
 * on the loop's next step. Queuing a write starts the worker if it is stopped. Dial setup and
 * readiness checks read ASCII replies from the raw relay, while request writes wait on the frame
 * relay for a matching ack.
 */
package com.calnebex.rxcom

import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.util.SerialInputOutputManager
import com.jakewharton.rxrelay3.PublishRelay
import com.calnebex.rxcom.exception.AlreadyExistsException
import com.calnebex.rxcom.exception.InvalidCrcException
import com.calnebex.rxcom.exception.MaxRetryException
import com.calnebex.rxcom.exception.UnAuthorizedException
import com.calnebex.rxcom.exception.UnknownException
import com.calnebex.rxcom.model.ReceivePppFrame
import com.calnebex.rxcom.model.SendPppFrame
import com.calnebex.rxcom.model.SerialRequest
import com.calnebex.rxcom.model.SerialResponse
import com.calnebex.rxcom.model.Status
import com.calnebex.rxcom.model.toHex
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

/**
 * dialPhone is appended to the ASCII dial command "atd" whenever a dial is queued.
 */
class SerialDataIOImpl(private val mSerialPort: UsbSerialPort, private val dialPhone : String) : SerialDataIO {

    /**
     * Both markers are compared against each received byte after toByte(); START_INDICATOR opens a
     * frame in processByteItem and END_INDICATOR closes it.
     */
    private val START_INDICATOR = 0x7e
    private val END_INDICATOR = 0x5e
    private val BUFSIZ = 8192

    /**
     * Carries every chunk read from the port, and the run-loop failure if one happens; the
     * connection monitor, writeCmd, isReady and listenNotification all read it.
     */
    val publishSubject: PublishRelay<Result<ByteArray>> = PublishRelay.create()
    /**
     * Carries decoded frames, or InvalidCrcException when a delimited frame fails to parse;
     * writeRequest filters the failures out.
     */
    private val frameSubject: PublishRelay<Result<ReceivePppFrame>> = PublishRelay.create()

    /**
     * writeRequest allows the original send plus this many resends on nack before failing.
     */
    internal val MAX_RESEND_COUNT = 3
    private var mWriteTimeout = 0
    /**
     * In milliseconds; each step blocks on read for up to this long, so a stop request is noticed
     * only after the current read returns.
     */
    private val mReadTimeout = 1000

    private val mReadBufferLock = Any()
    private val mWriteBufferLock = Any()

    /**
     * The write buffer holds queued output until the next step drains it; ByteBuffer.put throws
     * BufferOverflowException if more than 8192 bytes are queued between flushes.
     */
    private val mReadBuffer: ByteBuffer = ByteBuffer.allocate(BUFSIZ)
    private val mWriteBuffer: ByteBuffer = ByteBuffer.allocate(BUFSIZ)

    private var mState = State.STOPPED
    private var processDisposable : Disposable? = null


    /**
     * step calls this listener for every non-empty read and for any exception it catches.
     */
    private val mListener: Listener = object : Listener {
        override fun onNewData(data: ByteArray?) {
            // The raw chunk is published before its bytes are fed to the frame assembler.
            data?.let {
                publishSubject.accept(Result.success(it))

                /**
                 * consume byte stream and extract pdu
                 */
                it.forEach {
                    processByteItem(it)
                }
            }
        }
        override fun onRunError(e: Exception?) {
            e?.let {
                // report to the subscriber and then exit
                frameSubject.accept(Result.failure(it))
                publishSubject.accept(Result.failure(it))
                callGracefulStop()
            }
        }
    }

    /**
     * Builds frames one byte at a time in buffer, using offset as the index of the last stored
     * byte. Example: 7e 01 02 5e stores indexes 0, 1 and 2, then the end marker lands at 3 and a
     * 4-byte frame is decoded.
     */
    private fun processByteItem(byte: Byte) {
        if(byte == START_INDICATOR.toByte()){
            offset = 0
            buffer[offset] = byte
        }else if(byte == END_INDICATOR.toByte()){
            synchronized(bufferLock) {
                // With no room left for the end marker, the partial frame is dropped and offset is
                // reset.
                if (offset + 1 >= buffer.size) {
                    Timber.w("ppp_frame ignored: frame exceeds %d bytes", buffer.size)
                    offset = 0
                    return
                }
                buffer[++offset]=byte
                // The frame is copied because buffer is reused for the next frame.
                val rawFrame = buffer.copyOfRange(0, offset + 1)
                try{
                    val pppFrame = ReceivePppFrame.fromFrame(rawFrame)
                    // The response is parsed only for the log line, but an exception here also
                    // routes the frame to the failure branch.
                    val response = SerialResponse.fromBuffer(pppFrame.payload)
                    Timber.i("ppp_frame: ${rawFrame.toHex()} ppp_object=$pppFrame response=$response")
                    frameSubject.accept(Result.success(pppFrame))
                }catch (e: Exception){
                    // Every parse error, whatever its cause, is reported as InvalidCrcException.
                    frameSubject.accept(Result.failure(InvalidCrcException()))
                    Timber.w("ppp_frame ${rawFrame.toHex()} ignored: %s", e.message)
                }
            }
        }else{  // mid bytes
            synchronized(bufferLock) {
                // Bytes beyond the buffer's capacity are dropped silently until the next start
                // marker.
                if (offset + 1 < buffer.size) {
                    buffer[++offset] = byte
                }
            }
        }
    }

    /**
     * A live (not disposed) value means a connection monitor is already running; setupConnection
     * checks this, and stopMonitorConnection clears it.
     */
    private var connectionMonitor : Disposable? = null
    private val connectionDisposables = CompositeDisposable()

    private var connectionStatus : PublishRelay<Status> = PublishRelay.create()
    /**
     * Frame-assembly state shared with processByteItem; bufferLock guards the end-marker and
     * mid-byte paths.
     */
    val buffer = ByteArray(8192){ 0x00 }
    var offset = 0
    val bufferLock = Object()

    enum class State{
        STOPPED, RUNNING, STOPPING
    }

    interface Listener {
        fun onNewData(data: ByteArray?)
        fun onRunError(e: Exception?)
    }

    private fun kickStart() : Completable {
        // The state becomes RUNNING before subscription, so a second start() fails its STOPPED
        // check at once.
        setState(State.RUNNING)
        return Completable.create { emitter ->
            emitter.setCancellable {
                setState(State.STOPPING)
            }
            Timber.i("kickStart")
            while(getState()==State.RUNNING){
                step()
                if(getState()==State.STOPPING){
                    setState(State.STOPPED)
                }
            }
            if (getState() == State.STOPPING) setState(State.STOPPED)
            Timber.i("Stepping mState=%s", getState())
        }
    }

    @Synchronized
    private fun setState(state: State) {
        Timber.i("setState: " + state)
        mState = state
    }

    @Synchronized
    fun getState(): SerialDataIOImpl.State {
        return mState
    }

    @Synchronized
    fun getListener(): SerialDataIOImpl.Listener {
        return mListener
    }

    /**
     * reset connection via dtr signal
     */
    private fun resetConnection(){
        Timber.i("RXCOM: reset connection flip dtr")
        // DTR is dropped now and raised again 100 ms later on the io scheduler. The pending raise
        // is tracked in connectionDisposables, so stopMonitorConnection cancels it.
        mSerialPort.setDTR(false)
        val disposable = Single.just(1).subscribeOn(Schedulers.io())
            .delay(100, TimeUnit.MILLISECONDS)
            .subscribe{ _, _ ->
                mSerialPort.setDTR(true)
            }
        connectionDisposables.add(disposable)
    }

    /**
     * prepare and setup the connection
     * beware that 'ATD' stand for 'dial'
     * a connection status will loop back from the listener
     *
     */
    override fun setupConnection() : Single<Boolean>{
        Timber.i("RXCOM: setup connection")
        // The exception is thrown synchronously, not as a Single error. It fires while an earlier
        // monitor is still live, which lasts until stop() clears it.
        if(connectionMonitor?.isDisposed?.not() == true){
            throw AlreadyExistsException()
        }
        return Single.create<Boolean>{ emitter ->
            startMonitorConnection()
            // The monitor is subscribed before the dial is queued, since the relay does not replay
            // bytes that arrived earlier.
            queueWriteBuffer(("atd$dialPhone").toByteArray(Charsets.US_ASCII))
            val disposable = connectionStatus.subscribeOn(Schedulers.io()).subscribe {
                Timber.i("on_status: $it")
                // ACTIVE succeeds and ERROR or LOST fails; OK is ignored, so the Single keeps
                // waiting.
                if(it == Status.ACTIVE)
                    emitter.onSuccess(true)
                else if(it == Status.ERROR || it == Status.LOST)
                    emitter.onError(UnknownException())
            }
            // Cancelling releases only the status subscription; the monitor itself keeps running.
            emitter.setCancellable {
                disposable.dispose()
            }
        }
    }

    private fun startMonitorConnection(){
        var str = ""
        // Keeps only the bytes isAscii accepts, appends them to str, and after 200 ms without new
        // input emits an uppercased snapshot of str and empties it. Example: "\r\nCONNECT
        // 9600\r\n" leaves "CONNECT", because digits, spaces and line endings are dropped.
        val disposable = publishSubject.subscribeOn(Schedulers.io())
            .filter { it.isSuccess && it.getOrNull() != null }
            .map { it.getOrNull()!! }.flatMap { Observable.fromIterable(it.toList()) }
            .filter { isAscii(it) }
            .map { str += it.toInt().toChar(); str }
            .debounce(200, TimeUnit.MILLISECONDS)
            .map { str.uppercase().apply { str = "" } }
            .subscribe({
                // OK is tested first, so a batch holding both OK and CONNECT reports OK.
                if(it.contains("OK")){
                    Timber.i("got connect event--> switch to OK")
                    connectionStatus.accept(Status.OK)
                }else if(it.contains("CONNECT")){
                    Timber.i("got connect event--> switch to ACTIVE")
                    connectionStatus.accept(Status.ACTIVE)
                }else if(it.contains("BUSY")){
                    Timber.i("got connect event--> switch to BUSY")
                    connectionStatus.accept(Status.LOST)
                }
                },
                       {
                           Timber.i("listen publish subject failed! ${it.message}")
                           connectionStatus.accept(Status.ERROR)
                       })
        // Stored for setupConnection's duplicate check and also added to the composite, so a
        // single clear in stop disposes it.
        connectionMonitor = disposable
        connectionDisposables.add(disposable)
    }

    private fun onConnectionStatusChanged(it: Status) {
        Timber.i("onConnectionStatusChanged__$it")
        // Redials after an OK or BUSY reply by queuing the same dial command again.
        if (it == Status.OK || it == Status.LOST) {
            queueWriteBuffer(("atd$dialPhone").toByteArray(Charsets.US_ASCII))
        }
    }

    private fun stopMonitorConnection(){
        // clear disposes the monitor and any pending DTR raise, and leaves the composite reusable
        // for the next setup.
        connectionDisposables.clear()
    }

    override fun start() {
        Timber.i("start serial io state: $mState")
        // Throws IllegalStateException unless the loop is STOPPED, which includes while it is
        // STOPPING; checkStartWorker relies on this.
        check(getState() == State.STOPPED) { "already started" }
        processDisposable = kickStart()
            .subscribeOn(Schedulers.newThread())
            .subscribe({
                Timber.i("start: success")
            }, {
                Timber.e(it,"start: failed")
            })
    }

    override fun stop() : Completable{
        stopMonitorConnection()
        // Disposing triggers kickStart's cancellable. The Completable then finishes on the first
        // one-second tick that reads STOPPED, so it never takes less than a second.
        processDisposable?.dispose()
        return  Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).filter { getState() == State.STOPPED }
            .firstOrError().ignoreElement()
    }

    override fun writeRequest(payload: SerialRequest): Single<Int> {
        Timber.i("SOCKET: write request packet_id=${payload.packetId}")
        val timeStart = System.currentTimeMillis()
        // Created outside defer, so the count and start time are shared by timeout retries and by
        // every subscription to the returned Single.
        val resendCount = AtomicInteger(0)
        // Waits for an ack frame with the same packetId and the same commandId, or commandId 0.
        // The wait times out after 30 s and is retried once on TimeoutException only, so it lasts
        // about 60 s at most. Each resubscription queues the frame again through doOnSubscribe.
        return Single.defer {
            frameSubject.subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    queueWriteBuffer(SendPppFrame(payload).toFrame())
                }.doOnEach {
                    val isOnNext = it.isOnNext
                    val frame = it.value?.getOrNull()
                    Timber.i("SOCKET: received frame isOnNext=$isOnNext frame=$frame")
                }
                .filter {it.isSuccess && it.getOrNull() != null}
                .map { it.getOrNull()!! }
                .distinctUntilChanged()
                .filter {
                    // Consecutive frames that compare equal are dropped before this check, so a
                    // repeated identical nack does not trigger a second resend.
                    val ppp_payload = it.payload
                    val ppp_response = SerialResponse.fromBuffer(ppp_payload)
                    Timber.i("SOCKET: found frame ==> ack/nack=${ppp_response.isAck} resend_count=${resendCount.get()} command=$ppp_response")
                    if( ((ppp_response.commandId == payload.commandId) || (ppp_response.commandId == 0))
                        &&
                        ppp_response.packetId == payload.packetId){
                        if(ppp_response.isAck)
                            true
                        else{
                            if(ppp_response.isUnAuthorized){
                                // Exceptions thrown here end the stream at once, because the retry
                                // predicate accepts only TimeoutException.
                                throw UnAuthorizedException()
                            }else if(resendCount.get()>= MAX_RESEND_COUNT){
                                throw MaxRetryException()
                            }else{
                                resendCount.incrementAndGet()
                                Timber.i("SOCKET: found nack ==> resend time ${resendCount.get()}")
                                queueWriteBuffer(SendPppFrame(payload).toFrame())
                                false
                            }
                        }
                    }else{
                        // Frames for other packets are skipped without resetting the 30 s timeout,
                        // which sits after this filter.
                        false
                    }
                }
                .timeout(30, TimeUnit.SECONDS)
                .retry { retryCount, throwable ->
                    Timber.w(throwable,"SOCKET: got exception - retry count = $retryCount")
                    /* if exception is timeout exception then retry */
                    throwable is TimeoutException && retryCount<=1
                }
                .firstOrError()
                .map {
                    Timber.i("transfer packet_id=${payload.packetId} finished. time=${System.currentTimeMillis() - timeStart}")
                    val ppp_response = SerialResponse.fromBuffer(it.payload)
                    // The Single's value is the serverCode of the acked response.
                    return@map ppp_response.serverCode
                }
        }

    }

    fun writeCmd(payload: ByteArray) : Single<String>{
        // Accumulates every chunk after the payload is queued and emits all of it as ASCII once
        // 500 ms pass with no new data. The isNotEmpty filter drops scan's empty seed.
        return  publishSubject.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                queueWriteBuffer(payload)
            }.filter { it.isSuccess && it.getOrNull() != null }
            .map { it.getOrNull()!! }.scan(ByteArray(0)) { acc, bytes -> acc + bytes }
            .debounce(500, TimeUnit.MILLISECONDS).filter { it.isNotEmpty() }
            .map { it.toString(Charsets.US_ASCII) }.firstOrError()
    }

    /**
     * Every write gets a carriage return (0x0d) appended, frames included. Example: "at" is queued
     * as the three bytes 61 74 0d.
     */
    internal fun queueWriteBuffer(data: ByteArray){
        Timber.i("SOCKET: write: ${data.toHex()} ascii=${String(data, Charsets.US_ASCII)}")
        checkStartWorker()
        val terminator = byteArrayOf(0x0d)
        synchronized(mWriteBufferLock) {
            mWriteBuffer.put(data + terminator)
        }
    }

    private fun checkStartWorker() {
        try{
            // start() throws whenever the loop is not STOPPED; that case is swallowed here, so
            // queuing a write never fails for that reason.
            start()
        }catch (e: Exception){
            // already running
        }

    }

    /**
     * notification
     */
    fun listenNotification() : Observable<ByteArray>{
        // getOrThrow turns a run-loop failure into an error for this subscriber.
        return publishSubject.map { it.getOrThrow() }
    }

    /**
     * sends 'at' and reports OK on an OK reply, ACTIVE on timeout and ERROR on any other failure
     */
    fun isReady() : Single<Status> {
        // Collects accepted bytes like the connection monitor, but debounces for 100 ms. The 5 s
        // timeout sits after the OK filter, so replies without OK do not reset it.
        var str = ""
        return publishSubject.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                queueWriteBuffer("at".toByteArray(Charsets.US_ASCII))
            }
            .map { it.getOrThrow() }.flatMap { Observable.fromIterable(it.toList()) }.filter { isAscii(it) }
            .map { str += it.toInt().toChar(); str }
            .debounce(100, TimeUnit.MILLISECONDS).map { str.uppercase().apply { str = "" } }
            .filter { it.contains("OK") }
            .map { Status.OK }
            .timeout(5, TimeUnit.SECONDS)
            .firstOrError()
            .onErrorReturn {
                if(it is TimeoutException)
                    Status.ACTIVE
                else
                    Status.ERROR
            }
    }

    /**
     * Run a single step in process communication
     */

    private fun step() {
        try {
            // Read data
            val buffer = synchronized(mReadBufferLock){mReadBuffer.array()}
            val len = mSerialPort.read(buffer, mReadTimeout)
            if (len > 0) {
                if (SerialInputOutputManager.DEBUG) Timber.d("Read data len=" + len)
                val listener = getListener()
                val data = ByteArray(len)
                System.arraycopy(buffer, 0, data, 0, len)
                listener.onNewData(data)
            }

            // Write data
            val (newLen, newBuffer) = synchronized(mWriteBufferLock){
                // position() is the number of queued bytes. The buffer is rewound, copied out and
                // cleared under the lock, and the port write happens outside it so
                // queueWriteBuffer is not blocked during I/O.
                val newLen = mWriteBuffer.position()
                if (newLen > 0) {
                    val newBuffer = ByteArray(newLen)
                    mWriteBuffer.rewind()
                    mWriteBuffer.get(newBuffer, 0, newLen)
                    mWriteBuffer.clear()
                    Pair(newLen, newBuffer)
                }else
                    Pair(newLen, null)
            }
            if(newBuffer != null){
                if (SerialInputOutputManager.DEBUG) Timber.d("Writing data len=" + newLen)
                mSerialPort.write(newBuffer, mWriteTimeout)
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Any read or write exception fails both relays and requests a graceful stop, which
            // ends the loop after the current step.
            getListener().onRunError(e)
        }
    }

    private fun callGracefulStop() {
        Timber.i("graceful stop")
        // Fire-and-forget; errors from the stop polling are swallowed.
        stop().subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }

    private fun isAscii (code: Byte) : Boolean{
        // Accepts A–Z, a–z and the characters from '<' up to 'G', so digits, spaces, CR and LF
        // never reach the reply text.
        return (('A'.code<= code && code <='Z'.code) || ('a'.code<= code && code <='z'.code) || ('<'.code<= code && code <'H'.code))
    }

}
