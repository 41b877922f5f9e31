/*
 * Runs the app's live measuring screens end to end against a backend that is started once for the
 * class. Each test signs in, pairs a played BLE peripheral and opens the screen for one
 * DeviceMethod. It then feeds the peripheral's notifications byte for byte. Private builders turn
 * readings into the exact records each device sends, so every asserted number can be traced from
 * input to the screen, to the rows stored locally and to the messages received under keys such as
 * bpmf. All tests share one user and backend, so a test that changes the user's profile puts it
 * back, and the event bus is reset after every test.
 */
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The live measuring jobs (30-44): a device stored as pairing leaves it, its
 * screen opened from DevicePreview's method row, the device played over BLE, and what the screen
 * shows, Room holds and the backend's MQTT broker receives.
 */
@RunWith(RobolectricTestRunner::class)
class MeasuringJobsTest {
    /**
     * The backend and its user are made once before the first test and stopped after the last, so
     * every test sees the same account and whatever earlier tests stored or published.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { startBackendWithUser() }

        @AfterClass @JvmStatic
        fun stop() = AppStart.stopBackend()
    }

    /**
     * Resets the shared default event bus after each test, so one test's registrations don't carry
     * into the next.
     */
    @After
    fun tearDown() = resetDefaultEventBus()

    /** A Blood Pressure Measurement record (mmHg, no time stamp, with pulse), as the GATT specification lays it out. */
    private fun bloodPressure(systolic: Int, diastolic: Int, pulse: Int) =
        byteArrayOf(0x04, systolic.toByte(), 0, diastolic.toByte(), 0, 0, 0, pulse.toByte(), 0)

    @Test
    fun and651BloodPressureIsShownStoredAndSent() { // job 30
        signedInToMeasure()
        val cuff = PlayedPeripheral("00:09:1F:86:51:01", "A&D_UA-651_8651", gattService(sig(0x1810), sig(0x2A35), sig(0x2A08)))
        val screen = openedFromPreview(paired(cuff), DeviceMethod.BLOOD_PRESSURE_ADVANCED)
        val view = screen.window.decorView
        // Each pair is a reading and the button that starts it: the first run uses btn_start, and
        // the second uses btnRestart, which the screen shows once a measurement has ended.
        for ((reading, button) in listOf(Triple(128, 84, 72) to R.id.btn_start, Triple(117, 76, 65) to R.id.btnRestart)) {
            tapButton(screen, button)
            cuff.acceptConnection()
            cuff.awaitSubscribed(sig(0x2A35))
            // bloodPressure puts systolic in byte 1, diastolic in byte 3 and pulse in byte 7, each
            // with a zero high byte, so 128/84/72 arrive as exactly those values; any reading
            // above 255 would be cut by toByte.
            cuff.send(sig(0x2A35), bloodPressure(reading.first, reading.second, reading.third))
            waitForShown(view, "${reading.first}/${reading.second}")
            // the measurement ends: the screen offers another
            waitUntilShown(screen.findViewById(R.id.btnRestart)!!)
        }
        // Stored rows read as type, name, value and unit, so the third word of each systolic row
        // is its value; the two runs must leave 128 and then 117, in that order.
        assertEquals(listOf("128", "117"), storedValues().filter { it.startsWith("blood_pressure systolic") }.map { it.split(" ")[2] })
        // Publishing happens asynchronously, so the test waits until both blood pressure messages
        // have arrived before it reads their systolic values.
        waitFor { received("bpmf").count { it.has("blood_pressure") } == 2 }
        assertEquals(listOf(128, 117), received("bpmf").filter { it.has("blood_pressure") }
            .map { it.getAsJsonObject("blood_pressure").getAsJsonObject("systolic_blood_pressure").get("value").asInt })
        // Counts everything received so far, so the check below catches any extra message that the
        // failed attempt publishes.
        val sent = received("bpmf").size
        // a failed attempt (the cuff drops the link) sends nothing
        tapButton(screen, R.id.btnRestart)
        cuff.acceptConnection()
        cuff.awaitSubscribed(sig(0x2A35))
        cuff.disconnect()
        // The one-second pause gives the app time to publish if it were going to; the count must
        // stay the same.
        Thread.sleep(1000)
        assertEquals(sent, received("bpmf").size)
    }

