/*
 * Robolectric tests of the device sync and measure screens. Each test gives a scripted
 * PlayedPeripheral to paired, opens a screen from the device's preview, then accepts the
 * connection. The peripheral's onWrite answers each write the app makes, and the test checks the
 * screen's text, the Room rows and the readings the backend received. Each class starts the
 * backend with a user before its tests and stops it after them, runs newProcess before every test
 * and resets the default event bus after. The top-level helpers at the end find views, wait for
 * text, filter writes and query the published readings and Room.
 */
package com.obvero.rpm

import android.app.Activity
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvero.core.data.local.db.entity.BodyTemperatureRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.band.e80.ByteUtil
import com.obvero.core.devices.device_api.band.e80.RxE80Client
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.rpm.ui.device_settings.DeviceSettingMethod
import com.obvero.rpm.ui.sync_e80.SyncE80Fragment
import com.obvero.rpm.ui.sync_bp_history.SyncBPMHistoryFragment
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment
import org.robolectric.shadows.ShadowDialog
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment
import com.obvero.rpm.ui.measure_ecg.MeasureECGFragment
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

/**
 * The E80 band's jobs (jobs 35, 45, 51): the band stored as pairing
 * leaves it, each screen opened from the band's preview, the band played with the frames its
 * driver (RxE80Client) writes and reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp") // a phone tall enough to show the result cells below the ECG chart
class BandSyncJobsTest {

    /**
     * Runs once per class; the returned id goes into userId, which the published helper filters
     * by.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() {
            // Stores the id of the user the backend was started with.
            userId = startBackendWithUser()
        }

        /**
         * Stops the backend after the last test in the class.
         */
        @JvmStatic
        @AfterClass
        fun stop() = AppStart.stopBackend()

        // the stand-in UUIDs RxE80Client uses for the band's two characteristics
        val C1: UUID = UUID.fromString("be940001-7333-be46-b7ae-689e71722bd5")
        /**
         * The tests push the band's own frames to the app through this characteristic, with
         * band.send(C3, ...).
         */
        val C3: UUID = UUID.fromString("be940003-7333-be46-b7ae-689e71722bd5")

        /** A band frame as RxE80Client.parse_data reads it: status, command, length (LE), data, CRC. */
        fun frame(status: Int, cmd: Int, data: ByteArray = ByteArray(0)): ByteArray {
            // The length counts the four header bytes and the two CRC bytes along with the data:
            // two data bytes give 8, written as 8 then 0.
            val len = data.size + 6
            return byteArrayOf(status.toByte(), cmd.toByte(), len.toByte(), (len shr 8).toByte()) + data + byteArrayOf(0, 0)
        }

        /** Band time: seconds since 2000-01-01 in local time, little-endian. */
        fun bandTime(millis: Long): ByteArray {
            // Adding the zone offset gives local time, and subtracting 946684800 moves Unix
            // seconds to the 2000-01-01 base; in UTC, 946684860000 ms gives 60.
            val s = (millis + TimeZone.getDefault().getOffset(millis)) / 1000 - 946684800L
            // Least significant byte first, four bytes.
            return byteArrayOf(s.toByte(), (s shr 8).toByte(), (s shr 16).toByte(), (s shr 24).toByte())
        }
    }

    /**
     * Every test starts with newProcess.
     */
    @Before
    fun freshProcess() = newProcess()

    /**
     * Resetting the event bus keeps one test's subscribers from receiving the next test's events.
     */
    @After
    fun tearDown() = resetDefaultEventBus()

    /**
     * The band: it answers the time setting, the ECG start/stop, the calibration steps, and each
     * history request with [history] (by history type) or an empty header, then the delete.
     */
    private fun band(address: String, history: Map<Int, ByteArray> = emptyMap()): PlayedPeripheral {
        // A single primary service carries both characteristics, each allowing write, notify and
        // indicate.
        val service = BluetoothGattService(UUID.fromString("be940000-7333-be46-b7ae-689e71722bd5"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val props = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE
        listOf(C1, C3).forEach { service.addCharacteristic(BluetoothGattCharacteristic(it, props, BluetoothGattCharacteristic.PERMISSION_WRITE)) }
        // The name is built from the address: "E8:00:00:00:80:01" ends in "80:01", which gives
        // "E80-8001".
        val band = PlayedPeripheral(address, "E80-" + address.takeLast(5).replace(":", ""), service)
        // Dispatches on the first two bytes of each write, read as unsigned; a write that matches
        // no branch gets no answer.
        band.onWrite = { _, bytes ->
            val type = bytes[0].toInt() and 0xFF
            val sub = bytes[1].toInt() and 0xFF
            when {
                // Any type 0x01 write is answered with status 1 and its own subtype echoed back.
                type == 0x01 -> band.answer(frame(1, sub)) // time, wear position, skin color
                type == 0x03 && sub == 0x03 -> band.answer(frame(3, 3)) // BP calibration
                // Only a write with 0 at byte 4 is answered; other type 3 subtype 2 writes get no
                // reply here, and the ECG test sends its own frames on C3.
                type == 0x03 && sub == 0x02 && bytes[4].toInt() == 0 -> band.answer(frame(3, 2)) // ECG stopped
                // History subtypes 0x04 to 0x09 look up the scripted records by subtype.
                type == 0x05 && sub in 0x04..0x09 -> {
                    val records = history[sub]
                    // With no records the header carries two zero bytes.
                    if (records == null) band.answer(frame(5, sub, byteArrayOf(0, 0)))
                    else {
                        // The tests script 8 bytes per record (four of time, four of reading), so
                        // 16 bytes give n = 2.
                        val n = records.size / 8
                        band.answer(frame(5, sub, byteArrayOf(n.toByte(), 0, 1, 0, 0, 0, records.size.toByte(), 0, 0, 0)))
                        // All of the records go in one data frame, sent between the header and the
                        // trailer.
                        band.answer(frame(5, 0x15, records))
                        // The trailer repeats the count and size, followed by the CRC of the
                        // record bytes, low byte first.
                        val crc = ByteUtil.crc16_compute(records, records.size)
                        band.answer(frame(5, 0x80, byteArrayOf(n.toByte(), 0, records.size.toByte(), 0, crc.toByte(), (crc shr 8).toByte())))
                    }
                }
                // Subtypes 0x41 to 0x44 each get an empty reply with status 5.
                type == 0x05 && sub in 0x41..0x44 -> band.answer(frame(5, sub)) // history deleted
            }
        }
        return band
    }

    @Test
    fun ecgOnTheBandShowsAndPublishesItsBloodPressure() {
        // Each test uses its own address, so the bands and devices differ between tests.
        val band = band("E8:00:00:00:80:01")
        signedInToMeasure()
        val device = paired(band)
        val ecg = openedFromPreview(device, DeviceMethod.HCV_ECG)
        val screen = ecg.shown<MeasureECGFragment>()
        // Start is tapped first, and the band accepts the connection only after that.
        tap(ecg.findViewById<View>(R.id.btn_start)!!)
        // a harmless mistake: the finger is not on the electrodes when the band starts
        band.acceptConnection()
        // The band's frames are sent only once the app has written a type 3 subtype 2 command.
        waitFor { band.writes(3, 2).isNotEmpty() }
        band.send(C3, frame(3, 0x14, byteArrayOf(1, 0)))
        // The isNotEmpty guard keeps an empty text from matching.
        waitFor { screen.texts().any { it.isNotEmpty() && it == ecg.getString(R.string.finger_not_detected) } }
        // The screen is expected to show this frame's first two data bytes as "120/80".
        band.send(C3, frame(6, 3, byteArrayOf(120, 80, 72)))
        screen.waitShown("120/80")
        band.send(C3, frame(6, 3, byteArrayOf(118, 76, 70)))
        screen.waitShown("118/76")

        // Waits until the backend holds two blood pressure readings for this device.
        val published = await(60) { published(2, device) { it.has("blood_pressure") } }
        // Compared as lists, so the readings must be published in the order they were sent.
        assertEquals(listOf(120 to 80, 118 to 76), published.map { it.bp() })
        // roomPressures sorts by measure_id, so Room must also keep the order they were sent in.
        assertEquals(listOf("120/80", "118/76"), roomPressures(device))
    }

    @Test
    fun calibrationFromTheBandSettingsReachesBandRoomAndProfile() {
        val band = band("E8:00:00:00:80:02")
        signedInToMeasure()
        val device = paired(band)
        val settings = openedFromPreview(device, DeviceMethod.SETTING)
        // tapRow returns the activity opened by tapping the calibration row.
        val calibration = tapRow(settings, DeviceSettingMethod.WATCH_DEVICE_CALIBRATION.method)
        val screen = calibration.shown<CalibrationFragment>()
        val sys = calibration.findViewById<EditText>(R.id.edtBpSys)!!
        val dia = calibration.findViewById<EditText>(R.id.edtBpDia)!!
        // a harmless mistake: diastolic above systolic is refused
        sys.setText("120"); dia.setText("130"); idle()
        waitFor { !calibration.findViewById<View>(R.id.btnSubmit)!!.isEnabled }
        assertTrue(calibration.getString(R.string.blood_pressure_invalid_format) in screen.texts())
        // a valid pair, then diastolic cleared: Submit is off until both are valid
        val submit = calibration.findViewById<View>(R.id.btnSubmit)!!
        // Submit turns on again once the pair is valid.
        dia.setText("80"); idle(); waitFor { submit.isEnabled }
        // Checked right after idle with no wait, so Submit must already be off by then.
        dia.setText(""); idle(); assertFalse("Submit on with diastolic cleared", submit.isEnabled)
        sys.setText("120"); idle(); assertFalse("Submit on again, diastolic still cleared", submit.isEnabled)
        dia.setText("80"); idle()
        waitFor { submit.isEnabled }
        tap(submit)
        // The band accepts the connection only after Submit is tapped.
        band.acceptConnection()

        // Takes the last calibration write; bytes 4 and 5 must hold 120 and 80.
        val sent = await { band.writes(3, 3).lastOrNull() }
        assertEquals(listOf(120, 80), listOf(sent[4].toInt(), sent[5].toInt()))
        // On a timeout this rethrows with the stored column and the screen's text, for diagnosis.
        try { waitFor { room("SELECT watch_calib FROM healthdevice").any { it?.contains("120") == true } } }
        catch (e: AssertionError) { throw AssertionError("${room("SELECT watch_calib FROM healthdevice")} ${screen.texts()}") }
        // single() requires exactly one healthdevice row.
        val calib = JsonParser.parseString(room("SELECT watch_calib FROM healthdevice").single()).asJsonObject
        assertEquals(120, calib.getAsJsonObject("bpCalibration")["sys"].asInt)
        assertEquals(80, calib.getAsJsonObject("bpCalibration")["dia"].asInt)
        // The backend profile must gain healthData once calibration is done.
        waitFor { AppStart.backend.profile(userId).has("healthData") }
    }

    @Test
    fun calibrationWaitsForSystolicWhenDiastolicIsTypedFirst() {
        val band = band("E8:00:00:00:80:04")
        signedInToMeasure()
        val device = paired(band)
        val calibration = tapRow(openedFromPreview(device, DeviceMethod.SETTING), DeviceSettingMethod.WATCH_DEVICE_CALIBRATION.method)
        calibration.shown<CalibrationFragment>()
        val sys = calibration.findViewById<EditText>(R.id.edtBpSys)!!
        val dia = calibration.findViewById<EditText>(R.id.edtBpDia)!!
        // Waits for the prefill first, so clearing the fields is not overwritten by it.
        waitFor { sys.text.isNotEmpty() && dia.text.isNotEmpty() } // filled in from the last calibration
        // the user clears both and types diastolic first (CalibrationViewModel): no error yet
        sys.setText(""); dia.setText(""); idle()
        dia.setText("80"); idle()
        // With only diastolic typed, its text must stay black.
        assertEquals("diastolic marked wrong", calibration.getColor(R.color.black), dia.currentTextColor)
        sys.setText("120"); idle()
        waitFor { calibration.findViewById<View>(R.id.btnSubmit)!!.isEnabled }
    }

    @Test
    fun historySyncOfTheBandShowsAndPublishesTwoPressures() {
        val now = System.currentTimeMillis()
        // Two 8-byte records, time then reading, one and two minutes ahead; the band script
        // derives the count from the 16 bytes.
        val records = bandTime(now + 60_000) + byteArrayOf(1, 120, 80, 0) + bandTime(now + 120_000) + byteArrayOf(1, 118, 76, 0)
        // Records are only given for history type 0x08; the other types get an empty header.
        val band = band("E8:00:00:00:80:03", mapOf(0x08 to records))
        signedInToMeasure()
        val device = paired(band)
        val sync = openedFromPreview(device, DeviceMethod.E80_SYNC)
        val screen = sync.shown<SyncE80Fragment>()
        band.acceptConnection()

        // The sync screen writes pressures as "120 / 80", with spaces, unlike the ECG screen.
        waitFor { sync.getString(R.string.all_data_synced) in screen.texts() }
        screen.waitShown("120 / 80")
        screen.waitShown("118 / 76")
        val published = await(60) { published(2, device) { it.has("blood_pressure") } }
        // Compared as sets, so the order of publishing is not checked.
        assertEquals(setOf(120 to 80, 118 to 76), published.map { it.bp() }.toSet())
        assertEquals(setOf("120/80", "118/76"), roomPressures(device).toSet())
        // the band's history is cleared after each read
        assertEquals(1, band.writes(5, 0x43).size)
    }

    @Test
    fun historySyncOfASecondBandReadsTheSecondBand() {
        val first = band("E8:00:00:00:80:06")
        val second = band("E8:00:00:00:80:07", mapOf(0x08 to bandTime(System.currentTimeMillis() + 60_000) + byteArrayOf(1, 120, 80, 0)))
        signedInToMeasure()
        val firstDevice = paired(first)
        val device = paired(second)
        val firstSync = openedFromPreview(firstDevice, DeviceMethod.E80_SYNC)
        first.acceptConnection()
        // The first band's sync has to finish before the second band's screen is opened.
        waitFor { firstSync.getString(R.string.all_data_synced) in firstSync.shown<SyncE80Fragment>().texts() }

        // the second band's sync links to and reads the second band, not the first
        val sync = openedFromPreview(device, DeviceMethod.E80_SYNC)
        second.acceptConnection()
        sync.shown<SyncE80Fragment>().waitShown("120 / 80")
        // Room holds exactly one reading for the second device.
        assertEquals(listOf("120/80"), roomPressures(device))
    }

    @Test
    fun historySyncOfTheBandFailsWhenAHeaderComesCutShort() {
        val band = band("E8:00:00:00:80:05")
        // Keeps the default script so that every other write is still answered.
        val answers = band.onWrite
        // the heart rate history's header (0x06) ends after its record count
        band.onWrite = { uuid, bytes -> if (bytes[0].toInt() == 5 && bytes[1].toInt() == 6) band.answer(frame(5, 6, byteArrayOf(1, 0, 1))) else answers(uuid, bytes) }
        signedInToMeasure()
        val sync = openedFromPreview(paired(band), DeviceMethod.E80_SYNC)
        val screen = sync.shown<SyncE80Fragment>()
        band.acceptConnection()
        // This message is expected once the heart rate header is short.
        screen.waitShown("can not sync heart rate")
    }

}

/**
 * The Fora IR20 thermometer's history sync (job 49): a °C and a °F
 * record, each with its measuring site set, both shown, stored and published in °C.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class BandSyncJobsHistoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() {
            userId = startBackendWithUser()
        }

        @JvmStatic
        @AfterClass
        fun stop() = AppStart.stopBackend()

        /**
         * Both the app's writes and the thermometer's answers go through this characteristic.
         */
        val FORA: UUID = UUID.fromString("00001524-1212-efde-1523-785feabcd123")

        /** A Fora frame: 0x51, command, four data bytes, 0xA5, checksum. */
        fun fora(cmd: Int, vararg data: Int) = byteArrayOf(0x51, cmd.toByte(), *data.map { it.toByte() }.toByteArray(), 0xA5.toByte(), 0)
    }

    @Before
    fun freshProcess() = newProcess()

    @After
    fun tearDown() = resetDefaultEventBus()

    @Test
    fun foraHistoryOfACelsiusAndAFahrenheitRecordIsPublishedInCelsius() {
        val service = BluetoothGattService(UUID.fromString("00001523-1212-efde-1523-785feabcd123"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(FORA,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val thermo = PlayedPeripheral("F0:2A:00:00:20:01", "FORA IR20", service)
        // record 0: 36.8 °C, rectal (type bits 0x40 of the minute); record 1: 98.4 °F, armpit (0x20 of the hour, 0x40 of the minute)
        val times = listOf(5 to 0, 6 to 0xA0).map { (later, flags) ->
            val at = Calendar.getInstance().apply { add(Calendar.MINUTE, later) }
            // The year offset fills bits 9 and up, the month bits 5 to 8 and the day bits 0 to 4:
            // offset 24, month 3, day 5 gives 24*512 + 3*32 + 5 = 12389.
            val ymd = ((at[Calendar.YEAR] - 2000) shl 9) + ((at[Calendar.MONTH] + 1) shl 5) + at[Calendar.DAY_OF_MONTH]
            intArrayOf(ymd and 0xFF, ymd shr 8, at[Calendar.MINUTE] or 0x40, at[Calendar.HOUR_OF_DAY] or flags)
        }
        // Tenths of a degree, sent low byte then high byte: 984 is 216 then 3.
        val values = listOf(368, 984)
        // the record's time (0x25) and value (0x26) are sent in that order once both are asked for
        // (the app's nested writes reach onWrite last-first)
        thermo.onWrite = { _, bytes ->
            val index = bytes[2].toInt()
            when (bytes[1].toInt()) {
                // Answers 0x2B with 2 in its first data byte, matching the two scripted records.
                0x2B -> thermo.answer(fora(0x2B, 2, 0, 0, 0), FORA)
                // Byte 2 of the request picks which record to send.
                0x26 -> {
                    thermo.answer(fora(0x25, *times[index]), FORA)
                    thermo.answer(fora(0x26, values[index] and 0xFF, values[index] shr 8, 250, 0), FORA)
                }
            }
        }
        signedInToMeasure()
        val device = paired(thermo)
        val sync = openedFromPreview(device, DeviceMethod.BODY_TEMPERATURE_SYNC)
        val screen = sync.shown<SyncForaIr20Fragment>()
        thermo.acceptConnection()

        val published = await(60) { published(2, device) { it.has("body_temperature") } }
        val celsius = published.map { it.getAsJsonObject("body_temperature").getAsJsonObject("body_temperature") }
        // Rounded to one decimal: 98.4 °F is 36.888… °C, which gives 36.9.
        assertEquals(listOf(36.8, 36.9), celsius.map { Math.round(it["value"].asDouble * 10) / 10.0 }.sorted())
        assertEquals(listOf("C", "C"), celsius.map { it["unit"].asString })
        // The SQL count comes back as the string "2".
        assertEquals("2", room("SELECT count(*) FROM BodyTemperatureRecord").single())
        // shown in the user's unit: 36.8 and 36.9 °C, or 98.2 and 98.4 °F
        val shown = { v: String -> screen.texts().any { v in it } }
        try { waitFor { (shown("36.8") && shown("36.9")) || (shown("98.2") && shown("98.4")) } }
        catch (e: AssertionError) { throw AssertionError("shows ${screen.texts()}") }
    }

    @Test
    fun thermometersThatDifferOnlyInSignalOrStatusHashAlike() {
        val thermo = HealthDevice(1L, "thermo", "thermob", "F0:2A:00:00:20:02", -60, "FORA IR20", userId)
        // A set holding both keeps one entry, so equality ignores rssi and status.
        assertEquals(1, setOf(thermo, thermo.copy(rssi = -75, status = "inactive")).size)
    }

    @Test
    fun temperatureRecordsOfOneDeviceUserAndTimeHashAlike() {
        val at = System.currentTimeMillis()
        val record = { celsius: Float -> BodyTemperatureRecord("F0:2A:00:00:20:02", userId, com.obvero.omh.RecordBuilder.createBodyTemperature(celsius, at)) }
        // One entry for two different temperatures, so the value takes no part in equality.
        assertEquals(1, setOf(record(36.8f), record(37.1f)).size)
    }

    @Test
    fun bpMemorySyncPublishesTheReadingsTakenBeforePairingOnceTheUserAgrees() {
        // Puts a 16-bit id into the Bluetooth base UUID.
        val fff = { id: String -> UUID.fromString("0000$id-0000-1000-8000-00805f9b34fb") }
        val service = BluetoothGattService(fff("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(fff("fff1"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0))
        service.addCharacteristic(BluetoothGattCharacteristic(fff("fff2"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val bpm = PlayedPeripheral("B0:00:00:00:47:01", "OBVERO-BPMA", service)
        // the monitor's memory: 120/80 pulse 72 two minutes ago and 118/76 pulse 70 a minute ago (before pairing)
        val records = listOf(Triple(120, 80, 72) to -2, Triple(118, 76, 70) to -1).map { (bp, minutes) ->
            val at = Calendar.getInstance().apply { add(Calendar.MINUTE, minutes) }
            // Each record has three fixed bytes, a 1, then systolic, diastolic and pulse; the year
            // is split into hundreds and the rest (2024 gives 20 and 24), and the month is
            // 1-based.
            byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFE.toByte(), 1, bp.first.toByte(), bp.second.toByte(), bp.third.toByte(),
                (at[Calendar.YEAR] / 100).toByte(), (at[Calendar.YEAR] % 100).toByte(), (at[Calendar.MONTH] + 1).toByte(),
                at[Calendar.DAY_OF_MONTH].toByte(), at[Calendar.HOUR_OF_DAY].toByte(), at[Calendar.MINUTE].toByte(), at[Calendar.SECOND].toByte())
        }
        // Dispatches on byte 3 of each write.
        bpm.onWrite = { _, bytes ->
            when (bytes[3].toInt()) {
                0x09 -> bpm.answer(byteArrayOf(0xA5.toByte()), fff("fff1")) // time set: ready
                // The records are followed by one frame with 0xFF where the records have 0xFE.
                0x07 -> (records + byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFF.toByte(), 0, 0, 0)).forEach { bpm.answer(it, fff("fff1")) }
            }
        }
        signedInToMeasure()
        val device = paired(bpm)
        val sync = openedFromPreview(device, DeviceMethod.BLOOD_PRESSURE_SYNC)
        val screen = sync.shown<SyncBPMHistoryFragment>()
        bpm.acceptConnection()

        // readings older than the pairing are published only when the user agrees
        val ask = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Accepting the dialog is what lets the readings taken before pairing be published.
        tap(ask.findViewById<View>(R.id.button_positive)!!)
        val published = await(60) { published(2, device) { it.has("blood_pressure") } }
        assertEquals(setOf(120 to 80, 118 to 76), published.map { it.bp() }.toSet())
        assertEquals(setOf("120/80", "118/76"), roomPressures(device).toSet())
        screen.waitShown("120/80")
        screen.waitShown("118/76")
    }

    @Test
    fun contourOneHistoryOfTwoReadingsIsShownStoredAndPublished() {
        val gatt = { id: String -> UUID.fromString("0000$id-0000-1000-8000-00805f9b34fb") }
        val notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE
        val write = BluetoothGattCharacteristic.PROPERTY_WRITE
        // Glucose service 0x1808, with measurement 0x2A18, context 0x2A34 and the Record Access
        // Control Point 0x2A52.
        val glucose = BluetoothGattService(gatt("1808"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(gatt("2a18"), notify, 0))
            addCharacteristic(BluetoothGattCharacteristic(gatt("2a34"), notify, 0))
            addCharacteristic(BluetoothGattCharacteristic(gatt("2a52"), notify or write, BluetoothGattCharacteristic.PERMISSION_WRITE))
        }
        val clock = UUID.fromString("00001026-0002-11e2-9e96-0800200c9a66")
        val vendor = BluetoothGattService(UUID.fromString("00001000-0002-11e2-9e96-0800200c9a66"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(BluetoothGattCharacteristic(clock, notify or write, BluetoothGattCharacteristic.PERMISSION_WRITE)) }
        val meter = PlayedPeripheral("C0:00:00:00:48:01", "Contour7830H", glucose, vendor)
        // Glucose Measurement records (GATT): flags 0x03 (time offset, kg/L concentration), sequence, base time,
        // offset 0, SFLOAT mg/dL e-5, capillary blood; 95 and 142 mg/dL five and six minutes from now
        val records = listOf(1 to 95, 2 to 142).map { (sequence, mgdl) ->
            val at = Calendar.getInstance().apply { add(Calendar.MINUTE, 4 + sequence) }
            // The sequence and year are little-endian, the time offset is 0, and the SFLOAT's high
            // byte 0xB0 gives exponent -5 with the mg/dL value as mantissa, so 95 means 95e-5
            // kg/L.
            byteArrayOf(0x03, sequence.toByte(), 0, (at[Calendar.YEAR] and 0xFF).toByte(), (at[Calendar.YEAR] shr 8).toByte(),
                (at[Calendar.MONTH] + 1).toByte(), at[Calendar.DAY_OF_MONTH].toByte(), at[Calendar.HOUR_OF_DAY].toByte(),
                at[Calendar.MINUTE].toByte(), at[Calendar.SECOND].toByte(), 0, 0, mgdl.toByte(), 0xB0.toByte(), 0x11)
        }
        meter.onWrite = { uuid, bytes ->
            if (uuid == gatt("2a52") && bytes.contentEquals(byteArrayOf(1, 1))) {
                records.forEach { meter.answer(it, gatt("2a18")) }
                // A response code (6) for request 1 with result 1 ends the transfer after both
                // records.
                meter.answer(byteArrayOf(6, 0, 1, 1), gatt("2a52")) // all records reported
            }
        }
        signedInToMeasure()
        val device = paired(meter)
        val sync = openedFromPreview(device, DeviceMethod.CONTURE_ONE_SYNC)
        val screen = sync.shown<SyncContureOneHistoryFragment>()
        meter.acceptConnection()

        val published = await(60) { published(2, device) { it.has("blood_glucose") } }
        // Sorted, so the order of publishing does not matter.
        assertEquals(listOf(95, 142), published.map { it.getAsJsonObject("blood_glucose").getAsJsonObject("blood_glucose")["value"].asInt }.sorted())
        assertEquals("2", room("SELECT count(*) FROM GlucoseRecord").single())
        val shown = { v: String -> screen.texts().any { v in it } }
        try { waitFor { shown("95") && shown("142") } } catch (e: AssertionError) { throw AssertionError("shows ${screen.texts()}") }
    }
}

// ---- shared by the two classes above ----

/** The app's writes of a band command (type, subtype), in order; copied, as the app writes from its own threads. */
internal fun PlayedPeripheral.writes(type: Int, sub: Int) =
    ArrayList(written).map { it.second }.filter { it[0].toInt() == type && it[1].toInt() == sub }

/** Taps the list row labelled [label] on [screen] and returns the activity the tap opens. */
internal fun tapRow(screen: Activity, label: Int): Activity {
    val text = screen.getString(label)
    // Searches the whole window for the first shown-or-hidden text view with exactly the label's
    // text.
    val row = await { screen.window.decorView.views().firstOrNull { it is TextView && it.text.toString() == text } }
    var clickable: View = row
    // Climbs the parents until one has a click listener, since the label itself is not clickable.
    while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
    tap(clickable)
    return opened(screen)
}

internal inline fun <reified T> Activity.shown(): T {
    // The screen's fragment is the one in the R.id.fragment container.
    val shown = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment)
    // The failure message names whatever is shown, which helps when the wrong screen opened.
    assertTrue("shows $shown", shown is T)
    return shown as T
}

/**
 * Depth-first and parent before children, so the first match is the one highest and earliest in
 * the tree.
 */
internal fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

/** Waits until the screen shows [text]; says what it shows if it does not. */
internal fun androidx.fragment.app.Fragment.waitShown(text: String) =
    try { waitFor { text in texts() } } catch (e: AssertionError) { throw AssertionError("'$text' not in ${texts()} " +
        requireView().views().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().map { "${it.javaClass.simpleName} ${it.width}x${it.height} children=${it.childCount} items=${it.adapter?.itemCount} lm=${it.layoutManager} y=${it.top}" } + " root=${requireView().height}") }

/** What the screen's shown text views say. */
internal fun androidx.fragment.app.Fragment.texts(): List<String> =
    requireView().views().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

/** The readings the stand-in received for the user (their `data`), once [count] of them match. */
internal fun published(count: Int, device: HealthDevice, match: (JsonObject) -> Boolean): List<JsonObject>? =
    AppStart.backend.vitalSigns(userId).map { it.asJsonObject }
        .filter { it["hwId"]?.asLong == device.hwIdentifier && match(it) }.takeIf { it.size >= count }

/** A published reading's blood pressure (systolic, diastolic). */
internal fun JsonObject.bp() = getAsJsonObject("blood_pressure").let {
    // Reads the systolic and diastolic values from inside the published blood_pressure object.
    it.getAsJsonObject("systolic_blood_pressure")["value"].asInt to it.getAsJsonObject("diastolic_blood_pressure")["value"].asInt
}

/** The blood pressures Room holds for the device's readings (measure history), as "sys/dia", oldest first. */
internal fun roomPressures(device: HealthDevice) = room(
    "SELECT s.int_value || '/' || d.int_value FROM measure_history_head h " +
        "JOIN measure_history_value s ON s.measure_id = h.measure_id AND s.attribute = 'systolic_blood_pressure' " +
        "JOIN measure_history_value d ON d.measure_id = h.measure_id AND d.attribute = 'diastolic_blood_pressure' " +
        "WHERE h.hwid = ? ORDER BY h.measure_id", device.hwIdentifier.toString())
