/*
 * Drives three device jobs end to end through the real screens: the Uni scale's history sync, the
 * T1S and V19 watches' realtime readings, and autopilot's round of registered devices. Each test
 * signs in, pairs a PlayedPeripheral, opens the job's screen, and scripts the peripheral's replies
 * either from its onWrite hook or by sending frames once it is subscribed. The assertions then
 * check three places in turn: the text shown in the screen's view tree, the values Room stored
 * (read through storedValues), and the messages received on each device topic.
 */
package com.obvero.rpm

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.google.gson.JsonObject
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Calendar
import java.util.UUID

/**
 * The Uni scale's history sync (job 50), the smart watch's measuring (job 40) and autopilot (job 41): the
 * device stored as pairing leaves it, its screen opened from DevicePreview's method row, the device
 * played with what its driver writes and expects, and what the screen shows, Room holds and the
 * stand-in's broker receives.
 */
@RunWith(RobolectricTestRunner::class)
class ScaleWatchJobsTest {
    /**
     * Starts the backend and signs in the user once for the whole class, so every test shares one
     * backend and account and stored values can build up across tests.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { startBackendWithUser() }

        @AfterClass @JvmStatic
        fun stop() = AppStart.stopBackend()
    }

    /**
     * Clears the default event bus after each test, so subscribers left by one test's activities
     * cannot receive another test's events.
     */
    @After
    fun tearDown() = resetDefaultEventBus()

    /**
     * A stored record of the Uni scale as UniScaleHistoryDecoder reads it: heart rate, status (0xC0:
     * heart rate valid), weight in 0.01 kg and impedance (little-endian), unit, year (big-endian),
     * month, day, hour, minute, second.
     */
    private fun uniRecord(kg: Double, impedance: Int, pulse: Int, at: Calendar): ByteArray {
        // Rounds rather than truncates, so floating-point error in kg * 100 cannot drop a
        // hundredth; for example, 70.5 gives 7050, which is 0x1B8A and is written as 0x8A then
        // 0x1B.
        val w = Math.round(kg * 100).toInt()
        return byteArrayOf(0xCF.toByte(), pulse.toByte(), 0xC0.toByte(), w.toByte(), (w shr 8).toByte(),
            impedance.toByte(), (impedance shr 8).toByte(), (impedance shr 16).toByte(), 0, 0, 0,
            (at[Calendar.YEAR] shr 8).toByte(), at[Calendar.YEAR].toByte(), (at[Calendar.MONTH] + 1).toByte(),
            at[Calendar.DAY_OF_MONTH].toByte(), at[Calendar.HOUR_OF_DAY].toByte(), at[Calendar.MINUTE].toByte(), at[Calendar.SECOND].toByte())
    }

