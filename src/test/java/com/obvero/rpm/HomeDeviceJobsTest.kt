/*
 * Drives the signed-in app under Robolectric through home, consent and device-management screens,
 * each test class against a backend it starts in @BeforeClass and stops in @AfterClass. Top-level
 * helpers find views and dialogs, wait for Bluetooth scans, reset the tap guard and the clock
 * offset, and read what the backend received. A test taps views, the app acts and calls the
 * backend, and the assertions read the screen, started intents and the backend's stored requests.
 * The backend outlives single tests, so its records build up across a class; lastStatusSync
 * therefore reads only the newest status sync.
 */
package com.obvero.rpm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.bluetooth.BluetoothManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvero.core.helper.CryptoHelper
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.connect_ble.DeviceScanFragment
import com.obvero.rpm.ui.custom.SingleClickListener
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectFragment
import com.obvero.rpm.ui.device_info.DeviceInfoFragment
import com.obvero.rpm.ui.device_management.DeviceManagementFragment
import com.obvero.rpm.ui.device_preview.DevicePreviewFragment
import com.obvero.rpm.ui.device_settings.DeviceSettingsFragment
import com.obvero.rpm.ui.device_settings.HysteresisInputDialogFragment
import com.obvero.rpm.ui.myhealth.HealthWebFragment
import com.obvero.rpm.ui.peripheral_setting.PeripheralFragment
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.profile.ProfileFragment
import com.obvero.rpm.ui.tutorial.TutorialFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/**
 * A getter rather than a stored value, so each use asks Robolectric for the application of the
 * running test.
 */
private val app get() = RuntimeEnvironment.getApplication()

/**
 * Resolves a string resource through the current application, the same text the app shows, so rows
 * can be found by their shown text.
 */
private fun text(id: Int) = app.getString(id)

/** The view of the page the activity shows. */
private fun BaseActivity.page(): View = shownPage()!!.requireView()

/** The dialog this activity shows (the last one), if any. */
private fun Activity.dialog(): Dialog? =
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.context.activity() == this }

/**
 * The three find overloads force the lookup to non-null with !!, so a missing id fails right at
 * the lookup instead of later.
 */
private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!
private fun <T : View> Dialog.find(id: Int): T = findViewById<T>(id)!!

/**
 * Walks the ContextWrapper chain recursively and returns the first Activity found, or null once a
 * context is neither an Activity nor a wrapper with a base; dialog() needs this because a dialog's
 * context can wrap the activity rather than be it.
 */
private fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

/** The number the app gives the device (its hwIdentifier, which the backend knows it by). */
private val PlayedPeripheral.hwId get() = CryptoHelper.getNumberHwid(address).toString()

/** Taps the row of Profile's list that shows the text [id]. */
private fun MainActivity.tapProfileRow(id: Int) = text(id).let { tapText(find<RecyclerView>(R.id.rv_list).row(it), it) }

/** Waits until the app scans for Bluetooth devices. */
private fun scanRuns() {
    // Takes the LE scanner from the adapter of the app's BluetoothManager; the !! fails the test
    // if the system service is absent.
    val scanner = app.getSystemService(BluetoothManager::class.java)!!.adapter.bluetoothLeScanner
    // Robolectric's shadow scanner records the callback of each started scan, so a non-empty list
    // means the app is scanning and peripherals that advertise from now on reach it.
    waitFor { shadowOf(scanner).scanCallbacks.isNotEmpty() }
}

/**
 * Taps as on a phone, whose clock never goes back: the app's single-click guard keeps the time of
 * the last tap in a static field, which outlives a test here while the clock starts again.
 */
private fun tapsAsOnAPhone() { SingleClickListener.lastTimeClicked = 0 }

/**
 * A getter, so it reads the time server AppStart holds at each call.
 */
private val timeServer get() = AppStart.timeServer

/** The time server the app's clock check asks (AppStart points it there) tells the right time until a test moves it. */
private fun clockCheckAsksTheStandIn() = timeServer.setOffset(0)

/** The statuses the last status sync gave each device (hwId to status). */
private fun lastStatusSync(): Map<String, String> =
    AppStart.backend.posted("sync-status").last()["list"].asJsonArray
        .associate { it.asJsonObject["hwId"].asString to it.asJsonObject["status"].asString }

