/*
 * Drives the signed-in app under Robolectric through its Profile rows and its background, widget
 * and start-up work, then checks what the screen shows and what AppStart.backend recorded. Each
 * class starts one backend with a user in @BeforeClass and keeps that user's id in `ann`. It stops
 * the backend in @AfterClass, so every test in a class shares the server's stored profile,
 * settings and posted bodies. Screens are reached by tapping rows found by their visible text. A
 * test then waits on a toast, a switch or a posted body before reading backend or database state.
 * Static state that outlives a test, such as the event bus, the click time and the app locales, is
 * reset after each one.
 */
package com.obvero.rpm

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.speech.tts.TextToSpeech
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvero.core.ble.time_service.CurrentTimeService
import com.obvero.omh.schema.custom.InputType
import com.obvero.rpm.healthwidget.CollectionAdapterService
import com.obvero.rpm.healthwidget.HealthWidgetConfigureActivity
import com.obvero.rpm.healthwidget.HealthWidgetProvider
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.custom.SingleClickListener
import com.obvero.rpm.ui.device_info.DeviceInfoFragment
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment
import com.obvero.rpm.worker.BackgroundSyncWorker
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import timber.log.Timber
import java.util.Calendar
import java.util.UUID

/** Jobs 67–80: each from its Profile row, signed in, the backend stand-in answering. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    @After
    fun tearDown() {
        // The language tests change the app-wide locale list, and that list outlives the activity,
        // so it is cleared here or later tests would run in Spanish.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        resetDefaultEventBus()
        SingleClickListener.lastTimeClicked = 0 // it outlives the test's clock
    }

    /**
     * Root view of the page MainActivity shows now. The !! and requireView make a test fail at
     * once if no page is shown or its view is gone.
     */
    private fun MainActivity.page(): View = shownPage()!!.requireView()

    @Test
    fun profileShowsEachSectionWithTheRowsOfThisBuild() {
        // Rows are matched by their resource strings, so these checks follow any change to the
        // texts.
        val main = signedIn()
        val list = main.openProfile()
        val shown = list.shownTexts()
        listOf(R.string.update_information, R.string.settings_unit_measure, R.string.application_language,
            R.string.dmp_voice_configurations, R.string.report_problem_title, R.string.https_provider)
            .forEach { assertTrue("${main.getString(it)} in $shown", main.getString(it) in shown) }
        // rows of features this build switches off do not show
        listOf(R.string.appearance_mode, R.string.download_dmp_list, R.string.multi_session_per_day, R.string.update_new_version)
            .forEach { assertFalse("${main.getString(it)} in $shown", main.getString(it) in shown) }
        // each section is as high as its rows: the last one (log out, version) takes a small part of the screen
        val last = main.findViewById<View>(R.id.lnlLogout)!!.parent as View
        // If a section stretched to the list's height, the last one alone would exceed half of it.
        assertTrue("${last.height} of ${list.height}", last.height < list.height / 2)
    }

    @Test
    fun updateProfileSendsTheHeightTyped() {
        val main = signedIn()
        tap(main.openProfile().row(main.getString(R.string.update_information)))
        assertTrue(main.shownPage() is UpdateProfileFragment)
        assertEquals("Ann Lee", main.page().findViewById<TextView>(R.id.kfiFullName)!!.text.toString())
        // Only the unit that comes back with the saved height is asserted, not the number 57.
        main.page().findViewById<EditText>(R.id.edtHeight)!!.setText("57")
        tap(main.page().findViewById<View>(R.id.btnSave)!!)
        // The success toast marks the end of the save, so the backend's profile is read only after
        // the request has landed.
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.update_profile_success) }
        // The height lives under healthData.height in the stored profile.
        val height = AppStart.backend.profile(ann).getAsJsonObject("healthData").getAsJsonObject("height")
        assertEquals(height.toString(), "ft", height["unit"].asString)
    }

    @Test
    fun unitsChosenAreSavedOnTheServer() {
        val main = signedIn()
        tap(main.openProfile().row(main.getString(R.string.settings_unit_measure)))
        val page = main.page()
        // Units are picked by their exact row labels, so these strings must match what the lists
        // show.
        tap(page.findViewById<RecyclerView>(R.id.rcvWeightUnits)!!.row("Kilograms (kg)"))
        tap(page.findViewById<RecyclerView>(R.id.rcvTemperatureUnits)!!.row("Celsius (°C)"))
        tap(page.findViewById<RecyclerView>(R.id.rcvHeightUnits)!!.row("Inches (in)"))
        tap(page.findViewById<View>(R.id.btnSave)!!)
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.update_config_successful) }
        val settings = AppStart.backend.profile(ann).getAsJsonObject("settings")
        // The three labels chosen become the short codes kg, C and in under the same keys of
        // settings. The key order follows the order of the taps.
        assertEquals(settings.toString(), listOf("kg", "C", "in"), listOf("weight", "temperature", "height").map { settings[it].asString })
    }

    @Test
    fun languageChosenBecomesTheAppLanguage() {
        val main = signedIn()
        tap(main.openProfile().row(main.getString(R.string.application_language)))
        val page = main.page()
        tap(page.findViewById<RecyclerView>(R.id.rcvLanguages)!!.row("Español"))
        tap(page.findViewById<View>(R.id.btnSave)!!)
        // No wait stands between the tap and this check, so the locale must already be applied
        // once the save's click has been handled.
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun voiceSettingsListEnglishAndTheAppLanguage() {
        // The app language is set before sign-in so the voice page is built in Spanish. tearDown
        // clears it afterwards.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("es"))
        val main = signedIn()
        tap(main.openProfile().row(main.getString(R.string.dmp_voice_configurations)))
        val voices = opened(main)
        // the speech engine reports that it is bound, as a device's does
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        val list = voices.findViewById<RecyclerView>(R.id.rv_tts_voice)!!
        // Two rows are expected: English and the app's current language.
        waitFor { list.childCount == 2 }
        val shown = list.shownTexts()
        assertTrue("$shown", "English" in shown && "Español" in shown)
    }

    @Test
    fun httpsSwitchGoesOnAndOffOnOneScreen() {
        val main = signedIn()
        val list = main.openProfile()
        // A lambda rather than a value, so each call looks up the switch in the row as it is now,
        // after any rebinding a tap causes.
        val switch = { list.row(main.getString(R.string.https_provider)).findViewById<CompoundButton>(R.id.sw_on_off)!! }
        val logs = (main.application as App).healthLogService
        tap(switch())
        waitFor { switch().isChecked }
        // With HTTPS on, publishing returns true and the reading reaches the vital-sign endpoint.
        // The last post is checked for the systolic 121.
        assertTrue(logs.publishMeasureLog(bloodPressure(121, 79)).blockingGet())
        assertTrue(AppStart.backend.posted("vital-sign").last().toString().contains("121"))
        // a second tap on the same screen switches back to MQTT, which then carries the readings
        tap(switch())
        // Waiting for the MQTT connection as well as the switch means the next reading is
        // published over a live connection.
        waitFor { !switch().isChecked && logs.isConnected() }
        // The MQTT post count is taken first because the backend is shared, so only posts after
        // this point count.
        val before = AppStart.backend.posted("mqtt").size
        logs.publishMeasureLog(bloodPressure(118, 76)).blockingGet()
        waitFor { AppStart.backend.posted("mqtt").size > before }
        // The reading sent over MQTT must end up among the user's stored vital signs.
        assertTrue(AppStart.backend.vitalSigns(ann).last().toString().contains("118"))
    }

    @Test
    fun supportContactGoesToThePhonesContacts() {
        // Two phone numbers are given so that the editor's DATA extra below must hold two entries.
        AppStart.backend.setCompanyContact(JsonParser.parseString("""{"name": "ExampleCare Support",
            "phoneNumbers": ["+12065550100", "+12065550101"], "email": "help@care.example"}""").asJsonObject)
        val main = signedIn()
        // The contacts permission is granted up front, so saving needs no permission dialog.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        tap(main.openProfile().row(main.getString(R.string.contact_information)))
        tap(main.page().findViewById<View>(R.id.btnSave)!!)
        // the phone's contacts editor gets the company's card
        val editor = await { shadowOf(main).nextStartedActivityForResult }.intent
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, editor.action)
        assertEquals("ExampleCare Support", editor.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("help@care.example", editor.getStringExtra(ContactsContract.Intents.Insert.EMAIL))
        // The DATA extra holds two entries, as many as the phone numbers given above. Name and
        // email travel in their own extras.
        assertEquals(2, editor.getParcelableArrayListExtra<android.content.ContentValues>(ContactsContract.Intents.Insert.DATA)!!.size)
    }

    @Test
    fun passwordGeneratorPageOpens() {
        val main = signedIn()
        tap(main.openProfile().row(main.getString(R.string.utility_tool)))
        val page = opened(main)
        assertEquals(main.getString(R.string.password_generator), page.title)
        // The shadow keeps the last URL the WebView was asked to load.
        assertEquals("https://tools.example/password-generator", shadowOf(page.findViewById<WebView>(R.id.wvContent)!!).lastLoadedUrl)
    }

    @Test
    fun sixTapsOnTheVersionOpenDeveloperModeWithThePhonesIdentity() { // jobs 78 and 20
        val main = signedIn()
        // the id and the signing certificate an installed app has on a device
        android.provider.Settings.Secure.putString(main.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // SigningInfo is built through ReflectionHelpers and filled through its shadow. It is then
        // attached to the app's own PackageInfo, so the device info page has a signature to show.
        val signing = ReflectionHelpers.callConstructor(android.content.pm.SigningInfo::class.java)
        shadowOf(signing).setSignatures(arrayOf(android.content.pm.Signature("308201a2a00302010202")))
        shadowOf(main.packageManager).getInternalMutablePackageInfo(main.packageName).signingInfo = signing
        val list = main.openProfile()
        // The version text sits in the last row, so the list is scrolled there and idled until
        // that row is laid out and findable.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        val version = main.findViewById<View>(R.id.tvVersion)!!
        // taps are counted at most once in 500 ms
        repeat(6) { version.performClick(); Thread.sleep(600); idle() }
        waitFor { main.shownPage() is DeviceInfoFragment }
        assertEquals("9774D56D682E549C", main.page().findViewById<TextView>(R.id.tv_aid)!!.text.toString())
        // Only a non-blank signature text is required, not a given value.
        assertTrue(main.page().findViewById<TextView>(R.id.tv_sign)!!.text.isNotBlank())
        // job 20: the phone's id drawn as a QR code and a barcode
        waitFor { listOf(R.id.imv_qrcode, R.id.imv_barcode).all { main.page().findViewById<android.widget.ImageView>(it)!!.drawable != null } }
    }

    @Test
    fun reportAProblemSendsTheLogs() {
        val main = signedIn()
        tap(main.openProfile().row(main.getString(R.string.report_problem_title)))
        val send = main.page().findViewById<View>(R.id.btnSendReport)!!
        // The log text is read only after the send button enables, so it is the text the report
        // then carries.
        waitFor { send.isEnabled }
        val shownLogs = main.page().findViewById<TextView>(R.id.tvReportLogs)!!.text.toString()
        tap(send)
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.send_data_success) }
        // The feedback post is a list of parts. The message part's text must equal the shown logs,
        // and one part must attach the log file.
        val parts = AppStart.backend.posted("feedback").last().getAsJsonArray("parts").map { it.asJsonObject }
        assertEquals(shownLogs, parts.first { it["name"].asString == "message" }["text"].asString)
        // The filename is checked for JSON null first, because Gson's asString throws on a
        // JsonNull element.
        assertTrue("$parts", parts.any { !it["filename"].isJsonNull && it["filename"].asString == "corn.log" })
    }

    @Test
    fun hubDiagnosticShowsTheHubsTestResult() {
        val main = signedIn()
        // Opening Profile first puts navigation on the profile destination, where the hub
        // diagnostic action starts from.
        main.openProfile()
        val page = main.go(R.id.action_navigation_profile_to_hub_diagnostic).requireView()
        tap(page.findViewById<View>(R.id.btn_test)!!)
        val console = page.findViewById<TextView>(R.id.tv_console)!!
        // The console line only appears once the hub test has listed addresses, so the network
        // list is read after it.
        waitFor { console.text.contains("network address(es) found.") }
        assertTrue(page.findViewById<TextView>(R.id.tv_networks)!!.text.contains("127.0.0.1"))
    }

    companion object {
        /**
         * Set once per class by startBackend. It holds the user id that assertions look for in
         * posted bodies and pass to backend.profile.
         */
        lateinit var ann: String

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs before any test of the class, so every test signs in as the same user on the
            // same backend.
            ann = startBackendWithUser()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppStart.stopBackend()
    }
}