    /**
     * The scale gives no history until the missing height is supplied through the profile screen,
     * then the two chosen records are published, stored and confirmed.
     */
    @Test
    fun uniScaleHistoryAsksTheHeightThenPublishesTheRecordsChosen() { // job 50
        signedInToMeasure()
        // Shorthand for sig, used to build the scale's three UUIDs.
        val fff = { n: Int -> sig(n) }
        val scale = PlayedPeripheral("CF:E6:00:00:50:01", "OBVERO-SCALEA", gattService(fff(0xFFF0), fff(0xFFF1), fff(0xFFF4)))
        // the scale's memory: 70.5 kg and 72.0 kg, ten and five minutes ago; then its end frame
        val records = listOf(Triple(70.5, 500, 72) to -10, Triple(72.0, 520, 75) to -5).map { (r, minutes) ->
            uniRecord(r.first, r.second, r.third, Calendar.getInstance().apply { add(Calendar.MINUTE, minutes) })
        }
        // The scale dumps its memory only when a frame starting with 0xF2 arrives on FFF1; it then
        // sends both records and the F2 00 end frame on FFF4.
        scale.onWrite = { uuid, bytes ->
            if (uuid == fff(0xFFF1) && bytes[0] == 0xF2.toByte()) {
                (records + byteArrayOf(0xF2.toByte(), 0)).forEach { scale.send(fff(0xFFF4), it) }
            }
        }
        val sync = openedFromPreview(paired(scale), DeviceMethod.UNI_SCALE_SYNC)
        val view = sync.window.decorView

        // a harmless mistake: the user has given no height yet; the screen asks for it through the profile
        val ask = await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals(sync.getString(R.string.user_height_required_desc), shadowOf(ask).message.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The profile screen is built from the intent the sync screen started, so it opens on the
        // same fragment and extras.
        val asked = shadowOf(sync).nextStartedActivityForResult
        val profile = Robolectric.buildActivity(FragmentFactoryActivity::class.java, asked.intent).setup().get()
        assertTrue(shown<UpdateProfileFragment>(profile) is UpdateProfileFragment)
        profile.findViewById<EditText>(R.id.edtHeight)!!.setText("57")
        idle()
        tap(profile.findViewById<View>(R.id.btnSave)!!)
        waitFor { profile.isFinishing }
        // Hands the result back by hand, because the profile activity was built separately from
        // the one Robolectric recorded as started.
        shadowOf(sync).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)

        // Connection is accepted only after the height step, so the records reach a screen that is
        // ready to read them.
        scale.acceptConnection()
        // The user's unit is lb: 70.5 kg × 2.20462 ≈ 155.43 and 72.0 kg ≈ 158.73.
        waitForShown(view, "155.43") // in the user's unit, lb
        waitForShown(view, "158.73")
        // Both records must be selected, or fewer than two weights would be published.
        tap(sync.findViewById<CheckBox>(R.id.cb_select_all)!!)
        tap(sync.findViewById<View>(R.id.btn_sync)!!)

        // Filters on body_weight because other messages may reach the same topic.
        waitFor { received("scalea").count { it.has("body_weight") } == 2 }
        val sent = received("scalea").filter { it.has("body_weight") }
        // Sorted, since the two records may be published in either order.
        assertEquals(listOf(70.5, 72.0), sent.map { it.value("body_weight") }.sorted())
        assertTrue(sent.toString(), sent.all { it.has("body_fat_percentage") && it.value("body_fat_percentage") > 0 })
        // Stored entries read as "vital key value unit"; split index 2 is the value, and 72.0 is
        // stored as "72".
        assertEquals(listOf("70.5", "72"), storedValues().filter { it.startsWith("body_weight body_weight") }.map { it.split(" ")[2] }.sorted())
        waitForShown(ShadowAlertDialog.getLatestDialog().window!!.decorView, sync.getString(R.string.operation_completed))
    }

    /** A T1S realtime frame of [command] (0x31 group) carrying [values]. */
    private fun t1sFrame(command: Int, vararg values: Int) =
        byteArrayOf(0xAB.toByte(), 0, (3 + values.size).toByte(), 0xFF.toByte(), 0x31, command.toByte(), *values.map { it.toByte() }.toByteArray())