/** Jobs 16, 18, 19, 28 and 29: home, shortcuts, help, peripheral settings, permissions (job 20 with job 78 in SettingsJobsTest). */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * Runs before each test so an earlier test's tap time cannot swallow this test's first tap and
     * a clock offset left by the warning test does not bring up the clock dialog.
     */
    @Before
    fun setUp() {
        tapsAsOnAPhone()
        clockCheckAsksTheStandIn()
    }

    @After
    fun tearDown() = resetDefaultEventBus()

    @Test
    fun homeShowsItsFeaturesTheDmpCardAndAClockWarningThatStaysOpen() {
        // 2 × 3,600,000 ms moves the time server two hours ahead of the phone, which makes the
        // app's clock check show its warning.
        timeServer.setOffset(2 * 3600_000L)
        val main = syncedIn()
        val features = main.page().find<RecyclerView>(R.id.rv_list_feature)
        // Waits for the feature list to be filled before checking other rows, since the rows
        // arrive asynchronously.
        waitFor { features.viewShowing(text(R.string.title_device_management)) != null }
        assertNotNull(features.rowHolding(text(R.string.logbook)))
        // the sync brought the user's DMP: its card and its feature show
        waitFor { main.page().find<View>(R.id.cardview_dmp).isShown }
        assertNotNull(features.rowHolding(text(R.string.dmp)))
        // multi-measurement is switched off in this build
        assertNull(features.rowHolding(text(R.string.multimeasurement)))
        // the phone is 2 h off: the warning stays until the user adjusts the clock
        val warning = await { main.dialog() }
        // Twenty rounds of a 10 ms sleep and a main-looper idle give about 200 ms in which a
        // self-closing dialog would close; the next line then proves this one stayed.
        repeat(20) { Thread.sleep(10); idle() }
        assertTrue(warning.isShowing)
        assertTrue(warning.find<TextView>(R.id.textView_message).text.startsWith("The time on this phone looks wrong"))
        tap(warning.find(R.id.button_positive))
        // nextStartedActivity takes the intent the activity last started, so the positive button
        // must have opened the system date settings.
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun shortcutsSearchNarrowsTheList() {
        val shortcuts = signedIn().go(R.id.action_navigation_to_shortcuts).requireView()
        val list = shortcuts.find<RecyclerView>(R.id.rv_list_feature)
        waitFor { list.viewShowing(text(R.string.title_device_management)) != null }
        // Types into the first EditText found depth-first in the page, which findEditText at the
        // end provides.
        shortcuts.findEditText()!!.setText("sched")
        // Waiting for the device-management row to vanish proves the filter has run before the
        // scheduler row is checked to remain.
        waitFor { list.viewShowing(text(R.string.title_device_management)) == null }
        assertNotNull(list.viewShowing(text(R.string.scheduler)))
    }

    @Test
    fun helpOnHomeOpensItsTutorial() {
        val main = signedIn()
        // The help button lives in the action bar's custom view, not in the page, hence the lookup
        // through supportActionBar.
        val help = main.supportActionBar!!.customView!!.find<View>(R.id.imbHelp)
        tap(help)
        val tutorial = main.shownPage()
        assertTrue("shows $tutorial", tutorial is TutorialFragment)
        val web = tutorial!!.requireView().find<WebView>(R.id.wvContent)
        // await returns once the shadow WebView has recorded a loaded URL.
        val url = await { shadowOf(web).lastLoadedUrl }
        // The URL is the assertion message, so a failure shows what was loaded; it must start with
        // the tutorial entry path and carry redirect=home.
        assertTrue(url, url.startsWith("https://tutorial.example/entry-tutorial?") && url.contains("redirect=home"))
    }

    @Test
    fun peripheralSettingsSaveWithoutAWarning() {
        val main = signedIn()
        main.openProfile()
        main.tapProfileRow(R.string.peripheral_setting)
        val peripheral = main.shownPage()!!
        assertTrue("shows $peripheral", peripheral is PeripheralFragment)
        val continuous = peripheral.requireView().find<CompoundButton>(R.id.swEnableContinuousMeasurement)
        // Saving the inverse of whatever state the switch started in lets the test pass whichever
        // value the preference held before.
        val wasOn = continuous.isChecked
        tap(continuous)
        tap(peripheral.requireView().find(R.id.btnSave))
        // No dialog on the activity after saving means the save gave no warning.
        assertNull("warns: ${main.dialog()}", main.dialog())
        assertTrue(main.shownPage() is ProfileFragment)
        main.tapProfileRow(R.string.peripheral_setting)
        // Reopening the row builds a new page, so its switch shows the saved value, not the
        // toggled view.
        assertEquals(!wasOn, main.page().find<CompoundButton>(R.id.swEnableContinuousMeasurement).isChecked)
    }

    @Test
    fun permissionManagerSendsToTheBatterySetting() {
        val main = signedIn()
        // Robolectric's power manager is told the app is not exempt from battery optimization
        // before the permissions page reads it.
        shadowOf(app.getSystemService(android.os.PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, false)
        val shortcuts = main.go(R.id.action_navigation_to_shortcuts).requireView()
        tapText(shortcuts, text(R.string.permissions))
        val permissions = main.shownPage()!!
        assertTrue("shows $permissions", permissions is PermissionsFragment)
        tapText(permissions.requireView(), text(R.string.battery_optimization))
        val asked = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.action)
        // The request intent names the app's own package with the package: scheme.
        assertEquals(Uri.parse("package:${app.packageName}"), asked.data)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = addHeartDmp(startBackendWithUser())

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppStart.stopBackend()
    }
}

