/*
 * Hosts a settings screen with two lists, hub settings and public utilities, each driven by a
 * SettingFeatureAdapter. Both adapters send clicks and toggles to one shared listener, which
 * either navigates, starts a system screen, or calls into PublicSettingViewModel. The view model
 * reports back through LiveData: loading state, errors, upgrade info, finished downloads, and list
 * contents. The fragment observes these from onViewCreated. The adapters are created in
 * onCreateView first, so those observers always have a target.
 */
package com.obvero.rpm.ui.user_login.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.obvero.core.data.api.response.HubVersionInfo
import com.obvero.core.helper.BiometricUtils
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.compareAppVersion
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.DialogSetLauncherBinding
import com.obvero.rpm.databinding.FragmentPublicSettingBinding
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.PlaySdkHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FakeLauncherActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.profile.SettingFeatureAdapter
import com.obvero.rpm.ui.profile.SettingItem
import com.obvero.rpm.ui.profile.SettingMenuListener

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import timber.log.Timber

@AndroidEntryPoint
class PublicSettingFragment : Hilt_PublicSettingFragment() {
  /**
   * Non-null only between onCreateView and onDestroyView; reading binding outside that window
   * throws.
   */
  private var _binding: FragmentPublicSettingBinding? = null
  private val binding get() = _binding!!
  private var hubSessionAdapter: SettingFeatureAdapter? = null
  private var publicUtilitySessionAdapter: SettingFeatureAdapter? = null
  /**
   * Scoped to this fragment, so the view model and its LiveData outlive view recreation.
   */
  private val mViewModel: PublicSettingViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentPublicSettingBinding.inflate(inflater, container, false)
    // The hub section is shown only when the phone line or the VPN feature is supported; otherwise
    // it stays hidden.
    binding.sectionHub.root.isVisible = mViewModel.isSupportPhoneLine || mViewModel.isSupportVpn

    hubSessionAdapter = SettingFeatureAdapter()
    binding.sectionHub.rvSessionList.adapter = hubSessionAdapter
    hubSessionAdapter?.setSettingListener(this.controlSetting)
    // Seeds the list from the current LiveData value, or an empty list if it is null. The observer
    // in onViewCreated then replaces it on every change.
    hubSessionAdapter?.updateData(mViewModel.hubSettingsLiveData.value.orEmpty())

    publicUtilitySessionAdapter = SettingFeatureAdapter()
    binding.sectionUtility.rvSessionList.adapter = publicUtilitySessionAdapter
    publicUtilitySessionAdapter?.setSettingListener(this.controlSetting)
    publicUtilitySessionAdapter?.updateData(mViewModel.publicUtilitySettingsLiveData.value.orEmpty())

