package com.obvero.rpm;

import androidx.lifecycle.ViewModel;
import com.obvero.rpm.ui.activity.MainViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel;
import com.obvero.rpm.ui.autopilot.AutoPilotViewModel;
import com.obvero.rpm.ui.base.BaseVoiceOverViewModel;
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel;
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel;
import com.obvero.rpm.ui.calib_holter.HolterCalibViewModel;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel;
import com.obvero.rpm.ui.device_info.DeviceInfoViewModel;
import com.obvero.rpm.ui.device_management.DeviceManagementViewModel;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel;
import com.obvero.rpm.ui.device_preview.DevicePreviewViewModel;
import com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceDetailViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceListViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpDownloadListViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel;
import com.obvero.rpm.ui.home.HomeViewModel;
import com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel;
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel;
import com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel;
import com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel;
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel;
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel;
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel;
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel;
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel;
import com.obvero.rpm.ui.user_login.DisclaimerDialogViewModel;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel;
import com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel;
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the Hilt ViewModel component. Everything the view model factory can build is reached
 * through the maps returned by this class.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Keeps one provider per injectable ViewModel. A ViewModel is only reachable if its provider is
   * also entered in getHiltViewModelMap under that class's fully qualified name. Declaring the
   * field alone does not make it available to the factory.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Each field holds a provider, not an instance. A new ViewModel is built only when the factory
     * calls get() for a screen that asks for that class. The fields are typed to the concrete
     * ViewModel, while the map widens them to Provider<ViewModel>.
     */
    private Provider<AccountActivationViewModel> accountActivationViewModelProvider;
    private Provider<AddBYODDeviceViewModel> addBYODDeviceViewModelProvider;
    private Provider<AddDeviceShareViewModel> addDeviceShareViewModelProvider;
    private Provider<AuthenticateViewModel> authenticateViewModelProvider;
    private Provider<AutoPilotViewModel> autoPilotViewModelProvider;
    private Provider<BYODViewModel> bYODViewModelProvider;
    private Provider<BaseVoiceOverViewModel> baseVoiceOverViewModelProvider;
    private Provider<CalibrationSPO2ViewModel> calibrationSPO2ViewModelProvider;
    private Provider<CalibrationViewModel> calibrationViewModelProvider;
    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;
    private Provider<CloudLogBookViewModel> cloudLogBookViewModelProvider;
    private Provider<CreateReminderViewModel> createReminderViewModelProvider;
    private Provider<DeviceInfoViewModel> deviceInfoViewModelProvider;
    private Provider<DeviceManagementViewModel> deviceManagementViewModelProvider;
    private Provider<DeviceManualInputViewModel> deviceManualInputViewModelProvider;
    private Provider<DevicePreviewViewModel> devicePreviewViewModelProvider;
    private Provider<DeviceScanViewModel> deviceScanViewModelProvider;
    private Provider<DeviceSettingsViewModel> deviceSettingsViewModelProvider;
    private Provider<DisclaimerDialogViewModel> disclaimerDialogViewModelProvider;
    private Provider<DmpAdvanceDetailViewModel> dmpAdvanceDetailViewModelProvider;
    private Provider<DmpAdvanceListViewModel> dmpAdvanceListViewModelProvider;
    private Provider<DmpDownloadListViewModel> dmpDownloadListViewModelProvider;
    private Provider<DmpListDeviceViewModel> dmpListDeviceViewModelProvider;
    private Provider<DmpListViewModel> dmpListViewModelProvider;
    private Provider<DmpMeasurementViewModel> dmpMeasurementViewModelProvider;
    private Provider<DmpMultiMeasurementViewModel> dmpMultiMeasurementViewModelProvider;
    private Provider<DmpReviewViewModel> dmpReviewViewModelProvider;
    private Provider<DmpSetupViewModel> dmpSetupViewModelProvider;
    private Provider<DmpShareDataViewModel> dmpShareDataViewModelProvider;
    private Provider<DmpSummaryAnswerViewModel> dmpSummaryAnswerViewModelProvider;
    private Provider<DmpTestViewModel> dmpTestViewModelProvider;
    private Provider<DmpVideoViewModel> dmpVideoViewModelProvider;
    private Provider<ExtendMeasureHolterViewModel> extendMeasureHolterViewModelProvider;
    private Provider<ExtendMeasureSPO2ViewModel> extendMeasureSPO2ViewModelProvider;
    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;
    private Provider<FragmentPhoneLineSetupViewModel> fragmentPhoneLineSetupViewModelProvider;
    private Provider<HolterCalibViewModel> holterCalibViewModelProvider;
    private Provider<HomeViewModel> homeViewModelProvider;
    private Provider<HubDiagnosticViewModel> hubDiagnosticViewModelProvider;
    private Provider<LoadingInformationViewModel> loadingInformationViewModelProvider;
    private Provider<LogBookDmpDetailViewModel> logBookDmpDetailViewModelProvider;
    private Provider<LogBookMeasurementDetailViewModel> logBookMeasurementDetailViewModelProvider;
    private Provider<LogBookViewModel> logBookViewModelProvider;
    private Provider<LoginAdvancedViewModel> loginAdvancedViewModelProvider;
    private Provider<LoginViaDeviceViewModel> loginViaDeviceViewModelProvider;
    private Provider<LoginViaOtpViewModel> loginViaOtpViewModelProvider;
    private Provider<MainViewModel> mainViewModelProvider;
    private Provider<ManualInputDialogViewModel> manualInputDialogViewModelProvider;
    private Provider<MeasureBPMViewModel> measureBPMViewModelProvider;
    private Provider<MeasureBodyTemperatureViewModel> measureBodyTemperatureViewModelProvider;
    private Provider<MeasureECGViewModel> measureECGViewModelProvider;
    private Provider<MeasureGlucoseViewModel> measureGlucoseViewModelProvider;
    private Provider<MeasureHolterViewModel> measureHolterViewModelProvider;
    private Provider<MeasureSPO2ViewModel> measureSPO2ViewModelProvider;
    private Provider<MeasureScaleViewModel> measureScaleViewModelProvider;
    private Provider<MeasureVBeatViewModel> measureVBeatViewModelProvider;
    private Provider<MeasureWatchViewModel> measureWatchViewModelProvider;
    private Provider<NameInputViewModel> nameInputViewModelProvider;

    /**
     * Maps each ViewModel's fully qualified class name to the provider that builds it. Hilt's
     * ViewModel factory looks a requested class up by that name. If a class is renamed or moved to
     * another package and its key string is not changed to match, the lookup finds nothing, and
     * that screen cannot get its ViewModel from Hilt.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The argument to newMapBuilder is an expected-size hint used to presize the map; it does
      // not cap or check the number of entries. Entries are kept in alphabetical order of the
      // simple class name. Lookups go by key, so the order only helps a reader find an entry or
      // see where a new one belongs. Each key must appear only once, because a second put with the
      // same name would leave one provider for that name.
      return MapBuilder.newMapBuilder(89)
          .put("com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel",
              accountActivationViewModelProvider)
          .put("com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel",
              addBYODDeviceViewModelProvider)
          .put("com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel",
              addDeviceShareViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel",
              authenticateViewModelProvider)
          .put("com.obvero.rpm.ui.autopilot.AutoPilotViewModel", autoPilotViewModelProvider)
          .put("com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel", bYODViewModelProvider)
          .put("com.obvero.rpm.ui.base.BaseVoiceOverViewModel", baseVoiceOverViewModelProvider)
          .put("com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel", calibrationSPO2ViewModelProvider)
          .put("com.obvero.rpm.ui.watch_calibration.CalibrationViewModel", calibrationViewModelProvider)
          .put("com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel", changePasswordViewModelProvider)
          .put("com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel", cloudLogBookViewModelProvider)
          .put("com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel",
              createReminderViewModelProvider)
          .put("com.obvero.rpm.ui.device_info.DeviceInfoViewModel", deviceInfoViewModelProvider)
          .put("com.obvero.rpm.ui.device_management.DeviceManagementViewModel",
              deviceManagementViewModelProvider)
          .put("com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel",
              deviceManualInputViewModelProvider)
          .put("com.obvero.rpm.ui.device_preview.DevicePreviewViewModel", devicePreviewViewModelProvider)
          .put("com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel", deviceScanViewModelProvider)
          .put("com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel", deviceSettingsViewModelProvider)
          .put("com.obvero.rpm.ui.user_login.DisclaimerDialogViewModel", disclaimerDialogViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceDetailViewModel", dmpAdvanceDetailViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceListViewModel", dmpAdvanceListViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpDownloadListViewModel", dmpDownloadListViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel", dmpListDeviceViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel", dmpListViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel", dmpMeasurementViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel",
              dmpMultiMeasurementViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel", dmpReviewViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel", dmpSetupViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel", dmpShareDataViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel", dmpSummaryAnswerViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel", dmpTestViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel", dmpVideoViewModelProvider)
          .put("com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel",
              extendMeasureHolterViewModelProvider)
          .put("com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel",
              extendMeasureSPO2ViewModelProvider)
          .put("com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel", forgotPasswordViewModelProvider)
          .put("com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel",
              fragmentPhoneLineSetupViewModelProvider)
          .put("com.obvero.rpm.ui.calib_holter.HolterCalibViewModel", holterCalibViewModelProvider)
          .put("com.obvero.rpm.ui.home.HomeViewModel", homeViewModelProvider)
          .put("com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel", hubDiagnosticViewModelProvider)
          .put("com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel",
              loadingInformationViewModelProvider)
          .put("com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel",
              logBookDmpDetailViewModelProvider)
          .put("com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel",
              logBookMeasurementDetailViewModelProvider)
          .put("com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel", logBookViewModelProvider)
          .put("com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel", loginAdvancedViewModelProvider)
          .put("com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel",
              loginViaDeviceViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel", loginViaOtpViewModelProvider)
          .put("com.obvero.rpm.ui.activity.MainViewModel", mainViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel",
              manualInputDialogViewModelProvider)
          .put("com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel", measureBPMViewModelProvider)
          .put("com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel",
              measureBodyTemperatureViewModelProvider)
          .put("com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel", measureECGViewModelProvider)
          .put("com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel", measureGlucoseViewModelProvider)
          .put("com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel", measureHolterViewModelProvider)
          .put("com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel", measureSPO2ViewModelProvider)
          .put("com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel", measureScaleViewModelProvider)
          .put("com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel", measureVBeatViewModelProvider)
          .put("com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel", measureWatchViewModelProvider)
          .put("com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel",
              multiMeasurementViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel", nameInputViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel", otpInputViewModelProvider)
          .put("com.obvero.rpm.ui.base.PPGSocketViewModel", pPGSocketViewModelProvider)
          .put("com.obvero.rpm.ui.measure_pedometer.PedometerViewModel", pedometerViewModelProvider)
          .put("com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel", peripheralViewModelProvider)
          .put("com.obvero.rpm.ui.permissions.PermissionsViewModel", permissionsViewModelProvider)
          .put("com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel", pickAProfileViewModelProvider)
          .put("com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel", pickAVoiceViewModelProvider)
          .put("com.obvero.rpm.ui.profile.ProfileViewModel", profileViewModelProvider)
          .put("com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel", publicSettingViewModelProvider)
          .put("com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel",
              reminderAdvanceViewModelProvider)
          .put("com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel",
              remoteReminderDetailViewModelProvider)
          .put("com.obvero.rpm.ui.report_problem.ReportProblemViewModel", reportProblemViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel",
              resetPasswordViewModelProvider)
          .put("com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel",
              selectDeviceTypeViewModelProvider)
          .put("com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel",
              settingAppearanceViewModelProvider)
          .put("com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel", settingUnitsViewModelProvider)
          .put("com.obvero.rpm.ui.shortcuts.ShortcutsViewModel", shortcutsViewModelProvider)
          .put("com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel", spirometerViewModelProvider)
          .put("com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel", syncBpmHistoryViewModelProvider)
          .put("com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel",
              syncContureOneHistoryViewModelProvider)
          .put("com.obvero.rpm.ui.sync_e80.SyncE80ViewModel", syncE80ViewModelProvider)
          .put("com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel", syncForaIr20ViewModelProvider)
          .put("com.obvero.rpm.ui.sync_holter.SyncHolterViewModel", syncHolterViewModelProvider)
          .put("com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel", syncUniScaleViewModelProvider)
          .put("com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel", syncVBeatViewModelProvider)
          .put("com.obvero.rpm.ui.tutorial.TutorialViewModel", tutorialViewModelProvider)
          .put("com.obvero.rpm.ui.profile_update.UpdateProfileViewModel", updateProfileViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.UserNameInputViewModel",
              userNameInputViewModelProvider)
          .put("com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel", voiceSettingsViewModelProvider)
          .put("com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel",
              vpnConfigurationViewModelProvider).build();
    }

    /**
     * Holds ViewModels whose constructors take assisted arguments, keyed the same way as the main
     * map. It is always empty here, so every ViewModel in this component must be buildable from
     * injected dependencies alone, with no caller-supplied arguments. Adding an assisted ViewModel
     * would require an entry in this map rather than in getHiltViewModelMap.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Each call returns the shared immutable empty map, so callers cannot add entries to it, and
      // no per-call allocation is made.
      return Collections.<String, Object>emptyMap();
    }

    /**
     * A provider that creates the requested type on demand, so the per-ViewModel fields above can
     * be filled without a separate factory class for each ViewModel.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Kept so that building a ViewModel can draw its dependencies from the singleton component.
       * Those objects therefore outlive any single ViewModel, and they are shared by every
       * ViewModel that asks for them.
       */
      private final SingletonCImpl singletonCImpl;
    }
  }
}
