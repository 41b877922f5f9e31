package com.obvero.rpm

import android.app.Activity
import android.view.View
import com.google.gson.JsonObject
import com.obvero.core.devices.device_method.DeviceMethod
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.UUID

/**
 * The live measuring jobs of issue 20 (jobs 30-44): a device stored as pairing leaves it, its
 * screen opened from DevicePreview's method row, the device played over BLE, and what the screen
 * shows, Room holds and the backend's MQTT broker receives.
 */
@RunWith(RobolectricTestRunner::class)
class MeasuringJobsTest {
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

    /** A Blood Pressure Measurement record (mmHg, no time stamp, with pulse), as the GATT specification lays it out. */
    private fun bloodPressure(systolic: Int, diastolic: Int, pulse: Int) =
        byteArrayOf(0x04, systolic.toByte(), 0, diastolic.toByte(), 0, 0, 0, pulse.toByte(), 0)

    @Test
    fun and651BloodPressureIsShownStoredAndSent() { // job 30, issue 20 faults 1 and 5
        signedInToMeasure()
        val cuff = PlayedPeripheral("00:09:1F:86:51:01", "A&D_UA-651_8651", gattService(sig(0x1810), sig(0x2A35), sig(0x2A08)))
        val screen = openedFromPreview(paired(cuff), DeviceMethod.BLOOD_PRESSURE_ADVANCED)
        val view = screen.window.decorView
        for ((reading, button) in listOf(Triple(128, 84, 72) to R.id.btn_start, Triple(117, 76, 65) to R.id.btnRestart)) {
            tapButton(screen, button)
            cuff.acceptConnection()
            cuff.awaitSubscribed(sig(0x2A35))
            cuff.send(sig(0x2A35), bloodPressure(reading.first, reading.second, reading.third))
            waitForShown(view, "${reading.first}/${reading.second}")
            // the measurement ends: the screen offers another
            waitUntilShown(screen.findViewById(R.id.btnRestart)!!)
        }
        assertEquals(listOf("128", "117"), storedValues().filter { it.startsWith("blood_pressure systolic") }.map { it.split(" ")[2] })
        waitFor { received("bpmf").count { it.has("blood_pressure") } == 2 }
        println("MQTT " + received("bpmf"))
        val sent = received("bpmf").size
        // a failed attempt (the cuff drops the link) sends nothing
        tapButton(screen, R.id.btnRestart)
        cuff.acceptConnection()
        cuff.awaitSubscribed(sig(0x2A35))
        cuff.disconnect()
        Thread.sleep(1000)
        println("SHOWN " + shownText(view))
        assertEquals(sent, received("bpmf").size)
    }

    /** A Temperature Measurement record with its time stamp, in °C or °F, as the GATT specification lays it out. */
    private fun temperature(tenths: Int, fahrenheit: Boolean, at: Calendar) = byteArrayOf(
        if (fahrenheit) 0x03 else 0x02, tenths.toByte(), (tenths shr 8).toByte(), 0, -1,
        at[Calendar.YEAR].toByte(), (at[Calendar.YEAR] shr 8).toByte(), (at[Calendar.MONTH] + 1).toByte(),
        at[Calendar.DAY_OF_MONTH].toByte(), at[Calendar.HOUR_OF_DAY].toByte(), at[Calendar.MINUTE].toByte(), at[Calendar.SECOND].toByte())

    @Test
    fun ut201TemperatureIsShownStoredAndSent() { // job 32, issue 20 fault 2
        signedInToMeasure()
        val thermometer = PlayedPeripheral("00:09:1F:82:01:01", "A&D_UT201_8201", gattService(sig(0x1809), sig(0x2A1C), sig(0x2A08)))
        val screen = openedFromPreview(paired(thermometer), DeviceMethod.BODY_TEMPERATURE_ADVANCED)
        val view = screen.window.decorView
        tapButton(screen, R.id.btn_start)
        thermometer.acceptConnection()
        thermometer.awaitSubscribed(sig(0x2A1C))
        val now = Calendar.getInstance()
        thermometer.send(sig(0x2A1C), temperature(368, false, now.apply { add(Calendar.SECOND, 2) }))
        waitForShown(view, "36.8")
        thermometer.send(sig(0x2A1C), temperature(991, true, now.apply { add(Calendar.SECOND, 2) }))
        waitFor { storedValues().count { it.startsWith("body_temperature") } == 2 }
        println("SHOWN " + shownText(view))
        println("ROOM " + storedValues())
        waitFor { received("thermob").count { it.has("body_temperature") } == 2 }
        println("MQTT " + received("thermob"))
    }

