package com.obvero.rpm.ui

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.PowerManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import com.obvero.core.data.local.prefs.SharedPrefsApi
import com.obvero.core.data.model.UserAuthState
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.rpm.AppStart
import com.obvero.rpm.R
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.data.repository.TokenManager
import com.obvero.rpm.di.HttpClient
import com.obvero.rpm.di.NetworkModule
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.resetDefaultEventBus
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.connect_ble.DeviceScanFragment
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel
import com.obvero.rpm.ui.kyc.KYCActivity
import com.obvero.rpm.ui.kyc.KYCFragment
import com.obvero.rpm.ui.logbook.view.LogBookFragment
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookFragment
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.permissions.PermissionsViewModel
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel
import com.obvero.rpm.ui.reminder.views.SchedulerFragment
import com.obvero.rpm.ui.report_problem.ReportProblemFragment
import com.obvero.rpm.ui.report_problem.ReportProblemViewModel
import com.obvero.rpm.ui.user_login.LoginActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each screen of issue 12 opens from where the app opens it, with its view model made by Hilt. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @After
    fun tearDown() = resetDefaultEventBus()

    @Test
    fun reportProblemOpensFromTheLoginSettings() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val shown = login.go(R.id.action_loginOtpFragment_to_publicSettingFragment, R.id.action_navigation_setting_to_report_problem)
        assertTrue("shows $shown", shown is ReportProblemFragment)
        assertTrue(shown.holds<ReportProblemViewModel>())
    }

    @Test
    fun deviceScanOpensFromDeviceManagement() {
        val shown = signedIn().go(R.id.action_navigation_to_device_management, R.id.action_navigation_to_scan_device)
        assertTrue("shows $shown", shown is DeviceScanFragment)
        assertTrue(shown.holds<DeviceScanViewModel>())
    }

    @Test
    fun cloudLogbookOpensFromItsTab() {
        val main = signedIn()
        val logbook = main.go(R.id.action_navigation_to_logbook)
        assertTrue("shows $logbook", logbook is LogBookFragment)
        logbook.requireView().findViewById<TabLayout>(R.id.tb_layout)!!.getTabAt(1)!!.select()
        idle()
        assertTrue(logbook.childFragmentManager.fragments.any { it is CloudLogBookFragment && it.isResumed })
        assertTrue(main.holds<CloudLogBookViewModel>())
    }

    @Test
    fun reminderListOpensFromItsAction() {
        val shown = signedIn().go(R.id.action_navigation_to_scheduler)
        assertTrue("shows $shown", shown is SchedulerFragment)
        assertTrue(shown.holds<ReminderAdvanceViewModel>())
    }

    @Test
    fun fragmentFactoryShowsThePermissionsPageMainActivityAsksFor() {
        val asked = shadowOf(signedIn(granted = false)).nextStartedActivity
        val host = Robolectric.buildActivity(FragmentFactoryActivity::class.java, asked).setup().get()
        idle()
        val shown = host.supportFragmentManager.findFragmentById(R.id.fragment)
        assertTrue("shows $shown", shown is PermissionsFragment)
        assertTrue(shown!!.holds<PermissionsViewModel>())
    }

    @Test
    fun kycPageOpensAsTheActivationLinkStartsIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), KYCActivity::class.java)
            .putExtra(KYCActivity.URL_KEY, AppStart.backend.hubUrl() + "kyc")
        val kyc = Robolectric.buildActivity(KYCActivity::class.java, intent).setup().get()
        idle()
        val shown = kyc.supportFragmentManager.findFragmentById(R.id.fragment)
        assertTrue("shows $shown", shown is KYCFragment)
        assertNotNull((shown as KYCFragment).mAgentWeb)
    }

    /** Signs the stand-in's user in through the app's own classes, grants what MainActivity checks, and opens it. */
    private fun signedIn(granted: Boolean = true): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPrefsApi(app.getSharedPreferences("share_prefs", 0))
        val userAuth = UserAuth(prefs, LocalizedUnit(prefs))
        val http = HttpClient(app, "test-client", prefs)
        val publicApi = NetworkModule.providePublicApiService(http)
        val tokenManager = TokenManager(userAuth, publicApi)
        val authApi = NetworkModule.providerUserService(
            NetworkModule.providerRetrofit(NetworkModule.providerRetrofitClient(http), tokenManager))
        LoginRepository(userAuth, authApi, publicApi, tokenManager).login("ann", "s3cret").blockingGet()
        userAuth.cacheUserProfile(authApi.profile().blockingGet())
        userAuth.setUserAuthState(UserAuthState.SYNC_SUCCESS_STATE)

        // FirebaseInitProvider does this on a device; Robolectric installs no content providers,
        // and FirebaseApp outlives the previous test's App.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
            .setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /** Follows the nav graph's actions from the start page and returns the page shown. */
    private fun BaseActivity.go(vararg actions: Int): Fragment {
        idle()
        actions.forEach { getNavController()!!.navigate(it); idle() }
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private inline fun <reified T> ViewModelStoreOwner.holds() =
        viewModelStore.keys().any { viewModelStore[it] is T }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppStart.startBackend()
            AppStart.backend.addUser("ann", "s3cret", JsonObject().apply {
                addProperty("name", "Ann Lee"); addProperty("dob", "01/15/1980"); addProperty("givenName", "Ann")
            })
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppStart.stopBackend()
    }
}