/** Job 17: a pending consent form sends the user to My Health. */
@RunWith(RobolectricTestRunner::class)
class ConsentJobTest {

    /**
     * Only the clock is set back, so no clock warning competes with the consent prompt that
     * dialog() must return.
     */
    @Before
    fun setUp() = clockCheckAsksTheStandIn()

    @After
    fun tearDown() = resetDefaultEventBus()

    @Test
    fun pendingConsentLeadsToMyHealth() {
        val main = signedIn()
        // await returns the first non-null dialog, here the consent request shown once the
        // signed-in app has loaded.
        val ask = await { main.dialog() }
        assertEquals(text(R.string.require_sign_consent_form_msg), ask.find<TextView>(R.id.textView_message).text.toString())
        tap(ask.find(R.id.button_positive))
        val shown = main.shownPage()
        assertTrue("shows $shown", shown is HealthWebFragment)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val ann = startBackendWithUser()
            // The pending form has status pending and consentStatus INACTIVE, which the app
            // answers with its sign-consent prompt.
            AppStart.backend.addPendingConsent(ann, JsonObject().apply {
                addProperty("name", "Remote monitoring"); addProperty("status", "pending")
                addProperty("consentId", "c1"); addProperty("consentStatus", "INACTIVE")
            })
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppStart.stopBackend()
    }
}

