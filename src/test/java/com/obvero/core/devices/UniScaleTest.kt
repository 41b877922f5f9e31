/*
 * Checks that UniScale turns two notification frames into readings: a BleAdapter built as a
 * dynamic proxy feeds the frames, and the test expects a weight-locked reading followed by a
 * finished one carrying weight, impedance and heart rate.
 */
package com.obvero.core.devices

import android.app.Application
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.Device
import com.obvero.core.devices.device_api.scale.ScaleMeasureState
import com.obvero.core.devices.device_api.scale.uni.UniScale
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UniScaleTest {
    @Test
    fun liveFramesGiveWeightImpedanceAndHeartRate() {
        // Fat scale frames: weight 70.50 kg (0x1B8A), impedance 500, kg, locked; then heart rate
        // 72 with its finished status 0xC0
        val weightLocked = byteArrayOf(0xCF.toByte(), 0, 0, 0x8A.toByte(), 0x1B, 0xF4.toByte(), 1, 0, 0, 0)
        val heartRateDone = byteArrayOf(0xCF.toByte(), 72, 0xC0.toByte(), 0x8A.toByte(), 0x1B, 0xF4.toByte(), 1, 0, 0, 0)
        // The proxy answers by method name: connecting gives a device, setupNotification gives one
        // stream carrying both frames in order, cancelling gives the device, and every other call
        // gets a Single of an empty byte array.
        val ble = Proxy.newProxyInstance(BleAdapter::class.java.classLoader, arrayOf(BleAdapter::class.java)) { _, m, _ ->
            when (m.name) {
                "connectToDevice" -> Observable.just(Device("AA:BB:CC:DD:EE:FF", "HeartRate Scale"))
                "setupNotification" -> Observable.just(Observable.just(weightLocked, heartRateDone))
                "tryCancelDeviceConnection" -> Device("AA:BB:CC:DD:EE:FF", "HeartRate Scale")
                else -> Single.just(ByteArray(0))
            }
        } as BleAdapter

        // take(2) ends the stream after one reading per frame, getOrThrow fails the test on any
        // error result, and 1000L is the start time that comes back as the reading's from field.
        val results = UniScale(RuntimeEnvironment.getApplication(), ble, "AA:BB:CC:DD:EE:FF")
            .measureBodyWeightAdvanced(1000L, true).take(2).toList().blockingGet().map { it.getOrThrow() }

        // The first frame alone gives a locked weight that is not yet the final reading.
        assertEquals(ScaleMeasureState.LOCK_WEIGHT, results[0].state)
        val done = results[1]
        assertEquals(ScaleMeasureState.DONE, done.state)
        // The second frame finishes both the weight and the heart-rate measurement, while weight
        // and impedance carry over from the first.
        assertEquals(ScaleMeasureState.DONE, done.hrState)
        assertTrue(done.finished)
        assertEquals(70.5, done.weight, 1e-9)
        assertEquals(500, done.impedance)
        assertEquals(72, done.heartRate)
        assertEquals(1000L, done.from)
    }
}
