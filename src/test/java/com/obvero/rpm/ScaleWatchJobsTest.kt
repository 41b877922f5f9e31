package com.obvero.rpm

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.google.gson.JsonObject
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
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
 * The Uni scale's history sync (issue 20 job 50) and the smart watch's measuring (job 40): the
 * device stored as pairing leaves it, its screen opened from DevicePreview's method row, the device
 * played with what its driver writes and expects, and what the screen shows, Room holds and the
 * stand-in's broker receives.
 */
@RunWith(RobolectricTestRunner::class)
class ScaleWatchJobsTest {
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

    /**
     * A stored record of the Uni scale as UniScaleHistoryDecoder reads it: heart rate, status (0xC0:
     * heart rate valid), weight in 0.01 kg and impedance (little-endian), unit, year (big-endian),
     * month, day, hour, minute, second.
     */
    private fun uniRecord(kg: Double, impedance: Int, pulse: Int, at: Calendar): ByteArray {
        val w = Math.round(kg * 100).toInt()
        return byteArrayOf(0xCF.toByte(), pulse.toByte(), 0xC0.toByte(), w.toByte(), (w shr 8).toByte(),
            impedance.toByte(), (impedance shr 8).toByte(), (impedance shr 16).toByte(), 0, 0, 0,
            (at[Calendar.YEAR] shr 8).toByte(), at[Calendar.YEAR].toByte(), (at[Calendar.MONTH] + 1).toByte(),
            at[Calendar.DAY_OF_MONTH].toByte(), at[Calendar.HOUR_OF_DAY].toByte(), at[Calendar.MINUTE].toByte(), at[Calendar.SECOND].toByte())
    }

    @Test
    fun uniScaleHistoryAsksTheHeightThenPublishesTheRecordsChosen() { // job 50
        signedInToMeasure()
        val fff = { n: Int -> sig(n) }
        val scale = PlayedPeripheral("CF:E6:00:00:50:01", "OBVERO-SCALEA", gattService(fff(0xFFF0), fff(0xFFF1), fff(0xFFF4)))
        // the scale's memory: 70.5 kg and 72.0 kg, ten and five minutes ago; then its end frame
        val records = listOf(Triple(70.5, 500, 72) to -10, Triple(72.0, 520, 75) to -5).map { (r, minutes) ->
            uniRecord(r.first, r.second, r.third, Calendar.getInstance().apply { add(Calendar.MINUTE, minutes) })
        }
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
        val asked = shadowOf(sync).nextStartedActivityForResult
        val profile = Robolectric.buildActivity(FragmentFactoryActivity::class.java, asked.intent).setup().get()
        assertTrue(shown<UpdateProfileFragment>(profile) is UpdateProfileFragment)
        profile.findViewById<EditText>(R.id.edtHeight)!!.setText("57")
        idle()
        tap(profile.findViewById<View>(R.id.btnSave)!!)
        waitFor { profile.isFinishing }
        shadowOf(sync).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)

        scale.acceptConnection()
        waitForShown(view, "155.43") // in the user's unit, lb
        waitForShown(view, "158.73")
        tap(sync.findViewById<CheckBox>(R.id.cb_select_all)!!)
        tap(sync.findViewById<View>(R.id.btn_sync)!!)

        waitFor { received("scalea").count { it.has("body_weight") } == 2 }
        val sent = received("scalea").filter { it.has("body_weight") }
        assertEquals(listOf(70.5, 72.0), sent.map { it.value("body_weight") }.sorted())
        assertTrue(sent.toString(), sent.all { it.has("body_fat_percentage") && it.value("body_fat_percentage") > 0 })
        assertEquals(listOf("70.5", "72"), storedValues().filter { it.startsWith("body_weight body_weight") }.map { it.split(" ")[2] }.sorted())
        waitForShown(ShadowAlertDialog.getLatestDialog().window!!.decorView, sync.getString(R.string.operation_completed))
    }

    /** A T1S realtime frame of [command] (0x31 group) carrying [values]. */
    private fun t1sFrame(command: Int, vararg values: Int) =
        byteArrayOf(0xAB.toByte(), 0, (3 + values.size).toByte(), 0xFF.toByte(), 0x31, command.toByte(), *values.map { it.toByte() }.toByteArray())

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
        watch.awaitSubscribed(tx)
        // the watch was asked for blood pressure (command 0x22, start)
        assertTrue(watch.written.any { it.second.contentEquals(t1sFrame(0x22, 1)) })
        watch.send(tx, t1sFrame(0x22, 120, 80))
        waitForShown(view, "120/80")
        // a harmless mistake: the watch slips off the wrist and reports no value
        watch.send(tx, t1sFrame(0x22, 0, 0))
        waitForShown(view, screen.getString(R.string.not_wearing_device))
        watch.send(tx, t1sFrame(0x22, 118, 76))
        waitForShown(view, "118/76")

        waitFor { received("wta").count { it.has("blood_pressure") } == 2 }
        assertEquals(listOf(120 to 80, 118 to 76), received("wta").filter { it.has("blood_pressure") }.map {
            it.getAsJsonObject("blood_pressure").let { bp -> bp.getAsJsonObject("systolic_blood_pressure")["value"].asInt to
                bp.getAsJsonObject("diastolic_blood_pressure")["value"].asInt } })
        assertEquals(listOf("120", "118"), storedValues().filter { it.startsWith("blood_pressure systolic") }.map { it.split(" ")[2] })
    }

    /** A published reading's value of [vitalSign] (as {vitalSign: {vitalSign: {value}}}). */
    private fun JsonObject.value(vitalSign: String) = getAsJsonObject(vitalSign).getAsJsonObject(vitalSign)["value"].asDouble
}
