package com.obvero.rpm;
import com.obvero.rpm.ui.asset_webview.AssetWebViewFragment;
import com.obvero.rpm.ui.authenticate.view.AccountActivationFragment;
import com.obvero.rpm.ui.authenticate.view.NameInputFragment;
import com.obvero.rpm.ui.authenticate.view.OtpInputFragment;
import com.obvero.rpm.ui.authenticate.view.SelectHealthCareFragment;
import com.obvero.rpm.ui.authenticate.view.UserNameInputFragment;
import com.obvero.rpm.ui.autopilot.AutoPilotFragment;
import com.obvero.rpm.ui.base.BaseRemoteFragment;
import com.obvero.rpm.ui.byod_device.view.AddBYODDeviceFragment;
import com.obvero.rpm.ui.byod_device.view.BYODDeviceListFragment;
import com.obvero.rpm.ui.calib_holter.HolterCalibFragment;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2Fragment;
import com.obvero.rpm.ui.calib_spo2.MeasureSPO2CalibFragment;
import com.obvero.rpm.ui.connect_ble.AddDeviceStep3GuideLineFragment;
import com.obvero.rpm.ui.connect_ble.DeviceScanFragment;
import com.obvero.rpm.ui.connect_ble.GuideLineDialogFragment;
import com.obvero.rpm.ui.connect_ble.SelectDeviceModelFragment;
import com.obvero.rpm.ui.connect_ble.SelectDeviceTypeFragment;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectFragment;
import com.obvero.rpm.ui.dashboard.DashboardFragment;
import com.obvero.rpm.ui.device_info.DeviceInfoFragment;
import com.obvero.rpm.ui.device_management.DeviceManagementFragment;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputFragment;
import com.obvero.rpm.ui.device_preview.DevicePreviewFragment;
import com.obvero.rpm.ui.device_settings.DeviceSettingsFragment;
import com.obvero.rpm.ui.dmp.DmpListDeviceFragment;
import com.obvero.rpm.ui.dmp.DmpListFragment;
import com.obvero.rpm.ui.dmp.DmpLocalWebFragment;
import com.obvero.rpm.ui.dmp.DmpSetupFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpAdvanceDetailFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpAdvanceListFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpDownloadListFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpMeasurementFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpReviewFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpSummaryAnswerFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpTestFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpVideoFragment;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment;
import com.obvero.rpm.ui.home.HomeFragment;
import com.obvero.rpm.ui.kyc.KYCFragment;
import com.obvero.rpm.ui.logbook.view.LogBookFragment;
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookFragment;
import com.obvero.rpm.ui.logbook.view.local.LocalLogBookFragment;
import com.obvero.rpm.ui.logbook.view.local.LogBookDmpDetailFragment;
import com.obvero.rpm.ui.logbook.view.local.LogBookMeasurementDetailFragment;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment;
import com.obvero.rpm.ui.measure_ecg.MeasureECGFragment;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseFragment;
import com.obvero.rpm.ui.measure_holter.MeasureHolterFragment;
import com.obvero.rpm.ui.measure_multi.views.MultiMeasurementFragment;
import com.obvero.rpm.ui.measure_pedometer.PedometerFragment;
import com.obvero.rpm.ui.measure_scale.MeasureScaleFragment;
import com.obvero.rpm.ui.measure_spirometer.SpirometerFragment;
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureFragment;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatFragment;
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment;
import com.obvero.rpm.ui.myhealth.HealthWebFragment;
import com.obvero.rpm.ui.onboarding.OBSetupFragment;
import com.obvero.rpm.ui.onboarding.WelcomeFragment;
import com.obvero.rpm.ui.peripheral_setting.PeripheralFragment;
import com.obvero.rpm.ui.permissions.PermissionsFragment;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetup;
import com.obvero.rpm.ui.profile.ProfileFragment;
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment;
import com.obvero.rpm.ui.reminder.views.ReminderCreateFragment;
import com.obvero.rpm.ui.reminder.views.RemoteScheduleDetailFragment;
import com.obvero.rpm.ui.reminder.views.SchedulerFragment;
import com.obvero.rpm.ui.report_problem.ReportProblemFragment;
import com.obvero.rpm.ui.setting_appearance.SettingAppearanceFragment;
import com.obvero.rpm.ui.setting_language.LanguageFragment;
import com.obvero.rpm.ui.setting_unit.SettingUnitsFragment;
import com.obvero.rpm.ui.setting_voice.VoiceSettingsFragment;
import com.obvero.rpm.ui.shortcuts.ShortcutsFragment;
import com.obvero.rpm.ui.sync_bp_history.SyncBPMHistoryFragment;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment;
import com.obvero.rpm.ui.sync_e80.SyncE80Fragment;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment;
import com.obvero.rpm.ui.sync_holter.SyncHolterFragment;
import com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleFragment;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatFragment;
import com.obvero.rpm.ui.tutorial.TutorialFragment;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordFragment;
import com.obvero.rpm.ui.user_forgot_pwd.EnterOPTFragment;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordFragment;
import com.obvero.rpm.ui.user_forgot_pwd.UpdatePasswordFragment;
import com.obvero.rpm.ui.user_login.WebpageFragment;

