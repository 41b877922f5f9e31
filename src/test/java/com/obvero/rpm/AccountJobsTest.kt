package com.obvero.rpm

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvero.core.data.local.prefs.SharedPrefsApi
import com.obvero.core.data.model.UserAuthState
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.authenticate.view.OtpInputFragment
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.custom.SingleClickListener
import com.obvero.rpm.ui.home.HomeFragment
import com.obvero.rpm.ui.kyc.KYCActivity
import com.obvero.rpm.ui.kyc.KYCFragment
import com.obvero.rpm.ui.onboarding.OBSetupFragment
import com.obvero.rpm.ui.onboarding.OnBoardingActivity
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.profile.ProfileFragment
import com.obvero.rpm.ui.shortcuts.ShortcutsFragment
import com.obvero.rpm.ui.splash.SplashActivity
import com.obvero.rpm.ui.tutorial.TutorialFragment
import com.obvero.rpm.ui.user_login.DisclaimerDialogFragment
import com.obvero.rpm.ui.user_login.LoginActivity
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedFragment
import com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceFragment
import com.obvero.rpm.ui.user_login.fragment.LoginViaOtpFragmentDirections
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment
import com.obvero.rpm.ui.user_login.fragment.ResetPasswordFragment
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** The account jobs (jobs 1-15 of the survey), each from where the app starts it, with the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    @After
    fun tearDown() {
        SingleClickListener.lastTimeClicked = 0 // it outlives the test's clock
        resetDefaultEventBus()
        AppStart.backend.setPassword(annId, PASSWORD)
    }

    /** Job 1: after onboarding a logged-out launch shows login; a reset-password link opens its web page. */
    @Test
    fun launchAfterOnboardingShowsLoginAndALinkItsPage() {
        phoneSetUp()
        prefs().put("is_completed_onboarding", true)
        val shown = AppStart.launch()
        assertTrue("shows $shown", shown is LoginActivity)

        val url = "https://go3.example/reset-password?token=r1"
        val page = opened(splash(url))
        assertTrue("shows $page", page is KYCActivity)
        assertEquals(url, page.intent.getStringExtra("urk_key"))
        assertEquals(2, page.intent.getIntExtra("open_mode", 0))
    }

    /** Job 2: on a phone whose battery optimisation is already off, "accept all" goes on to the exact-alarm setting. */
    @Test
    fun acceptAllOpensTheExactAlarmSettingWhenBatteryIsExempt() {
        phoneSetUp(granted = false)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val onboarding = AppStart.launch() as OnBoardingActivity
        tap(page<PermissionsFragment>(onboarding).requireView().findViewById<View>(R.id.btnAcceptAll)!!)
        allowPrompt(onboarding)
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, await(5) { shadowOf(onboarding).nextStartedActivity }.action)
    }

    /** Job 1: an OTP link that lacks its code leaves the splash for the app (RouteManager). */
    @Test
    fun otpLinkWithoutItsCodeLeavesTheSplash() {
        phoneSetUp()
        prefs().put("is_completed_onboarding", true)
        val next = await { shadowOf(splash("https://go3.example/otp")).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    /** Job 2: onboarding grants the permissions, then writes the care provider's contact and is done. */
    @Test
    fun onboardingGrantsPermissionsAndSavesTheContact() {
        AppStart.backend.setCompanyContact(JsonObject().apply {
            addProperty("name", "Lakeside Care")
            add("phoneNumbers", JsonArray().apply { add("+12025550101"); add("+12025550102") })
            addProperty("email", "care@lakeside.example")
        })
        val contacts = Robolectric.buildContentProvider(PlayedContacts::class.java).create(ContactsContract.AUTHORITY).get()
        phoneSetUp(granted = false)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val onboarding = AppStart.launch() as OnBoardingActivity

        tap(page<PermissionsFragment>(onboarding).requireView().findViewById<View>(R.id.btnAcceptAll)!!)
        allowPrompt(onboarding)
        tap(page<PermissionsFragment>(onboarding).requireView().findViewById<View>(R.id.btnFinish)!!)
        tap(page<OBSetupFragment>(onboarding).requireView().findViewById<View>(R.id.btnSave)!!)
        allowPrompt(onboarding)

        val next = await { shadowOf(onboarding).nextStartedActivity }
        assertEquals(listOf("Lakeside Care"), contacts.values(StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME))
        assertEquals(listOf("+12025550101", "+12025550102"), contacts.values(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER))
        assertEquals(listOf("care@lakeside.example"), contacts.values(Email.CONTENT_ITEM_TYPE, Email.DATA))
        assertTrue(prefs().getBoolean("is_completed_onboarding", false))
        val shown = AppStart.follow(next)
        assertTrue("shows $shown", shown is LoginActivity)
    }

    /** Job 2: onboarding turned (its activity re-created) on either page still goes on: Next to the contact page, Skip to login. */
    @Test
    fun onboardingGoesOnAfterARotationOnEachPage() {
        phoneSetUp(granted = false)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        var onboarding = AppStart.launch() as OnBoardingActivity
        tap(page<PermissionsFragment>(onboarding).requireView().findViewById<View>(R.id.btnAcceptAll)!!)
        allowPrompt(onboarding)
        onboarding = onboarding.rotated()
        tap(page<PermissionsFragment>(onboarding).requireView().findViewById<View>(R.id.btnFinish)!!)
        onboarding = onboarding.rotated()
        tap(page<OBSetupFragment>(onboarding).requireView().findViewById<View>(R.id.btnSkip)!!)
        assertTrue(prefs().getBoolean("is_completed_onboarding", false))
    }

    /** Job 3: a wrong password is refused with the server's message, the right one logs in and the sync screen comes. */
    @Test
    fun passwordLogin() {
        phoneSetUp()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(login.view(R.id.advancedTv))
        assertTrue(login.shownPage() is LoginAdvancedFragment)
        login.view<EditText>(R.id.kfiUserName).type(USER)
        login.view<EditText>(R.id.kfiPassword).type("wrong1")
        tap(login.view(R.id.next))
        assertEquals("Invalid username or password.", await { dialogMessage() })
        dismissDialog()

        login.view<EditText>(R.id.kfiPassword).apply { setText("") }.type(PASSWORD)
        tap(login.view(R.id.next))
        assertTrue(opened(login) is LoadingInformationActivity)
        assertEquals(UserAuthState.LOGIN_SUCCESS_STATE, userAuth().getAuthState())
    }

    /** Job 4: phone and date of birth as typed request a code; a wrong code is refused, the right one logs in. */
    @Test
    fun otpLogin() {
        phoneSetUp()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.view<EditText>(R.id.edtPhone).type(BOB_PHONE)
        login.view<EditText>(R.id.edtDob).type("01151980")
        tap(login.view(R.id.next))
        waitFor { login.shownPage() is OtpInputFragment }
        assertEquals("01/15/1980", AppStart.backend.posted("request-otp").last()["dob"].asString)

        enterCode(login, wrong(AppStart.backend.lastOtp()))
        assertEquals("The verification code is incorrect.", await { dialogMessage() })
        dismissDialog()
        enterCode(login, AppStart.backend.lastOtp())
        assertTrue(opened(login) is LoadingInformationActivity)
        assertEquals(bobId, userAuth().userId())
    }

    /** Job 12: the log-in via the device id, sent while the phone is offline, says it failed and stays. */
    @Test
    fun loginViaDeviceOfflineSaysItFailed() {
        phoneSetUp()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        Settings.Secure.putString(login.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // As LoginViaOtpFragment opens it for the account linked to the device (switched off in this build).
        login.getNavController()!!.navigate(LoginViaOtpFragmentDirections.actionGoLoginViaDevice("Ann Lee"))
        idle()
        login.view<EditText>(R.id.edtDob).type("01151980")
        AppStart.stopBackend()
        try {
            tap(login.view(R.id.next))
            assertTrue(await { dialogMessage() }.isNotBlank())
            assertTrue(login.shownPage() is LoginViaDeviceFragment)
        } finally {
            startBackend()
        }
    }

    /**
     * Jobs 3 and 4: the disclaimer that Next asks first (where the environment asks it; this build's does
     * not), open while login is turned, closes, so Next asks it afresh.
     */
    @Test
    fun disclaimerOpenWhileLoginTurnsCloses() {
        phoneSetUp()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        DisclaimerDialogFragment.newInstance({}, {}).show(login.supportFragmentManager, "DisclaimerDialogFragment")
        idle()
        assertNull(login.rotated().supportFragmentManager.findFragmentByTag("DisclaimerDialogFragment"))
    }

    /** Job 6: "set password" on the advanced login asks for a code; with it the new password is set and the user logged in. */
    @Test
    fun setPasswordViaOtp() {
        val login = setPasswordPage()
        assertTrue(login.shownPage() is ResetPasswordFragment)
        fillPasswordForm(login, BOB_PHONE, "n3w-pass")
        enterCode(login, AppStart.backend.lastOtp())
        assertTrue(opened(login) is LoadingInformationActivity)
        assertTrue(AppStart.backend.checkPassword(bobId, "n3w-pass"))
    }

    /** Job 6: a new password edited after the confirmation matched it holds the form back until the two match again. */
    @Test
    fun setPasswordFormWaitsForTheEditedNewPasswordToMatch() {
        val login = setPasswordPage()
        login.view<EditText>(R.id.edtPhone).type(BOB_PHONE)
        login.view<EditText>(R.id.edtDob).type("01151980")
        login.view<EditText>(R.id.edtNewPassword).type("n3w-pass")
        login.view<EditText>(R.id.edtConfirmPassword).type("n3w-pass")
        assertTrue(login.view<View>(R.id.next).isEnabled)
        login.view<EditText>(R.id.edtNewPassword).type("2")
        assertFalse(login.view<View>(R.id.next).isEnabled)
        login.view<EditText>(R.id.edtConfirmPassword).type("2")
        assertTrue(login.view<View>(R.id.next).isEnabled)
    }

    /** Job 7: "set password by OTP" changes the password with a code and comes back where it started: Profile, and Home's Shortcuts. */
    @Test
    fun changePasswordViaOtpFromProfileAndShortcuts() {
        val main = signedIn()
        var row = main.openProfile().row(app.getString(R.string.set_password_by_otp))
        while (!row.hasOnClickListeners()) row = row.parent as View
        tap(row)
        assertTrue(main.shownPage() is ResetPasswordFragment)
        fillPasswordForm(main, ANN_PHONE, "n3w-s3cret")
        enterCode(main, AppStart.backend.lastOtp())
        waitFor { main.shownPage() is ProfileFragment }
        assertEquals(app.getString(R.string.update_password_success), ShadowToast.getTextOfLatestToast())
        assertTrue(AppStart.backend.checkPassword(annId, "n3w-s3cret"))

        tap(main.findViewById<View>(R.id.navigation_home)!!)
        tapText(await { (main.shownPage() as? HomeFragment)?.view }, app.getString(R.string.shortcuts))
        tapText(await { (main.shownPage() as? ShortcutsFragment)?.view }, app.getString(R.string.set_password_by_otp))
        fillPasswordForm(main, ANN_PHONE, "n3w-s3cr3t")
        ShadowToast.reset()
        enterCode(main, AppStart.backend.lastOtp())
        waitFor { main.shownPage() is ShortcutsFragment }
        assertEquals(app.getString(R.string.update_password_success), ShadowToast.getTextOfLatestToast())
        assertTrue(AppStart.backend.checkPassword(annId, "n3w-s3cr3t"))
    }

    /** Job 7: help on the code page opens its tutorial while the resend countdown runs; the countdown's ticks then leave the app running. */
    @Test
    fun helpOnTheCodePageWhileTheResendCountdownRuns() {
        val main = signedIn()
        var row = main.openProfile().row(app.getString(R.string.set_password_by_otp))
        while (!row.hasOnClickListeners()) row = row.parent as View
        tap(row)
        fillPasswordForm(main, ANN_PHONE, "n3w-s3cret")
        tap(main.supportActionBar!!.customView!!.findViewById<View>(R.id.imbHelp)!!)
        waitFor { main.shownPage() is TutorialFragment }
        // the app's RxJava handler hands a tick's error to the thread's handler, which on a phone ends the app
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val end = System.currentTimeMillis() + 3_000
            waitFor { System.currentTimeMillis() > end }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Job 10: the KYC link opens the portal page; the token the page hands over logs the user in to MainActivity. */
    @Test
    fun kycPageStoresTheTokenAndOpensMain() {
        phoneSetUp()
        prefs().put("is_completed_onboarding", true)
        val kyc = opened(splash(AppStart.backend.hubUrl() + "kyc?code=k1"))
        assertTrue("shows $kyc", kyc is KYCActivity)
        val page = (kyc as KYCActivity).supportFragmentManager.findFragmentById(R.id.fragment) as KYCFragment

        page.storeToken(portalToken())
        val next = await { shadowOf(kyc).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("Ann Lee", userAuth().user()!!.name)
    }

    /** Job 11: the login link fills the advanced login in and logs in. */
    @Test
    fun loginLinkPrefillsTheLoginAndLogsIn() {
        phoneSetUp()
        prefs().put("is_completed_onboarding", true)
        val login = opened(splash("https://go3.example/login?usr=$USER&pwd=$PASSWORD")) as LoginActivity
        assertTrue(login.shownPage() is LoginAdvancedFragment)
        assertEquals(USER, login.view<EditText>(R.id.kfiUserName).text.toString())
        assertTrue(opened(login) is LoadingInformationActivity)
        assertEquals(UserAuthState.LOGIN_SUCCESS_STATE, userAuth().getAuthState())
    }

    /** Job 13: after login the initial sync caches the profile and opens MainActivity. */
    @Test
    fun initialSyncOpensMain() {
        loggedIn()
        phoneSetUp()
        val loading = Robolectric.buildActivity(LoadingInformationActivity::class.java).setup().get()
        val next = await { shadowOf(loading).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("Ann Lee", userAuth().user()!!.name)
        assertEquals(UserAuthState.SYNC_SUCCESS_STATE, userAuth().getAuthState())
    }

    /** Job 14: Profile's log-out row, confirmed, ends the session and shows login. */
    @Test
    fun logOutFromProfile() {
        val main = signedIn()
        main.go(R.id.navigation_profile)
        main.view<RecyclerView>(R.id.rv_list).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        tap(main.view(R.id.lnlLogout))
        tap(shownDialog().findViewById<View>(R.id.button_positive)!!)
        assertEquals(LoginActivity::class.java.name, generateSequence { shadowOf(main).nextStartedActivity }.last().component!!.className)
        assertEquals("", userAuth().getToken())
    }

    /** Job 14: a request answered 401 (the session ended on the server) logs the user out with a dialog. */
    @Test
    fun a401LogsOut() {
        val main = signedIn()
        AppStart.backend.revokeTokens(annId)
        main.go(R.id.navigation_profile)
        assertEquals(app.getString(R.string.unauthorized_error), await { dialogMessage() })
        tap(shownDialog().findViewById<View>(R.id.button_positive)!!)
        assertEquals(LoginActivity::class.java.name, generateSequence { shadowOf(main).nextStartedActivity }.last().component!!.className)
        assertEquals("", userAuth().getToken())
    }

    /** Job 15: the login's settings switch the HTTPS provider and open the contact page. */
    @Test
    fun publicSettings() {
        phoneSetUp()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(login.view(R.id.settingTv))
        assertTrue(login.shownPage() is PublicSettingFragment)
        // the HTTPS provider switch goes on, off and on again on the same screen
        val list = login.view<View>(R.id.section_utility).findViewById<RecyclerView>(R.id.rv_session_list)!!
        val switch = { list.row(app.getString(R.string.https_provider)).findViewById<CompoundButton>(R.id.sw_on_off)!! }
        for (on in listOf(true, false, true)) {
            tap(switch())
            assertEquals("setting after a tap to on=$on", if (on) "https" else "mqtt", prefs().getString("using_https_provider", "mqtt"))
            assertEquals("switch shown after a tap to on=$on", on, switch().isChecked)
        }
        tap(login.row(R.string.contact_information))
        waitFor { login.shownPage() is OBSetupFragment }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun prefs() = SharedPrefsApi(app.getSharedPreferences("share_prefs", 0))

    private fun userAuth() = prefs().let { UserAuth(it, LocalizedUnit(it)) }

    /**
     * The launcher activity opened on a link as Play services hands a Firebase Dynamic Link to the
     * app: a VIEW intent carrying the link's data (a plain https link needs Play services itself).
     */
    private fun splash(url: String): SplashActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url), app, SplashActivity::class.java)
        SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData("https://go3.example/l/a1", url, 0, 0L, Bundle(), null),
            link, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        return Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
    }

    private fun <T : View> BaseActivity.view(id: Int): T = await { shownPage()?.view?.findViewById<T>(id) }

    /** The settings row showing [text] (its clickable wrapper). */
    private fun BaseActivity.row(text: Int): View = await {
        shownPage()?.view?.let { find(it, getString(text)) }
    }.let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private inline fun <reified T : Fragment> page(activity: OnBoardingActivity): T =
        await { activity.supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()?.takeIf { it.isResumed } }

    private fun shownDialog(): Dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    private fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.textView_message)?.text?.toString()

    private fun dismissDialog() = tap(shownDialog().findViewById<View>(R.id.button_negative)!!)

    /** The reset form filled in for the user of [phone] (born 01/15/1980) with [password], sent; the code page then shows. */
    /** The advanced login's "set password" page, on a phone set up for the app. */
    private fun setPasswordPage(): LoginActivity {
        phoneSetUp()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(login.view(R.id.advancedTv))
        tap(login.view(R.id.setPasswordTv))
        return login
    }

    private fun fillPasswordForm(activity: BaseActivity, phone: String, password: String) {
        activity.view<EditText>(R.id.edtPhone).type(phone)
        activity.view<EditText>(R.id.edtDob).type("01151980")
        activity.view<EditText>(R.id.edtNewPassword).type(password)
        activity.view<EditText>(R.id.edtConfirmPassword).type(password)
        tap(activity.view(R.id.next))
        waitFor { activity.shownPage() is OtpInputFragment }
    }

    private fun enterCode(activity: BaseActivity, code: String) {
        activity.view<EditText>(R.id.pvOPT).apply { setText("") }.type(code)
        waitFor { activity.view<View>(R.id.btnSubmitCode).isEnabled }
        tap(activity.view(R.id.btnSubmitCode))
    }

    private fun wrong(code: String) = "%06d".format((code.toInt() + 1) % 1_000_000)

    /** The token the KYC portal hands to its page once the user is verified (the portal logs in with the backend). */
    private fun portalToken(): String {
        val http = URL(AppStart.backend.backendUrl() + "v1/login").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write("""{"login":"$USER","password":"$PASSWORD"}""".toByteArray()) }
        return http.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject["token"].asString }
    }

    companion object {
        const val BOB_PHONE = "2025550143"
        const val ANN_PHONE = "2025550177"
        lateinit var annId: String
        lateinit var bobId: String

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            annId = startBackendWithUser()
            AppStart.backend.updateProfile(annId, JsonObject().apply { addProperty("phoneNumber", "+1$ANN_PHONE") })
            bobId = AppStart.backend.addUser("bob", "b0b-pass", JsonObject().apply {
                addProperty("name", "Bob Ray"); addProperty("dob", "01/15/1980"); addProperty("phoneNumber", "+1$BOB_PHONE")
            })
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppStart.stopBackend()
    }
}