    @Test
    fun cuffWarningShownJustAfterTheBrokerIsBackStaysShown() { // job 30, StatusWidget
        signedInToMeasure()
        val cuff = PlayedPeripheral("00:09:1F:86:51:32", "A&D_UA-651_8632", gattService(sig(0x1810), sig(0x2A35), sig(0x2A08)))
        val screen = openedFromPreview(paired(cuff), DeviceMethod.BLOOD_PRESSURE_ADVANCED)
        val view = screen.window.decorView
        tapButton(screen, R.id.btn_start)
        cuff.acceptConnection()
        cuff.awaitSubscribed(sig(0x2A35))
        // the network blips: the screen says the device is offline, then online again
        AppStart.backend.dropMqttConnections()
        waitForShown(view, screen.getString(R.string.device_offline))
        waitForShown(view, screen.getString(R.string.device_online))
        // the cuff's record with its measurement status: pulse rate above the range (status bit 3)
        cuff.send(sig(0x2A35), byteArrayOf(0x14, 122, 0, 80, 0, 0, 0, 130.toByte(), 0, 0x08, 0))
        val warning = screen.getString(R.string.blood_pressure_warning)
        waitForShown(view, warning)
        // Advances the main looper's clock by five seconds, so any delayed update that would
        // replace the warning runs before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertTrue(shownText(view), warning in shownText(view))
    }

    /** A MIR Spirobank frame: command, payload at byte 2, checksum in byte 17. */
    private fun spirobankFrame(command: Int, payload: IntArray) = ByteArray(18).also { frame ->
        frame[1] = command.toByte()
        // Payload values are written from index 2 on, each one truncated to a byte; byte 0 is
        // always left at zero.
        payload.forEachIndexed { i, b -> frame[2 + i] = b.toByte() }
        // The checksum is the sum of bytes 0-16 taken as unsigned values and cut to its low 8 bits
        // by toByte; for the 0x09 frame below, 0x09 + 2 + 0x01 + 0x10 = 28, stored as 0x1C.
        frame[17] = (0..16).sumOf { frame[it].toInt() and 0xFF }.toByte()
    }

    /** The result frame: PEF, FEV0.75, FEV1, FEF25-75, FEV6, FEF25, in hundredths, big-endian at byte 5. */
    private fun spirobankResult(vararg hundredths: Int) =
        spirobankFrame(0xd1, intArrayOf(0, 0, 0) + hundredths.flatMap { listOf(it shr 8, it and 0xFF) })

