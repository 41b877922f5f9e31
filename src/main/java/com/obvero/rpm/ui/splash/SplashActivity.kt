/*
 * Gates app start-up behind a chain of device checks, then sends the user to onboarding or onward.
 * onCreate calls restartService once and logs any exception. Every onResume runs the checks again.
 * When a check fails, it shows a non-cancelable dialog and stops the chain, so coming back from a
 * settings screen runs the checks again. Each dialog field holds the live instance so that
 * repeated resumes do not stack copies. When all checks pass, the onboarding flag in sharedPrefs
 * decides between OnBoardingActivity and RouteManager.
 */
package com.obvero.rpm.ui.splash

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Window
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.databinding.DialogSetLauncherBinding
import com.obvero.rpm.databinding.DialogUnknownSourcesBinding
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.PlaySdkHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FakeLauncherActivity
import com.obvero.rpm.ui.onboarding.OnBoardingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var repository: HealthDeviceRepository

    private var unknownSourcesDialog: Dialog? = null

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configEnvironment()
    }

    override fun onResume() {
        super.onResume()
        // Running the checks here, not only in onCreate, lets them resume after the user returns
        // from a settings page opened by a dialog.
        checkConditionStartApp()
    }

    private fun checkConditionStartApp(){
        if(!checkPermissionsForHubApp()){
            return
        }
        checkNavigateOnBoarding()
    }

    private fun checkNavigateOnBoarding(){
        if(!sharedPrefs.getBoolean("is_completed_onboarding", false)){
            val intent = Intent(this, OnBoardingActivity::class.java)
            // Forwards the splash's launch extras so onboarding receives them.
            intent.putExtras(this.intent)
            startActivity(intent)
            this.finish()
        } else {
            RouteManager.routeToActivities(this, intent)
        }
    }

    // Each required permission or setting shows its own prompt and stops the start-up until granted
    private fun checkPermissionsForHubApp(): Boolean {
        // Checks run in a fixed order: unknown sources, then overlay, then default launcher. Only
        // the first failing prompt appears on each pass.
        if (EnvironmentHelper.isUpdateAppByApk()) {
            if (!checkUnknownSources()) {
                return false
            }
        }
        if (EnvironmentHelper.isSupportAutoTogglePOTS()) {
            if (!requestDrawOverlay()) {
                return false
            }
        }

        if (EnvironmentHelper.isLauncherSupport()) {
            // Once the skip box in the launcher dialog is ticked, this flag makes the launcher
            // check pass on every later start.
            if (!sharedPrefs.getBoolean("is_skip_check_default_launcher", false)) {
                if (!FakeLauncherActivity.isMyLauncherDefault(this)) {
                    showGuideSetLauncherDialog()
                    return false
                }
            }
        }
        return true
    }

    /**
     * Keeps the overlay prompt so that a resume while it is showing returns early instead of
     * opening a second one.
     */
    var requestDrawOverlayDialog: Dialog? = null
    private fun requestDrawOverlay(): Boolean {
        // Below API 23 there is no overlay check, so this step passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(applicationContext)) {
                requestDrawOverlayDialog?.let {
                    if (it.isShowing) return false
                }
                // A held dialog that is no longer showing is dismissed and dropped before a new
                // one is built.
                requestDrawOverlayDialog?.dismiss()
                requestDrawOverlayDialog = null
                requestDrawOverlayDialog = SimpleAlertDialog.info(this, getString(R.string.draw_over_apps))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.go_settings)) { dialog, _ ->
                        dialog.dismiss()
                        // Clearing the field lets the next onResume build a fresh prompt if the
                        // permission is still missing.
                        requestDrawOverlayDialog = null
                        startActivity(
                            Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:$packageName")
                            )
                        )
                    }.show()
                // Start-up stays blocked until onResume finds the permission granted.
                return false
            }
        }
        return true
    }

    /**
     * Any exception from restartService is only logged, so the activity still reaches onResume and
     * the checks.
     */
    private fun configEnvironment() {
        try {
            restartService()
        } catch (e: Exception) {
            Timber.e("can not set up android environment")
        }
    }

    private fun checkUnknownSources(): Boolean {
        // Returns false while installs are not allowed; the dialog's button leads to the matching
        // settings page.
        if (PlaySdkHelper.canInstallPackages(this).not()) {
            createAndShowUnknownSourcesDialog()
            return false
        }
        return true
    }

    private fun createAndShowUnknownSourcesDialog() {
        if (unknownSourcesDialog?.isShowing == true) return
        unknownSourcesDialog?.let {
            it.dismiss()
            unknownSourcesDialog = null
        }
        unknownSourcesDialog = Dialog(this)
        val binding = DialogUnknownSourcesBinding.inflate(LayoutInflater.from(this), null, false)
        binding.continueUnknownSources.setOnClickListener {
            unknownSourcesDialog?.dismiss()
            unknownSourcesDialog = null
            // Before API 26 the unknown-sources switch lives in security settings. From API 26 it
            // is set per app, so the intent targets this package.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                startActivity(Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS))
            } else {
                startActivity(
                    Intent(
                        android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:$packageName")
                    )
                )
            }
        }

        // Inside with, this is the nullable dialog, so each call uses a safe call.
        with(unknownSourcesDialog) {
            this?.setCancelable(false)
            this?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this?.setContentView(binding.root)
            this?.show()
        }
    }

    var guidelineDialog: Dialog? = null
    private fun showGuideSetLauncherDialog() {
        // Unlike the unknown-sources dialog, a leftover that is not showing is simply replaced
        // without a dismiss.
        if (guidelineDialog?.isShowing == true) return
        val builder = AlertDialog.Builder(this)
        val binding = DialogSetLauncherBinding.inflate(LayoutInflater.from(this), null, false)
        builder.setView(binding.root)

        guidelineDialog = builder.create()
        guidelineDialog?.setCancelable(false)
        guidelineDialog?.show()
        binding.buttonOk.setOnClickListener {
            // Either button saves the skip choice when the box is ticked.
            if (binding.cbSkipRequestAgain.isChecked) {
                sharedPrefs.put("is_skip_check_default_launcher", true)
            }
            guidelineDialog?.dismiss()
            guidelineDialog = null
            // Leaves the splash for the launcher chooser; the checks run again on the next resume.
            FakeLauncherActivity.resetPreferredLauncherAndOpenChooser(this)
        }
        binding.buttonCancel.setOnClickListener {
            if (binding.cbSkipRequestAgain.isChecked) {
                sharedPrefs.put("is_skip_check_default_launcher", true)
            }
            guidelineDialog?.dismiss()
            guidelineDialog = null
            // Cancel skips the launcher check for this pass and goes straight to navigation.
            checkNavigateOnBoarding()
        }
    }



}
