package com.obvero.rpm

import android.app.Activity
import android.view.View
import com.obvero.core.devices.device_method.DeviceMethod
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * The pedometer job of issue 20 (job 39): a device stored as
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
