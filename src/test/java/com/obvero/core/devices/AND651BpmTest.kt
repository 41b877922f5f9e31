/*
 * Checks that AND651Bpm turns one indication record into a reading. A dynamic proxy acts as
 * BleAdapter: connecting and cancelling return a fixed Device, the indication emits the record
 * once, and every other method yields an empty byte array. The parsed pressure, pulse and time are
 * then compared with the record's values.
 */
package com.obvero.core.devices

import android.app.Application
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.Device
import com.obvero.core.devices.device_api.bp.and_651.AND651Bpm
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AND651BpmTest {
    @Test
    fun measurementIndicationGivesTheReading() {
        // Flags: time stamp and pulse present, mmHg; SFLOAT 120/80/93, 2024-03-05 10:07:09, pulse 72
        val record = byteArrayOf(0x06, 0x78, 0, 0x50, 0, 0x5D, 0, 0xE8.toByte(), 0x07, 3, 5, 10, 7, 9, 0x48, 0)
        // Answers by method name only, so any other BleAdapter method, such as a read or write,
        // returns a Single of an empty array.
        val ble = Proxy.newProxyInstance(BleAdapter::class.java.classLoader, arrayOf(BleAdapter::class.java)) { _, m, _ ->
            when (m.name) {
                "connectToDevice" -> Observable.just(Device("AA:BB:CC:DD:EE:FF", "UA-651"))
                "setupIndication" -> Observable.just(Observable.just(record))
                "tryCancelDeviceConnection" -> Device("AA:BB:CC:DD:EE:FF", "UA-651")
                else -> Single.just(ByteArray(0))
            }
        } as BleAdapter

        // blockingFirst() takes the first reading emitted and blocks until it arrives.
        val reading = AND651Bpm(ble, "AA:BB:CC:DD:EE:FF", RuntimeEnvironment.getApplication())
            .measureBloodPressure(0).blockingFirst()

        assertEquals(120, reading.systolic)
        assertEquals(80, reading.diastolic)
        assertEquals(72, reading.heartRate)
        // Calendar months count from 0, so 2 is March; the current milliseconds stay in the value,
        // so both times are compared in whole seconds.
        val taken = Calendar.getInstance().apply { set(2024, 2, 5, 10, 7, 9) }.timeInMillis
        assertEquals(taken / 1000, reading.startTime / 1000)
    }
}
