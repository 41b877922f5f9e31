package com.obvero.core.devices.device_api.spo2.berrymed

import android.content.Context

import com.obvero.core.ble.BleAdapter
import com.obvero.core.devices.device_api.spo2.ISPO2Device
import com.obvero.core.devices.device_api.spo2.OxygenRecord
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.FingerNotDetectedException
import com.obvero.core.exceptions.InvalidDataReceivedException
import com.obvero.core.exceptions.NoSignalException
import com.obvero.core.exceptions.ProbeUnpluggedException
import com.obvero.core.exceptions.WaitingForDataException
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.core.helper.waitForFirstRecord
import com.obvero.core.helper.waitForNextRecord
import com.polidea.rxandroidble3.RxBleConnection

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

import java.util.UUID
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class BerrySPO2(var context: Context, val bleAdapter: BleAdapter, var macAddress: String) : ISPO2Device {

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.OXY_SATURATION_ADVANCED,
            DeviceMethod.MANUAL_INPUT
        )
    }

    override fun isConnectible(
        context: Context,
        hwid: String,
        deviceName: String
    ): Observable<Boolean> {
        return BluUtils.isConnectible(context, hwid)
            .toSingleDefault(true)
            .toObservable()
    }

    override fun setup(): Completable {
        return Completable.complete()
    }

    /**
     * Time stamps come from arrival times, because the frames themselves carry no clock.
     */
    override fun measureOxySaturation(): Observable<Result<OxygenRecord>> {
        val bluetoothDevice = bleAdapter.getBluetoothDevice(macAddress)
        val firstPacket = AtomicBoolean(true)
        val startTime = AtomicLong(System.currentTimeMillis())
        return bluetoothDevice
            .establishConnection(true)   // wait for connection
            .subscribeOn(Schedulers.io())
            .flatMap { rxBleConnection: RxBleConnection ->
                rxBleConnection.setupNotification(
                    UUID_CHARACTER_RECEIVE
                )
            }
            .flatMap { notificationObservable: Observable<ByteArray> -> notificationObservable }
            .timeout(waitForFirstRecord(120), waitForNextRecord(15))
            .map { bytes: ByteArray ->
                bytesToMeasureResult(
                    bytes,
                    startTime, firstPacket
                )
            }
            .flatMap { list: List<Result<OxygenRecord>> -> Observable.fromIterable(list) }
            .onErrorResumeNext { throwable: Throwable ->
                Timber.i("throwable: %s", throwable.message)
                // A timeout becomes a single NoSignal failure that ends the stream normally, while
                // any other error still propagates.
                if (throwable is TimeoutException) {
                    Observable.just(Result.failure<OxygenRecord>(NoSignalException()))
                } else {
                    Observable.error<Result<OxygenRecord>>(throwable)
                }
            }
    }

    /**
     * Emits one Result per complete 5-byte frame, and trailing bytes that do not fill a frame are
     * ignored.
     */
    private fun bytesToMeasureResult(
        bytes: ByteArray,
        atomicStartTime: AtomicLong,
        firstPacket: AtomicBoolean
    ): List<Result<OxygenRecord>> {
        val res: MutableList<Result<OxygenRecord>> = ArrayList()
        var start = atomicStartTime.get()
        val endTime = System.currentTimeMillis()
        // Uses a nominal 10 ms per frame, so 3 frames (15 bytes) give 30 ms.
        val lapsedMs: Long = (bytes.size / 5 * 10).toLong()
        var interval: Long = 10

        // Check if there are at least full packet received from device
        // If we got the first packet we will set its timing to now.
        // We use timing for the first packet to throw away old data
        // from device batch that are older.
        // So we set start time to now and for the next data batch when
        // lapsed time will be greater than most logical value, we will also use now
        if (bytes.size / 5 > 0 && firstPacket.get()) {
            start = endTime - lapsedMs
            firstPacket.set(false)
        } else if (endTime - start > 400) {
            start = endTime - lapsedMs
        }

        // Frames are spaced 10 ms apart; when the batch arrives late the
        // spacing is stretched to 11 ms
        if (endTime - (lapsedMs + start) > 30) {
            interval += 1
        }
        // Next batch starts right after the frames of this one
        atomicStartTime.set(start + interval * (bytes.size / 5))

        // Iterate through all completed frames in the array
        // Each frame is composed of 5 bytes
        for (i in 0 until bytes.size / 5) {
            // Extract data frame from the buffer and convert it to measurement data
            val df = ByteArray(5)
            System.arraycopy(bytes, i * 5, df, 0, 5)
            val data = BerryMedSPO2Data(df)
            if (data.isValidFrame) {
                // Create new measure result
                val record = OxygenRecord(data, start, start + i * interval)
                // Check if parsed data are valid and we can count them to result
                if (isValid(record)) {
                    res.add(Result.success(record))
                } else {
                    res.add(Result.failure(WaitingForDataException()))
                }
            } else if (data.isNoFinger) {
                res.add(Result.failure(FingerNotDetectedException()))
            } else if (data.noSignalFlag) {
                res.add(Result.failure(NoSignalException()))
            } else if (data.probeUnplugFlag) {
                res.add(Result.failure(ProbeUnpluggedException()))
            } else {
                res.add(Result.failure(InvalidDataReceivedException()))
            }
        }
        return res
    }

    /**
     * Heart rate 0xFF and SpO2 0x7F are the device's sentinel values and are reported as
     * WaitingForData rather than as readings.
     */
    fun isValid(measureResult: OxygenRecord): Boolean {
        return ((measureResult.heartRate != 0xFF) // No pulse
                && (measureResult.oxy != 0x7F)) // Invalid measurement
    }

    companion object {
        val UUID_CHARACTER_RECEIVE: UUID =
            UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616")
    }


}
