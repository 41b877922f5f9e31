package com.obvero.rpm

import android.app.Activity
import android.view.View
import com.obvero.core.devices.device_method.DeviceMethod
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * The holter, VBeat and pedometer jobs of issue 20 (jobs 36, 37, 39, 52, 53): a device stored as
 * pairing leaves it, its screen opened from DevicePreview's method row, the device played over BLE
 * as its driver's code expects, and what the screen shows, Room holds and the stand-in receives.
 */
@RunWith(RobolectricTestRunner::class)
class HolterPedometerJobsTest {
    companion object {
        lateinit var userId: String

        @BeforeClass @JvmStatic
        fun backend() { userId = startBackendWithUser() }

        @AfterClass @JvmStatic
        fun stop() = AppStart.stopBackend()
    }

    @After
    fun tearDown() = resetDefaultEventBus()

    /** The readings of [model] the backend received over MQTT. */
    private fun received(model: String) =
        AppStart.backend.vitalSigns(userId).map { it.asJsonObject }.filter { it.get("deviceModel")?.asString == model }

    private fun tapButton(screen: Activity, id: Int) = tap(screen.findViewById<View>(id)!!)

    /** Advertises [peripheral] until the app, which scans for it by name, opens a link to it. */
    private fun foundByScan(peripheral: PlayedPeripheral) {
        val links = shadowOf(peripheral.device).bluetoothGatts.size
        waitFor { peripheral.advertise(); shadowOf(peripheral.device).bluetoothGatts.size > links }
    }

