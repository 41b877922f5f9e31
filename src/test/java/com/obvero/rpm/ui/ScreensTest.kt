/*
 * Opens each screen the way the app reaches it: by navigation actions from the login or main
 * activity, by the intent MainActivity starts, by the activation intent, or from a DMP question.
 * Each test then checks which fragment is shown and, for most screens, that it holds its Hilt-made
 * view model. All tests share one backend and user started for the class, with a heart DMP added
 * so that a DMP session can be opened.
 */
package com.obvero.rpm.ui

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.obvero.rpm.AppStart
import com.obvero.rpm.addHeartDmp
import com.obvero.rpm.R
import com.obvero.rpm.go
import com.obvero.rpm.holds
import com.obvero.rpm.idle
import com.obvero.rpm.openDmpSession
import com.obvero.rpm.resetDefaultEventBus
import com.obvero.rpm.signedIn
import com.obvero.rpm.startBackendWithUser
import com.obvero.rpm.tapManualInput
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.connect_ble.DeviceScanFragment
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment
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

/** Each screen opens from where the app opens it, with its view model made by Hilt. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @After
    fun tearDown() = resetDefaultEventBus()

    @Test
    fun reportProblemOpensFromTheLoginSettings() {
        // Login needs no sign-in; two navigation actions lead from the OTP page to the public
        // settings and on to the report page.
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
        // Selects the second tab; idle lets the child fragment transaction run before the test
        // checks that the fragment is resumed.
        logbook.requireView().findViewById<TabLayout>(R.id.tb_layout)!!.getTabAt(1)!!.select()
        idle()
        assertTrue(logbook.childFragmentManager.fragments.any { it is CloudLogBookFragment && it.isResumed })
        // The cloud logbook's view model is looked up on the activity, not on the tab's fragment.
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
        // Signing in without granted permissions makes MainActivity start another activity; its
        // intent is taken and used to build FragmentFactoryActivity.
        val asked = shadowOf(signedIn(granted = false)).nextStartedActivity
        val host = Robolectric.buildActivity(FragmentFactoryActivity::class.java, asked).setup().get()
        idle()
        val shown = host.supportFragmentManager.findFragmentById(R.id.fragment)
        assertTrue("shows $shown", shown is PermissionsFragment)
        assertTrue(shown!!.holds<PermissionsViewModel>())
    }

    @Test
    fun kycPageOpensAsTheActivationLinkStartsIt() {
        // The URL points at the test backend's hub, as an activation link would.
        val intent = Intent(RuntimeEnvironment.getApplication(), KYCActivity::class.java)
            .putExtra(KYCActivity.URL_KEY, AppStart.backend.hubUrl() + "kyc")
        val kyc = Robolectric.buildActivity(KYCActivity::class.java, intent).setup().get()
        idle()
        val shown = kyc.supportFragmentManager.findFragmentById(R.id.fragment)
        assertTrue("shows $shown", shown is KYCFragment)
        // A non-null mAgentWeb shows that the page set up its web content.
        assertNotNull((shown as KYCFragment).mAgentWeb)
    }

    @Test
    fun manualInputOpensFromADmpMeasureQuestion() {
        val dmp = openDmpSession()
        // Opens the manual input dialog from the DMP's measure question, which is the only way the
        // test reaches it.
        dmp.tapManualInput()
        val shown = dmp.supportFragmentManager.findFragmentByTag(ManualInputDialogFragment.TAG)
        assertTrue("shows $shown", shown is ManualInputDialogFragment && shown.isResumed)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The value startBackendWithUser returns is passed to addHeartDmp, so openDmpSession
            // has a DMP to open.
            val ann = startBackendWithUser()
            addHeartDmp(ann)
        }

        /**
         * Stops the shared backend after the last test in the class.
         */
        @JvmStatic
        @AfterClass
        fun stopBackend() = AppStart.stopBackend()
    }
}
