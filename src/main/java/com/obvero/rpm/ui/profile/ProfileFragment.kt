/*
 * Shows the profile and settings screen as one list whose sections are filled from the view
 * model's LiveData. Taps and toggles on list rows reach a single listener, which either changes a
 * setting through the view model or opens another screen, dialog or activity. View model results
 * come back through observers registered in onViewCreated: loading dialogs, toasts, the version
 * check result and installing a downloaded file. A tap stream on the version row counts quick taps
 * and opens device info after enough of them. The view binding is valid only between onCreateView
 * and onDestroyView.
 */
package com.obvero.rpm.ui.profile

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.obvero.core.data.api.response.HubVersionInfo
import com.obvero.core.data.api.response.UserProfile
import com.obvero.core.helper.BiometricUtils
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.compareAppVersion
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.DialogSetLauncherBinding
import com.obvero.rpm.databinding.FragmentProfileBinding
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.PlaySdkHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FakeLauncherActivity
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.user_login.LoginActivity
import com.obvero.rpm.worker.DmpUpdateWorker
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null binding getter throws if
     * used outside that window.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!

    private val mViewModel: ProfileViewModel by viewModels()
    private var guidelineDialog: Dialog? = null
    private var spotsDialog: Dialog? = null
    /**
     * Carries one timestamp per tap on the version row into the tap-counting chain built in
     * onViewCreated.
     */
    private val versionTextEvents = PublishSubject.create<Long>()
    /**
     * The adapter's single callback for every row; rows not listed in either when branch are
     * ignored.
     */
    private val controlSetting: SettingMenuListener = object : SettingMenuListener {
        override fun onItemToggle(item: SettingItem) {
            when (item) {
                SettingItem.CONTINUOUS_MONITORING -> {
                    // The view model receives the negation of the row's current isOnOff, so the
                    // row is still in its old state at this point.
                    mViewModel.onContinuousMonitoringToggle(!item.isOnOff)
                    (requireActivity() as BaseActivity).restartService()
                }
                SettingItem.DMP_WIFI_ONLY -> {
                    mViewModel.onDmpOnWifiToggle(!item.isOnOff)
                    // The worker restarts only when isOnOff is true at call time, that is, when
                    // false is passed to the view model.
                    if (item.isOnOff) {
                        DmpUpdateWorker.restartPeriodicWorker(requireContext())
                    }
                }

                SettingItem.DMP_MULTI_SESSION_PER_DAY -> {
                    mViewModel.onMultiSessionDmpToggled(!item.isOnOff)
                }
                SettingItem.UTILITY_HTTPS_PROVIDER -> {
                    mViewModel.onHttpsToggled(!item.isOnOff)
                }
                else -> {
                    //no-op
                }
            }
        }

        override fun onItemClick(item: SettingItem) {
            when (item) {
                SettingItem.CHANGE_PASSWORD -> onChangePassword()
                SettingItem.SET_PASSWORD_BY_OTP -> onSetPasswordByOTP()
                SettingItem.UPDATE_INFORMATION -> onUpdateUserInformationClick()
                SettingItem.LOGOUT -> handleLogOutClicked()
                SettingItem.UTILITY_REPORT -> onReportLogClicked()
                SettingItem.LANGUAGE_SETTING -> onLanguageClicked()
                SettingItem.UNIT_SETTING -> onMeasureUnitClicked()
                SettingItem.UTILITY -> onUtilityToolClicked()
                SettingItem.UTILITY_ABOUT -> navigateToDeviceInfo()
                SettingItem.APPEARANCE_MODE -> {
                    safeNavigate(findNavController(), R.id.action_navigation_profile_to_setting_appearance_mode)
                }

                SettingItem.DMP_VOICE_CONFIGURATION -> {
                    navigateToVoiceConfigurations()
                }
                SettingItem.DMP_DOWNLOAD_LIST -> {
                    navigateToDownloadDmpList()
                }

                SettingItem.DMP_UPDATE_CONFIGURATION -> {
                    showFetchDmpDialog()
                }
                SettingItem.SCHEDULE -> {
                    openReminderManager()
                }
                SettingItem.HUB_PHONE_LINE_CONFIGURATION -> {
                    navigateToPhoneLine()
                }
                SettingItem.HUB_VPN_CONFIGURATION -> navigateToVpnSetup()

                SettingItem.UTILITY_CHECK_NEW_VERSION -> {
                    mViewModel.checkNewHubVersionApi(requireContext())
                }

                // Version row taps are not handled here; they only feed the tap counter.
                SettingItem.GO_DEV_MODE -> {
                    versionTextEvents.onNext(System.currentTimeMillis())
                }

                SettingItem.UTILITY_CONTACT -> onSaveContact()
                SettingItem.UTILITY_BIOMETRIC -> navigateToFingerPrintSetup()
                SettingItem.UTILITY_PERMISSION_MANAGER -> {
                    onPermissions()
                }
                SettingItem.UTILITY_TUTORIAL -> {
                    onTutorial()
                }
                SettingItem.UTILITY_PERIPHERAL -> navigateToPeripheralSetup()
                SettingItem.UTILITY_LAUNCHER_EXPLORER -> launcherSettings()
                SettingItem.UTILITY_LAUNCHER_CHOOSE -> {
                    launcherPickup()
                }
                SettingItem.UTILITY_SHORTCUT -> navigateToShortcuts()

                else -> {
                    //nothing
                }
            }
        }

    }
    /**
     * Created with the fragment rather than the view, so the same adapter instance is attached
     * again each time the view is rebuilt.
     */
    private val profileAdapter = ProfileAdapter(controlSetting)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvList.adapter = profileAdapter
        // Loads the starting rows first; the section observers below later replace each section's
        // items.
        profileAdapter.updateData(mViewModel.getListViewItems())
        mViewModel.userData.observe(viewLifecycleOwner) { data: UserProfile? -> updateUserDataUI(data) }
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            Toasty.warning(requireContext(), ErrorHandler.getMessage(requireContext(), it, R.string.no_internet)).show()
        }
        mViewModel.loading.observe(viewLifecycleOwner) { state: Boolean ->
            if (state) {
                // Any dialog already showing is dismissed before a new one is created, so two
                // loading spinners never stack and the field always holds the one on screen.
                spotsDialog?.dismiss()
                spotsDialog = CoreLoadingDialog.load(requireContext())
            } else spotsDialog?.dismiss()
        }
        mViewModel.fetchDmpResult.observe(viewLifecycleOwner) {
            Toasty.success(requireContext(), R.string.update_dmp_finished).show()
        }
        mViewModel.patchDmpSuccess.observe(viewLifecycleOwner) {
            Toasty.success(requireContext(), R.string.update_dmp_finished).show()
        }
        mViewModel.flagRemoteDownloadDone.observe(viewLifecycleOwner) { file ->
            PlaySdkHelper.installFile(requireContext(), file)
        }

        mViewModel.flagHubVersionInfo.observe(viewLifecycleOwner) { appVersionInfo: HubVersionInfo ->
            val clientVersion = CoreDeviceHelper.getVersionName(requireContext())
            // A negative result is treated as the installed version being older than
            // latestVersion, which opens the upgrade dialog; zero or positive shows the
            // already-latest message.
            val compareResult = compareAppVersion(clientVersion, appVersionInfo.latestVersion)
            if (compareResult < 0) {
                showUpgradeDialog(appVersionInfo) //new version
            } else { // latest version
                showWarning(getString(R.string.your_application_is_latest))
            }
        }

        // The biometric hardware check runs only when this environment flag is on; otherwise
        // isFingerSupport keeps whatever value the view model already holds.
        if (EnvironmentHelper.isFingerSupport()) {
            val supported = BiometricUtils.hasBiometricFeature(requireContext())
            mViewModel.isFingerSupport.postValue(supported)
        }

        // Each section LiveData replaces only its own section in the adapter, tagged by its
        // ProfileViewType.
        mViewModel.topSettingsLiveData.observe(viewLifecycleOwner) {
            profileAdapter.updateMenuList(it, ProfileViewType.TOP_PROFILE)
        }

        mViewModel.userSettingsLiveData.observe(viewLifecycleOwner) {
            profileAdapter.updateMenuList(it, ProfileViewType.USER_SETTING)
        }

        mViewModel.dmpSettingsLiveData.observe(viewLifecycleOwner) {
            profileAdapter.updateMenuList(it, ProfileViewType.DMP_SETTING)
        }

        mViewModel.hubSettingsLiveData.observe(viewLifecycleOwner) {
            profileAdapter.updateMenuList(it, ProfileViewType.HUB_SETTING)
        }
        // Seeds the launcher state once per view; onResume refreshes it again when launcher
        // support is enabled.
        mViewModel.isMyLauncherDefault.postValue(FakeLauncherActivity.isMyLauncherDefault(requireActivity()))
        mViewModel.utilitySettingsLiveData.observe(viewLifecycleOwner) {
            profileAdapter.updateMenuList(it, ProfileViewType.UTILITY_SETTING)
        }

        // Repeated taps on the version item open device info; the counter resets after 2s of inactivity
        val counter = AtomicInteger(0)
        // sample keeps at most one tap per 500 ms window, so tapping faster does not count faster.
        // For example, taps every 600 ms give counter values 1 to 6 after about 3.6 s, and the
        // sixth opens device info. Each later sampled tap opens it again while the counter stays
        // above 5. debounce resets the counter to 0 once 2 s pass with no sampled tap. The
        // increment and the reset run on Rx timer threads, not the main thread, so the counter is
        // an AtomicInteger. The error handler is empty, so an error just ends the stream.
        val disposeBump = versionTextEvents
            .subscribeOn(Schedulers.io())
            .sample(500, TimeUnit.MILLISECONDS)
            .map { counter.incrementAndGet() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it > 5) {
                    navigateToDeviceInfo()
                }
            }.debounce(2, TimeUnit.SECONDS)
            .subscribe(
                { counter.set(0) },
                {}
            )

        autoDispose(disposeBump)
    }

    private fun navigateToDeviceInfo() {
        safeNavigate(findNavController(), ProfileFragmentDirections.actionGoDeviceInfo())
    }

    /**
     * When confirmed, asks the view model to require a new password next time, turns on the
     * adapter's bottom dev mode flag and shows a success toast. Cancel only closes the dialog.
     */
    private fun showRequestNewPasswordNextTimeDialog() {
        SimpleAlertDialog.info(requireContext(), getString(R.string.request_change_pwd_next_time_msg))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok), null) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                mViewModel.enableRequestNewPassword()
                profileAdapter.enableBottomDevMode(true)
                Toasty.success(requireContext(), getString(R.string.successful)).show()
            }
            .setNegativeButton(getString(R.string.cancel), null) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }
    private fun showFetchDmpDialog() {
        // Falls back to "1.0.0" when no version is stored. Only the last 10 characters of the
        // formatted text are shown, so a longer translated prefix is cut off.
        val version = sharedPrefs.getString("_current_config_new_version", "1.0.0")
        val versionText = String.format(getString(R.string.version_text), version).takeLast(10)
        SimpleAlertDialog.info(requireContext(), versionText)
            .setTitle(getString(R.string.update_new_dmp_version))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.close), R.drawable.ic_close_24) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.fetch), R.drawable.ic_upgrade_24) { dialog, _ ->
                dialog.dismiss()
                // The result arrives through fetchDmpResult, observed in onViewCreated, which
                // shows the finished toast.
                mViewModel.fetchDmpSetting(requireContext())
            }
            .show()
    }

    private fun navigateToPhoneLine() = safeNavigate(findNavController(), R.id.action_navigation_profile_to_phoneline_setup)

    private fun navigateToVpnSetup() = safeNavigate(findNavController(), R.id.action_navigation_profile_to_vpn_configuration)

    private fun navigateToFingerPrintSetup() = BiometricUtils.startFingerprintSetup(requireActivity())

    private fun navigateToDownloadDmpList() = safeNavigate(findNavController(), R.id.navigation_dmp_download_list)

    private fun onSaveContact() = safeNavigate(findNavController(), R.id.action_navigation_profile_to_navigation_contact)

    private fun navigateToPeripheralSetup() = safeNavigate(findNavController(), R.id.action_navigation_profile_to_navigation_peripheral)
    private fun navigateToShortcuts() = safeNavigate(findNavController(), R.id.action_navigation_to_shortcuts)

    /**
     * Looks up every activity that handles the HOME intent as a default match and starts the first
     * one that launches without throwing. Nothing happens when the list is empty or every attempt
     * fails.
     */
    private fun launcherSettings() {
        val pm = requireActivity().packageManager
        val flag: Int = PackageManager.MATCH_DEFAULT_ONLY
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)

        val resolveInfoList: List<ResolveInfo> =
            if (Build.VERSION.SDK_INT >= 33) {
                pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flag.toLong()))
            } else {
                pm.queryIntentActivities(intent, flag)
            }

        resolveInfoList.forEach {
            try {
                val launches = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                launches.setClassName(it.activityInfo.packageName, it.activityInfo.name)
                startActivity(launches)
                // A non-local return from the inline forEach, so no more candidates are tried
                // after one starts.
                return
            } catch (_: Throwable) {
            }
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun launcherPickup() {
        // Does nothing unless launcher support is on, and shows the guide only when this app is
        // not already the default launcher.
        if(!mViewModel.isLauncherDefaultSupport) return
        val isMyLauncherDefault = FakeLauncherActivity.isMyLauncherDefault(requireActivity())
        if(!isMyLauncherDefault) {
            showGuideSetLauncherDialog()
        }
    }

    private fun showGuideSetLauncherDialog() {
        // Dismissing first keeps only one guide dialog, since the field holds the only reference
        // to it.
        guidelineDialog?.dismiss()
        val builder = AlertDialog.Builder(requireContext())
        val dialogBinding = DialogSetLauncherBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        builder.setView(dialogBinding.root)
        guidelineDialog = builder.create()
        // Not cancelable, so only the two buttons can close it, and each of them clears the field.
        guidelineDialog?.setCancelable(false)
        guidelineDialog?.show()
        dialogBinding.buttonOk.setOnClickListener {
            if (dialogBinding.cbSkipRequestAgain.isChecked) {
                // The skip choice is saved only when OK is pressed with the box checked. Cancel
                // never saves it.
                sharedPrefs.put("is_skip_check_default_launcher", true)
            }
            guidelineDialog?.dismiss()
            guidelineDialog = null
            // Runs after the dialog is dismissed, so the chooser opens with no guide dialog still
            // over it.
            FakeLauncherActivity.resetPreferredLauncherAndOpenChooser(requireContext())
        }
        dialogBinding.buttonCancel.setOnClickListener {
            guidelineDialog?.dismiss()
            guidelineDialog = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume because the default launcher can change while the user is
        // away from this screen.
        if(mViewModel.isLauncherDefaultSupport) {
            mViewModel.isMyLauncherDefault.postValue(FakeLauncherActivity.isMyLauncherDefault(requireActivity()))
        }

        // Profile data is reloaded only when user info is ready; the userData observer then
        // refreshes the header.
        if(userAuth.isUserInfoReady()) {
            mViewModel.fetchUserInformation()
        }
    }

    private fun onChangePassword() {
        safeNavigate(findNavController(), R.id.action_navigation_profile_to_change_password)
    }

    private fun onSetPasswordByOTP() {
        // Goes to the same change-password destination as onChangePassword, but with
        // setIsChangePassword(true) set.
        val directions: NavDirections = ProfileFragmentDirections.actionNavigationProfileToChangePassword().setIsChangePassword(true)
        safeNavigate(findNavController(), directions)
    }

    private fun handleLogOutClicked() {
        SimpleAlertDialog.warning(requireContext(), resources.getString(R.string.logout_message))
            .setTitle(resources.getString(R.string.logout))
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.ok), R.drawable.ic_baseline_exit_to_app_24) { dialog: DialogInterface, _: Int ->
                mViewModel.handleLogOut(requireContext())
                (requireActivity() as BaseActivity).restartService()
                // Order matters: the view model logs out and the service restarts before the
                // profile row is cleared, then the activity is replaced by login.
                updateUILogOut()
                redirectToLoginPage()
                dialog.dismiss()
            }
            .setNegativeButton(resources.getString(R.string.cancel), R.drawable.ic_close_24) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view so it is not held while the fragment is kept on the back stack.
        _binding = null
    }

    private fun onReportLogClicked() {
        safeNavigate(findNavController(), R.id.action_navigation_profile_to_report_problem)
    }

    private fun onMeasureUnitClicked() {
        safeNavigate(findNavController(), R.id.action_navigation_profile_to_navigation_setting_units)
    }

    private fun onUtilityToolClicked() {
        // Opens a generic host activity that picks its fragment from the "fragment_name" extra;
        // here it shows a web view of a fixed asset URL under the password generator title.
        val intent = Intent(requireActivity(), FragmentFactoryActivity::class.java).apply {
            putExtra("fragment_name", "AssetWebViewFragment")
            putExtra("asset_url", "https://tools.example/password-generator")
            putExtra("activity_title", getString(R.string.password_generator))
        }
        startActivity(intent)
    }

    private fun onUpdateUserInformationClick() {
        safeNavigate(findNavController(), R.id.action_navigation_profile_to_navigation_update_profile)
    }

    private fun onPermissions() {
        safeNavigate(findNavController(), R.id.action_navigation_profile_to_permisions)
    }

    private fun onTutorial() {
        val destinationArgs = Bundle()
        // The tutorial destination reads a TutorialArg from "destination_tag"; it carries null and
        // the HOME key code.
        destinationArgs.putSerializable("destination_tag", TutorialArg(null, TutorialKey.HOME.code))
        safeNavigate(findNavController(), R.id.action_navigate_to_tutorial, destinationArgs)
    }

    private fun onLanguageClicked() {
        safeNavigate(findNavController(), R.id.action_navigation_profile_to_navigation_language_set)
    }

    private fun updateUserDataUI(user: UserProfile?) {
        profileAdapter.updateUserProfile(user)
    }

    private fun updateUILogOut() {
        // Passing null clears the profile row straight away, without waiting for userData to
        // change.
        profileAdapter.updateUserProfile(null)
    }

    private fun redirectToLoginPage() {
        val intent = Intent(context, LoginActivity::class.java)
        // Finishing first is fine because the activity reference is still usable to start
        // LoginActivity within this call.
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    private fun showUpgradeDialog(appVersionInfo: HubVersionInfo) {
        // Not cancelable. When forkUpdate is true, no Cancel button is added, so Upgrade is the
        // only way out of the dialog.
        SimpleAlertDialog.warning(requireContext(), getString(R.string.new_version_upgrade_guide)).setCancelable(false)
            .setPositiveButton(getString(R.string.upgrade), R.drawable.ic_upgrade_24) { dialog, _ ->
                dialog.dismiss()
                // The downloaded file returns through flagRemoteDownloadDone, whose observer
                // passes it to the installer.
                mViewModel.remoteDownloadAndInstall(requireContext(), appVersionInfo)
            }
            .apply {
                if (!appVersionInfo.forkUpdate!!) {
                    setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                }
            }
            .show()
    }

    private fun openReminderManager() {
        safeNavigate(findNavController(), R.id.action_navigation_profile_to_navigation_scheduler)
    }

    private fun navigateToVoiceConfigurations() {
        // Uses the same host activity as the utility tool, asking only for the voice settings
        // fragment by name.
        val intent = Intent(requireActivity(), FragmentFactoryActivity::class.java).apply {
            putExtra("fragment_name", "VoiceSettingsFragment")
        }
        startActivity(intent)
    }

}