    // Tapping the version text more than five times opens the device info screen;
    // the counter resets after two seconds without taps
    val versionTapCount = AtomicInteger(0)
    // The pipeline runs in this order: sample keeps at most one tap per 500 ms window, so rapid
    // bursts count once; map increments the counter; doOnNext checks the count on the main thread;
    // debounce emits only after 2 s of silence, which triggers the reset. For example, sampled
    // taps about 0.6 s apart reach a count of 6 on the sixth window and navigate.
    autoDispose(
      versionTextEvents
        .subscribeOn(Schedulers.io())
        .sample(500, TimeUnit.MILLISECONDS)
        .map { versionTapCount.incrementAndGet() }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          // The count stays above five until the reset fires, so each further sampled tap
          // navigates again.
          if (it > 5) {
            navigateToDeviceInfo()
          }
        }
        .debounce(2, TimeUnit.SECONDS)
        .subscribe({
          versionTapCount.set(0)
        }, {

        })
    )

    return binding.root
  }

  private fun navigateToDeviceInfo() {
    safeNavigate(
      findNavController(),
      PublicSettingFragmentDirections.actionGoDeviceInfo()
    )
  }

  /**
   * Each emission counts as one tap; the timestamp value itself is never read by the pipeline.
   */
  private val versionTextEvents = PublishSubject.create<Long>()

  override fun onResume() {
    super.onResume()
    // Re-checks the default launcher on resume, because the user may have changed the home app in
    // the system chooser and come back.
    if (mViewModel.isLauncherDefaultSupport) {
      mViewModel.isMyLauncherDefault.postValue(FakeLauncherActivity.isMyLauncherDefault(requireActivity()))
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.sectionBottom.tvVersion.text =
      getString(R.string.version_text).format(DeviceDetails.appVersionName)
    binding.sectionBottom.tvVersion.setOnClickListener {
      versionTextEvents.onNext(System.currentTimeMillis())
    }

    mViewModel.errorLiveData.observe(viewLifecycleOwner) {
      Toasty.warning(
        requireContext(),
        ErrorHandler.getMessage(requireContext(), it, R.string.no_internet)
      ).show()
    }

    mViewModel.loading.observe(viewLifecycleOwner) {
      // Dismissing first keeps at most one loading dialog referenced by spotsDialog.
      if (it) {
        spotsDialog?.dismiss()
        spotsDialog = CoreLoadingDialog.load(requireContext())
      } else {
        spotsDialog?.dismiss()
      }
    }

    mViewModel.flagRemoteDownloadDone.observe(viewLifecycleOwner) {
      // Fires after remoteDownloadAndInstall completes; the emitted value is handed straight to
      // the installer.
      PlaySdkHelper.installFile(requireContext(), it)
    }

    mViewModel.flagShowUpgradeDialog.observe(viewLifecycleOwner) {
      // A negative comparison is taken to mean the installed version is behind latestVersion. Any
      // other result only shows an up-to-date warning.
      if (compareAppVersion(CoreDeviceHelper.getVersionName(requireContext()), it.latestVersion) < 0)
        showUpgradeDialog(it)
      else showWarning(getString(R.string.your_application_is_latest))
    }

    mViewModel.hubSettingsLiveData.observe(viewLifecycleOwner) {
      hubSessionAdapter?.updateData(it)
    }
    // Publishes the current default-launcher state once the view exists; onResume repeats this on
    // later returns.
    mViewModel.isMyLauncherDefault.postValue(FakeLauncherActivity.isMyLauncherDefault(requireActivity()))
    mViewModel.publicUtilitySettingsLiveData.observe(viewLifecycleOwner) {
      publicUtilitySessionAdapter?.updateData(it)
    }
    setupHubConfigs()
  }

  private fun setupHubConfigs() {
    // The device's biometric capability is checked only when the environment enables fingerprint.
    // Otherwise isFingerSupport is left untouched.
    if (EnvironmentHelper.isFingerSupport()) {
      val isFingerPrintSupport = BiometricUtils.hasBiometricFeature(requireContext())
      mViewModel.isFingerSupport.postValue(isFingerPrintSupport)
    }
  }

  private fun navigateToFingerPrintSetup() {
    BiometricUtils.startFingerprintSetup(requireActivity())
  }

  private fun onSaveContact() {
    safeNavigate(
      findNavController(),
      R.id.action_navigation_setting_to_navigation_contact
    )
  }

  /**
   * Does nothing when the feature is off or this app is already the default home app.
   */
  private fun chooseLauncher() {
    if (mViewModel.isLauncherDefaultSupport) {
      if (!FakeLauncherActivity.isMyLauncherDefault(requireActivity()))
        showGuideSetLauncherDialog()
    }
  }

  private fun showGuideSetLauncherDialog() {
    // Dismisses any earlier guide so only one is shown, and guidelineDialog tracks the visible
    // one.
    guidelineDialog?.dismiss()
    val builder = AlertDialog.Builder(requireContext())
    val guideSetLauncherBinding = DialogSetLauncherBinding.inflate(LayoutInflater.from(requireContext()), null, false)
    builder.setView(guideSetLauncherBinding.root)
    guidelineDialog = builder.create()
    // Not cancelable, so only OK or Cancel can close it, and both also clear guidelineDialog.
    guidelineDialog?.setCancelable(false)
    guidelineDialog?.show()
    guideSetLauncherBinding.buttonOk.setOnClickListener {
      if (guideSetLauncherBinding.cbSkipRequestAgain.isChecked) {
        // The skip flag is saved only when the box is ticked; OK then proceeds to the chooser
        // either way.
        sharedPrefs.put(
          "is_skip_check_default_launcher",
          true
        )
      }
      guidelineDialog?.dismiss()
      guidelineDialog = null
      // Runs after dismissal so the chooser opens over the screen rather than over the guide.
      FakeLauncherActivity.resetPreferredLauncherAndOpenChooser(requireContext())
    }
    guideSetLauncherBinding.buttonCancel.setOnClickListener {
      guidelineDialog?.dismiss()
      guidelineDialog = null
    }
  }

  private fun launcherSettings() {
    val packageManager = requireActivity().packageManager
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
    // API 33 and later require the ResolveInfoFlags overload; older versions take the int flags.
    val resolveInfoList =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.queryIntentActivities(
          intent,
          PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
        )
      } else {
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
      }
    // Starts the first home activity that launches and stops there. Any failure is logged and the
    // next candidate is tried. An empty list opens nothing.
    for (resolveInfo in resolveInfoList) {
      try {
        val homeIntent =
          Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        homeIntent.setClassName(
          resolveInfo.activityInfo.packageName,
          resolveInfo.activityInfo.name
        )
        startActivity(homeIntent)
        break
      } catch (ex: Throwable) {
        Timber.e(ex, "CANT OPEN HOME PAGE")
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view binding so it is not held past the view's lifetime; the adapters remain set
    // on this fragment.
    _binding = null
  }

  private fun onReportLogClicked() {
    safeNavigate(
      findNavController(),
      R.id.action_navigation_setting_to_report_problem
    )
  }

  private fun onPermissions() {
    safeNavigate(
      findNavController(),
      R.id.action_navigation_setting_to_permisions
    )
  }

  private fun onTutorial() {
    val bundle = Bundle()
    // The tutorial destination reads this argument under "destination_tag" and gets the HOME key
    // with a null first field.
    bundle.putSerializable("destination_tag", TutorialArg(null, TutorialKey.HOME.code))
    safeNavigate(
      findNavController(), R.id.action_navigate_to_tutorial, bundle
    )
  }

  private fun onLanguageClicked() {
    safeNavigate(
      findNavController(),
      R.id.action_navigation_setting_to_navigation_language_set
    )
  }

  /**
   * Shared by both lists. Items not named here are ignored for clicks, and only the HTTPS item
   * reacts to toggles.
   */
  private val controlSetting = object : SettingMenuListener {
    override fun onItemClick(item: SettingItem) {
      when (item) {
        SettingItem.LANGUAGE_SETTING -> onLanguageClicked()
        SettingItem.UTILITY_TUTORIAL -> onTutorial()
        SettingItem.UTILITY_CONTACT -> onSaveContact()
        SettingItem.UTILITY_REPORT -> onReportLogClicked()
        SettingItem.UTILITY_PERMISSION_MANAGER -> onPermissions()
        SettingItem.UTILITY_CHECK_NEW_VERSION -> mViewModel.checkNewHubVersionApi(requireContext())
        SettingItem.UTILITY_BIOMETRIC -> navigateToFingerPrintSetup()
        SettingItem.UTILITY_LAUNCHER_EXPLORER -> launcherSettings()
        SettingItem.UTILITY_LAUNCHER_CHOOSE -> chooseLauncher()
        SettingItem.HUB_VPN_CONFIGURATION -> navigateToVpnSetup()
        SettingItem.HUB_PHONE_LINE_CONFIGURATION -> navigateToPhoneLine()
        else -> {}
      }
    }

    override fun onItemToggle(item: SettingItem) {
      when (item) {
        // Sends the opposite of the item's current isOnOff, that is, the state the user is
        // switching to.
        SettingItem.UTILITY_HTTPS_PROVIDER -> mViewModel.onHttpsToggled(!item.isOnOff)
        else -> {}
      }
    }
  }

  /**
   * Holds the loading dialog shown while the view model reports loading as true.
   */
  private var spotsDialog: Dialog? = null
  private var guidelineDialog: Dialog? = null

  private fun showUpgradeDialog(appVersionInfo: HubVersionInfo) {
    SimpleAlertDialog.warning(
      requireContext(),
      getString(R.string.new_version_upgrade_guide)
    )
      .setCancelable(false)
      .setPositiveButton(getString(R.string.upgrade), R.drawable.ic_upgrade_24) { dialog, _ ->
        dialog.dismiss()
        // The dialog closes before the download starts; the installer is launched later from the
        // flagRemoteDownloadDone observer.
        mViewModel.remoteDownloadAndInstall(requireContext(), appVersionInfo)
      }
      .apply {
        // forkUpdate must be non-null here. When it is true, no Cancel button is added, and since
        // the dialog is not cancelable, Upgrade becomes the only way out.
        if (!appVersionInfo.forkUpdate!!)
          this.setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24) { dialog, _ ->
            dialog.dismiss()
          }
      }
      .show()
  }

  private fun navigateToPhoneLine() {
    safeNavigate(
      findNavController(),
      R.id.action_navigation_phoneline_setup
    )
  }

  private fun navigateToVpnSetup() {
    safeNavigate(
      findNavController(),
      R.id.action_navigation_vpn_configuration
    )
  }

  private fun navigateToHubDiagnosis() {
    safeNavigate(
      findNavController(),
      R.id.action_navigation_hub_diagnostic
    )
  }
}
