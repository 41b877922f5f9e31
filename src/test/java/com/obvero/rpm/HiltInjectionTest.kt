/*
 * Checks Hilt injection across three levels. App's injected fields must be set, and LoginActivity
 * must get its shared preferences. The start fragment of its navigation host must be a
 * LoginViaOtpFragment holding a view model.
 */
package com.obvero.rpm

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.obvero.rpm.ui.user_login.LoginActivity
import com.obvero.rpm.ui.user_login.fragment.LoginViaOtpFragment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Hilt's hand-kept generated code injects App, an activity, and a fragment with its view model. */
@RunWith(RobolectricTestRunner::class)
class HiltInjectionTest {

    @After
    fun tearDown() = resetDefaultEventBus()

    @Test
    fun appActivityAndFragmentAreInjected() {
        val app = RuntimeEnvironment.getApplication() as App
        assertNotNull(app.localizedUnit)
        assertNotNull(app.workerFactory)
        assertNotNull(app.healthLogService)

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Idled so the navigation host's first fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.sharedPrefs)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The start destination sits in the NavHostFragment's child manager as its primary
        // navigation fragment.
        val start = host.childFragmentManager.primaryNavigationFragment
        assertTrue("shows $start", start is LoginViaOtpFragment)
        assertNotNull((start as LoginViaOtpFragment).viewModel)
    }
}
