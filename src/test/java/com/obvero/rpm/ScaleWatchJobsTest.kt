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

    /** A published reading's value of [vitalSign] (as {vitalSign: {vitalSign: {value}}}). */
    private fun JsonObject.value(vitalSign: String) = getAsJsonObject(vitalSign).getAsJsonObject(vitalSign)["value"].asDouble
}
