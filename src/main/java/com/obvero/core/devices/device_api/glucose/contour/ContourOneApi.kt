/*
 * Sets the meter's clock over BLE through a vendor characteristic. syncTime connects through the
 * shared BleAdapter and turns on indications for that characteristic. For each indication setup,
 * it writes a 10-byte local-time payload to the characteristic. The returned Completable finishes
 * on the first write result, or fails with any connection, setup or write error.
 */
package com.obvero.core.devices.device_api.glucose.contour

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.devices.device_api.glucose.GeneralGlucose
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID

class ContourOneApi(
    context: Context,
    bleAdapter: BleAdapter,
    hwid: String,
) : GeneralGlucose(context, bleAdapter, hwid) {

    /**
     * Rebuilt on every read from the phone's current Calendar. Byte 0 is 0x01, followed by the
     * year (low byte first), the 1-based month, day, hour, minute, second and two zero bytes. For
     * example, a Calendar.MONTH of 0 is sent as 1.
     */
    private val currentTimeCmd: ByteArray
        get() {
            val c = Calendar.getInstance()
            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DAY_OF_MONTH]
            val hRs = c[Calendar.HOUR_OF_DAY]
            val min = c[Calendar.MINUTE]
            val sec = c[Calendar.SECOND]
            /* set local time characteristic */
            val localTime = byteArrayOf(
                0x01.toByte(),
                (year and 0xFF).toByte(),
                (year shr 8 and 0xFF).toByte(),
                (month + 0x01 and 0xFF).toByte(),
                (day and 0xFF).toByte(),
                (hRs and 0xFF).toByte(),
                (min and 0xFF).toByte(),
                (sec and 0xFF).toByte(),
                0x00.toByte(),
                0x00.toByte()
            )
            return localTime
        }

    companion object {
        private val SET_DATE_TIME: UUID =
            UUID.fromString(String.format(UNKNOWN_SERVICES_UUID, "1026"))
        /**
         * A const val is inlined at compile time, so SET_DATE_TIME can use it even though it is
         * declared first.
         */
        private const val UNKNOWN_SERVICES_UUID = "0000%s-0002-11e2-9e96-0800200c9a66"
    }

    // Connects to the glucometer and writes the current local time
    override fun syncTime(): Completable {
        return bleAdapter.connectToDevice(hwid, connectionOptions)
            .subscribeOn(Schedulers.io())
            .flatMap {
                bleAdapter.setupIndication(
                    hwid,
                    SET_DATE_TIME,
                    NotificationSetupMode.DEFAULT
                )
            }
            .flatMapSingle {
                bleAdapter.writeCharacteristicForDevice(
                    hwid,
                    SET_DATE_TIME,
                    currentTimeCmd
                )
            }
            .firstOrError()
            .ignoreElement()

    }


}