/** Jobs 21 to 27: adding devices, the device list, preview and settings. */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    // a Uni scale offers its service (0xFFF0: commands to 0xFFF1, frames from 0xFFF4)
    private val scaleOne by lazy { PlayedPeripheral("C0:11:22:33:44:01", "OBVERO-SCALEA-1", gattService(sig(0xFFF0), sig(0xFFF1), sig(0xFFF4))) }
    /**
     * Unlike scaleOne these two advertise no GATT service; lazy builds each on first use in a test
     * instance, and JUnit makes a new instance per test.
     */
    private val scaleTwo by lazy { PlayedPeripheral("C0:11:22:33:44:02", "OBVERO-SCALEA-2") }
    private val thermometer by lazy { PlayedPeripheral("C0:11:22:33:44:03", "FORA IR20") }

    /**
     * The last eight characters of the address, e.g. "C0:11:22:33:44:01" gives "33:44:01", the
     * text rows in the device list are matched by.
     */
    private fun PlayedPeripheral.row() = address.takeLast(8)

    @Before
    fun setUp() {
        tapsAsOnAPhone()
        clockCheckAsksTheStandIn()
    }

    @After
    fun tearDown() = resetDefaultEventBus()

    /** Adds [device] from Device management's "Nearby" while [others] advertise too. */
    private fun MainActivity.addNearby(device: PlayedPeripheral, vararg others: PlayedPeripheral) {
        // Advertising the others before the device puts several entries in the discovered list
        // when the device's address is tapped; the wait ends only back on Device management with
        // the device's row shown.
        tap(page().find(R.id.ll_nearby))
        scanRuns()
        (others.toList() + device).forEach { it.advertise() }
        tapText(page().find(R.id.rv_discovered_devices), device.address)
        waitFor { shownPage() is DeviceManagementFragment && page().find<RecyclerView>(R.id.rv_device_operation).rowHolding(device.row()) != null }
    }

    /**
     * Reads the hwIds the backend holds for the user, so tests check registration on the server
     * side.
     */
    private fun registered(): List<String> =
        AppStart.backend.devices(ann).map { it.asJsonObject["hwId"].asString }

    @Test
    fun addsAScaleByTypeAndModelWhileTwoAdvertise() {
        val main = signedIn()
        // Addresses apart from the class fields keep these hwIds distinct from those the other
        // tests register with the shared backend.
        val one = PlayedPeripheral("C0:11:22:33:44:21", "OBVERO-SCALEA-21")
        val two = PlayedPeripheral("C0:11:22:33:44:22", "OBVERO-SCALEA-22")
        main.go(R.id.action_navigation_to_device_management)
        tap(main.page().find(R.id.ll_add_device))
        tapText(main.page(), text(R.string.smart_scale))
        tapText(main.page(), "SCALEA")
        assertTrue(main.shownPage() is DeviceScanFragment)
        scanRuns()
        one.advertise()
        two.advertise()
        val found = main.page().find<RecyclerView>(R.id.rv_discovered_devices)
        waitFor { found.rowHolding(one.address) != null && found.rowHolding(two.address) != null }
        tapText(found, two.address)
        waitFor { main.shownPage() is DeviceManagementFragment }
        waitFor { main.page().find<RecyclerView>(R.id.rv_device_operation).rowHolding(two.row()) != null }
        // The list is the failure message; only the tapped scale may be registered, not the one
        // merely advertising.
        assertTrue(registered().toString(), two.hwId in registered() && one.hwId !in registered())
        // The whole map is compared, so the sync must name exactly this device, as ACTIVE.
        waitFor { lastStatusSync() == mapOf(two.hwId to "ACTIVE") }
    }

    @Test
    fun nearbyListsEverySupportedModelAfterAnAddByModel() {
        val main = signedIn()
        main.go(R.id.action_navigation_to_device_management)
        // a look at the scale models first, then back to the list
        tap(main.page().find(R.id.ll_add_device))
        tapText(main.page(), text(R.string.smart_scale))
        tapText(main.page(), "SCALEA")
        // Presses back and idles until Device management shows, however many pages the by-model
        // flow pushed.
        while (main.shownPage() !is DeviceManagementFragment) { main.onBackPressedDispatcher.onBackPressed(); idle() }
        tap(main.page().find(R.id.ll_nearby))
        scanRuns()
        scaleOne.advertise()
        thermometer.advertise()
        val found = main.page().find<RecyclerView>(R.id.rv_discovered_devices)
        // Both a scale and a thermometer appear, so Nearby is not narrowed to the scale model
        // looked at before.
        waitFor { found.rowHolding(scaleOne.address) != null && found.rowHolding(thermometer.address) != null }
    }

    @Test
    fun dexcomConnectsThroughItsPortal() {
        val main = signedIn()
        main.go(R.id.action_navigation_to_device_management)
        tap(main.page().find(R.id.ll_add_device))
        tap(main.page().find(R.id.btnAddDexcom))
        // it first asks the backend for the user's connected accounts
        val dexcom = await { main.shownPage() as? DexcomConnectFragment }
        // Added after the page's first query; its createdAt is 60,000 ms after the current time.
        AppStart.backend.addConnectedAccount(ann, JsonObject().apply {
            addProperty("id", "dx1"); addProperty("service", "dexcom"); addProperty("status", "connected")
            addProperty("createdAt", System.currentTimeMillis() + 60_000)
        })
        // the portal sends the user back with an authorization code
        val web = dexcom.requireView().find<WebView>(R.id.wvContent)
        val back = Uri.parse("https://portal.example/oauth2/dexcom?code=abc")
        // Calls the WebView client's shouldOverrideUrlLoading directly with the redirect carrying
        // the code; true means the app handles that URL itself instead of letting the WebView load
        // it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = back
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        waitFor { main.shownPage() is DeviceManagementFragment }
        // The account is registered under the hwId CryptoHelper.getNumberHwid derives from that
        // fixed address.
        assertTrue(registered().toString(), CryptoHelper.getNumberHwid("de:c0:00:00:de:c0").toString() in registered())
    }

    @Test
    fun byodDeviceIsAddedOnceItHasAName() {
        val main = signedIn()
        main.go(R.id.action_navigation_to_device_management)
        tap(main.page().find(R.id.ll_add_device))
        tap(main.page().find(R.id.btnAddByod))
        tapText(main.page(), text(R.string.bpm_device_desc))
        val add = main.page()
        waitFor { add.find<RecyclerView>(R.id.byodDeviceRyc).childCount > 0 }
        val name = add.find<EditText>(R.id.inputDeviceName)
        // A name of one space must be refused with the invalid-name warning while the page stays.
        name.setText(" ")
        tap(add.find(R.id.btnSave))
        val warning = await { main.dialog() }
        assertEquals(text(R.string.invalid_device_name), warning.find<TextView>(R.id.textView_message).text.toString())
        // Dismissing it keeps dialog() from returning this warning later.
        warning.dismiss()
        name.setText("Home cuff")
        tap(add.find(R.id.btnSave))
        waitFor { main.shownPage() is DeviceManagementFragment }
        // single() fails unless exactly one device of the user carries the name.
        val cuff = AppStart.backend.devices(ann).map { it.asJsonObject }.single { it["name"]?.asString == "Home cuff" }
        assertEquals("manual", cuff["type"].asString)
    }

    /** The vital-sign picker open while the page is turned (its activity re-created) closes, and Add opens it again. */
    @Test
    fun byodVitalSignPickerClosesWhenThePageTurns() {
        var main = signedIn()
        main.go(R.id.action_navigation_to_device_management)
        tap(main.page().find(R.id.ll_add_device))
        tap(main.page().find(R.id.btnAddByod))
        tapText(main.page(), text(R.string.bpm_device_desc))
        // A lambda, so each call finds the button on whatever activity main holds then, after
        // rotation too, and waits until it shows.
        val add = { main.page().find<View>(R.id.btnAdd).also { waitFor { it.isShown } } }
        tap(add())
        assertNotNull(main.dialog())
        // rotated() gives the re-created activity; main is reassigned so later lookups go to it.
        main = main.rotated()
        assertNull(main.dialog())
        tap(add())
        assertNotNull(main.dialog())
    }

    /** The pairing guide open while the scan page is turned (its activity re-created) shows once on the new page. */
    @Test
    fun pairingGuideShowsOnceAfterTheScanPageTurns() {
        var main = signedIn()
        main.go(R.id.action_navigation_to_device_management)
        tap(main.page().find(R.id.ll_add_device))
        tapText(main.page(), text(R.string.smart_scale))
        tapText(main.page(), "UC-352") // A&D's scale, which has a guide
        assertNotNull(await { main.dialog() })
        main = main.rotated()
        assertTrue(main.shownPage() is DeviceScanFragment)
        // Exactly one showing dialog whose context leads to the new activity: the guide neither
        // vanished nor came back twice.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it.context.activity() == main })
    }

    @Test
    fun deviceListOpensTheDevicesPreview() {
        val main = signedIn()
        main.go(R.id.action_navigation_to_device_management)
        main.addNearby(scaleOne)
        main.addNearby(scaleTwo, scaleOne)
        val list = main.page().find<RecyclerView>(R.id.rv_device_operation)
        assertNotNull(list.rowHolding(scaleOne.row()))
        tapText(list, scaleTwo.row())
        // The row starts a FragmentFactoryActivity whose fragment_name extra names the page;
        // Robolectric does not launch started activities, so the next line builds one from the
        // intent itself.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals("DevicePreviewFragment", opened.getStringExtra("fragment_name"))
        // setup() takes the activity through create, start and resume before the fragment is
        // looked up.
        val preview = Robolectric.buildActivity(FragmentFactoryActivity::class.java, opened).setup().get()
        idle()
        assertTrue(preview.supportFragmentManager.findFragmentById(R.id.fragment) is DevicePreviewFragment)
    }

    @Test
    fun previewOffersTheDevicesMeasurements() {
        val main = signedIn()
        main.go(R.id.action_navigation_to_device_management)
        main.addNearby(scaleOne)
        tapText(main.page().find(R.id.rv_device_operation), scaleOne.row())
        val preview = opened(main)
        val menu = preview.find<RecyclerView>(R.id.rv_device_operation)
        tapText(menu, text(R.string.manual_input_data))
        val measuring = shadowOf(preview).nextStartedActivity
        assertEquals("DeviceManualInputFragment", measuring.getStringExtra("fragment_name"))
        // The device is passed on by its address in the device_id extra.
        assertEquals(scaleOne.address, measuring.getStringExtra("device_id"))
    }

    @Test
    fun deviceSettingsSetActiveTestConnectionAndRemove() {
        val main = signedIn()
        main.go(R.id.action_navigation_to_device_management)
        main.addNearby(scaleOne)
        main.addNearby(scaleTwo, scaleOne)
        // one active scale: the one added last
        waitFor { lastStatusSync() == mapOf(scaleOne.hwId to "INACTIVE", scaleTwo.hwId to "ACTIVE") }
        tapText(main.page().find(R.id.rv_device_operation), scaleOne.row())
        val preview = opened(main)
        tapText(preview.find(R.id.rv_device_operation), text(R.string.settings))
        val settings = opened(preview) as FragmentFactoryActivity
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.fragment) is DeviceSettingsFragment)
        val menu = settings.find<RecyclerView>(R.id.rv_device_operation)
        tapText(menu, text(R.string.active_device))
        // Making scaleOne active flips both statuses in one sync.
        waitFor { lastStatusSync() == mapOf(scaleOne.hwId to "ACTIVE", scaleTwo.hwId to "INACTIVE") }
        // The Active device row disappears once this device is the active one.
        waitFor { menu.viewShowing(text(R.string.active_device)) == null }
        tapText(menu, text(R.string.test_connection))
        // The played scale accepts the connection the test-connection row opens; the success
        // dialog depends on it.
        scaleOne.acceptConnection()
        // Waits for a dialog whose message is the success text, passing over any other dialog.
        val ok = await { settings.dialog()?.takeIf { it.findViewById<TextView>(R.id.textView_message)?.text?.toString() == text(R.string.success_check_connection) } }
        ok.dismiss()

        tapText(menu, text(R.string.remove_device))
        // Confirms the removal through the confirmation dialog's positive button.
        tap(await { settings.dialog()?.findViewById<View>(R.id.button_positive) })
        waitFor { settings.isFinishing }
        // The settings screen finishes with RESULT_OK after removal.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        // the removed scale stays known to the server as inactive
        waitFor { lastStatusSync() == mapOf(scaleOne.hwId to "INACTIVE", scaleTwo.hwId to "INACTIVE") }
    }

    /**
     * Device settings' hysteresis dialog (its row shows where always-on autopilot is switched on,
     * not in this build's environment), open while the screen is turned, closes rather than come
     * back with no one to save its value.
     */
    @Test
    fun hysteresisDialogClosesWhenTheSettingsScreenTurns() {
        signIn()
        phoneSetUp()
        // Stores the device directly and opens its settings activity from an intent with the page
        // name and hwid, skipping pairing and the device list.
        val device = storedDevice(ann, "C0:11:22:33:44:61")
        val settings = Robolectric.buildActivity(FragmentFactoryActivity::class.java, Intent(app, FragmentFactoryActivity::class.java)
            .putExtra("fragment_name", DeviceSettingsFragment.CODE).putExtra("device_id", device.hwid)).setup().get()
        // The dialog is shown by hand with an initial value of 30 and a callback that does
        // nothing, since only its survival across rotation is tested.
        HysteresisInputDialogFragment.newInstance(device.hwid, 30, object : HysteresisInputDialogFragment.HysteresisInputCallback {
            override fun onDismiss() {}
            override fun onSaveSelected(hysteresis: Long) {}
        }).show(settings.supportFragmentManager, HysteresisInputDialogFragment.TAG)
        idle()
        assertNotNull(settings.dialog())
        // After rotation no showing dialog belongs to the re-created activity.
        assertNull(settings.rotated().dialog())
    }

    companion object {
        /**
         * Set in startBackend before any test runs; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var ann: String

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            ann = startBackendWithUser()
            // the templates of bring-your-own devices (a manual one can add a weight), and the ranges the app checks their readings against
            AppStart.backend.addDeviceTemplate(JsonParser.parseString(
                """{"device_type": "bpm", "vital_sign": [{"name": "blood_pressure", "optional": false}]}""").asJsonObject)
            AppStart.backend.addDeviceTemplate(JsonParser.parseString("""{"device_type": "manual", "vital_sign":
                [{"name": "blood_pressure", "optional": false}, {"name": "body_weight", "optional": true}]}""").asJsonObject)
            // For model byod, body weight in kg is valid from 20 to 250 inclusive (gte, lte).
            AppStart.backend.setValidationRanges("1", JsonParser.parseString("""[{"model": "byod",
                "vital_sign": [{"name": "body_weight", "unit": "kg", "range": {"gte": 20, "lte": 250}}]}]""").asJsonArray)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppStart.stopBackend()
    }
}

/**
 * Searches depth-first through child order and returns the first EditText, or null when the tree
 * holds none.
 */
private fun View.findEditText(): EditText? = when (this) {
    is EditText -> this
    is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findEditText() }
    else -> null
}
