package com.obvero.rpm

import android.app.Activity
import android.view.View
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.helper.rxjava.SerializeSubscriberImpl
import com.obvero.core.helper.rxjava.SingleItemCallback
import com.obvero.core.helper.rxjava.SingleItemHandler
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * The holter, VBeat and pedometer jobs (36, 37, 39, 52, 53): a device stored as
 * pairing leaves it, its screen opened from DevicePreview's method row, the device played over BLE
 * as its driver's code expects, and what the screen shows, Room holds and the stand-in receives.
 */
@RunWith(RobolectricTestRunner::class)
class HolterPedometerJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { startBackendWithUser() }

        @AfterClass @JvmStatic
        fun stop() = AppStart.stopBackend()
    }

    @After
    fun tearDown() = resetDefaultEventBus()

    /** The recordings of [model] the stand-in received (POST v1/holter/import), each as its parts by name. */
    private fun uploads(model: String) = AppStart.backend.posted("holter")
        .map { r -> r.getAsJsonArray("parts").associate { it.asJsonObject.let { p -> p["name"].asString to p } } }
        .filter { it.getValue("deviceModel")["text"].asString == model }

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

    @Test @Config(qualifiers = "w411dp-h914dp") // a phone tall enough to show the result cells below the ECG chart
    fun vbeatLiveHeartRateIsShownStoredAndSent() { // job 37
        newProcess()
        signedInToMeasure()
        val vbeat = VBeat("00:1A:7D:00:0B:37")
        // the driver asks for real-time data (0x03) each second; first the answer comes spoilt (its CRC broken): it is dropped
        val live = AtomicReference(vbeat.realTime(55, 1).also { it[it.size - 1] = (it.last() + 1).toByte() })
        val asked = AtomicInteger()
        vbeat.answers { command, _ -> if (command == 0x03) listOf(live.get()).also { asked.incrementAndGet() } else emptyList() }
        // paired under another address: the VBeat advertises a new one each session, and the app finds it by its name
        val screen = openedFromPreview(paired(PlayedPeripheral("00:1A:7D:00:0A:37", vbeat.peripheral.name)), DeviceMethod.VBEAT_ECG)
        val view = screen.window.decorView
        tapButton(screen, R.id.btn_start)
        vbeat.foundAndLinked()
        waitFor { asked.get() > 0 }
        for ((heartRate, time) in listOf(70 to 2, 78 to 3)) {
            live.set(vbeat.realTime(heartRate, time))
            waitForShown(view, "$heartRate")
        }
        tapButton(screen, R.id.btn_stop)
        waitUntilShown(screen.findViewById(R.id.btnRestart)!!)
        assertEquals(listOf("70", "78"), storedValues().filter { it.startsWith("heart_rate heart_rate") }.map { it.split(" ")[2] })
        waitFor { received("holtb").count { it.has("heart_rate") } == 2 }
        assertEquals(listOf(70, 78), received("holtb").filter { it.has("heart_rate") }
            .map { it.getAsJsonObject("heart_rate").getAsJsonObject("heart_rate").get("value").asInt })
    }

    @Test
    fun vbeatRecordingsAreListedStoredAndUploaded() { // job 53
        newProcess()
        signedInToMeasure()
        val vbeat = VBeat("00:1A:7D:00:0B:53")
        val recordings = mapOf("20260302081500" to ByteArray(300) { it.toByte() }, "20260302214030" to ByteArray(40) { (7 * it).toByte() })
        // the file list (a count, then 16-byte names) also names a file that is no recording: the app leaves it out
        val names = recordings.keys + "config.bin"
        val list = byteArrayOf(names.size.toByte()) + names.flatMap { it.toByteArray().copyOf(16).asList() }
        var file = ByteArray(0)
        vbeat.answers { command, content ->
            val number = ByteBuffer.wrap(content.copyOf(4)).order(ByteOrder.LITTLE_ENDIAN).getInt(0)
            when (command) {
                0xF1 -> listOf(er1Frame(command, list))
                0xF2 -> { // read start: the file's size, for a name the device holds (type 1)
                    file = recordings.getValue(String(content, 0, 14))
                    listOf(er1Frame(command, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(file.size).array(), type = 1))
                }
                0xF3 -> listOf(er1Frame(command, file.copyOfRange(number, minOf(number + 128, file.size)))) // data from an offset
                0xF4 -> listOf(er1Frame(command, ByteArray(0)))
                else -> emptyList()
            }
        }
        val device = paired(vbeat.peripheral)
        val screen = openedFromPreview(device, DeviceMethod.SYNC_VBEAT)
        vbeat.foundAndLinked()
        val view = screen.window.decorView
        waitForShown(view, screen.getString(R.string.data_sync_completed))
        assertTrue(shownText(view), listOf("08:15 AM", "09:40 PM").all { it in shownText(view) })
        assertEquals(recordings.keys, room("SELECT name FROM synced_files WHERE sync_pending = 0").toSet())
        val uploads = uploads("holtb")
        assertEquals(2, uploads.size)
        assertEquals(recordings.mapValues { Base64.getEncoder().encodeToString(it.value) },
            uploads.associate { it.getValue("file").get("filename").asString to it.getValue("file").get("data").asString })
    }

    @Test
    fun fileSyncWhoseListEndsAfterItsLastFileIsHandledCompletes() { // jobs 52, 53 (SerializeSubscriberImpl)
        val files = io.reactivex.rxjava3.processors.PublishProcessor.create<String>()
        val handled = CopyOnWriteArrayList<String>()
        files.subscribe(SerializeSubscriberImpl(object : SingleItemHandler<String, String> {
            override fun processItem(item: String) = io.reactivex.rxjava3.core.Single.just(item)
        }, object : SingleItemCallback<String> {
            override fun onItem(item: String) { handled += item }
            override fun onComplete() { handled += "done" }
            override fun onError(throwable: Throwable) { handled += "$throwable" }
        }))
        files.onNext("20260302081500")
        waitFor { handled.isNotEmpty() }
        files.onComplete()
        assertEquals(listOf("20260302081500", "done"), handled)
    }

    /** A CheckMe mini-monitor packet (44 bytes) as MiniMonitorReading reads it: ECG HR at 14, SpO2 at 37, PI (tenths) at 38. */
    private fun miniMonitor(heartRate: Int, spo2: Int, pi: Int) = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        for (i in 0 until 5) { putShort(4 + 2 * i, (100 * i).toShort()); putShort(25 + 2 * i, (50 + i).toShort()) }
        putShort(14, heartRate.toShort()); put(37, spo2.toByte()); put(38, pi.toByte()); put(42, 80)
    }.array()

    @Test
    @Config(qualifiers = "w800dp-h1280dp") // a tablet: tall enough to show the SpO2 and PI cells below the two charts
    fun checkMeLiveHeartRateAndSpo2AreShownStoredAndSent() { // job 36
        signedInToMeasure()
        val holter = PlayedPeripheral("00:1A:7D:00:12:34", "CheckMe 1234", gattService(VENDOR_SERVICE, CHECKME_WRITE, CHECKME_NOTIFY))
        val screen = openedFromPreview(paired(holter), DeviceMethod.HOLT_ECG)
        val view = screen.window.decorView
        tapButton(screen, R.id.btn_start)
        foundByScan(holter)
        holter.acceptConnection()
        holter.awaitSubscribed(CHECKME_NOTIFY)
        // the driver asks for the live stream (command 0x01) a second after subscribing
        waitFor { holter.written.any { it.first == CHECKME_WRITE && it.second.contentEquals(byteArrayOf(1)) } }
        for ((hr, spo2) in listOf(72 to 97, 84 to 95)) {
            holter.sendOffMain(CHECKME_NOTIFY, miniMonitor(hr, spo2, 25))
            waitForShown(view, "$hr")
            waitForShown(view, "$spo2")
        }
        waitForShown(view, "No signal detected") // taken off: no packet for 15 s
        for ((sign, values) in listOf("heart_rate" to listOf(72, 84), "oxygen_saturation" to listOf(97, 95))) {
            assertEquals(values.map { "$it" }, storedValues().filter { it.startsWith("$sign $sign ") }.map { it.split(" ")[2] }.distinct())
            waitFor { received("holta").mapNotNull { it.getAsJsonObject(sign)?.getAsJsonObject(sign)?.get("value")?.asInt }.distinct() == values }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h914dp") // a phone tall enough to list both recordings
    fun checkMeEcgRecordingsAreSyncedAndUploaded() { // job 52
        signedInToMeasure()
        val holter = PlayedPeripheral("00:1A:7D:00:12:35", "CheckMe 1235", gattService(VENDOR_SERVICE, CHECKME_WRITE, CHECKME_NOTIFY))
        val device = paired(holter)
        // synced before on 1 Feb 2024: the daily checks, SpO2, BP, temperature and glucose logs hold one record each from before
        appSingleton<com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository>("vitalSignMeasureRepository")
            .updateLastSync(device.hwid, java.util.GregorianCalendar(2024, 1, 1).timeInMillis).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet()
        val old = byteArrayOf(0xE8.toByte(), 7, 1, 1, 9, 0, 0) // 2024-01-01 09:00:00
        val user = ByteBuffer.allocate(27).order(ByteOrder.LITTLE_ENDIAN).put(1).put("Ann".toByteArray()).position(17)
            .put(1).put(1).putShort(1980).put(1).put(15).putShort(12000).putShort(33000.toShort()).array()
        val ecg1 = ByteArray(40) { it.toByte() }
        val ecg2 = ByteArray(600) { (3 * it).toByte() } // two packages
        holter.servesFiles(mapOf("usr.dat" to user,
            "ecg.dat" to byteArrayOf(0xE8.toByte(), 7, 3, 5, 8, 30, 0, 1, 0, 0, 0xE8.toByte(), 7, 3, 6, 9, 15, 0, 2, 1, 0),
            "20240305083000" to ecg1, "20240306091500" to ecg2, "1dlc.dat" to old + ByteArray(10), "oxi.dat" to old + ByteArray(5),
            "1nibp.dat" to old + ByteArray(4), "tmp.dat" to old + ByteArray(4), "1glu.dat" to old + ByteArray(25)))
        val screen = openedFromPreview(device, DeviceMethod.SYNC_VITOM)
        val view = screen.window.decorView
        foundByScan(holter)
        holter.acceptConnection()
        tapText(view, "Ann") // the device's users, read from usr.dat
        waitForShown(view, "Data sync completed", 60)
        assertTrue(shownText(view).contains("March 06, 2024\n09:15 AM\nTue, 05 Mar 2024\nMarch 05, 2024\n08:30 AM\n"))
        val uploads = uploads("holta")
        assertEquals(listOf("20240306091500" to ecg2.toList(), "20240305083000" to ecg1.toList()),
            uploads.map { it["file"]!!["filename"].asString to java.util.Base64.getDecoder().decode(it["file"]!!["data"].asString).toList() })
        assertEquals(listOf("20240306091500 0", "20240305083000 0"), room("SELECT name || ' ' || sync_pending FROM synced_files ORDER BY id"))
    }
}
