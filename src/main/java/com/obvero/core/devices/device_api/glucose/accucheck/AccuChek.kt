/*
 * Sets an Accu-Chek meter's clock and takes everything else from GeneralGlucose; syncTime uses
 * GeneralGlucose's hwid, bleAdapter and connectionOptions. currentTimeCmd is a getter, so each
 * write builds a fresh frame from the clock at that moment.
 */
package com.obvero.core.devices.device_api.glucose.accucheck

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.devices.device_api.glucose.GeneralGlucose
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID

/**
 * Accu-Chek meter: the standard Glucose Service; its clock is set through the Current Time
 * characteristic (0x2A2B) of its Current Time Service.
 */
class AccuChek(
    context: Context,
    bleAdapter: BleAdapter,
    hwid: String,
) : GeneralGlucose(context, bleAdapter, hwid) {

    /**
     * Exact Time 256 plus adjust reason: year (little-endian), month, day, hour, minute, second,
     * day of week (Monday = 1 ... Sunday = 7), 1/256 fractions of a second, then reason 0x01
     * (manual time update).
     */
    private val currentTimeCmd: ByteArray
        get() {
            val c = Calendar.getInstance()
            val year = c[Calendar.YEAR]
            // Year goes little-endian, and months move from Calendar's 0 to 1. Day of week: Sunday
            // 1 gives (1 + 5) % 7 + 1 = 7, and Monday 2 gives 1. The fraction byte runs 0 to 255,
            // e.g. 500 ms gives 128.
            return byteArrayOf(
                (year and 0xFF).toByte(),
                (year shr 8 and 0xFF).toByte(),
                (c[Calendar.MONTH] + 1).toByte(),
                c[Calendar.DAY_OF_MONTH].toByte(),
                c[Calendar.HOUR_OF_DAY].toByte(),
                c[Calendar.MINUTE].toByte(),
                c[Calendar.SECOND].toByte(),
                // Calendar counts Sunday = 1 ... Saturday = 7
                ((c[Calendar.DAY_OF_WEEK] + 5) % 7 + 1).toByte(),
                (c[Calendar.MILLISECOND] * 256 / 1000).toByte(),
                0x01,
            )
        }

    // Connects to the glucometer and writes the current local time
    override fun syncTime(): Completable {
        // Completes after the first successful write; firstOrError turns a connection that ends
        // before any write into an error, and a failed write fails it too.
        return bleAdapter.connectToDevice(hwid, connectionOptions)
            .subscribeOn(Schedulers.io())
            .flatMapSingle {
                bleAdapter.writeCharacteristicForDevice(hwid, CURRENT_TIME, currentTimeCmd)
            }
            .firstOrError()
            .ignoreElement()
    }

    companion object {
        private val CURRENT_TIME: UUID = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb")
    }
}