    @Test
    fun mirSmartBlowIsPublishedWithItsPefAndFev1() { // job 38
        signedInToMeasure()
        val service = UUID.fromString("00000000-0000-0000-0000-00000000abcd") // the app names no service
        val spirometer = PlayedPeripheral("00:26:B3:00:00:01", "SM-001-0001", gattService(service,
            UUID.fromString("92b403f0-b665-11e3-a5e2-0800200c9a66"), UUID.fromString("7d32c0f0-bef5-11e3-b1b6-0800200c9a66")))
        // The same characteristic is passed as the second one to gattService above; the app
        // subscribes to it and every frame is sent on it.
        val notify = UUID.fromString("7d32c0f0-bef5-11e3-b1b6-0800200c9a66")
        val screen = openedFromPreview(paired(spirometer), DeviceMethod.PEAK_FLOW)
        val view = screen.window.decorView
        for ((blow, button) in listOf(intArrayOf(512, 290, 345, 301, 402, 620) to R.id.btn_start,
                intArrayOf(488, 270, 331, 288, 390, 600) to R.id.btnRestart)) {
            tapButton(screen, button)
            spirometer.acceptConnection()
            spirometer.awaitSubscribed(notify)
            spirometer.send(notify, spirobankFrame(0x09, intArrayOf(0, 0, 2, 0x01, 0x10)))
            // spirobankResult puts three zero payload bytes first, so the six values land
            // big-endian in bytes 5-16, just before the checksum; 512 becomes 0x02 0x00 and is
            // read back as PEF 5.12 L/s.
            spirometer.send(notify, spirobankResult(*blow))
            // blow[2] is FEV1 in hundredths, so 345 must show as "3.45".
            waitForShown(view, String.format("%.2f", blow[2] / 100.0)) // FEV1; this screen has no PEF row
            waitUntilShown(screen.findViewById(R.id.btnRestart)!!)
        }
        // Each blow leaves its PEF before its FEV1, in blow order, in L/s and L respectively.
        assertEquals(listOf("peak_flow pef 5.12 L/s", "peak_flow fev1 3.45 L", "peak_flow pef 4.88 L/s", "peak_flow fev1 3.31 L"),
            storedValues().filter { " pef " in it || " fev1 " in it })
        waitFor { received("spiroa").count { it.has("peak_flow") } == 2 }
        // The first peak_flow message belongs to the first blow, so its pef and fev1 must equal
        // 512 and 345 hundredths.
        val blow = received("spiroa").first { it.has("peak_flow") }.getAsJsonObject("peak_flow")
        assertEquals(5.12, blow.getAsJsonObject("pef").get("value").asDouble, 0.001)
        assertEquals(3.45, blow.getAsJsonObject("fev1").get("value").asDouble, 0.001)
    }