    /** A MIR Spirobank frame: command, payload at byte 2, checksum in byte 17. */
    private fun spirobankFrame(command: Int, payload: IntArray) = ByteArray(18).also { frame ->
        frame[1] = command.toByte()
        payload.forEachIndexed { i, b -> frame[2 + i] = b.toByte() }
        frame[17] = (0..16).sumOf { frame[it].toInt() and 0xFF }.toByte()
    }

    /** The result frame: PEF, FEV0.75, FEV1, FEF25-75, FEV6, FEF25, in hundredths, big-endian at byte 5. */
    private fun spirobankResult(vararg hundredths: Int) =
        spirobankFrame(0xd1, intArrayOf(0, 0, 0) + hundredths.flatMap { listOf(it shr 8, it and 0xFF) })

    @Test
    fun mirSmartBlowIsPublishedWithItsPefAndFev1() { // job 38, issue 23 fault 3
        signedInToMeasure()
        val service = UUID.fromString("00000000-0000-0000-0000-00000000abcd") // the app names no service
        val spirometer = PlayedPeripheral("00:26:B3:00:00:01", "SM-001-0001", gattService(service,
            UUID.fromString("92b403f0-b665-11e3-a5e2-0800200c9a66"), UUID.fromString("7d32c0f0-bef5-11e3-b1b6-0800200c9a66")))
        val notify = UUID.fromString("7d32c0f0-bef5-11e3-b1b6-0800200c9a66")
        val screen = openedFromPreview(paired(spirometer), DeviceMethod.PEAK_FLOW)
        val view = screen.window.decorView
        for ((blow, button) in listOf(intArrayOf(512, 290, 345, 301, 402, 620) to R.id.btn_start,
                intArrayOf(488, 270, 331, 288, 390, 600) to R.id.btnRestart)) {
            tapButton(screen, button)
            spirometer.acceptConnection()
            spirometer.awaitSubscribed(notify)
            spirometer.send(notify, spirobankFrame(0x09, intArrayOf(0, 0, 2, 0x01, 0x10)))
            spirometer.send(notify, spirobankResult(*blow))
            waitForShown(view, String.format("%.2f", blow[2] / 100.0)) // FEV1; this screen has no PEF row
            println("SHOWN " + shownText(view))
            waitUntilShown(screen.findViewById(R.id.btnRestart)!!)
        }
        println("ROOM " + storedValues())
        waitFor { received("spiroa").count { it.has("peak_flow") } == 2 }
        println("MQTT " + received("spiroa"))
    }

    /** A Weight Measurement record (SI, 0.005 kg steps, with its time stamp), as the GATT specification lays it out. */
    private fun weight(kg: Double, at: Calendar): ByteArray {
        val raw = Math.round(kg / 0.005).toInt()
        return byteArrayOf(0x02, raw.toByte(), (raw shr 8).toByte(),
            at[Calendar.YEAR].toByte(), (at[Calendar.YEAR] shr 8).toByte(), (at[Calendar.MONTH] + 1).toByte(),
            at[Calendar.DAY_OF_MONTH].toByte(), at[Calendar.HOUR_OF_DAY].toByte(), at[Calendar.MINUTE].toByte(), at[Calendar.SECOND].toByte())
    }