    /** A CheckMe mini-monitor packet (44 bytes) as MiniMonitorReading reads it: ECG HR at 14, SpO2 at 37, PI (tenths) at 38. */
    private fun miniMonitor(heartRate: Int, spo2: Int, pi: Int) = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        for (i in 0 until 5) { putShort(4 + 2 * i, (100 * i).toShort()); putShort(25 + 2 * i, (50 + i).toShort()) }
        putShort(14, heartRate.toShort()); put(37, spo2.toByte()); put(38, pi.toByte()); put(42, 80)
    }.array()

    @Test
    fun checkMeLiveHeartRateAndSpo2AreShownStoredAndSent() { // job 36
        signedInToMeasure()
        val notify = UUID.fromString("0734594A-A8E7-4B1A-A6B1-CD5243059A57")
        val write = UUID.fromString("8B00ACE7-EB0B-49B0-BBE9-9AEE0A26E1A3")
        val service = UUID.fromString("00000000-0000-0000-0000-00000000beef") // the app names no service
        val holter = PlayedPeripheral("00:1A:7D:00:12:34", "CheckMe 12345", gattService(service, write, notify))
        val screen = openedFromPreview(paired(holter), DeviceMethod.HOLT_ECG)
        val view = screen.window.decorView
        tapButton(screen, R.id.btn_start)
        foundByScan(holter)
        holter.acceptConnection()
        holter.awaitSubscribed(notify)
        // the driver asks for the live stream (command 0x01) a second after subscribing
        waitFor { holter.written.any { it.first == write && it.second.contentEquals(byteArrayOf(1)) } }
        holter.send(notify, miniMonitor(72, 97, 25))
        waitForShown(view, "72")
        assertTrue(shownText(view).contains("97"))
        holter.send(notify, miniMonitor(84, 95, 20))
        waitForShown(view, "84")
        assertTrue(shownText(view).contains("95"))
        waitFor { storedValues().count { it.startsWith("heart_rate") } >= 2 }
        assertEquals(listOf("72", "84"), storedValues().filter { it.startsWith("heart_rate heart_rate") }.map { it.split(" ")[2] }.distinct())
        waitFor { received("holta").count { it.has("heart_rate") } >= 2 }
        assertEquals(listOf(72, 84), received("holta").filter { it.has("heart_rate") }
            .map { it.getAsJsonObject("heart_rate").getAsJsonObject("heart_rate").get("value").asInt }.distinct())
    }

    /** An ER1 frame as VBeatECG's handleDataPool reads it: 0xA5, command and its inverse, type, number, length (LE), content, CRC-8 (poly 7). */
    private fun er1Frame(content: ByteArray): ByteArray {
        val frame = byteArrayOf(0xA5.toByte(), 0x03, 0xFC.toByte(), 0, 0, content.size.toByte(), (content.size shr 8).toByte()) + content + 0
        var crc = 0
        for (i in 0 until frame.size - 1) {
            crc = crc xor (frame[i].toInt() and 0xFF)
            repeat(8) { crc = if (crc and 0x80 != 0) ((crc shl 1) xor 0x07) and 0xFF else (crc shl 1) and 0xFF }
        }
        frame[frame.size - 1] = crc.toByte()
        return frame
    }

    /** A real-time frame: run status (heart rate at 0, record time at 4, 20 bytes), then the wave (count, samples). */
    private fun vbeatRealTime(heartRate: Int, recordTime: Int) = er1Frame(ByteBuffer.allocate(20 + 2 + 10).order(ByteOrder.LITTLE_ENDIAN).apply {
        putShort(0, heartRate.toShort()); put(3, 90); putInt(4, recordTime)
        putShort(20, 5); for (i in 0 until 5) putShort(22 + 2 * i, (1000 * i).toShort())
    }.array())

    @Test
    fun vbeatLiveHeartRateIsShownStoredAndSent() { // job 37
        signedInToMeasure()
        val notify = UUID.fromString("0734594a-a8e7-4b1a-a6b1-cd5243059a57")
        val write = UUID.fromString("8b00ace7-eb0b-49b0-bbe9-9aee0a26e1a3")
        val service = UUID.fromString("00000000-0000-0000-0000-00000000beef") // the app names no service
        val vbeat = PlayedPeripheral("00:1A:7D:00:0B:01", "VBeat 0001", gattService(service, write, notify))
        val screen = openedFromPreview(paired(vbeat), DeviceMethod.VBEAT_ECG)
        val view = screen.window.decorView
        tapButton(screen, R.id.btn_start)
        foundByScan(vbeat)
        vbeat.acceptConnection()
        vbeat.awaitSubscribed(notify)
        vbeat.send(notify, vbeatRealTime(70, 1))
        waitForShown(view, "70")
        vbeat.send(notify, vbeatRealTime(78, 2))
        waitForShown(view, "78")
        waitFor { storedValues().count { it.startsWith("heart_rate heart_rate") } >= 2 }
        assertEquals(listOf("70", "78"), storedValues().filter { it.startsWith("heart_rate heart_rate") }.map { it.split(" ")[2] }.distinct())
        waitFor { received("holtb").count { it.has("heart_rate") } >= 2 }
        assertEquals(listOf(70, 78), received("holtb").filter { it.has("heart_rate") }
            .map { it.getAsJsonObject("heart_rate").getAsJsonObject("heart_rate").get("value").asInt }.distinct())
    }

    @Test
    fun and987StepCountIsShownStoredAndSent() { // job 39
        signedInToMeasure()
        val notify = UUID.fromString("23434201-1fe4-1eff-80cb-00ff78297d8b") // AndConstants' stand-ins
        val command = UUID.fromString("23434202-1fe4-1eff-80cb-00ff78297d8b")
        val date = UUID.fromString("23434203-1fe4-1eff-80cb-00ff78297d8b")
        val service = UUID.fromString("00000000-0000-0000-0000-00000000abcd") // the app names no service
        val pedometer = PlayedPeripheral("00:09:1F:98:70:01", "A&D_UW-987B_0001", gattService(service, notify, command, date))
        val screen = openedFromPreview(paired(pedometer), DeviceMethod.STEP_COUNT)
        val view = screen.window.decorView
        for ((steps, button) in listOf(4321 to R.id.btn_start, 5012 to R.id.btnRestart)) {
            val asked = pedometer.written.size
            tapButton(screen, button)
            pedometer.acceptConnection()
            pedometer.awaitSubscribed(notify)
            // the driver reads the time, then the pedometer info (0x01 0x50), five seconds after subscribing
            waitFor { pedometer.written.drop(asked).any { it.first == command && it.second.contentEquals(byteArrayOf(0x01, 0x50, 0, 0)) } }
            pedometer.send(notify, byteArrayOf(0x10, 0xFF.toByte(), steps.toByte(), (steps shr 8).toByte()))
            waitForShown(view, "$steps")
            waitUntilShown(screen.findViewById(R.id.btnRestart)!!)
        }
        assertEquals(listOf("step_count step_count 4321 steps", "step_count step_count 5012 steps"), storedValues())
        waitFor { received("pedoa").mapNotNull { it.getAsJsonObject("step_count")?.getAsJsonObject("step_count")?.get("value")?.asInt }
            .containsAll(listOf(4321, 5012)) }
    }
}