    /** A Weight Measurement record (SI, 0.005 kg steps, with its time stamp), as the GATT specification lays it out. */
    private fun weight(kg: Double, at: Calendar): ByteArray {
        // Weight is sent as a count of 0.005 kg steps, low byte first: 70.0 kg is 14000 (0x36B0),
        // sent as 0xB0 then 0x36. Calendar months start at 0, so the month is sent plus one.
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
            // The user's unit is lb: 70 kg shows as 154.32 and 72.5 kg as 159.84, at about 2.2046
            // lb per kg, rounded to two places.
            waitForShown(view, if (kg == 70.0) "154.32" else "159.84") // in the user's unit, lb
            waitUntilShown(screen.findViewById(R.id.btnRestart)!!)
        }
        // This compares every stored row, so each weighing must leave exactly one row, kept in kg.
        assertEquals(listOf("body_weight body_weight 70 kg", "body_weight body_weight 72.5 kg"), storedValues())
        // Messages without a body_weight object map to null and are dropped; both kg values must
        // then appear.
        waitFor { received("scalec").mapNotNull { it.getAsJsonObject("body_weight")?.getAsJsonObject("body_weight")?.get("value")?.asDouble }
            .containsAll(listOf(70.0, 72.5)) }
    }

    @Test
    fun backgroundMonitoringMeasuresTheActiveBandBesideOtherDevices() { // job 44
        signedInToMeasure()
        // A cuff is paired as well but never accepts a connection, so the band must be measured
        // with another device beside it.
        paired(PlayedPeripheral("00:09:1F:86:51:44", "A&D_UA-651_8644", gattService(sig(0x1810), sig(0x2A35))))
        val rx = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val tx = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        val band = PlayedPeripheral("C1:00:00:00:00:44", "T1", gattService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), rx, tx))
        paired(band)
        // the one-key measurement the driver starts: heart rate 76, SpO2 97, 121/79, 36.6 °C
        band.onWrite = { uuid, bytes ->
            if (uuid == rx && bytes.contentEquals(byteArrayOf(0xAB.toByte(), 0, 4, 0xFF.toByte(), 0x32, 0x80.toByte(), 1))) {
                // Polls every 10 ms until the app has subscribed to tx, since the start command
                // can be written before the subscription exists.
                while (!band.subscribed(tx)) Thread.sleep(10)
                band.send(tx, byteArrayOf(0xAB.toByte(), 0, 10, 0xFF.toByte(), 0x32, 0x80.toByte(), 76, 97, 121, 79, 0, 36, 6))
            }
        }
        // WorkManager runs the periodic work the app schedules (App gives it the HiltWorkerFactory)
        appTestWorkManager()
        // The periodic work runs through the WorkManager set up just above, so the worker, not a
        // screen, connects to the band.
        com.obvero.rpm.worker.BackgroundMeasureWorker.setup(org.robolectric.RuntimeEnvironment.getApplication())
        band.acceptConnection(60)
        waitFor(60) { received("wtb").any { it.has("heart_rate") } }
        // The one answer frame must leave both its heart rate and its blood pressure in storage.
        assertTrue(storedValues().containsAll(listOf("heart_rate heart_rate 76 bpm", "blood_pressure systolic_blood_pressure 121 mmHg")))
    }

    @Test
    fun manualWeightIsCheckedAndSentAsManualInput() { // job 43
        // Gives body_weight a 20-250 kg range under the byod model; the form refuses values
        // against this range.
        AppStart.backend.setValidationRanges("43", com.google.gson.JsonParser.parseString(
            """[{"model":"byod","vital_sign":[{"name":"body_weight","unit":"kg","range":{"gte":20.0,"lte":250.0}}]}]""").asJsonArray)
        // The device template marks body_weight as not optional.
        AppStart.backend.addDeviceTemplate(com.google.gson.JsonParser.parseString(
            """{"device_type":"scale","vital_sign":[{"name":"body_weight","optional":false}]}""").asJsonObject)
        signedIn() // MainActivity stores the validation ranges
        // Blocks until the health log service's setup completes.
        appSingleton<com.obvero.rpm.network.HealthLogService>("healthLogService").setup().blockingAwait()
        val scale = PlayedPeripheral("00:09:1F:83:52:43", "A&D_UC-352_8343", gattService(sig(0x181D), sig(0x2A9D)))
        val device = paired(scale)
        // Waits until the ranges are in VitalSignRangeRecord, since the form checks against them
        // once it is open.
        waitFor { appSingleton<com.obvero.rpm.data.local.db.AppDatabase>("provideAppDatabase").openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM VitalSignRangeRecord").use { it.moveToFirst(); it.getInt(0) > 0 } }
        val screen = openedFromPreview(device, DeviceMethod.MANUAL_INPUT)
        val input = await { screen.findViewById<android.widget.EditText>(R.id.inputValue) }
        val submit = screen.findViewById<View>(R.id.submit)!!
        // 900 lb is about 408 kg, above the 250 kg limit, and an empty field is refused as well;
        // idle lets the text listeners run before submit is checked.
        for (refused in listOf("900", "")) { // out of range (lb), empty
            input.setText(refused)
            idle()
            assertTrue("$refused accepted", !submit.isEnabled)
        }
        // 165 lb is about 74.84 kg, which is inside the range, so submit is enabled and tapped.
        input.setText("165")
        idle()
        tap(submit)
        // Matches this device's hwIdentifier, since earlier tests in the class may have published
        // scale readings too.
        val sent = await { received("scalec").firstOrNull { it.get("hwId").asLong == device.hwIdentifier && it.has("body_weight") } }
        // "m" marks the reading as typed by hand.
        assertEquals("m", sent.get("input_type").asString)
        assertTrue(sent.toString(), "74.84" in sent.getAsJsonObject("body_weight").toString())
        assertTrue(storedValues().any { it.startsWith("body_weight") && "74.8" in it })
    }

    @Test
    fun manualPeakFlowOpenedAgainShowsItsSavedValues() { // job 43: peak flow typed by hand on a DMP question, opened again
        // Builds one range of 1.0-10.0 L per peak flow value, joined by ", " into the vital_sign
        // array; every saved value below lies inside it.
        val ranges = listOf("fet", "fvc", "fev1", "fev6", "fef2575", "pef").joinToString { "{\"name\":\"$it\",\"unit\":\"L\",\"range\":{\"gte\":1.0,\"lte\":10.0}}" }
        AppStart.backend.setValidationRanges("43pf", com.google.gson.JsonParser.parseString("""[{"model":"byod","vital_sign":[$ranges]}]""").asJsonArray)
        val main = signedIn() // MainActivity stores the validation ranges
        waitFor { appSingleton<com.obvero.rpm.data.local.db.AppDatabase>("provideAppDatabase").openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM VitalSignRangeRecord").use { it.moveToFirst(); it.getInt(0) > 0 } }
        // the question's values as DmpVideoFragment hands them to the dialog
        val saved = mapOf(R.id.edtFet to ("fet" to 6.5), R.id.edtFvc to ("fvc" to 4.2), R.id.edt_fev1 to ("fev1" to 3.1),
            R.id.edt_fev6 to ("fev6" to 4.0), R.id.edt_fef2575 to ("fef2575" to 2.8), R.id.edt_pef to ("pef" to 5.3))
        // The dialog gets the six saved values as responses; its callback is empty because only
        // the shown fields are checked.
        com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment.newInstance("peak_flow", saved.values.map { (name, value) ->
            com.obvero.jssurvey.model.response.JsVitalSignResponse(name, "s1", "", measuredBy = "patient", value = value) }) {}
            .show(main.supportFragmentManager, "manual")
        // the dialog's list lays its row out on a frame
        val dialog = await { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            main.supportFragmentManager.findFragmentByTag("manual")?.view?.takeIf { it.findViewById<View>(R.id.edtFvc) != null } }
        // Compares in map order: each field must show its saved number as Double.toString prints
        // it, so 6.5 shows as "6.5".
        assertEquals(saved.values.map { it.second.toString() }, saved.keys.map { dialog.findViewById<android.widget.EditText>(it)!!.text.toString() })
        // With all six values in range, submit must become enabled without any edit.
        waitFor { dialog.findViewById<View>(R.id.submit)!!.isEnabled }
    }

    /** A Temperature Measurement record with its time stamp, in °C or °F, as the GATT specification lays it out. */
    private fun temperature(tenths: Int, fahrenheit: Boolean, at: Calendar) = byteArrayOf(
        if (fahrenheit) 0x03 else 0x02, tenths.toByte(), (tenths shr 8).toByte(), 0, -1,
        at[Calendar.YEAR].toByte(), (at[Calendar.YEAR] shr 8).toByte(), (at[Calendar.MONTH] + 1).toByte(),
        at[Calendar.DAY_OF_MONTH].toByte(), at[Calendar.HOUR_OF_DAY].toByte(), at[Calendar.MINUTE].toByte(), at[Calendar.SECOND].toByte())

    @Test
    fun ut201TemperatureIsShownStoredAndSent() { // job 32
        signedInToMeasure()
        val thermometer = PlayedPeripheral("00:09:1F:82:01:01", "A&D_UT201_8201", gattService(sig(0x1809), sig(0x2A1C), sig(0x2A08)))
        val screen = openedFromPreview(paired(thermometer), DeviceMethod.BODY_TEMPERATURE_ADVANCED)
        val view = screen.window.decorView
        tapButton(screen, R.id.btn_start)
        thermometer.acceptConnection()
        thermometer.awaitSubscribed(sig(0x2A1C))
        val now = Calendar.getInstance()
        // With an exponent byte of -1 the value is in tenths: 368 is 36.8 °C, and flags 0x02 mean
        // °C with a time stamp. 36.8 × 1.8 + 32 = 98.24, shown as 98.2 °F. apply changes now
        // itself, so this reading is timed two seconds ahead and the next one four.
        thermometer.sendOffMain(sig(0x2A1C), temperature(368, false, now.apply { add(Calendar.SECOND, 2) }))
        waitForShown(view, "98.2") // in the user's unit, °F
        // Flags 0x03 send 99.1 °F, which is shown as it is and stored as 37.3 °C, since (99.1 -
        // 32) / 1.8 = 37.28.
        thermometer.sendOffMain(sig(0x2A1C), temperature(991, true, now.apply { add(Calendar.SECOND, 2) }))
        waitForShown(view, "99.1")
        // Stored values are formatted to one decimal with Locale.ROOT, so the check does not hang
        // on the conversion's extra digits or on the default locale.
        assertEquals(listOf("36.8", "37.3"), storedValues().filter { it.startsWith("body_temperature") }.map { "%.1f".format(java.util.Locale.ROOT, it.split(" ")[2].toDouble()) })
        waitFor { received("thermob").count { it.has("body_temperature") } == 2 }
    }

    @Test
    fun thermoaReadingTakenMoreThanTenSecondsAfterConnectingIsShown() { // job 32 (thermoa), Thermo
        signedInToMeasure()
        val thermometer = PlayedPeripheral("C0:11:22:33:32:01", "OBVERO-THERMOA", gattService(sig(0xFFF0), sig(0xFFF1)))
        val screen = openedFromPreview(paired(thermometer), DeviceMethod.BODY_TEMPERATURE_ADVANCED)
        tapButton(screen, R.id.btn_start)
        thermometer.acceptConnection()
        thermometer.awaitSubscribed(sig(0xFFF1))
        Thread.sleep(11_000) // the user takes a while to aim the thermometer and press
        // an 8-byte reading: unit 0x1A (°C) in byte 2, type 0 (body) in byte 3, 368 tenths big-endian in bytes 4-5
        thermometer.sendOffMain(sig(0xFFF1), byteArrayOf(0, 0, 0x1A, 0, 1, 0x70, 0, 0))
        // Eleven seconds after connecting, the reading must still be taken; 0x01 0x70 is 368, so
        // 36.8 °C shows as 98.2 °F.
        waitForShown(screen.window.decorView, "98.2") // in the user's unit, °F
    }

    /** BerryMed frames as BerryMedSPO2Data reads them (5 bytes: head flag and PI 5, pleth, bar graph, pulse, SpO2); [finger] false sets "no finger". */
    private fun berryMed(spo2: Int, pulse: Int, finger: Boolean = true) = ByteArray(25) { i ->
        when (i % 5) { 0 -> 0x85.toByte(); 1 -> 0x40; 2 -> if (finger) 0x05 else 0x15; 3 -> pulse.toByte(); else -> spo2.toByte() } }

    @Test
    @Config(qualifiers = "w411dp-h914dp") // a phone tall enough to show the results below the pleth chart
    fun berryMedSpo2IsShownStoredAndSent() { // job 31
        signedInToMeasure()
        val receive = UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616")
        val oximeter = PlayedPeripheral("00:A0:50:00:00:31", "BerryMed", gattService(UUID.fromString("00000000-0000-0000-0000-0000000000b1"), receive)) // the app names no service
        val screen = openedFromPreview(paired(oximeter), DeviceMethod.OXY_SATURATION_ADVANCED)
        val view = screen.window.decorView
        // When the third value is false, the run first reports no finger; the second run goes
        // straight to readings. The first value is SpO2 and the second is pulse.
        for ((reading, button) in listOf(Triple(97, 75, false) to R.id.btn_start, Triple(95, 82, true) to R.id.btnRestart)) {
            tapButton(screen, button)
            oximeter.acceptConnection()
            oximeter.awaitSubscribed(receive)
            // the finger put in late: the screen says so
            if (!reading.third) {
                // With finger = false, byte 2 of each 5-byte frame is 0x15 instead of 0x05; one
                // 25-byte send carries five frames.
                oximeter.sendOffMain(receive, berryMed(0, 0, finger = false))
                waitForShown(view, screen.getString(R.string.finger_not_detected))
            }
            // the oximeter streams a batch of frames every 100 ms
            val stream = kotlin.concurrent.thread { repeat(20) { oximeter.send(receive, berryMed(reading.first, reading.second)); Thread.sleep(100) } }
            waitFor { !stream.isAlive }
            waitForShown(view, "${reading.first}\n")
            waitForShown(view, "${reading.second}\n")
            // Stopping ends the measurement; the values are stored after this, which the wait
            // below allows for.
            tapButton(screen, R.id.btn_stop)
            waitUntilShown(screen.findViewById(R.id.btnRestart)!!)
        }
        // Rows for pi are left out, and each of the two measurements leaves one heart rate and one
        // oxygen saturation row, making four.
        waitFor { storedValues().count { " pi " !in it } == 4 } // stored after the stop, off the main thread
        // substringAfter drops the leading type, leaving name, value and unit.
        assertEquals(listOf("heart_rate 75 bpm", "oxygen_saturation 97 %", "heart_rate 82 bpm", "oxygen_saturation 95 %"),
            storedValues().filter { " pi " !in it }.map { it.substringAfter(" ") })
        waitFor { received("spo2a").count { it.has("oxygen_saturation") } == 2 }
        assertEquals(listOf(97, 95), received("spo2a").filter { it.has("oxygen_saturation") }
            .map { it.getAsJsonObject("oxygen_saturation").getAsJsonObject("oxygen_saturation").get("value").asInt })
    }

    @Test
    fun andesfitSpo2SwitchedOffMidMeasurementIsReportedOnTheScreen() { // job 31 (spo2b)
        signedInToMeasure()
        val data = UUID.fromString("CDEACB81-5235-4C07-8846-93A37EE6B86D")
        val oximeter = PlayedPeripheral("00:A0:50:00:00:32", "Medical", gattService(UUID.fromString("00000000-0000-0000-0000-0000000000b2"), data)) // the app names no service
        val screen = openedFromPreview(paired(oximeter), DeviceMethod.OXY_SATURATION_ADVANCED)
        tapButton(screen, R.id.btn_start)
        oximeter.acceptConnection()
        oximeter.awaitSubscribed(data)
        // The oximeter drops the link right after the app subscribes, mid-measurement, and the
        // screen must say it cannot connect.
        oximeter.disconnect()
        waitForShown(screen.window.decorView, screen.getString(R.string.cannot_connect_device))
    }

    /** A Glucose Measurement record (kg/L, with type and sample location), as the GATT specification lays it out. */
    private fun glucose(sequence: Int, mgdl: Int, at: Calendar) = byteArrayOf(
        0x02, sequence.toByte(), 0, at[Calendar.YEAR].toByte(), (at[Calendar.YEAR] shr 8).toByte(),
        (at[Calendar.MONTH] + 1).toByte(), at[Calendar.DAY_OF_MONTH].toByte(), at[Calendar.HOUR_OF_DAY].toByte(),
        at[Calendar.MINUTE].toByte(), at[Calendar.SECOND].toByte(), mgdl.toByte(), (0xB0 or (mgdl shr 8)).toByte(), 0x11)

    @Test
    fun accuChekGlucoseIsShownStoredAndSentWithItsMeal() { // job 34
        signedInToMeasure()
        val racp = sig(0x2A52)
        val meter = PlayedPeripheral("00:60:19:00:00:34", "meter+00034", gattService(sig(0x1808), sig(0x2A18), sig(0x2A34), racp),
            gattService(sig(0x1805), sig(0x2A2B)))
        val device = paired(meter)
        shadowOf(meter.device).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED) // as pairing leaves it
        // A copy-on-write list, because onWrite can read the records from the peripheral's side
        // while the test thread adds to it.
        val records = CopyOnWriteArrayList<ByteArray>()
        // the meter answers "all records" with its records, then the RACP response (success)
        meter.onWrite = { uuid, bytes ->
            if (uuid == racp && bytes.contentEquals(byteArrayOf(1, 1))) {
                Thread.sleep(100) // a meter takes a while to look its records up
                // Every record so far is sent again on each request, so the second run receives
                // both readings.
                records.forEach { meter.send(sig(0x2A18), it) }
                meter.send(racp, byteArrayOf(6, 0, 1, 1))
            }
        }
        val screen = openedFromPreview(device, DeviceMethod.BLOOD_GLUCOSE)
        val view = screen.window.decorView
        for ((mgdl, meal) in listOf(95 to R.string.meal_item_before_meal, 142 to R.string.meal_item_after_meal)) {
            // glucose puts the sequence number in byte 1, the time stamp in bytes 3-9 and the
            // value in bytes 10-11. The 0xB top nibble is an SFLOAT exponent of -5, so 95 means 95
            // × 10^-5 kg/L, which is 95 mg/dL. The records are numbered 1 and then 2, each timed
            // five seconds ahead.
            records += glucose(records.size + 1, mgdl, Calendar.getInstance().apply { add(Calendar.SECOND, 5) })
            // The record has already been added, so a size of 1 means the first run, which starts
            // with btn_start.
            tapButton(screen, if (records.size == 1) R.id.btn_start else R.id.btnRestart)
            meter.acceptConnection()
            // the reading shown, the meal asked
            val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            waitForShown(view, "$mgdl\n") // in the user's unit, mg/dL
            val label = screen.getString(meal)
            val rows = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.ll_meal)!!
            // Polls the dialog's list until a row with the meal's label is laid out, then taps
            // that row.
            tap(await { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { label in shownText(it) } })
            waitUntilShown(screen.findViewById(R.id.btnRestart)!!)
        }
        assertEquals(listOf("95 mg/dL", "3 ", "142 mg/dL", "4 "), storedValues() // meal keys: 3 before, 4 after a meal
            .filter { it.startsWith("blood_glucose blood_glucose ") || ".meal" in it }.map { it.substringAfter(" ").substringAfter(" ") })
        waitFor { received("glucoc").count { it.has("blood_glucose") } == 2 }
        // Each message carries its reading's meal in metadata.meal_rel, in reading order.
        assertEquals(listOf("95 before meal", "142 after meal"), received("glucoc").mapNotNull { it.getAsJsonObject("blood_glucose") }
            .map { "${it.getAsJsonObject("blood_glucose").get("value").asInt} ${it.getAsJsonObject("metadata").get("meal_rel").asString}" })
    }

    @Test
    fun glucoseIsShownWithItsFractionInMmolPerLitre() { // job 34 (LocalizedUnit)
        val units = { glucose: String -> com.google.gson.JsonObject().apply { add("settings", com.google.gson.JsonParser.parseString(
            """{"distance": "mi", "temperature": "f", "weight": "lbs", "height": "ft", "blood_glucose": "$glucose"}""")) } }
        // The profile switches to mmol/L before sign-in, so the app loads that unit when it signs
        // in.
        AppStart.backend.updateProfile(userId, units("mmol/L"))
        try {
            signedInToMeasure()
            val meter = PlayedPeripheral("00:60:19:00:00:35", "meter+00035", gattService(sig(0x1808), sig(0x2A18), sig(0x2A34), sig(0x2A52)),
                gattService(sig(0x1805), sig(0x2A2B)))
            val device = paired(meter)
            shadowOf(meter.device).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED)
            val reading = glucose(1, 95, Calendar.getInstance().apply { add(Calendar.SECOND, 5) })
            meter.onWrite = { uuid, bytes ->
                if (uuid == sig(0x2A52) && bytes.contentEquals(byteArrayOf(1, 1))) {
                    Thread.sleep(100)
                    meter.send(sig(0x2A18), reading)
                    meter.send(sig(0x2A52), byteArrayOf(6, 0, 1, 1))
                }
            }
            val screen = openedFromPreview(device, DeviceMethod.BLOOD_GLUCOSE)
            tapButton(screen, R.id.btn_start)
            meter.acceptConnection()
            waitForShown(screen.window.decorView, "5.2\n") // 95 mg/dL is 5.2 mmol/L, not 5
        } finally {
            AppStart.backend.updateProfile(userId, units("mg/dL"))
        }
    }
}
