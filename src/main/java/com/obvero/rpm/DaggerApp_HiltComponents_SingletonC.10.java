package com.obvero.rpm;

import com.obvero.rpm.ui.activity.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.UserNameInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.autopilot.AutoPilotViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.base.BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.base.PPGSocketViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.calib_holter.HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_info.DeviceInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_management.DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_preview.DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpDownloadListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.permissions.PermissionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.profile_update.UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.report_problem.ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.shortcuts.ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_e80.SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_holter.SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.tutorial.TutorialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel_HiltModules_KeyModule_ProvideFactory;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.SetBuilder;
import java.util.Set;

/**
 * This class holds the nested component implementations for the application. The activity level
 * shown here links the singleton and activity-retained parents to the ViewModel, fragment and view
 * children it creates.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * This is the activity-level component. It is a static nested class, so it keeps no hidden
   * reference to an outer object. Its ancestors are reached only through the two parent fields
   * below, which are final and shared by every child builder created here.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    /**
     * This holds a reference to this same instance so it can be handed to child builders as the
     * direct parent. Fragment and View components then resolve activity-scoped bindings from this
     * object rather than from a copy.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * This is the root of the chain. Every builder created by this class passes it on, so bindings
     * in the singleton scope resolve to the same instances for all child components. It is final
     * and is never replaced after construction.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * This is the direct parent of this component and also the parent handed to the ViewModel
     * builder. ViewModel components therefore share activity-retained bindings with the activity's
     * fragments and views. They do not depend on the activity component itself.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The key set is rebuilt on every call, with no field caching it. Callers that look it up
     * repeatedly get equal but separate sets.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // The argument 89 is the number of add calls that follow, one per ViewModel key, so the
      // builder is sized exactly for this list. It is only a size estimate: adding or removing a
      // key without updating it changes the preallocation, not the result. Each key comes from
      // that ViewModel's own provide() call, so the strings are not written here. The result is a
      // Set, so a key added twice shows up once, and the alphabetical order of the calls has no
      // effect on lookup. A ViewModel class whose key is missing here is not built through the
      // ViewModel component, even if its own Hilt bindings exist. Any new injected ViewModel
      // therefore needs a matching add call, and the size hint should be raised with it.
      return SetBuilder.<String>newSetBuilder(89).add(AccountActivationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AutoPilotViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BYODViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CalibrationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CloudLogBookViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpAdvanceDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpAdvanceListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpDownloadListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpMeasurementViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpMultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpSummaryAnswerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpTestViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DmpVideoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ExtendMeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ExtendMeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HubDiagnosticViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoadingInformationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LogBookDmpDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LogBookMeasurementDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LogBookViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViaDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViaOtpViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ManualInputDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureBPMViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NameInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OtpInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PPGSocketViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PedometerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PeripheralViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PermissionsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PickAProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PickAVoiceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PublicSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingAppearanceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingUnitsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SpirometerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncForaIr20ViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncUniScaleViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TutorialViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UserNameInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(VoiceSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(VpnConfigurationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * The builder returned here does not carry the activity component. That keeps each ViewModel's
     * dependencies limited to the singleton and activity-retained levels.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Only the singleton and activity-retained parents are passed, never this activity
      // component. In Hilt's hierarchy the ViewModel component is a child of the activity-retained
      // component, so ViewModels cannot depend on activity-scoped bindings. Because of this they
      // are not tied to one activity instance when it is recreated. Passing activityCImpl here
      // would break that separation.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call returns a new builder that carries the full parent chain: singleton,
      // activity-retained and this activity. The fragment component built from it can see bindings
      // from all three levels. Nothing is cached, so two calls yield two independent builders.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components receive the same three-level parent chain as fragments. A view built this
      // way can use activity-scoped bindings but nothing from a fragment component. Like the other
      // builder methods, every call creates a fresh builder.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

}