/**
 * Top-level holder for the singleton component. The shown part contains only the fragment-level
 * component, which is the one place a fragment's dependencies are supplied.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Implements the fragment component declared on App_HiltComponents.FragmentC. Hilt calls one
   * inject method per annotated fragment type when that fragment attaches. Every abstract inject
   * method there must be overridden here, or this class will not compile. Each override does
   * nothing but forward its argument unchanged to a same-named helper ending in 2.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {

    @Override
    public void injectAssetWebViewFragment(AssetWebViewFragment assetWebViewFragment) {
      // The 2 suffix is required. A helper with the same name and the same single parameter type
      // would have this method's exact signature, so the call would recurse into itself until a
      // StackOverflowError.
      injectAssetWebViewFragment2(assetWebViewFragment);
    }

    @Override
    public void injectAccountActivationFragment(AccountActivationFragment accountActivationFragment) {
      injectAccountActivationFragment2(accountActivationFragment);
    }

    @Override
    public void injectNameInputFragment(NameInputFragment nameInputFragment) {
      injectNameInputFragment2(nameInputFragment);
    }

    @Override
    public void injectOtpInputFragment(OtpInputFragment otpInputFragment) {
      injectOtpInputFragment2(otpInputFragment);
    }

    @Override
    public void injectSelectHealthCareFragment(SelectHealthCareFragment selectHealthCareFragment) {
      injectSelectHealthCareFragment2(selectHealthCareFragment);
    }

    @Override
    public void injectUserNameInputFragment(UserNameInputFragment userNameInputFragment) {
      injectUserNameInputFragment2(userNameInputFragment);
    }

    @Override
    public void injectAutoPilotFragment(AutoPilotFragment autoPilotFragment) {
      injectAutoPilotFragment2(autoPilotFragment);
    }

    /**
     * The Java compiler picks the inject method from the declared type of the argument, not its
     * runtime class. A fragment passed here as BaseRemoteFragment gets only what
     * injectBaseRemoteFragment2 supplies, even if it is a subclass with its own entry below.
     */
    @Override
    public void injectBaseRemoteFragment(BaseRemoteFragment baseRemoteFragment) {
      // The argument is passed through as is. Whatever happens on a null fragment is decided by
      // the helper, not by this override.
      injectBaseRemoteFragment2(baseRemoteFragment);
    }

    @Override
    public void injectAddBYODDeviceFragment(AddBYODDeviceFragment addBYODDeviceFragment) {
      injectAddBYODDeviceFragment2(addBYODDeviceFragment);
    }

    @Override
    public void injectBYODDeviceListFragment(BYODDeviceListFragment byodDeviceListFragment) {
      injectBYODDeviceListFragment2(byodDeviceListFragment);
    }

    @Override
    public void injectHolterCalibFragment(HolterCalibFragment holterCalibFragment) {
      injectHolterCalibFragment2(holterCalibFragment);
    }

    @Override
    public void injectCalibrationSPO2Fragment(CalibrationSPO2Fragment calibrationSPO2Fragment) {
      injectCalibrationSPO2Fragment2(calibrationSPO2Fragment);
    }

    /**
     * MeasureSPO2CalibFragment and CalibrationSPO2Fragment above are separate types from separate
     * packages. Each has its own entry, so changing one does not affect the other.
     */
    @Override
    public void injectMeasureSPO2CalibFragment(
        MeasureSPO2CalibFragment measureSPO2CalibFragment) {
      injectMeasureSPO2CalibFragment2(measureSPO2CalibFragment);
    }

    @Override
    public void injectAddDeviceStep3GuideLineFragment(
        AddDeviceStep3GuideLineFragment addDeviceStep3GuideLineFragment) {
      injectAddDeviceStep3GuideLineFragment2(addDeviceStep3GuideLineFragment);
    }

    @Override
    public void injectDeviceScanFragment(DeviceScanFragment deviceScanFragment) {
      injectDeviceScanFragment2(deviceScanFragment);
    }

    /**
     * Dialog fragments get the same per-type entry as ordinary fragments. GuideLineDialogFragment
     * is injected through this method, not through a shared dialog path.
     */
    @Override
    public void injectGuideLineDialogFragment(GuideLineDialogFragment guideLineDialogFragment) {
      injectGuideLineDialogFragment2(guideLineDialogFragment);
    }

    @Override
    public void injectSelectDeviceModelFragment(
        SelectDeviceModelFragment selectDeviceModelFragment) {
      injectSelectDeviceModelFragment2(selectDeviceModelFragment);
    }

    @Override
    public void injectSelectDeviceTypeFragment(
        SelectDeviceTypeFragment selectDeviceTypeFragment) {
      injectSelectDeviceTypeFragment2(selectDeviceTypeFragment);
    }

    @Override
    public void injectDexcomConnectFragment(DexcomConnectFragment dexcomConnectFragment) {
      injectDexcomConnectFragment2(dexcomConnectFragment);
    }

    @Override
    public void injectDashboardFragment(DashboardFragment dashboardFragment) {
      injectDashboardFragment2(dashboardFragment);
    }

    @Override
    public void injectDeviceInfoFragment(DeviceInfoFragment deviceInfoFragment) {
      injectDeviceInfoFragment2(deviceInfoFragment);
    }

    @Override
    public void injectDeviceManagementFragment(
        DeviceManagementFragment deviceManagementFragment) {
      injectDeviceManagementFragment2(deviceManagementFragment);
    }

    @Override
    public void injectDeviceManualInputFragment(
        DeviceManualInputFragment deviceManualInputFragment) {
      injectDeviceManualInputFragment2(deviceManualInputFragment);
    }

    @Override
    public void injectDevicePreviewFragment(DevicePreviewFragment devicePreviewFragment) {
      injectDevicePreviewFragment2(devicePreviewFragment);
    }

    @Override
    public void injectDeviceSettingsFragment(DeviceSettingsFragment deviceSettingsFragment) {
      injectDeviceSettingsFragment2(deviceSettingsFragment);
    }

    @Override
    public void injectDmpListDeviceFragment(DmpListDeviceFragment dmpListDeviceFragment) {
      injectDmpListDeviceFragment2(dmpListDeviceFragment);
    }

    @Override
    public void injectDmpListFragment(DmpListFragment dmpListFragment) {
      injectDmpListFragment2(dmpListFragment);
    }

    @Override
    public void injectDmpLocalWebFragment(DmpLocalWebFragment dmpLocalWebFragment) {
      injectDmpLocalWebFragment2(dmpLocalWebFragment);
    }

    @Override
    public void injectDmpSetupFragment(DmpSetupFragment dmpSetupFragment) {
      injectDmpSetupFragment2(dmpSetupFragment);
    }

    @Override
    public void injectDmpAdvanceDetailFragment(
        DmpAdvanceDetailFragment dmpAdvanceDetailFragment) {
      injectDmpAdvanceDetailFragment2(dmpAdvanceDetailFragment);
    }

    @Override
    public void injectDmpAdvanceListFragment(DmpAdvanceListFragment dmpAdvanceListFragment) {
      injectDmpAdvanceListFragment2(dmpAdvanceListFragment);
    }

    @Override
    public void injectDmpDownloadListFragment(
        DmpDownloadListFragment dmpDownloadListFragment) {
      injectDmpDownloadListFragment2(dmpDownloadListFragment);
    }

    @Override
    public void injectDmpMeasurementFragment(DmpMeasurementFragment dmpMeasurementFragment) {
      injectDmpMeasurementFragment2(dmpMeasurementFragment);
    }

    @Override
    public void injectDmpReviewFragment(DmpReviewFragment dmpReviewFragment) {
      injectDmpReviewFragment2(dmpReviewFragment);
    }

    @Override
    public void injectDmpSummaryAnswerFragment(
        DmpSummaryAnswerFragment dmpSummaryAnswerFragment) {
      injectDmpSummaryAnswerFragment2(dmpSummaryAnswerFragment);
    }

    @Override
    public void injectDmpTestFragment(DmpTestFragment dmpTestFragment) {
      injectDmpTestFragment2(dmpTestFragment);
    }

    @Override
    public void injectDmpVideoFragment(DmpVideoFragment dmpVideoFragment) {
      injectDmpVideoFragment2(dmpVideoFragment);
    }

    /**
     * ManualInputDialogFragment is injected only through this method. It shares no inject entry
     * with other dmp video fragments.
     */
    @Override
    public void injectManualInputDialogFragment(
        ManualInputDialogFragment manualInputDialogFragment) {
      injectManualInputDialogFragment2(manualInputDialogFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectKYCFragment(KYCFragment kycFragment) {
      injectKYCFragment2(kycFragment);
    }

    /**
     * LogBookFragment, CloudLogBookFragment and LocalLogBookFragment each have their own entry. A
     * nested logbook fragment is not filled by injecting its parent, so each must be injected when
     * it attaches.
     */
    @Override
    public void injectLogBookFragment(LogBookFragment logBookFragment) {
      injectLogBookFragment2(logBookFragment);
    }

    @Override
    public void injectCloudLogBookFragment(CloudLogBookFragment cloudLogBookFragment) {
      injectCloudLogBookFragment2(cloudLogBookFragment);
    }

    @Override
    public void injectLocalLogBookFragment(LocalLogBookFragment localLogBookFragment) {
      injectLocalLogBookFragment2(localLogBookFragment);
    }

    @Override
    public void injectLogBookDmpDetailFragment(
        LogBookDmpDetailFragment logBookDmpDetailFragment) {
      injectLogBookDmpDetailFragment2(logBookDmpDetailFragment);
    }

    @Override
    public void injectLogBookMeasurementDetailFragment(
        LogBookMeasurementDetailFragment logBookMeasurementDetailFragment) {
      injectLogBookMeasurementDetailFragment2(logBookMeasurementDetailFragment);
    }

    @Override
    public void injectMeasureBPMFragment(MeasureBPMFragment measureBPMFragment) {
      injectMeasureBPMFragment2(measureBPMFragment);
    }

    @Override
    public void injectMeasureECGFragment(MeasureECGFragment measureECGFragment) {
      injectMeasureECGFragment2(measureECGFragment);
    }

    @Override
    public void injectMeasureGlucoseFragment(
        MeasureGlucoseFragment measureGlucoseFragment) {
      injectMeasureGlucoseFragment2(measureGlucoseFragment);
    }

    @Override
    public void injectMeasureHolterFragment(MeasureHolterFragment measureHolterFragment) {
      injectMeasureHolterFragment2(measureHolterFragment);
    }

    @Override
    public void injectMultiMeasurementFragment(
        MultiMeasurementFragment multiMeasurementFragment) {
      injectMultiMeasurementFragment2(multiMeasurementFragment);
    }

    @Override
    public void injectPedometerFragment(PedometerFragment pedometerFragment) {
      injectPedometerFragment2(pedometerFragment);
    }

    @Override
    public void injectMeasureScaleFragment(MeasureScaleFragment measureScaleFragment) {
      injectMeasureScaleFragment2(measureScaleFragment);
    }

    @Override
    public void injectSpirometerFragment(SpirometerFragment spirometerFragment) {
      injectSpirometerFragment2(spirometerFragment);
    }

    @Override
    public void injectMeasureSPO2Fragment(MeasureSPO2Fragment measureSPO2Fragment) {
      injectMeasureSPO2Fragment2(measureSPO2Fragment);
    }

    @Override
    public void injectMeasureBodyTemperatureFragment(
        MeasureBodyTemperatureFragment measureBodyTemperatureFragment) {
      injectMeasureBodyTemperatureFragment2(measureBodyTemperatureFragment);
    }

    @Override
    public void injectMeasureVBeatFragment(MeasureVBeatFragment measureVBeatFragment) {
      injectMeasureVBeatFragment2(measureVBeatFragment);
    }

    @Override
    public void injectMeasureWatchFragment(MeasureWatchFragment measureWatchFragment) {
      injectMeasureWatchFragment2(measureWatchFragment);
    }

    @Override
    public void injectHealthWebFragment(HealthWebFragment healthWebFragment) {
      injectHealthWebFragment2(healthWebFragment);
    }

    @Override
    public void injectOBSetupFragment(OBSetupFragment obSetupFragment) {
      injectOBSetupFragment2(obSetupFragment);
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment welcomeFragment) {
      injectWelcomeFragment2(welcomeFragment);
    }

    @Override
    public void injectPeripheralFragment(PeripheralFragment peripheralFragment) {
      injectPeripheralFragment2(peripheralFragment);
    }

    @Override
    public void injectPermissionsFragment(PermissionsFragment permissionsFragment) {
      injectPermissionsFragment2(permissionsFragment);
    }

    /**
     * The method name follows the class name FragmentPhoneLineSetup as it stands. Renaming that
     * class means renaming this override, its FragmentC declaration and the helper together.
     */
    @Override
    public void injectFragmentPhoneLineSetup(FragmentPhoneLineSetup fragmentPhoneLineSetup) {
      injectFragmentPhoneLineSetup2(fragmentPhoneLineSetup);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectUpdateProfileFragment(UpdateProfileFragment updateProfileFragment) {
      injectUpdateProfileFragment2(updateProfileFragment);
    }

    @Override
    public void injectReminderCreateFragment(ReminderCreateFragment reminderCreateFragment) {
      injectReminderCreateFragment2(reminderCreateFragment);
    }

    @Override
    public void injectRemoteScheduleDetailFragment(
        RemoteScheduleDetailFragment remoteScheduleDetailFragment) {
      injectRemoteScheduleDetailFragment2(remoteScheduleDetailFragment);
    }

    @Override
    public void injectSchedulerFragment(SchedulerFragment schedulerFragment) {
      injectSchedulerFragment2(schedulerFragment);
    }

    @Override
    public void injectReportProblemFragment(ReportProblemFragment reportProblemFragment) {
      injectReportProblemFragment2(reportProblemFragment);
    }

    @Override
    public void injectSettingAppearanceFragment(
        SettingAppearanceFragment settingAppearanceFragment) {
      injectSettingAppearanceFragment2(settingAppearanceFragment);
    }

    @Override
    public void injectLanguageFragment(LanguageFragment languageFragment) {
      injectLanguageFragment2(languageFragment);
    }

    @Override
    public void injectSettingUnitsFragment(SettingUnitsFragment settingUnitsFragment) {
      injectSettingUnitsFragment2(settingUnitsFragment);
    }

    @Override
    public void injectVoiceSettingsFragment(VoiceSettingsFragment voiceSettingsFragment) {
      injectVoiceSettingsFragment2(voiceSettingsFragment);
    }

    @Override
    public void injectShortcutsFragment(ShortcutsFragment shortcutsFragment) {
      injectShortcutsFragment2(shortcutsFragment);
    }

    @Override
    public void injectSyncBPMHistoryFragment(SyncBPMHistoryFragment syncBPMHistoryFragment) {
      injectSyncBPMHistoryFragment2(syncBPMHistoryFragment);
    }

    @Override
    public void injectSyncContureOneHistoryFragment(
        SyncContureOneHistoryFragment syncContureOneHistoryFragment) {
      injectSyncContureOneHistoryFragment2(syncContureOneHistoryFragment);
    }

    @Override
    public void injectSyncE80Fragment(SyncE80Fragment syncE80Fragment) {
      injectSyncE80Fragment2(syncE80Fragment);
    }

    @Override
    public void injectSyncForaIr20Fragment(SyncForaIr20Fragment syncForaIr20Fragment) {
      injectSyncForaIr20Fragment2(syncForaIr20Fragment);
    }

    @Override
    public void injectSyncHolterFragment(SyncHolterFragment syncHolterFragment) {
      injectSyncHolterFragment2(syncHolterFragment);
    }

    @Override
    public void injectSyncUniScaleFragment(SyncUniScaleFragment syncUniScaleFragment) {
      injectSyncUniScaleFragment2(syncUniScaleFragment);
    }

    @Override
    public void injectSyncVBeatFragment(SyncVBeatFragment syncVBeatFragment) {
      injectSyncVBeatFragment2(syncVBeatFragment);
    }

    @Override
    public void injectTutorialFragment(TutorialFragment tutorialFragment) {
      injectTutorialFragment2(tutorialFragment);
    }

    @Override
    public void injectChangePasswordFragment(
        ChangePasswordFragment changePasswordFragment) {
      injectChangePasswordFragment2(changePasswordFragment);
    }

    /**
     * The name follows the class EnterOPTFragment exactly. It must stay in step with the
     * declaration in FragmentC, since a mismatch stops the override from compiling.
     */
    @Override
    public void injectEnterOPTFragment(EnterOPTFragment enterOPTFragment) {
      injectEnterOPTFragment2(enterOPTFragment);
    }

    @Override
    public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
      injectForgotPasswordFragment2(forgotPasswordFragment);
    }

    @Override
    public void injectUpdatePasswordFragment(
        UpdatePasswordFragment updatePasswordFragment) {
      injectUpdatePasswordFragment2(updatePasswordFragment);
    }

    @Override
    public void injectWebpageFragment(WebpageFragment webpageFragment) {
      // Last entry of the fragment component. Order within this class has no effect on injection,
      // so new entries can go anywhere as long as each keeps its own helper.
      injectWebpageFragment2(webpageFragment);
    }
  }
}
