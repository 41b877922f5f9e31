/*
 * Runs a first launch end to end under Robolectric. Device settings are switched on and AppStart
 * launches the app. The test then taps through the onboarding pages, answers the permission prompt
 * itself and follows the last started intent to the login screen. The main looper is idled after
 * every step, and await polls for results that background threads deliver. One backend serves the
 * whole class.
 */
package com.obvero.rpm

import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.os.PowerManager
import android.view.View
import androidx.fragment.app.Fragment
import com.obvero.rpm.ui.onboarding.OBSetupFragment
import com.obvero.rpm.ui.onboarding.OnBoardingActivity
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.user_login.LoginActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** A first run, started as AppStart starts the app: launcher, onboarding as a user goes through it, then login. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstRunGoesThroughOnboardingToLogin() {
        deviceSettingsTurnedOn()
        val onboarding = AppStart.launch()
        assertTrue(onboarding is OnBoardingActivity)
        // The cast holds after the assertion above. page idles first, so a pending fragment
        // transaction is committed before the lookup.
        val permissions = page<PermissionsFragment>(onboarding as OnBoardingActivity)

        click(permissions, R.id.btnAcceptAll)
        // the system's prompt: the user allows all it asks
        val prompt = await { shadowOf(onboarding).lastRequestedPermission }
        // Granted on the application's shadow before the callback, so permission checks the app
        // makes afterwards agree with the granted results passed below.
        shadowOf(app).grantPermissions(*prompt.requestedPermissions)
        onboarding.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
            IntArray(prompt.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // The grant leads the activity to start a request-permissions intent. nextStartedActivity
        // also takes that intent off the shadow's queue, so the await further down sees only the
        // next start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(onboarding).nextStartedActivity.action)
        idle()
        click(permissions, R.id.btnFinish)
        click(page<OBSetupFragment>(onboarding), R.id.btnSkip)

        val shown = AppStart.follow(await { shadowOf(onboarding).nextStartedActivity })
        assertTrue("shows ${shown.javaClass.simpleName}", shown is LoginActivity)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Bluetooth on, battery optimisation off, exact alarms and background data allowed, NFC on. */
    private fun deviceSettingsTurnedOn() {
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
            .setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
    }

    /**
     * single() fails the test when no fragment of type T is attached, or when more than one is.
     */
    private inline fun <reified T : Fragment> page(activity: OnBoardingActivity): T {
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Taps a button the page shows. */
    private fun click(page: Fragment, id: Int) {
        // Fails the test when the page lacks the button, when the button is not on screen, or when
        // no click listener runs (performClick then returns false).
        val button = page.requireView().findViewById<View>(id)!!
        assertTrue(button.isShown && button.performClick())
        idle()
    }

    /** Runs the main looper until [get] answers (the app asks from Rx's io threads). */
    private fun <T : Any> await(get: () -> T?): T {
        // At most 100 tries 50 ms apart, about five seconds of sleep in all. The non-local return
        // ends the wait at the first non-null answer.
        repeat(100) { idle(); get()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("nothing came")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = AppStart.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppStart.stopBackend()
    }
}