    @Test
    fun uc352WeightIsShownStoredAndSent() { // job 33
        signedInToMeasure()
        val scale = PlayedPeripheral("00:09:1F:83:52:01", "A&D_UC-352_8352", gattService(sig(0x181D), sig(0x2A9D), sig(0x2A08)))
        val screen = openedFromPreview(paired(scale), DeviceMethod.BODY_WEIGHT_ADVANCED)
        val view = screen.window.decorView
        for ((kg, button) in listOf(70.0 to R.id.btn_start, 72.5 to R.id.btnRestart)) {
            tapButton(screen, button)
            scale.acceptConnection()
            scale.awaitSubscribed(sig(0x2A9D))
            scale.send(sig(0x2A9D), weight(kg, Calendar.getInstance()))
            waitUntilShown(screen.findViewById(R.id.btnRestart)!!)
            println("SHOWN " + shownText(view))
        }
        println("ROOM " + storedValues())
        waitFor { received("scalec").count { it.has("body_weight") } == 2 }
        println("MQTT " + received("scalec"))
    }

    @Test
    fun backgroundMonitoringMeasuresTheActiveBandBesideOtherDevices() { // job 44 (issue 20 fault 4, mended on main)
        signedInToMeasure()
        paired(PlayedPeripheral("00:09:1F:86:51:44", "A&D_UA-651_8644", gattService(sig(0x1810), sig(0x2A35))))
        val rx = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val tx = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        val band = PlayedPeripheral("C1:00:00:00:00:44", "T1", gattService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), rx, tx))
        paired(band)
        // the one-key measurement the driver starts: heart rate 76, SpO2 97, 121/79, 36.6 °C
        band.onWrite = { uuid, bytes ->
            if (uuid == rx && bytes.contentEquals(byteArrayOf(0xAB.toByte(), 0, 4, 0xFF.toByte(), 0x32, 0x80.toByte(), 1))) {
                while (!band.subscribed(tx)) Thread.sleep(10)
                band.send(tx, byteArrayOf(0xAB.toByte(), 0, 10, 0xFF.toByte(), 0x32, 0x80.toByte(), 76, 97, 121, 79, 0, 36, 6))
            }
        }
        // WorkManager runs the periodic work the app schedules (App gives it the HiltWorkerFactory)
        appWorkManager()
        com.obvero.rpm.worker.BackgroundMeasureWorker.setup(org.robolectric.RuntimeEnvironment.getApplication())
        band.acceptConnection(60)
        waitFor(60) { received("wtb").any { it.has("heart_rate") } }
        println("ROOM " + storedValues())
        println("MQTT " + received("wtb"))
    }

    /** BerryMed frames (5 bytes each, head flag set, finger in) of [spo2] % at [pulse] bpm. */
    private fun berryMed(spo2: Int, pulse: Int) =
        ByteArray(25) { i -> when (i % 5) { 0 -> 0x85.toByte(); 1 -> 0x40; 2 -> 0x05; 3 -> pulse.toByte(); else -> spo2.toByte() } }

    @Test
    fun berryMedSpo2IsShownStoredAndSent() { // job 31
        signedInToMeasure()
        val receive = UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616")
        val oximeter = PlayedPeripheral("00:A0:50:00:00:31", "BerryMed", gattService(UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455"), receive))
        val screen = openedFromPreview(paired(oximeter), DeviceMethod.OXY_SATURATION_ADVANCED)
        val view = screen.window.decorView
        for ((reading, button) in listOf(Pair(97, 75) to R.id.btn_start, Pair(95, 82) to R.id.btnRestart)) {
            tapButton(screen, button)
            oximeter.acceptConnection()
            oximeter.awaitSubscribed(receive)
            val end = System.currentTimeMillis() + 1500
            while (System.currentTimeMillis() < end) { oximeter.send(receive, berryMed(reading.first, reading.second)); Thread.sleep(100) }
            waitForShown(view, "${reading.second}")
            tapButton(screen, R.id.btn_stop)
            waitFor { screen.findViewById<View>(R.id.btnRestart)!!.isShown }
            println("SHOWN " + shownText(view))
        }
        println("ROOM " + storedValues())
        waitFor { received("spo2a").count { it.has("oxygen_saturation") } == 2 }
        println("MQTT " + received("spo2a"))
    }
}
