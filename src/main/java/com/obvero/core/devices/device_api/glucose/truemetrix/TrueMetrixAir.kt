/*
 * Sets the meter's clock over BLE through one vendor characteristic. syncTime connects and turns
 * on indications. Once they are set up, it sends a change-time request and then a 7-byte time
 * payload, in a separate subscription kept in a CompositeDisposable. The indication values decide
 * the result: the Completable completes on the first matching reply and fails on a non-zero
 * status. When it finishes, it clears any pending writes.
 */
package com.obvero.core.devices.device_api.glucose.truemetrix

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.devices.device_api.glucose.GeneralGlucose
import com.obvero.core.devices.device_method.DeviceMethod
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.io.InterruptedIOException
import java.util.Calendar
import java.util.UUID

class TrueMetrixAir(
    context: Context,
    bleAdapter: BleAdapter,
    hwid: String,
) : GeneralGlucose(context, bleAdapter, hwid) {

    /**
     * The first byte is the full year's high byte and the second is the year minus 2000, masked to
     * one byte. The month is made 1-based, so a Calendar.MONTH of 11 is sent as 12.
     */
    private val currentTimeCMD: ByteArray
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
                (year shr 8 and 0xFF).toByte(),
                (year - 2000 and 0xFF).toByte(),
                (month + 0x01 and 0xFF).toByte(),
                (day and 0xFF).toByte(), (hRs and 0xFF).toByte(),
                (min and 0xFF).toByte(), (sec and 0xFF).toByte()
            )
            return localTime
        }

    companion object {
        private val SET_DATE_TIME: UUID =
            UUID.fromString("448af2d8-36a2-42a1-86b5-f51207c36760")
        internal val CHANGE_TIME_REQUEST_CMD = byteArrayOf(0x0B)
    }

    override fun supportedMethods(): List<DeviceMethod> = listOf(DeviceMethod.CONTURE_ONE_SYNC, DeviceMethod.MANUAL_INPUT)


    // Connects to the glucometer, requests a time change and then writes the current local time
    override fun syncTime(): Completable {
        // Read once per syncTime call, so the payload holds the time when the Completable was
        // built, even if it is subscribed later or again.
        val datetimeCMD = currentTimeCMD
        val compositeDisposable = CompositeDisposable()
        return bleAdapter.connectToDevice(hwid, connectionOptions)
            .subscribeOn(Schedulers.io())
            .flatMap {
                bleAdapter.setupIndication(
                    hwid,
                    SET_DATE_TIME,
                    NotificationSetupMode.DEFAULT
                )
                    .doOnNext {
                        compositeDisposable.add(
                            bleAdapter.writeCharacteristicForDevice(
                                hwid,
                                SET_DATE_TIME,
                                CHANGE_TIME_REQUEST_CMD
                            )
                                .subscribeOn(Schedulers.io())
                                .flatMap {
                                    // Runs only after the request write succeeds. If either write
                                    // fails, the error is only logged and does not end the
                                    // returned Completable.
                                    bleAdapter.writeCharacteristicForDevice(
                                        hwid,
                                        SET_DATE_TIME,
                                        datetimeCMD
                                    )
                                }
                                .subscribe({
                                    Timber.i("Sync time success")
                                }, {
                                    Timber.w(it, "Sync time failed")
                                })
                        )
                    }
                    .flatMap { it }
            }
            // Waits for the 4-byte reply to command 0x07; a non-zero status byte means failure
            .filter {
                // For example, [a, b, 0x07, 0x00] completes. [a, b, 0x07, 0x01] throws, failing
                // the Completable with InterruptedIOException. Other lengths or command bytes are
                // skipped.
                if (it.size != 4) return@filter false
                if (it[2] != 0x07.toByte())
                    return@filter false
                if (it[3] != 0x00.toByte())
                    throw InterruptedIOException()
                true
            }
            .firstOrError().ignoreElement()
            .doFinally {
                // Runs on completion, error or disposal, cancelling a write chain that is still in
                // flight.
                compositeDisposable.clear()
            }
    }

}