    /**
     * A zero reading shows the not-wearing text and is neither published nor stored.
     */
    @Test
    fun t1sWatchBloodPressureIsShownStoredAndSent() { // job 40 (measure_type 2)
        signedInToMeasure()
        val rx = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val tx = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        val watch = PlayedPeripheral("C1:00:00:00:40:01", "T1S", gattService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), rx, tx))
        val screen = openedFromPreview(paired(watch), DeviceMethod.BLOOD_PRESSURE_REALTIME)
        val view = screen.window.decorView
        tap(screen.findViewById<View>(R.id.btn_start)!!)
        watch.acceptConnection()
        // Waits for the subscription before reading writes or sending, since a notification sent
        // earlier would not reach the driver.
        watch.awaitSubscribed(tx)
        // the watch was asked for blood pressure (command 0x22, start)
        assertTrue(watch.written.any { it.second.contentEquals(t1sFrame(0x22, 1)) })
        watch.send(tx, t1sFrame(0x22, 120, 80))
        waitForShown(view, "120/80")
        // a harmless mistake: the watch slips off the wrist and reports no value
        watch.send(tx, t1sFrame(0x22, 0, 0))
        // A 0/0 reading is shown as the not-wearing message instead of a value.
        waitForShown(view, screen.getString(R.string.not_wearing_device))
        watch.send(tx, t1sFrame(0x22, 118, 76))
        waitForShown(view, "118/76")

        waitFor { received("wta").count { it.has("blood_pressure") } == 2 }
        // Not sorted: exactly two publications in send order prove the 0/0 frame was dropped
        // between 120/80 and 118/76.
        assertEquals(listOf(120 to 80, 118 to 76), received("wta").filter { it.has("blood_pressure") }.map {
            it.getAsJsonObject("blood_pressure").let { bp -> bp.getAsJsonObject("systolic_blood_pressure")["value"].asInt to
                bp.getAsJsonObject("diastolic_blood_pressure")["value"].asInt } })
        // Only two systolic values are stored, so the zero reading never reached Room.
        assertEquals(listOf("120", "118"), storedValues().filter { it.startsWith("blood_pressure systolic") }.map { it.split(" ")[2] })
    }

    /**
     * One paired band serves two methods in turn, each on its own screen and connection.
     */
    @Test
    fun v19BandHeartRateAndOxygenAreShownStoredAndSent() { // job 40 (V19: measure_type 1 and 3)
        signedInToMeasure()
        val (cmd, ppg) = sig(0xFEC7) to sig(0xFEC9)
        val band = PlayedPeripheral("C1:00:00:00:19:01", "V19", gattService(sig(0xFEE7), cmd, sig(0xFEC8), ppg))
        val device = paired(band)
        // the band answers a start (0xD0 heart rate, 0x80 SpO2; then 1) with a 20-byte PPG frame and its reply:
        // heart rate (byte 1 0x23) in byte 19, SpO2 (byte 1 0x44) in byte 5; a first pulse of 0 (not yet read) is skipped
        band.onWrite = { uuid, bytes ->
            if (uuid == cmd && bytes[1].toInt() == 1) {
                // The heart rate start gets two replies, a pulse of 0 and then 72; the SpO2 start
                // gets one reply carrying 97.
                val replies = if (bytes[0] == 0xD0.toByte()) listOf(0, 72).map { v -> ByteArray(20).also { it[1] = 0x23; it[19] = v.toByte() } }
                else listOf(ByteArray(20).also { it[1] = 0x44; it[5] = 97 })
                // Each reply is preceded by an all-zero PPG frame on its own characteristic.
                replies.forEach { band.send(ppg, ByteArray(20)); band.send(cmd, it) }
            }
        }
        for ((method, shown) in listOf(DeviceMethod.HEART_RATE_REALTIME to "72", DeviceMethod.OXY_SATURATION_REALTIME to "97")) {
            val screen = openedFromPreview(device, method)
            // The GATT count is taken before tapping, so the second pass waits for a new
            // connection rather than matching the first one.
            val links = shadowOf(band.device).bluetoothGatts.size
            tap(screen.findViewById<View>(R.id.btn_start)!!)
            // the driver first scans for the band, then connects
            waitFor { band.advertise(); shadowOf(band.device).bluetoothGatts.size > links }
            band.acceptConnection()
            waitForShown(screen.window.decorView, shown)
        }
        waitFor { received("wva").count { it.has("heart_rate") || it.has("oxygen_saturation") } == 2 }
        assertEquals(listOf(72.0, 97.0), received("wva").mapNotNull { r ->
            listOf("heart_rate", "oxygen_saturation").firstOrNull { r.has(it) }?.let { r.value(it) } })
        // Exactly one heart rate entry is stored, so the leading 0 pulse was skipped.
        assertEquals(listOf("heart_rate heart_rate 72 bpm"), storedValues().filter { it.startsWith("heart_rate") })
        assertTrue(storedValues().toString(), storedValues().any { it.startsWith("oxygen_saturation") && " 97 " in it })
    }

    @Test
    fun v19BandBloodPressureKeepsSystolicAboveDiastolic() { // job 40 (V19: measure_type 2), V19IBand
        signedInToMeasure()
        val (cmd, ppg) = sig(0xFEC7) to sig(0xFEC9)
        val band = PlayedPeripheral("C1:00:00:00:19:02", "V19", gattService(sig(0xFEE7), cmd, sig(0xFEC8), ppg))
        // the band answers a blood-pressure start (0x90 1) with a 20-byte PPG frame and its reply (byte 1 0x26):
        // systolic in byte 8, diastolic in byte 9
        band.onWrite = { uuid, bytes ->
            if (uuid == cmd && bytes[0] == 0x90.toByte() && bytes[1].toInt() == 1) {
                // Systolic 120 goes in byte 8 and diastolic 80 in byte 9; the shown "120/80"
                // proves their order is kept.
                band.send(ppg, ByteArray(20)); band.send(cmd, ByteArray(20).also { it[1] = 0x26; it[8] = 120; it[9] = 80 })
            }
        }
        val screen = openedFromPreview(paired(band), DeviceMethod.BLOOD_PRESSURE_REALTIME)
        tap(screen.findViewById<View>(R.id.btn_start)!!)
        // A fresh band has no GATT yet, so any connection is the new one.
        waitFor { band.advertise(); shadowOf(band.device).bluetoothGatts.isNotEmpty() }
        band.acceptConnection()
        waitForShown(screen.window.decorView, "120/80")
    }

    /**
     * Autopilot opens a measure screen for each registered device that advertises, closes after
     * both, and never acts on the stranger.
     */
    @Test
    fun autopilotMeasuresEachRegisteredDeviceInTurnAndIgnoresAnUnknownOne() { // job 41
        signedInToMeasure()
        val cuff = PlayedPeripheral("00:09:1F:86:51:41", "A&D_UA-651_8641", gattService(sig(0x1810), sig(0x2A35), sig(0x2A08)))
        val scale = PlayedPeripheral("00:09:1F:83:52:41", "A&D_UC-352_8341", gattService(sig(0x181D), sig(0x2A9D), sig(0x2A08)))
        // an unknown device: a cuff of the same model that this user has not registered
        val stranger = PlayedPeripheral("00:09:1F:86:51:99", "A&D_UA-651_8699")
        val (cuffDevice, scaleDevice) = listOf(paired(cuff), paired(scale))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(await { main.findViewById<View>(R.id.ll_autopilot)?.takeIf { it.isShown } })
        val autopilot = opened(main)
        // Drains every started activity until none is left and returns the first measure screen,
        // so each call sees only screens started since the last call.
        val measureScreenAsked = { generateSequence { shadowOf(autopilot).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == FragmentFactoryActivity::class.java.name } }
        val now = Calendar.getInstance()
        // 70.5 / 0.005 = 14100, which is 0x3714, written low byte first as 0x14 then 0x37.
        val kg = Math.round(70.5 / 0.005).toInt() // a Weight Measurement (0.005 kg steps) with its time stamp
        // Unlike uniRecord, the year here is written low byte first.
        val weight = byteArrayOf(0x02, kg.toByte(), (kg shr 8).toByte(), now[Calendar.YEAR].toByte(), (now[Calendar.YEAR] shr 8).toByte(),
            (now[Calendar.MONTH] + 1).toByte(), now[Calendar.DAY_OF_MONTH].toByte(), now[Calendar.HOUR_OF_DAY].toByte(), now[Calendar.MINUTE].toByte(), now[Calendar.SECOND].toByte())
        for ((played, device, reading) in listOf(Triple(cuff, cuffDevice, Triple(sig(0x2A35), byteArrayOf(0x04, 126, 0, 82, 0, 0, 0, 70, 0), "126/82")),
            Triple(scale, scaleDevice, Triple(sig(0x2A9D), weight, "155.43")))) { // 126/82 mmHg pulse 70; 70.5 kg, shown in lb
            // The stranger advertises alongside the played device on every poll; the device_id
            // check that follows proves autopilot picked the registered one.
            val asked = await { stranger.advertise(); played.advertise(); measureScreenAsked() }
            assertEquals(device.hwid, asked.intent.getStringExtra("device_id"))
            // Autopilot asks the screen both to start and to finish on its own.
            assertTrue(asked.intent.getBooleanExtra("auto_start", false) && asked.intent.getBooleanExtra("auto_finish", false))
            val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java, asked.intent).setup().get()
            played.acceptConnection()
            played.awaitSubscribed(reading.first)
            // Sends the reading from another thread and joins it before waiting for the shown
            // value.
            kotlin.concurrent.thread { played.send(reading.first, reading.second) }.join()
            waitForShown(screen.window.decorView, reading.third)
            // the measurement ends: the screen says autopilot goes on, and closes
            val done = await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_dismiss) != null } }
            waitForShown(done.window!!.decorView, screen.getString(R.string.finish_autopilot))
            tap(done.findViewById(R.id.btn_dismiss)!!)
            assertTrue(screen.isFinishing)
            // Feeds the screen's own result code and intent back to autopilot, which then moves on
            // to the next device.
            shadowOf(autopilot).receiveResult(asked.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            idle()
            // The done list is checked only after the cuff, because after the scale autopilot
            // finishes and closes.
            if (played == cuff) await { autopilot.findViewById<View>(R.id.rcvDoneDevices)!!.viewShowing(device.hwid) }
        }
        // both devices measured: autopilot says so and closes
        waitFor { autopilot.isFinishing }
        assertEquals(autopilot.getString(R.string.autopilot_finished), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The sequence is empty, so no third measure screen was asked for.
        assertEquals(null, measureScreenAsked())
        assertTrue(storedValues().containsAll(listOf("blood_pressure systolic_blood_pressure 126 mmHg", "body_weight body_weight 70.5 kg")))
        waitFor { received("bpmf").any { it.has("blood_pressure") } && received("scalec").any { it.has("body_weight") } }
        // Checked within 0.001, since the weight comes through 0.005 kg steps.
        assertEquals(70.5, received("scalec").single { it.has("body_weight") }.value("body_weight"), 0.001)
    }

    /** A published reading's value of [vitalSign] (as {vitalSign: {vitalSign: {value}}}). */
    private fun JsonObject.value(vitalSign: String) = getAsJsonObject(vitalSign).getAsJsonObject(vitalSign)["value"].asDouble
}
