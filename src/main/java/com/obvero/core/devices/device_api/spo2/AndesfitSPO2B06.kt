/*
 * Reads live pulse-oximeter packets over BLE from one device and turns them into OxygenRecord
 * results. measureOxySaturation connects, listens for notifications on one characteristic, parses
 * each packet with SensorData, buffers waveform samples from diagram frames, and on each usable
 * data frame emits a record whose samples are spread over the time since the previous data frame.
 * Unusable frames and timeouts surface as failure Results carrying NotWearingDeviceException, and
 * a timeout also reconnects through retryStrategy. The sample buffer, first-frame flag and last
 * timestamp live for the whole returned stream, including its retries.
 */
package com.obvero.core.devices.device_api.spo2

import android.content.Context
import com.annimon.stream.Stream
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.ble.utils.TransactionGen
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.NotWearingDeviceException
import com.obvero.core.exceptions.TimeOutException
import com.obvero.core.exceptions.ble.BleError
import com.obvero.core.exceptions.ble.BleErrorCode
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.omh.schema.Point
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class AndesfitSPO2B06(
    private val bleModule: BleAdapter,
    var mMacAddress: String,
) : ISPO2Device {

    companion object {
        private const val BASE_UUID = "CDEA%s-5235-4C07-8846-93A37EE6B86D"
        private val CHARACTERISTIC_UUID = UUID.fromString(String.format(BASE_UUID, "CB81"))
    }

    enum class FrameType {
        DATA, DIAGRAM
    }

    private val retryStrategy: Function<in Observable<Throwable>, out ObservableSource<*>> =
        Function { f ->
            f.flatMap { throwable ->
                if(throwable is TimeOutException || throwable is TimeoutException) {
                    // A timeout resubscribes after 3 seconds, rebuilding the whole connection; any
                    // other error ends the stream and reaches the subscriber.
                    Observable.timer(3, TimeUnit.SECONDS)
                } else {
                    Observable.error<Any>(throwable)
                }
            }
        }

    private val exceptionHandler: Function<in Throwable, out ObservableSource<out Result<OxygenRecord>>> =
        Function { e ->
            if(e is TimeOutException || e is TimeoutException || (e is BleError && e.errorCode == BleErrorCode.DeviceDisconnected)) {
                // mergeDelayError emits the failure Result first and only then the error, so the
                // subscriber sees NotWearingDeviceException before retryWhen acts; a timeout then
                // reconnects, while a disconnect still ends the stream because retryStrategy
                // retries only timeouts.
                Observable.mergeDelayError<Result<OxygenRecord>>(
                    Observable.just(Result.failure(NotWearingDeviceException())),
                    Observable.error(e)
                )
            } else {
                Observable.error(e)
            }
        }

    /**
     * Parsing needs a non-empty array, since bytes[0] is read unconditionally.
     */
    class SensorData(bytes: ByteArray) : OxygenRecord() {
        companion object {
            const val DATA_T: Byte = -127
            const val DIAGRAM_T: Byte = -128
            const val NULL_DIAGRAM_VAL: Byte = 127
            const val INVALID_VALUE = -1
            const val INVALID_DOUBLE = -1.0
        }

        var rawData = bytes.clone()
        var rawPleths = mutableListOf<Byte>()
        var frameType: FrameType?

        init {
            // Any first byte other than DATA_T, DIAGRAM_T included, is treated as a diagram frame.
            if(bytes[0] == DATA_T) {
                frameType = FrameType.DATA

                // No data output can be considered as an invalid (-1) value
                heartRate = if (unSign(bytes[1]) == 0x00FF) -1 else unSign(bytes[1])
                // Example: byte 98 stays 98, while 127 is out of range and becomes -1.
                oxy = if (unSign(bytes[2]) in 0..100) unSign(bytes[2]) else -1
                // The byte is tenths, so 25 gives 2.5; 0 and anything above 200 count as invalid.
                pi = if (unSign(bytes[3]) == 0 || unSign(bytes[3]) > 200) -1.0 else unSign(bytes[3]) / 10.0
            } else {
                frameType = FrameType.DIAGRAM

                // The range end is exclusive, so this skips the type byte at index 0 and also the
                // last byte; padding bytes equal to NULL_DIAGRAM_VAL are dropped.
                rawPleths.addAll(Stream.range(1, bytes.size - 1)
                    .map { i -> bytes[i] }
                    .filter { b -> b != NULL_DIAGRAM_VAL }
                    .toList())
            }
        }

        fun isDataFrame() : Boolean {
            return frameType == FrameType.DATA
        }

        fun isNotUsable() : Boolean {
            // A single sentinel field is enough to reject the whole frame.
            return oxy == INVALID_VALUE || heartRate == INVALID_VALUE || pi == INVALID_DOUBLE
        }

        fun unSign(value: Byte) : Int {
            return (value.toInt() and (0x00FF))
        }
    }

    override fun setup(): Completable {
        // No preparation is needed, so this completes immediately.
        return Completable.complete();
    }

    /**
     * Samples buffered before the first usable data frame are discarded, not emitted; the buffer
     * is cleared on every call. An empty buffer does not consume the first-frame flag because of
     * short-circuiting.
     */
    private fun parseFromTempPleths(tempPleths: MutableList<Byte>, isFirstFrame: AtomicBoolean, from: Long, to: Long) :  List<Point> {
        return mutableListOf<Point>().apply {
            if(!tempPleths.isNullOrEmpty() && !isFirstFrame.getAndSet(false)) {
                addAll(separatePleths(tempPleths, from, to))
            }
            tempPleths.clear()
        }
    }

    /**
     * These locals are created once per call, so they keep their values across the resubscriptions
     * made by retryWhen.
     */
    override fun measureOxySaturation(): Observable<Result<OxygenRecord>> {
        val lastRecordMs = AtomicLong(System.currentTimeMillis())
        val isFirstFrame = AtomicBoolean(true)
        val tempPleths = mutableListOf<Byte>()
        val connectOptions = ConnectionOptions()

        return bleModule
            .connectToDevice(mMacAddress, connectOptions)
            .subscribeOn(Schedulers.io())
            .flatMap {
                bleModule.setupNotification(
                    mMacAddress,
                    CHARACTERISTIC_UUID,
                    TransactionGen.generate(mMacAddress),
                    NotificationSetupMode.QUICK_SETUP
                )
            }
            .flatMap{ it }
            .map(::SensorData)
            .doOnNext{ parsedVal -> tempPleths.addAll(parsedVal.rawPleths) } // Note that pleths are generated before pre-filtering, so we can add them to the array
            .filter(SensorData::isDataFrame) // Only pass along records with a full data frame
            .timeout(Observable.empty<SensorData>().delay(60, TimeUnit.SECONDS), Function  {
                // Time out if the first data frame takes over 60 seconds, or a later one over 5 seconds
                Observable.empty<SensorData>().delay(5, TimeUnit.SECONDS)
            })
            .map { parsedVal ->
                val recordNow = System.currentTimeMillis()

                if(parsedVal.isNotUsable()) {
                    // The buffer is left untouched here, so its samples are later spread over a
                    // window that starts at this unusable frame.
                    lastRecordMs.set(recordNow)
                    Result.failure(NotWearingDeviceException())
                } else {
                    // Must run before lastRecordMs is updated, since the window is from the
                    // previous data frame to now.
                    val pleths = parseFromTempPleths(tempPleths, isFirstFrame, lastRecordMs.get(), recordNow)
                    val oxyRecord = OxygenRecord(
                        oxy = parsedVal.oxy, heartRate = parsedVal.heartRate, pi = parsedVal.pi,
                        pleths = pleths, from = lastRecordMs.get(), to = recordNow
                    )
                    lastRecordMs.set(recordNow)
                    Result.success(oxyRecord)
                }
            }
            .onErrorResumeNext(exceptionHandler)
            .retryWhen(retryStrategy)
    }

    private fun separatePleths(tempPleths: MutableList<Byte>, from: Long, to: Long) : kotlin.collections.List<Point> {
        // Integer division; for example from 1000 to 2000 with 4 samples gives 250, placing points
        // at 1000, 1250, 1500 and 1750. The caller guarantees a non-empty list, avoiding division
        // by zero.
        val diff = (to - from) / tempPleths.size

        val list = mutableListOf<Point>()
        var epochMs = from

        for(pleth in tempPleths) {
            // Masking turns the signed byte into a 0 to 255 value.
            list.add(Point(pleth.toInt() and 255, epochMs))
            epochMs += diff
        }
        return list
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(DeviceMethod.OXY_SATURATION_ADVANCED, DeviceMethod.MANUAL_INPUT);
    }

    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        // A completion becomes true, while an error from the check passes through as an error.
        return BluUtils.isConnectible(context, hwid).toSingleDefault(true).toObservable()
    }
}