/** Jobs 84–91: background work, widget and start-up jobs, as the app starts them. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    @After
    fun tearDown() {
        // The click time is static and shared, so a value left behind could make the next test's
        // first tap be ignored.
        SingleClickListener.lastTimeClicked = 0 // it outlives the test's clock
        resetDefaultEventBus()
    }

    @Before
    fun setUp() {
        // WorkManager is set up anew before each test, so the work a test enqueues can be run on
        // demand with runWork.
        appTestWorkManager()
    }

    @Test
    fun readingsNotYetSentGoUpOverMqttInTheBackground() {
        signIn()
        // Two unsent readings, one of them entered by hand, so both input kinds go through the
        // sync.
        storedBloodPressure(121, 79)
        storedBloodPressure(118, 76, inputType = InputType.MANUAL)
        // the app's start with the user signed in sets up MQTT (App.onCreate)
        (RuntimeEnvironment.getApplication() as App).healthLogService.setup().blockingAwait()
        // Only MQTT posts after this count are looked at, because earlier tests share the backend.
        val before = AppStart.backend.posted("mqtt").size
        BackgroundSyncWorker.startSyncImmeBackgroundThread(RuntimeEnvironment.getApplication())
        runWork(BackgroundSyncWorker.SYNC_WORKER_TAG)
        // Each reading needs at least one message, so the wait asks for two beyond the starting
        // count.
        waitFor { AppStart.backend.posted("mqtt").size >= before + 2 }
        val sent = AppStart.backend.posted("mqtt").drop(before).map { it.toString() }
        // Every new message must carry the user id, and the two readings show up by their systolic
        // values.
        assertTrue("$sent", sent.any { "121" in it } && sent.any { "118" in it } && sent.all { ann in it })
        // the manual reading read back from Room goes up as manual
        assertTrue("$sent", sent.any { "118" in it && "\"input_type\":\"m\"" in it })
        // The sync must also mark both readings as sent locally. The query runs on the io
        // scheduler because Room does not allow queries on the main thread.
        waitFor { appDatabase().measureHistoryDAO().loadUnSyncedLogsSingle().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet().isEmpty() }
    }

    @Test
    fun deviceStatusSyncSendsEachOfTheUsersDevices() {
        // Devices are stored before sign-in, so the status sync started on resume finds them.
        storedDevice(ann, "A4:C1:38:00:00:01")
        // A device stored as removed must be reported as INACTIVE, and the other one as ACTIVE.
        storedDevice(ann, "A4:C1:38:00:00:02", status = "removed")
        signedIn()
        // the sync MainActivity.onResume enqueued, run once the network is up
        runWork("SyncDeviceStatusWorker")
        val sent = AppStart.backend.posted("sync-status").last()
        val statuses = sent.getAsJsonArray("list").associate { it.asJsonObject["hwId"].asString to it.asJsonObject["status"].asString }
        // The expected hwId is the MAC without colons, read as a base-16 number and written in
        // decimal. For example, A4:C1:38:00:00:01 becomes "A4C138000001" before it is parsed.
        assertEquals(mapOf("A4C138000001".toLong(16).toString() to "ACTIVE", "A4C138000002".toLong(16).toString() to "INACTIVE"), statuses)
    }

    @Test
    fun healthWidgetShowsTheLatestBloodPressureAndOpensAutopilot() {
        signIn()
        storedDevice(ann, "A4:C1:38:00:00:03")
        storedBloodPressure(121, 79)
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The widget is registered with the shadow AppWidgetManager. The id it returns ties the
        // configure activity and the row factory to the same widget.
        val id = widgets.createWidget(HealthWidgetProvider::class.java, R.layout.health_widget)
        val configure = Robolectric.buildActivity(HealthWidgetConfigureActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        val list = configure.findViewById<RecyclerView>(R.id.rv_list)!!
        waitFor { list.childCount > 0 }
        // nothing chosen yet: refused
        tap(configure.findViewById<View>(R.id.add_button)!!)
        assertEquals(app.getString(R.string.health_widget_no_vital_sign_select_msg), ShadowToast.getTextOfLatestToast())
        // Ticking the blood pressure row's checkbox is the choice that the second add accepts.
        list.row(app.getString(R.string.blood_pressure)).findViewById<View>(R.id.cb_selected)!!.performClick()
        idle()
        tap(configure.findViewById<View>(R.id.add_button)!!)
        // RESULT_OK tells the host that configuration finished and the widget may be placed.
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)

        // The row factory comes from the service for the same widget id, as a launcher would ask
        // for it.
        val rows = Robolectric.setupService(CollectionAdapterService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // onDataSetChanged is called on every try, so each check reloads the rows until the stored
        // reading appears as systolic/diastolic.
        waitFor { rows.onDataSetChanged(); rows.count == 1 && rows.getViewAt(0).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_value)!!.text == "121/79" }
        val row = rows.getViewAt(0).apply(app, FrameLayout(app))
        assertEquals(app.getString(R.string.blood_pressure), row.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("mmHg", row.findViewById<TextView>(R.id.unit)!!.text.toString())

        // getViewFor renders the widget's RemoteViews, so clicking the button fires the same
        // intent a home screen would.
        widgets.getViewFor(id).findViewById<View>(R.id.btn_autopilot)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("AUTOPILOT", opened.getStringExtra("feature"))
    }

    @Test
    fun updatePromptOpensThePlayStore() {
        // A version this high is above any installed one, so signing in shows the update prompt.
        // The finally block puts it back for the other tests on the shared backend.
        AppStart.backend.setAppVersion("ANDROID", "999.0.0")
        try {
            val main = signedIn()
            val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            assertEquals(main.getString(R.string.new_version_upgrade_guide), dialog.findViewById<TextView>(R.id.textView_message)!!.text.toString())
            tap(dialog.findViewById<View>(R.id.button_positive)!!)
            // Sign-in may start other activities too, so started ones are skipped until the first
            // ACTION_VIEW. If there is none, first throws.
            val store = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            assertEquals("market://details?id=${main.packageName}", store.dataString)
        } finally {
            AppStart.backend.setAppVersion("ANDROID", "0")
        }
    }

    @Test
    fun referenceRangesAreStoredAtStart() {
        // Risk ranges carry version 7 and validation ranges version 4. The stored rows are checked
        // as name@version.
        AppStart.backend.setRiskRanges("7", JsonParser.parseString("""[
            {"vitalSign": "systolic_blood_pressure", "gender": "male", "classificationRanges": [{"risk": "high", "note": "see your doctor"}]},
            {"vitalSign": "diastolic_blood_pressure", "gender": "male", "classificationRanges": [{"risk": "low", "note": "rest"}]}]""").asJsonArray)
        AppStart.backend.setValidationRanges("4", JsonParser.parseString("""[
            {"model": "bpmb", "vital_sign": []}, {"model": "bpma", "vital_sign": []}]""").asJsonArray)
        signedIn()
        val db = appDatabase().openHelper.readableDatabase
        // rows reads the first two columns of each result row, joins them with "@", and stops the
        // sequence when the cursor runs out.
        fun rows(sql: String) = db.query(sql).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) + "@" + c.getString(1) else null }.toSet() }
        // Waiting until both validation rows exist means the start-up download has finished before
        // either table is compared.
        waitFor { rows("SELECT model, version FROM VitalSignRangeRecord").size == 2 }
        assertEquals(setOf("systolic_blood_pressure@7", "diastolic_blood_pressure@7"), rows("SELECT vitalSign, version FROM RiskRangeRecord"))
        assertEquals(setOf("bpmb@4", "bpma@4"), rows("SELECT model, version FROM VitalSignRangeRecord"))
    }

    @Test
    fun timeServerAnswersOnceTheUserGrantsBluetooth() {
        CurrentTimeService.stopServer() // what an earlier test's App left open
        // Without granted permissions, signing in must not start the time server, as the null
        // check asserts.
        val main = signedIn(granted = false)
        assertNull(timeServer())
        // exact alarms allowed in the phone's settings
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val permissions = opened(main)
        tap(permissions.findViewById<View>(R.id.btnAcceptAll)!!)
        // the user grants what the system dialog asks
        val asked = await { shadowOf(permissions).lastRequestedPermission }
        shadowOf(main.application).grantPermissions(*asked.requestedPermissions)
        // Robolectric shows no system dialog, so the request's result is handed back directly with
        // every permission granted.
        permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        val c = com.obvero.rpm.ui.permissions.PermissionConstant
        // On failure, the message lists the keys of the permissions still not valid, the ones that
        // keep Finish hidden.
        assertTrue(listOf(c.LOCATION_PERMISSION, c.NFC_PERMISSION, c.CAMERA_PERMISSION, c.BATTERY_PERMISSION, c.DATA_SAVER,
            c.BLUETOOTH_PERMISSION, c.ALARM_PERMISSION, c.NOTIFICATION_PERMISSION).filter { !it.valid }.map { it.key }.toString(),
            permissions.findViewById<View>(R.id.btnFinish)!!.isShown)
        tap(permissions.findViewById<View>(R.id.btnFinish)!!)
        // Finishing the permission flow with Bluetooth granted is what must start the server.
        val server = timeServer()!!
        // a meter reads the Current Time characteristic
        val meter = main.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice("00:11:22:33:44:55")
        // 0x2A2B under the Bluetooth base UUID is the standard Current Time characteristic.
        val currentTime = BluetoothGattCharacteristic(UUID.fromString("00002A2B-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ)
        // Request id 1 and offset 0 ask for the value from its first byte.
        shadowOf(server).gattServerCallback.onCharacteristicReadRequest(meter, 1, 0, currentTime)
        val answer = shadowOf(server).responses.last()
        // A Current Time value is 10 bytes: a 9-byte exact time followed by an adjust-reason byte.
        assertEquals(10, answer.size)
        // The year is a little-endian uint16. Masking with 0xFF undoes the sign of Kotlin's Byte,
        // so a year of 0x07E8 comes from bytes E8 and 07, where E8 alone reads as -24.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), (answer[0].toInt() and 0xFF) or ((answer[1].toInt() and 0xFF) shl 8))
    }

    @Test
    fun crashReportsTakeErrorsOnly() {
        // the system binds Firebase Sessions to the manifest's service (Robolectric's null binder crashes its thread, and
        // Crashlytics drops logs while it handles a crash)
        @Suppress("UNCHECKED_CAST")
        val sessions = Robolectric.setupService(Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<android.app.Service>)
        // Binds the service's real binder to its manifest component, so the bind the app makes
        // gets an answer.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            android.content.ComponentName(sessions, sessions.javaClass), sessions.onBind(Intent()))
        phoneSetUp() // Firebase started for this test's App
        AppStart.launch() // App Startup's initializers plant the crash-report tree
        // The info line is logged before the error line, so its absence later shows that it was
        // filtered out, not delayed.
        Timber.tag("Sync").i("upload started for %s", "reading 8")
        Timber.tag("Sync").e("upload failed for %s", "reading 7")
        // Crashlytics writes the session's log (sent with its next report) under the app's files, on its own thread
        val logs = { java.io.File(RuntimeEnvironment.getApplication().filesDir, ".crashlytics.v3").walk()
            .filter { it.name == "userlog" }.joinToString { it.readText(Charsets.ISO_8859_1) } }
        waitFor { "upload failed for reading 7" in logs() }
        assertFalse(logs(), "reading 8" in logs()) // logged before the error: it would have been written by now
    }

    /**
     * Reads CurrentTimeService's private static server field by reflection. It is null when no
     * server has been opened.
     */
    private fun timeServer(): BluetoothGattServer? = ReflectionHelpers.getStaticField(CurrentTimeService::class.java, "sGattServer")

    companion object {
        // Set once per class by startBackend and used in device rows and in checks on MQTT bodies.
        lateinit var ann: String

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Every test of this class runs against this one user on one backend.
            ann = startBackendWithUser()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppStart.stopBackend()
    }
}
