/*
 * Drives the heart-rate body fat scale through frames(). frames() connects, turns on notifications
 * and only then writes one command; it passes on every frame and cancels the connection when the
 * stream ends, fails or is disposed. A live session writes the unit command and feeds each frame
 * into one UniScaleResponse that keeps state across the session. A history sync writes the history
 * command, stops after the end frame and decodes only frames of 18 bytes or more. Its timeout
 * error becomes normal completion, so records received before the scale falls silent are still
 * returned; any other error fails the sync.
 */
package com.obvero.core.devices.device_api.scale.uni

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.devices.device_api.scale.IScaleDevice
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.helper.waitForFirstRecord
import com.obvero.core.helper.waitForNextRecord
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeoutException

/**
 * Heart-rate body fat scale (service 0xFFF0): commands are written to 0xFFF1, frames arrive as
 * notifications on 0xFFF4. Live frames are decoded by UniScaleResponse, stored ones by
 * UniScaleHistoryDecoder.
 */
class UniScale(
    context: Context,
    private val bleAdapter: BleAdapter,
    private val hwid: String,
) : IScaleDevice {

    /**
     * Shared by all instances; nothing here depends on the scale's address.
     */
    companion object {
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805f9b34fb"
        private val WRITE_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "fff1"))
        private val NOTIFY_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "fff4"))

        /** Asks for the stored records; the scale answers with 0xF2 ... once all are sent. */
        private val HISTORY_CMD = byteArrayOf(0xF2.toByte(), 0x00)
        /**
         * Matched against a frame's first byte; it equals the history command's own first byte.
         */
        private const val HISTORY_END = 0xF2.toByte()

        /** A stored record carries its date in bytes 11..17. */
        private const val HISTORY_RECORD_SIZE = 18

        /**
         * FD 37 (measure mode), unit (0 kg, 1 lb, as UniWeightUnit), then seven zero bytes and
         * the XOR of the ten bytes before it.
         */
        internal fun unitCommand(isMetric: Boolean): ByteArray {
            // Metric gives FD 37 00, seven zeros and a checksum of FD xor 37 = CA; imperial ends
            // in CB.
            val cmd = byteArrayOf(0xFD.toByte(), 0x37, (if (isMetric) 0 else 1).toByte(), 0, 0, 0, 0, 0, 0, 0, 0)
            // The checksum slot starts at 0 and XORs in bytes 0 to 9 one at a time.
            for (i in 0 until cmd.size - 1) cmd[cmd.size - 1] = (cmd[cmd.size - 1].toInt() xor cmd[i].toInt()).toByte()
            return cmd
        }
    }

    override fun supportedMethods(): List<DeviceMethod> =
        listOf(DeviceMethod.BODY_WEIGHT_ADVANCED, DeviceMethod.UNI_SCALE_SYNC, DeviceMethod.MANUAL_INPUT)

    /**
     * Emits true once the address this instance was built with connects; a failed connection
     * errors rather than emitting false.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> =
        bleAdapter.connectToDevice(this.hwid, ConnectionOptions())
            .subscribeOn(Schedulers.io())
            .map { true }

    override fun setup(): Completable = Completable.complete()

    /** Subscribes to the scale's frames, then writes cmd. */
    private fun frames(cmd: ByteArray): Observable<ByteArray> =
        bleAdapter.connectToDevice(hwid, ConnectionOptions())
            .subscribeOn(Schedulers.io())
            .flatMap { bleAdapter.setupNotification(hwid, NOTIFY_UUID) }
            .flatMap { frames ->
                bleAdapter.writeCharacteristicForDevice(hwid, WRITE_UUID, cmd)
                    .flatMapObservable { frames }
            }
            .doFinally { bleAdapter.tryCancelDeviceConnection(hwid) }

    /**
     * One UniScaleResponse follows the whole session, so its state moves from weighing to the
     * heart rate; each frame is reported as measured from startTime until now.
     */
    override fun measureBodyWeightAdvanced(startTime: Long, isMetric: Boolean): Observable<Result<ScaleResponse>> {
        // Made per call, not per subscription, so two subscribers to one returned stream would
        // share its state.
        val response = UniScaleResponse()
        // Frames of 18 bytes or more are stored records and those of 9 or fewer are dropped, so
        // only 10- to 17-byte frames reach updateData.
        return frames(unitCommand(isMetric))
            .filter { it.size > 9 && it.size < HISTORY_RECORD_SIZE }
            .map { Result.success(response.updateData(it, startTime, System.currentTimeMillis()).toResult()) }
    }

    /** The stored records, up to the end frame or until the scale stays silent for 5 s. */
    override fun syncHistoryScaleData(): Single<List<ScaleResponse>> =
        frames(HISTORY_CMD)
            .takeUntil { it.isNotEmpty() && it[0] == HISTORY_END }
            .timeout(waitForFirstRecord(30), waitForNextRecord(5))
            .onErrorResumeNext { if (it is TimeoutException) Observable.empty() else Observable.error(it) }
            .filter { it.size >= HISTORY_RECORD_SIZE }
            .map { UniScaleHistoryDecoder.fromHistory(it) }
            .toList()
            .map<List<ScaleResponse>> { it }
}
