/*
 * Acts as the signed-in app shell: it inflates the layout, ties the action bar and bottom
 * navigation to the NavController, and adjusts the logo, bottom bar, title and tutorial marker on
 * each destination change. onCreate runs setup in a fixed order, then fires the start-app event,
 * routes any feature extra on the launch intent, optionally queries VPN state and may prompt for a
 * password change. Most behaviour is driven by LiveData flags on MainViewModel. These flags open
 * dialogs whose buttons call back into the view model, so the upgrade, contact and hub-version
 * checks chain through that loop. onResume rechecks permissions and auth state and may leave this
 * screen.
 */
package com.obvero.rpm.ui.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.obvero.core.data.api.response.HubVersionInfo
import com.obvero.core.data.model.UserAuthState
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.databinding.ActivityMainBinding
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.PlaySdkHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.VPNHelper
import com.obvero.rpm.ui.autopilot.AutoPilotActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.dmp.video.DmpAdvanceActivity
import com.obvero.rpm.ui.home.AssistantAction
import com.obvero.rpm.ui.user_login.LoginActivity
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationActivity
import com.obvero.rpm.worker.SyncDeviceStatusWorker
import com.obvero.vpncontrol.PotsService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), NavController.OnDestinationChangedListener {

    // UI
    private var imvLogo: View? = null
    /**
     * Set only when setUpToolbar finds an action bar; otherwise they stay null and the ?. calls in
     * onDestinationChanged do nothing.
     */
    private var imbAutoPilot: Button? = null
    private var tvTitle: TextView? = null

    /**
     * The view is looked up again on every access, and the !! throws if the current layout has no
     * nav_view.
     */
    private val bottomNavigationView: BottomNavigationView
        get() = findViewById(R.id.nav_view)!!

    private lateinit var binding: ActivityMainBinding

    /**
     * Only one detection alert is tracked; both device observers hide the previous one before
     * replacing it.
     */
    private var detectedDeviceAlert: DialogFreeStyleLogDetected? = null
    /**
     * Holds the most recent loading dialog so a later false from flagLoading can dismiss it; each
     * true overwrites this reference.
     */
    private var dialog: Dialog? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. A missing result intent or extra counts as VPN off, and a
     * non-OK result leaves the stored state untouched.
     */
    private val readVpnState =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                PotsService.updateVpnState(result.data?.getBooleanExtra("vpn_state", false) ?: false)
            }
        }
    private val compositeDisposable = CompositeDisposable()
    var quickChangePwdDialogFragment: QuickChangePwdDialogFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar views must be looked up before setupNavigationController registers the
        // destination listener, because that listener writes to them.
        setUpToolbar()
        setupNavigationController()

        handleStartAppEvent()
        checkFcmKey()
        doObserveLiveData()
        // Handles the feature extra of the launching intent; later intents reach the same routing
        // through onNewIntent.
        detectOpenFeature()

        if (EnvironmentHelper.isSupportPOTS()) {
            try {
                // Any exception while building or launching the VPN check is only logged, so
                // onCreate still finishes.
                val intent = PotsService.intentCheckVPNState()
                readVpnState.launch(intent) // check vpn state and update to UI
            } catch (e: Exception) {
                Timber.w("can not check vpn, reason = ${e.message}")
            }
        }

        // This runs after doObserveLiveData, so changePasswordSuccess and changePasswordError from
        // the dialog already have observers.
        if (viewModel.isRequestedNewPassword()) {
            showRequestChangePwdDialog()
        }
    }

    /**
     * The alert cannot be dismissed by tapping outside it. OK opens the password form, and Cancel
     * records the skip through confirmToSkipChangePwd.
     */
    private fun showRequestChangePwdDialog() {
        SimpleAlertDialog
            .info(this, getString(R.string.change_pwd_confirm))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                dialog.dismiss()
                showQuickChangePwdDialog()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
                viewModel.confirmToSkipChangePwd()
            }
            .show()
    }

    private fun showQuickChangePwdDialog() {
        // The callback sends a new password to updatePassword. Closing the form counts as
        // skipping, the same as Cancel in the earlier alert.
        quickChangePwdDialogFragment = QuickChangePwdDialogFragment.newInstance(
            object : QuickChangePwdDialogFragment.CheckpointCallback {
                override fun submitNewPassword(newPassword: String) {
                    viewModel.updatePassword(newPassword)
                }

                override fun onDismiss() {
                    quickChangePwdDialogFragment?.dismiss()
                    viewModel.confirmToSkipChangePwd()
                }
            }
        )
        quickChangePwdDialogFragment?.isCancelable = false
        quickChangePwdDialogFragment?.show(supportFragmentManager, QuickChangePwdDialogFragment.TAG)
    }

    private fun handleStartAppEvent() {
        // If user info is not ready yet, the start-app event is skipped entirely for this
        // creation.
        if (userAuth.isUserInfoReady()) {
            viewModel.handleStartAppEvent(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the permission screen re-evaluates. In the
        // EMPTY_LOGIN_STATE and LOGIN_SUCCESS_STATE auth states, another activity starts and this
        // one finishes.
        checkApplicationPermission()
        SyncDeviceStatusWorker.startSync(this)
        // Posting true wakes the vpnStateChanged observer, which refreshes the system message bar
        // each time the screen comes back.
        vpnStateChanged.postValue(true)
    }

    private fun doObserveLiveData() {
        vpnStateChanged.observe(this) {
            VPNHelper.updateSystemAlert(this, binding.llSystemMsg.root, binding.llSystemMsg.tvSystemWarning, binding.llSystemMsg.prbLoading, getString(R.string.ppp_state_is))
        }

        pppLogAddNewDevice.observe(this) {
            // The device's hwid and the log's updatedAt are cached before the alert is shown; the
            // positive flow registers the device together with its log.
            PotsService.cacheDataReportTiming(it.device.hwid, it.log.updatedAt)
            detectedDeviceAlert?.hide()
            Toasty.info(this, getString(R.string.detected_freestyle_lite_device)).show()
            detectedDeviceAlert = DialogFreeStyleLogDetected(
                mainActivity = this,
                flow = { viewModel.addFreeStyleDeviceAndData(it.device, it.log) },
                consume = {}
            )
            detectedDeviceAlert?.show()
        }

        pppFreestyleLog.observe(this) {
            // Same as the new-device case but without the toast, and the flow only records the log
            // for an existing device.
            PotsService.cacheDataReportTiming(it.device.hwid, it.log.updatedAt)
            detectedDeviceAlert?.hide()
            detectedDeviceAlert = DialogFreeStyleLogDetected(
                mainActivity = this,
                flow = { viewModel.logFreeStyleData(it.device, it.log) },
                consume = {}
            )
            detectedDeviceAlert?.show()
        }

        viewModel.flagRegisterDeviceSuccess.observe(this) {
            Toasty.success(this, R.string.add_device_success).show()
        }

        viewModel.flagShowPlayStoreUpgradeDialog.observe(this) {
            // Only true acts. If the user declines the Play Store upgrade, the chain continues
            // with doCheckNewVersionApi.
            if (it) {
                showPlayStoreUpgradeDialog { isUpgraded ->
                    if (!isUpgraded) viewModel.doCheckNewVersionApi(this)
                }
            }
        }

        viewModel.flagShowNewContactDialog.observe(this) { appVersionInfo ->
            showNewContactDialog {
                // Save opens the contact screen. Cancel stores currentContactVersion, which the !!
                // requires to be non-null, and then moves on to the hub version check.
                if (it) {
                    getNavController()?.safeNavigate(R.id.action_home_to_navigation_contact)
                } else {
                    viewModel.setContactVersion(appVersionInfo.currentContactVersion!!)
                    viewModel.checkNewHubVersion(this)
                }
            }
        }

        viewModel.flagShowUpgradeDialog.observe(this) { appVersionInfo ->
            showUpgradeDialog(appVersionInfo) { isUpgraded ->
                if (isUpgraded) {
                    // The download is started with the application context, and
                    // flagRemoteDownloadDone later hands the result to PlaySdkHelper.installFile.
                    viewModel.remoteDownloadAndInstall(applicationContext, appVersionInfo)
                }
            }
        }


        viewModel.flagRemoteDownloadDone.observe(this) {
            PlaySdkHelper.installFile(this, it)
        }

        viewModel.flagLoading.observe(this) {
            if (it) {
                dialog = CoreLoadingDialog.load(this)
                dialog?.show()
            } else {
                CoreLoadingDialog.dismiss(dialog)
            }
        }

        viewModel.flagThrowable.observe(this) {
            Toasty.error(this, it.message ?: "Error").show()
        }

        viewModel.flagConsentFormStatus.observe(this) {
            // Only INACTIVE shows the warning. OK sends the user to my_health, hides the action
            // bar and selects the matching bottom item.
            if (it == UserAuth.ConsentStatus.INACTIVE) {
                SimpleAlertDialog
                    .warning(this, R.string.require_sign_consent_form_msg)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                        getNavController()?.safeNavigate(R.id.navigation_my_health)
                        hideActionBar()
                        bottomNavigationView.selectedItemId = R.id.navigation_my_health
                    }
                    .show()
            }
        }

        viewModel.changePasswordSuccess.observe(this) {
            Toasty.success(this, R.string.update_password_success).show()
            // The form is closed only on success; on error it stays open and a toast shows the
            // message, so the user can retry.
            quickChangePwdDialogFragment?.dismiss()
        }

        viewModel.changePasswordError.observe(this) {
            Toasty.error(this, ErrorHandler.getMessage(this, it, R.string.internal_server_error)).show()
        }

        viewModel.flagSyncFreeStyleSuccess.observe(this) {
            Toasty.success(this, getString(R.string.all_data_synced)).show()
        }

    }

    /**
     * Observers bound to this LifecycleOwner are removed when it is destroyed anyway; this drops
     * the listed ones explicitly.
     */
    private fun doClearObserveLiveData() {
        viewModel.flagShowPlayStoreUpgradeDialog.removeObservers(this)
        viewModel.flagShowNewContactDialog.removeObservers(this)
        viewModel.flagShowUpgradeDialog.removeObservers(this)
        viewModel.flagRemoteDownloadDone.removeObservers(this)
        viewModel.flagLoading.removeObservers(this)
        viewModel.flagConsentFormStatus.removeObservers(this)

        vpnStateChanged.removeObservers(this)
        pppLogAddNewDevice.removeObservers(this)
        pppFreestyleLog.removeObservers(this)

        viewModel.flagSyncFreeStyleSuccess.removeObservers(this)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so it runs while the activity is still in its destroying
        // state.
        compositeDisposable.clear()
        doClearObserveLiveData()
        super.onDestroy()
    }

    private fun setUpToolbar() {
        // Without an action bar, the toolbar fields stay null and the AutoPilot shortcut is never
        // wired.
        if (supportActionBar == null) {
            return
        }
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.toolbar_home)
        supportActionBar?.elevation = 0f
        supportActionBar?.setShowHideAnimationEnabled(false)

        // The !! holds because the null case returned above.
        val viewActionBar = supportActionBar!!.customView
        imvLogo = viewActionBar.findViewById(R.id.imvLogo)
        imbAutoPilot = viewActionBar.findViewById(R.id.imbAutoPilot)
        tvTitle = viewActionBar.findViewById(R.id.toolbar_title)
        imbAutoPilot?.setOnClickListener { AutoPilotActivity.start(this@MainActivity) }
    }

    private fun showUpgradeDialog(appVersionInfo: HubVersionInfo, callback: (Boolean) -> Unit) {
        SimpleAlertDialog
            .warning(this, getString(R.string.new_version_upgrade_guide))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.upgrade), R.drawable.ic_upgrade_24) { dialog, _ ->
                dialog.dismiss()
                callback(true)
            }
            .apply {
                // When forkUpdate is true, only Upgrade is offered and the dialog is
                // non-cancelable, so the user cannot close it without upgrading; the !! throws if
                // forkUpdate is null.
                if (!appVersionInfo.forkUpdate!!) {
                    setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24) { dialog, _ ->
                        dialog.dismiss()
                        callback(false)
                    }
                }
            }
            .show()
    }

    private fun showPlayStoreUpgradeDialog(callback: (Boolean) -> Unit) {
        SimpleAlertDialog
            .warning(this, getString(R.string.new_version_upgrade_guide))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.upgrade), R.drawable.ic_upgrade_24) { dialog, _ ->
                dialog.dismiss()
                val packageName = this.packageName
                try {
                    this.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    this.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                callback(true)
            }
            .setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24) { dialog, _ ->
                dialog.dismiss()
                callback(false)
            }
            .show()
    }

    private fun showNewContactDialog(callback: (Boolean) -> Unit) {
        SimpleAlertDialog
            .warning(this, getString(R.string.contact_obvero_changed))
            .setTitle(getString(R.string.application_alert))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.save), R.drawable.ic_upgrade_24) { dialog, _ ->
                dialog.dismiss()
                callback(true)
            }
            .setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24) { dialog, _ ->
                dialog.dismiss()
                callback(false)
            }
            .show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, detectOpenFeature would read the extras of the original launch intent
        // rather than this one.
        setIntent(intent)
        detectOpenFeature()
        // The consent status is rechecked for every new intent, not only when arriving at home.
        viewModel.checkConsentFormStatus()
    }

    private fun checkApplicationPermission() {
        if (!CoreDeviceHelper.isGrantedBasicPermission(this)) {
            val intent = Intent(this, FragmentFactoryActivity::class.java)
            intent.putExtra("fragment_name", "PermissionsFragment")
            startActivity(intent)
        } else {
            // Any other auth state leaves the user on this screen.
            when (userAuth.getAuthState()) {
                UserAuthState.EMPTY_LOGIN_STATE -> {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
                UserAuthState.LOGIN_SUCCESS_STATE -> {
                    startActivity(Intent(this, LoadingInformationActivity::class.java))
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up arrow is routed to the back dispatcher, so it behaves like system back.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    //region Navigation
    private fun setupNavigationController() {
        // These three destinations are treated as top level and show no Up arrow.
        val appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_home,
            R.id.navigation_logbook,
            R.id.navigation_profile
        )
            .build()
        NavigationUI.setupActionBarWithNavController(this, getNavController()!!, appBarConfiguration)
        bottomNavigationView.setupWithNavController(getNavController()!!)

        // This replaces the item listener installed by setupWithNavController on the previous
        // line, so bottom-bar taps go through NavigationUtils.onNavDestinationSelected.
        bottomNavigationView.setOnItemSelectedListener { NavigationUtils.onNavDestinationSelected(it, getNavController()!!) }
        getNavController()?.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        // The AutoPilot button is hidden on every destination change; no branch below shows it
        // again.
        imbAutoPilot?.visibility = View.GONE
        tvTitle?.text = destination.label

        // my_health hides the bottom bar and logo. The three top-level tabs show both, and any
        // other screen keeps the bar visible but hides the logo.
        when (destination.id) {
            R.id.navigation_my_health -> {
                imvLogo?.visibility = View.GONE
                showActionBar()
                bottomNavigationView.visibility = View.GONE
            }

            R.id.navigation_home, R.id.navigation_profile, R.id.navigation_logbook -> {
                showActionBar()
                imvLogo?.visibility = View.VISIBLE
                bottomNavigationView.visibility = View.VISIBLE
            }

            else -> {
                showActionBar()
                bottomNavigationView.visibility = View.VISIBLE
                imvLogo?.visibility = View.GONE
            }
        }

        if (destination.id == R.id.navigation_home) {
            viewModel.checkConsentFormStatus()
        }

        updateTutorialMark(destination.id)
    }
    //endregion

    private fun updateTutorialMark(pageId: Int) {
        // The destination id is mapped to a tutorial action, and the marker is shown with a null
        // first argument.
        val action = TutorialArg.getTutorialAction(pageId)
        val tutorialArg = TutorialArg(null, action)
        showTutorial(true, tutorialArg)
    }

    private fun checkFcmKey() {
        Timber.i("checkFcmKey Start")
        // The fetched token is only logged as received; its value is not kept.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.e(task.exception, "Fetching FCM registration token failed")
                    return@OnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result
                Timber.i("fcm token received")
            })
        FirebaseMessaging.getInstance().deleteToken()
    }

    private fun detectOpenFeature() {
        // A launch with no extras has nothing to route.
        if (intent.extras == null) return
        val extras = intent.extras
        val featureParam = extras?.getString("feature")
        // The extra is lowercased and parsed as JSON. Gson yields null for a null string or for a
        // value that matches no AssistantAction constant, and null falls to the empty else branch.
        val action = Gson().fromJson(featureParam?.lowercase(), AssistantAction::class.java)
        // Removing "feature" and writing the extras back means re-reading the same intent, for
        // example after recreation, does not open the feature a second time.
        extras?.remove("feature")
        intent.replaceExtras(extras)

        when (action) {
            AssistantAction.DMP, AssistantAction.DMP_HTN, AssistantAction.DMP_CHF, AssistantAction.DMP_DM -> {
                val dmpIntent = Intent(this, DmpAdvanceActivity::class.java)
                val bundle = Bundle()
                // The DMP target receives the enum's param under _open_special_dmp. Any
                // notification_extra bundle on the incoming intent is forwarded unchanged.
                bundle.putString("_open_special_dmp", action.param)
                dmpIntent.putExtras(bundle)

                val notificationBundle = intent.getBundleExtra("notification_extra")
                if (notificationBundle != null) {
                    dmpIntent.putExtra("notification_extra", notificationBundle)
                }

                startActivity(dmpIntent)
            }
            AssistantAction.AUTOPILOT -> startActivity(Intent(this, AutoPilotActivity::class.java))
            AssistantAction.REMINDER -> getNavController()?.safeNavigate(R.id.action_navigation_to_scheduler)
            AssistantAction.SCAN_DEVICE -> navigateToAddDevice()
            else -> {}
        }
    }

    private fun navigateToAddDevice() {
        val bundle = Bundle()
        // The should_move_add_device flag is passed so the device-management destination knows to
        // continue to the add-device step.
        bundle.putBoolean("should_move_add_device", true)
        getNavController()?.safeNavigate(R.id.navigation_device_management, bundle)
    }

    /**
     * viewModels() is lazy, so although this is declared last, the view model is created on first
     * use inside onCreate.
     */
    internal val viewModel: MainViewModel by viewModels()
}
