/*
 * Declares the Dagger component tree that Hilt uses to inject this app: one root singleton
 * component and six subcomponents, for services, activity-retained state, activities, view models,
 * fragments and views. Each component lists the modules whose bindings live at its level and
 * implements the injector interfaces of the Android classes it fills in. A class therefore
 * receives bindings only from its own component and that component's ancestors, never from
 * children or siblings. The small builder modules at the end create the parent-child links: each
 * names one subcomponent and binds its Builder to the library builder type that the Hilt managers
 * request. The resulting tree is SingletonC over ServiceC and ActivityRetainedC, ActivityRetainedC
 * over ActivityC and ViewModelC, ActivityC over FragmentC and ViewC, and FragmentC over
 * ViewWithFragmentC.
 */
package com.obvero.rpm;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.obvero.rpm.di.HiltWrapper_ViewModelModule;
import com.obvero.rpm.di.NetworkModule;
import com.obvero.rpm.di.OtherServicesModule;
import com.obvero.rpm.di.PersistenceModule;
import com.obvero.rpm.di.RepositoryModule;
import com.obvero.rpm.healthwidget.HealthWidgetConfigureActivity_GeneratedInjector;
import com.obvero.rpm.healthwidget.HealthWidgetProvider_GeneratedInjector;
import com.obvero.rpm.services.KumoService_GeneratedInjector;
import com.obvero.rpm.services.LocalAlarmReceiver_GeneratedInjector;
import com.obvero.rpm.services.Starter_GeneratedInjector;
import com.obvero.rpm.ui.activity.FragmentFactoryActivity_GeneratedInjector;
import com.obvero.rpm.ui.activity.MainActivity_GeneratedInjector;
import com.obvero.rpm.ui.activity.MainViewModel_HiltModules;
import com.obvero.rpm.ui.agent_webview.AgentWebFragment_GeneratedInjector;
import com.obvero.rpm.ui.asset_webview.AssetWebViewFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.view.AccountActivationFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.view.NameInputFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.view.OtpInputFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.view.SelectHealthCareFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.view.UserNameInputFragment_GeneratedInjector;
import com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel_HiltModules;
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel_HiltModules;
import com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel_HiltModules;
import com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel_HiltModules;
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel_HiltModules;
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel_HiltModules;
import com.obvero.rpm.ui.authenticate.viewModel.UserNameInputViewModel_HiltModules;
import com.obvero.rpm.ui.autopilot.AutoPilotActivity_GeneratedInjector;
import com.obvero.rpm.ui.autopilot.AutoPilotFragment_GeneratedInjector;
import com.obvero.rpm.ui.autopilot.AutoPilotViewModel_HiltModules;
import com.obvero.rpm.ui.base.BaseAuthActivity_GeneratedInjector;
import com.obvero.rpm.ui.base.BaseRemoteFragment_GeneratedInjector;
import com.obvero.rpm.ui.base.BaseVoiceOverViewModel_HiltModules;
import com.obvero.rpm.ui.base.PPGSocketViewModel_HiltModules;
import com.obvero.rpm.ui.byod_device.view.AddBYODDeviceFragment_GeneratedInjector;
import com.obvero.rpm.ui.byod_device.view.BYODDeviceListFragment_GeneratedInjector;
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel_HiltModules;
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel_HiltModules;
import com.obvero.rpm.ui.calib_holter.HolterCalibFragment_GeneratedInjector;
import com.obvero.rpm.ui.calib_holter.HolterCalibViewModel_HiltModules;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2Fragment_GeneratedInjector;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel_HiltModules;
import com.obvero.rpm.ui.calib_spo2.MeasureSPO2CalibFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.AddDeviceStep3GuideLineFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.DeviceScanFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.GuideLineDialogFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.SelectDeviceModelFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.SelectDeviceTypeFragment_GeneratedInjector;
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel_HiltModules;
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel_HiltModules;
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel_HiltModules;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectActivity_GeneratedInjector;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectFragment_GeneratedInjector;
import com.obvero.rpm.ui.dashboard.DashboardFragment_GeneratedInjector;
import com.obvero.rpm.ui.device_info.DeviceInfoFragment_GeneratedInjector;
import com.obvero.rpm.ui.device_info.DeviceInfoViewModel_HiltModules;
import com.obvero.rpm.ui.device_management.DeviceManagementFragment_GeneratedInjector;
import com.obvero.rpm.ui.device_management.DeviceManagementViewModel_HiltModules;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputFragment_GeneratedInjector;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel_HiltModules;
import com.obvero.rpm.ui.device_preview.DevicePreviewFragment_GeneratedInjector;
import com.obvero.rpm.ui.device_preview.DevicePreviewViewModel_HiltModules;
import com.obvero.rpm.ui.device_settings.DeviceSettingsFragment_GeneratedInjector;
import com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.DmpActivity_GeneratedInjector;
import com.obvero.rpm.ui.dmp.DmpListDeviceFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.DmpListFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.DmpLocalWebFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.DmpSetupFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.DmpAdvanceActivity_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.view.DmpAdvanceDetailFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.view.DmpAdvanceListFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.view.DmpDownloadListFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.view.DmpMeasurementFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.view.DmpReviewFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.view.DmpSummaryAnswerFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.view.DmpTestFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.view.DmpVideoFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment_GeneratedInjector;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceDetailViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceListViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.video.vm.DmpDownloadListViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel_HiltModules;
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel_HiltModules;
import com.obvero.rpm.ui.home.HomeFragment_GeneratedInjector;
import com.obvero.rpm.ui.home.HomeViewModel_HiltModules;
import com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticFragment_GeneratedInjector;
import com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel_HiltModules;
import com.obvero.rpm.ui.kyc.KYCActivity_GeneratedInjector;
import com.obvero.rpm.ui.kyc.KYCFragment_GeneratedInjector;
import com.obvero.rpm.ui.logbook.view.LogBookFragment_GeneratedInjector;
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookFragment_GeneratedInjector;
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel_HiltModules;
import com.obvero.rpm.ui.logbook.view.local.LocalLogBookFragment_GeneratedInjector;
import com.obvero.rpm.ui.logbook.view.local.LogBookDmpDetailFragment_GeneratedInjector;
import com.obvero.rpm.ui.logbook.view.local.LogBookMeasurementDetailFragment_GeneratedInjector;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel_HiltModules;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel_HiltModules;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel_HiltModules;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel_HiltModules;
import com.obvero.rpm.ui.measure_ecg.MeasureECGFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel_HiltModules;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel_HiltModules;
import com.obvero.rpm.ui.measure_holter.MeasureHolterFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel_HiltModules;
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel_HiltModules;
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel_HiltModules;
import com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel_HiltModules;
import com.obvero.rpm.ui.measure_multi.views.MultiMeasurementFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_pedometer.PedometerFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel_HiltModules;
import com.obvero.rpm.ui.measure_scale.MeasureScaleFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel_HiltModules;
import com.obvero.rpm.ui.measure_spirometer.SpirometerFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel_HiltModules;
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel_HiltModules;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel_HiltModules;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel_HiltModules;
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment_GeneratedInjector;
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel_HiltModules;
import com.obvero.rpm.ui.myhealth.HealthWebFragment_GeneratedInjector;
import com.obvero.rpm.ui.onboarding.OBSetupFragment_GeneratedInjector;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity_GeneratedInjector;
import com.obvero.rpm.ui.onboarding.WelcomeFragment_GeneratedInjector;
import com.obvero.rpm.ui.peripheral_setting.PeripheralFragment_GeneratedInjector;
import com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel_HiltModules;
import com.obvero.rpm.ui.permissions.PermissionsFragment_GeneratedInjector;
import com.obvero.rpm.ui.permissions.PermissionsViewModel_HiltModules;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel_HiltModules;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetup_GeneratedInjector;
import com.obvero.rpm.ui.profile.ProfileFragment_GeneratedInjector;
import com.obvero.rpm.ui.profile.ProfileViewModel_HiltModules;
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment_GeneratedInjector;
import com.obvero.rpm.ui.profile_update.UpdateProfileViewModel_HiltModules;
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel_HiltModules;
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel_HiltModules;
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel_HiltModules;
import com.obvero.rpm.ui.reminder.views.ReminderCreateFragment_GeneratedInjector;
import com.obvero.rpm.ui.reminder.views.RemoteScheduleDetailFragment_GeneratedInjector;
import com.obvero.rpm.ui.reminder.views.SchedulerFragment_GeneratedInjector;
import com.obvero.rpm.ui.report_problem.ReportProblemFragment_GeneratedInjector;
import com.obvero.rpm.ui.report_problem.ReportProblemViewModel_HiltModules;
import com.obvero.rpm.ui.setting_appearance.SettingAppearanceFragment_GeneratedInjector;
import com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel_HiltModules;
import com.obvero.rpm.ui.setting_language.LanguageFragment_GeneratedInjector;
import com.obvero.rpm.ui.setting_unit.SettingUnitsFragment_GeneratedInjector;
import com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel_HiltModules;
import com.obvero.rpm.ui.setting_voice.VoiceSettingsFragment_GeneratedInjector;
import com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel_HiltModules;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileBottomDialogFragment_GeneratedInjector;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel_HiltModules;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceDialogFragment_GeneratedInjector;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel_HiltModules;
import com.obvero.rpm.ui.shortcuts.ShortcutsFragment_GeneratedInjector;
import com.obvero.rpm.ui.shortcuts.ShortcutsViewModel_HiltModules;
import com.obvero.rpm.ui.splash.SplashActivity_GeneratedInjector;
import com.obvero.rpm.ui.sync_bp_history.SyncBPMHistoryFragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel_HiltModules;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel_HiltModules;
import com.obvero.rpm.ui.sync_e80.SyncE80Fragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_e80.SyncE80ViewModel_HiltModules;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel_HiltModules;
import com.obvero.rpm.ui.sync_holter.SyncHolterFragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_holter.SyncHolterViewModel_HiltModules;
import com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleFragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel_HiltModules;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatFragment_GeneratedInjector;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel_HiltModules;
import com.obvero.rpm.ui.tutorial.TutorialActivity_GeneratedInjector;
import com.obvero.rpm.ui.tutorial.TutorialFragment_GeneratedInjector;
import com.obvero.rpm.ui.tutorial.TutorialViewModel_HiltModules;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel_HiltModules;
import com.obvero.rpm.ui.user_forgot_pwd.EnterOPTFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordActivity_GeneratedInjector;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel_HiltModules;
import com.obvero.rpm.ui.user_forgot_pwd.UpdatePasswordFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.DisclaimerDialogFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.DisclaimerDialogViewModel_HiltModules;
import com.obvero.rpm.ui.user_login.LoginActivity_GeneratedInjector;
import com.obvero.rpm.ui.user_login.WebpageFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel_HiltModules;
import com.obvero.rpm.ui.user_login.fragment.LoginViaOtpFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel_HiltModules;
import com.obvero.rpm.ui.user_login.fragment.ResetPasswordFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel_HiltModules;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationActivity_GeneratedInjector;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationFragment_GeneratedInjector;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel_HiltModules;
import com.obvero.rpm.ui.vpn_configuration.VpnConfigurationFragment_GeneratedInjector;
import com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel_HiltModules;
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment_GeneratedInjector;
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel_HiltModules;
import com.obvero.rpm.worker.BackgroundMeasureWorker_HiltModule;
import com.obvero.rpm.worker.BackgroundSyncWorker_HiltModule;
import com.obvero.rpm.worker.DmpPollingWorker_HiltModule;
import com.obvero.rpm.worker.DmpUpdateWorker_HiltModule;
import com.obvero.rpm.worker.LocalAlarmWorker_HiltModule;
import com.obvero.rpm.worker.ScheduleWorker_HiltModule;
import com.obvero.rpm.worker.SyncDeviceStatusWorker_HiltModule;
import com.obvero.rpm.worker.SyncDmpWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a holder for the nested component and module declarations; it has no state or
 * behaviour, and Dagger reads everything through annotations. A new subcomponent declared here
 * also needs a builder module, and that module must be installed in the intended parent's module
 * list, or nothing will ever create the subcomponent.
 */
public final class App_HiltComponents {
  /**
   * Private so the holder is never instantiated; every member is a static nested type or
   * interface.
   */
  private App_HiltComponents() {
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          BackgroundMeasureWorker_HiltModule.class,
          BackgroundSyncWorker_HiltModule.class,
          DmpPollingWorker_HiltModule.class,
          DmpUpdateWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          LocalAlarmWorker_HiltModule.class,
          NetworkModule.class,
          OtherServicesModule.class,
          PersistenceModule.class,
          ScheduleWorker_HiltModule.class,
          SyncDeviceStatusWorker_HiltModule.class,
          SyncDmpWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      HealthWidgetProvider_GeneratedInjector,
      LocalAlarmReceiver_GeneratedInjector,
      Starter_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule. It installs no modules of its own, so
   * KumoService can receive only the singleton-level bindings. For example, if KumoService asked
   * for a type bound only in RepositoryModule, the lookup would run ServiceC, then SingletonC,
   * find nothing, and Dagger would reject the graph, because ActivityRetainedC is a sibling rather
   * than an ancestor. ServiceComponentManager obtains this component's builder through the
   * ServiceComponentBuilderEntryPoint that SingletonC implements, so that entry point and the
   * builder module must stay together.
   */
  @Subcomponent
  public abstract static class ServiceC implements KumoService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Empty because every builder method comes from ServiceComponentBuilder; Dagger supplies the
     * implementation, and ServiceCBuilderModule exposes it under the library type.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Child of SingletonC, and parent of both ActivityC and ViewModelC through
   * ActivityCBuilderModule and ViewModelCBuilderModule. Each KeyModule here registers one view
   * model class with the Hilt view model factory, while the matching BindsModule in ViewModelC
   * supplies that view model's provider; the two lists name the same view models in the same
   * order, and a new view model needs an entry in both. RepositoryModule sits at this level, so
   * its bindings are shared by the activities, fragments and view models below one retained
   * component, but are not visible to SingletonC, ServiceC or the workers.
   */
  @Subcomponent(
      modules = {
          AccountActivationViewModel_HiltModules.KeyModule.class,
          AddBYODDeviceViewModel_HiltModules.KeyModule.class,
          AddDeviceShareViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AuthenticateViewModel_HiltModules.KeyModule.class,
          AutoPilotViewModel_HiltModules.KeyModule.class,
          BYODViewModel_HiltModules.KeyModule.class,
          BaseVoiceOverViewModel_HiltModules.KeyModule.class,
          CalibrationSPO2ViewModel_HiltModules.KeyModule.class,
          CalibrationViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          CloudLogBookViewModel_HiltModules.KeyModule.class,
          CreateReminderViewModel_HiltModules.KeyModule.class,
          DeviceInfoViewModel_HiltModules.KeyModule.class,
          DeviceManagementViewModel_HiltModules.KeyModule.class,
          DeviceManualInputViewModel_HiltModules.KeyModule.class,
          DevicePreviewViewModel_HiltModules.KeyModule.class,
          DeviceScanViewModel_HiltModules.KeyModule.class,
          DeviceSettingsViewModel_HiltModules.KeyModule.class,
          DisclaimerDialogViewModel_HiltModules.KeyModule.class,
          DmpAdvanceDetailViewModel_HiltModules.KeyModule.class,
          DmpAdvanceListViewModel_HiltModules.KeyModule.class,
          DmpDownloadListViewModel_HiltModules.KeyModule.class,
          DmpListDeviceViewModel_HiltModules.KeyModule.class,
          DmpListViewModel_HiltModules.KeyModule.class,
          DmpMeasurementViewModel_HiltModules.KeyModule.class,
          DmpMultiMeasurementViewModel_HiltModules.KeyModule.class,
          DmpReviewViewModel_HiltModules.KeyModule.class,
          DmpSetupViewModel_HiltModules.KeyModule.class,
          DmpShareDataViewModel_HiltModules.KeyModule.class,
          DmpSummaryAnswerViewModel_HiltModules.KeyModule.class,
          DmpTestViewModel_HiltModules.KeyModule.class,
          DmpVideoViewModel_HiltModules.KeyModule.class,
          ExtendMeasureHolterViewModel_HiltModules.KeyModule.class,
          ExtendMeasureSPO2ViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          FragmentPhoneLineSetupViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HolterCalibViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          HubDiagnosticViewModel_HiltModules.KeyModule.class,
          LoadingInformationViewModel_HiltModules.KeyModule.class,
          LogBookDmpDetailViewModel_HiltModules.KeyModule.class,
          LogBookMeasurementDetailViewModel_HiltModules.KeyModule.class,
          LogBookViewModel_HiltModules.KeyModule.class,
          LoginAdvancedViewModel_HiltModules.KeyModule.class,
          LoginViaDeviceViewModel_HiltModules.KeyModule.class,
          LoginViaOtpViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          ManualInputDialogViewModel_HiltModules.KeyModule.class,
          MeasureBPMViewModel_HiltModules.KeyModule.class,
          MeasureBodyTemperatureViewModel_HiltModules.KeyModule.class,
          MeasureECGViewModel_HiltModules.KeyModule.class,
          MeasureGlucoseViewModel_HiltModules.KeyModule.class,
          MeasureHolterViewModel_HiltModules.KeyModule.class,
          MeasureSPO2ViewModel_HiltModules.KeyModule.class,
          MeasureScaleViewModel_HiltModules.KeyModule.class,
          MeasureVBeatViewModel_HiltModules.KeyModule.class,
          MeasureWatchViewModel_HiltModules.KeyModule.class,
          MultiMeasurementViewModel_HiltModules.KeyModule.class,
          NameInputViewModel_HiltModules.KeyModule.class,
          OtpInputViewModel_HiltModules.KeyModule.class,
          PPGSocketViewModel_HiltModules.KeyModule.class,
          PedometerViewModel_HiltModules.KeyModule.class,
          PeripheralViewModel_HiltModules.KeyModule.class,
          PermissionsViewModel_HiltModules.KeyModule.class,
          PickAProfileViewModel_HiltModules.KeyModule.class,
          PickAVoiceViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PublicSettingViewModel_HiltModules.KeyModule.class,
          ReminderAdvanceViewModel_HiltModules.KeyModule.class,
          RemoteReminderDetailViewModel_HiltModules.KeyModule.class,
          ReportProblemViewModel_HiltModules.KeyModule.class,
          RepositoryModule.class,
          ResetPasswordViewModel_HiltModules.KeyModule.class,
          SelectDeviceTypeViewModel_HiltModules.KeyModule.class,
          SettingAppearanceViewModel_HiltModules.KeyModule.class,
          SettingUnitsViewModel_HiltModules.KeyModule.class,
          ShortcutsViewModel_HiltModules.KeyModule.class,
          SpirometerViewModel_HiltModules.KeyModule.class,
          SyncBpmHistoryViewModel_HiltModules.KeyModule.class,
          SyncContureOneHistoryViewModel_HiltModules.KeyModule.class,
          SyncE80ViewModel_HiltModules.KeyModule.class,
          SyncForaIr20ViewModel_HiltModules.KeyModule.class,
          SyncHolterViewModel_HiltModules.KeyModule.class,
          SyncUniScaleViewModel_HiltModules.KeyModule.class,
          SyncVBeatViewModel_HiltModules.KeyModule.class,
          TutorialViewModel_HiltModules.KeyModule.class,
          UpdateProfileViewModel_HiltModules.KeyModule.class,
          UserNameInputViewModel_HiltModules.KeyModule.class,
          VoiceSettingsViewModel_HiltModules.KeyModule.class,
          VpnConfigurationViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedComponentManager asks SingletonC for this builder through the builder entry
    // point it implements; ActivityRetainedCBuilderModule binds it to
    // ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, and parent of FragmentC and ViewC through the two builder modules
   * listed first. Only the activities whose injector interfaces appear below are injected through
   * this component; an activity missing from the list gets no members injected. The activity entry
   * point and creator entry point let each listed activity's default view model factory find Hilt
   * view models. ViewModelC is a sibling of this component, not a child, so view models can never
   * take bindings installed here, such as those from HiltWrapper_ActivityModule.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements HealthWidgetConfigureActivity_GeneratedInjector,
      FragmentFactoryActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      AutoPilotActivity_GeneratedInjector,
      BaseAuthActivity_GeneratedInjector,
      DexcomConnectActivity_GeneratedInjector,
      DmpActivity_GeneratedInjector,
      DmpAdvanceActivity_GeneratedInjector,
      KYCActivity_GeneratedInjector,
      OnBoardingActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      TutorialActivity_GeneratedInjector,
      ForgotPasswordActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      LoadingInformationActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Requested by ActivityComponentManager through ActivityComponentBuilderEntryPoint on
    // ActivityRetainedC; ActivityCBuilderModule binds this Builder to ActivityComponentBuilder.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the provider side of each view model, pairing with the KeyModule entries in
   * ActivityRetainedC. HiltViewModelFactory builds an instance of this component for each view
   * model it creates and reads that component's providers through ViewModelFactoriesEntryPoint. A
   * view model sees the bindings listed here plus everything in ActivityRetainedC and SingletonC,
   * including RepositoryModule and the saved-state handle module. It does not see ActivityC or
   * FragmentC bindings, because those components are siblings or descendants of a sibling.
   */
  @Subcomponent(
      modules = {
          AccountActivationViewModel_HiltModules.BindsModule.class,
          AddBYODDeviceViewModel_HiltModules.BindsModule.class,
          AddDeviceShareViewModel_HiltModules.BindsModule.class,
          AuthenticateViewModel_HiltModules.BindsModule.class,
          AutoPilotViewModel_HiltModules.BindsModule.class,
          BYODViewModel_HiltModules.BindsModule.class,
          BaseVoiceOverViewModel_HiltModules.BindsModule.class,
          CalibrationSPO2ViewModel_HiltModules.BindsModule.class,
          CalibrationViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          CloudLogBookViewModel_HiltModules.BindsModule.class,
          CreateReminderViewModel_HiltModules.BindsModule.class,
          DeviceInfoViewModel_HiltModules.BindsModule.class,
          DeviceManagementViewModel_HiltModules.BindsModule.class,
          DeviceManualInputViewModel_HiltModules.BindsModule.class,
          DevicePreviewViewModel_HiltModules.BindsModule.class,
          DeviceScanViewModel_HiltModules.BindsModule.class,
          DeviceSettingsViewModel_HiltModules.BindsModule.class,
          DisclaimerDialogViewModel_HiltModules.BindsModule.class,
          DmpAdvanceDetailViewModel_HiltModules.BindsModule.class,
          DmpAdvanceListViewModel_HiltModules.BindsModule.class,
          DmpDownloadListViewModel_HiltModules.BindsModule.class,
          DmpListDeviceViewModel_HiltModules.BindsModule.class,
          DmpListViewModel_HiltModules.BindsModule.class,
          DmpMeasurementViewModel_HiltModules.BindsModule.class,
          DmpMultiMeasurementViewModel_HiltModules.BindsModule.class,
          DmpReviewViewModel_HiltModules.BindsModule.class,
          DmpSetupViewModel_HiltModules.BindsModule.class,
          DmpShareDataViewModel_HiltModules.BindsModule.class,
          DmpSummaryAnswerViewModel_HiltModules.BindsModule.class,
          DmpTestViewModel_HiltModules.BindsModule.class,
          DmpVideoViewModel_HiltModules.BindsModule.class,
          ExtendMeasureHolterViewModel_HiltModules.BindsModule.class,
          ExtendMeasureSPO2ViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          FragmentPhoneLineSetupViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HiltWrapper_ViewModelModule.class,
          HolterCalibViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          HubDiagnosticViewModel_HiltModules.BindsModule.class,
          LoadingInformationViewModel_HiltModules.BindsModule.class,
          LogBookDmpDetailViewModel_HiltModules.BindsModule.class,
          LogBookMeasurementDetailViewModel_HiltModules.BindsModule.class,
          LogBookViewModel_HiltModules.BindsModule.class,
          LoginAdvancedViewModel_HiltModules.BindsModule.class,
          LoginViaDeviceViewModel_HiltModules.BindsModule.class,
          LoginViaOtpViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          ManualInputDialogViewModel_HiltModules.BindsModule.class,
          MeasureBPMViewModel_HiltModules.BindsModule.class,
          MeasureBodyTemperatureViewModel_HiltModules.BindsModule.class,
          MeasureECGViewModel_HiltModules.BindsModule.class,
          MeasureGlucoseViewModel_HiltModules.BindsModule.class,
          MeasureHolterViewModel_HiltModules.BindsModule.class,
          MeasureSPO2ViewModel_HiltModules.BindsModule.class,
          MeasureScaleViewModel_HiltModules.BindsModule.class,
          MeasureVBeatViewModel_HiltModules.BindsModule.class,
          MeasureWatchViewModel_HiltModules.BindsModule.class,
          MultiMeasurementViewModel_HiltModules.BindsModule.class,
          NameInputViewModel_HiltModules.BindsModule.class,
          OtpInputViewModel_HiltModules.BindsModule.class,
          PPGSocketViewModel_HiltModules.BindsModule.class,
          PedometerViewModel_HiltModules.BindsModule.class,
          PeripheralViewModel_HiltModules.BindsModule.class,
          PermissionsViewModel_HiltModules.BindsModule.class,
          PickAProfileViewModel_HiltModules.BindsModule.class,
          PickAVoiceViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PublicSettingViewModel_HiltModules.BindsModule.class,
          ReminderAdvanceViewModel_HiltModules.BindsModule.class,
          RemoteReminderDetailViewModel_HiltModules.BindsModule.class,
          ReportProblemViewModel_HiltModules.BindsModule.class,
          ResetPasswordViewModel_HiltModules.BindsModule.class,
          SelectDeviceTypeViewModel_HiltModules.BindsModule.class,
          SettingAppearanceViewModel_HiltModules.BindsModule.class,
          SettingUnitsViewModel_HiltModules.BindsModule.class,
          ShortcutsViewModel_HiltModules.BindsModule.class,
          SpirometerViewModel_HiltModules.BindsModule.class,
          SyncBpmHistoryViewModel_HiltModules.BindsModule.class,
          SyncContureOneHistoryViewModel_HiltModules.BindsModule.class,
          SyncE80ViewModel_HiltModules.BindsModule.class,
          SyncForaIr20ViewModel_HiltModules.BindsModule.class,
          SyncHolterViewModel_HiltModules.BindsModule.class,
          SyncUniScaleViewModel_HiltModules.BindsModule.class,
          SyncVBeatViewModel_HiltModules.BindsModule.class,
          TutorialViewModel_HiltModules.BindsModule.class,
          UpdateProfileViewModel_HiltModules.BindsModule.class,
          UserNameInputViewModel_HiltModules.BindsModule.class,
          VoiceSettingsViewModel_HiltModules.BindsModule.class,
          VpnConfigurationViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which ActivityRetainedC
    // installs; that placement makes this component a child of the retained component.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through FragmentCBuilderModule, and parent of ViewWithFragmentC through the
   * one module it installs. A listed fragment can draw bindings from this component, ActivityC,
   * ActivityRetainedC and SingletonC in that lookup order; for example, MeasureBPMFragment asking
   * for a repository type is satisfied by RepositoryModule in ActivityRetainedC. A fragment or
   * dialog fragment left out of this list gets no members injected. The fragment entry point
   * serves its default view model factory, and the view-with-fragment entry point lets views
   * inflated under a fragment obtain their child builder.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AgentWebFragment_GeneratedInjector,
      AssetWebViewFragment_GeneratedInjector,
      AccountActivationFragment_GeneratedInjector,
      NameInputFragment_GeneratedInjector,
      OtpInputFragment_GeneratedInjector,
      SelectHealthCareFragment_GeneratedInjector,
      UserNameInputFragment_GeneratedInjector,
      AutoPilotFragment_GeneratedInjector,
      BaseRemoteFragment_GeneratedInjector,
      AddBYODDeviceFragment_GeneratedInjector,
      BYODDeviceListFragment_GeneratedInjector,
      HolterCalibFragment_GeneratedInjector,
      CalibrationSPO2Fragment_GeneratedInjector,
      MeasureSPO2CalibFragment_GeneratedInjector,
      AddDeviceStep3GuideLineFragment_GeneratedInjector,
      DeviceScanFragment_GeneratedInjector,
      GuideLineDialogFragment_GeneratedInjector,
      SelectDeviceModelFragment_GeneratedInjector,
      SelectDeviceTypeFragment_GeneratedInjector,
      DexcomConnectFragment_GeneratedInjector,
      DashboardFragment_GeneratedInjector,
      DeviceInfoFragment_GeneratedInjector,
      DeviceManagementFragment_GeneratedInjector,
      DeviceManualInputFragment_GeneratedInjector,
      DevicePreviewFragment_GeneratedInjector,
      DeviceSettingsFragment_GeneratedInjector,
      DmpListDeviceFragment_GeneratedInjector,
      DmpListFragment_GeneratedInjector,
      DmpLocalWebFragment_GeneratedInjector,
      DmpSetupFragment_GeneratedInjector,
      DmpAdvanceDetailFragment_GeneratedInjector,
      DmpAdvanceListFragment_GeneratedInjector,
      DmpDownloadListFragment_GeneratedInjector,
      DmpMeasurementFragment_GeneratedInjector,
      DmpReviewFragment_GeneratedInjector,
      DmpSummaryAnswerFragment_GeneratedInjector,
      DmpTestFragment_GeneratedInjector,
      DmpVideoFragment_GeneratedInjector,
      ManualInputDialogFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      HubDiagnosticFragment_GeneratedInjector,
      KYCFragment_GeneratedInjector,
      LogBookFragment_GeneratedInjector,
      CloudLogBookFragment_GeneratedInjector,
      LocalLogBookFragment_GeneratedInjector,
      LogBookDmpDetailFragment_GeneratedInjector,
      LogBookMeasurementDetailFragment_GeneratedInjector,
      MeasureBPMFragment_GeneratedInjector,
      MeasureECGFragment_GeneratedInjector,
      MeasureGlucoseFragment_GeneratedInjector,
      MeasureHolterFragment_GeneratedInjector,
      MultiMeasurementFragment_GeneratedInjector,
      PedometerFragment_GeneratedInjector,
      MeasureScaleFragment_GeneratedInjector,
      SpirometerFragment_GeneratedInjector,
      MeasureSPO2Fragment_GeneratedInjector,
      MeasureBodyTemperatureFragment_GeneratedInjector,
      MeasureVBeatFragment_GeneratedInjector,
      MeasureWatchFragment_GeneratedInjector,
      HealthWebFragment_GeneratedInjector,
      OBSetupFragment_GeneratedInjector,
      WelcomeFragment_GeneratedInjector,
      PeripheralFragment_GeneratedInjector,
      PermissionsFragment_GeneratedInjector,
      FragmentPhoneLineSetup_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      UpdateProfileFragment_GeneratedInjector,
      ReminderCreateFragment_GeneratedInjector,
      RemoteScheduleDetailFragment_GeneratedInjector,
      SchedulerFragment_GeneratedInjector,
      ReportProblemFragment_GeneratedInjector,
      SettingAppearanceFragment_GeneratedInjector,
      LanguageFragment_GeneratedInjector,
      SettingUnitsFragment_GeneratedInjector,
      VoiceSettingsFragment_GeneratedInjector,
      PickAProfileBottomDialogFragment_GeneratedInjector,
      PickAVoiceDialogFragment_GeneratedInjector,
      ShortcutsFragment_GeneratedInjector,
      SyncBPMHistoryFragment_GeneratedInjector,
      SyncContureOneHistoryFragment_GeneratedInjector,
      SyncE80Fragment_GeneratedInjector,
      SyncForaIr20Fragment_GeneratedInjector,
      SyncHolterFragment_GeneratedInjector,
      SyncUniScaleFragment_GeneratedInjector,
      SyncVBeatFragment_GeneratedInjector,
      TutorialFragment_GeneratedInjector,
      ChangePasswordFragment_GeneratedInjector,
      EnterOPTFragment_GeneratedInjector,
      ForgotPasswordFragment_GeneratedInjector,
      UpdatePasswordFragment_GeneratedInjector,
      DisclaimerDialogFragment_GeneratedInjector,
      WebpageFragment_GeneratedInjector,
      LoginAdvancedFragment_GeneratedInjector,
      LoginViaOtpFragment_GeneratedInjector,
      PublicSettingFragment_GeneratedInjector,
      ResetPasswordFragment_GeneratedInjector,
      LoginViaDeviceFragment_GeneratedInjector,
      LoadingInformationFragment_GeneratedInjector,
      VpnConfigurationFragment_GeneratedInjector,
      CalibrationFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentComponentManager fetches this Builder through FragmentComponentBuilderEntryPoint on
    // ActivityC, where FragmentCBuilderModule binds it to FragmentComponentBuilder.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Lists no injector interfaces and installs no modules, so it carries only the bindings
   * inherited from ActivityC and above. A view class would need its injector interface added here
   * before it could be injected through this component.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Dagger implements this empty Builder; all of its methods come from ViewComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of FragmentC through ViewWithFragmentCBuilderModule, so unlike ViewC it also sees
   * fragment-level bindings. It lists no injector interfaces, so it holds only inherited bindings
   * until a view injector is added.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Obtained through ViewWithFragmentComponentBuilderEntryPoint, which FragmentC implements; the
     * builder module binds it to ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The subcomponents attribute makes ServiceC a child of whichever component installs this
   * module; here that is SingletonC. Installing the module in a different component would move
   * ServiceC under that parent, and removing it would leave ServiceC unreachable.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Aliases Dagger's ServiceC.Builder implementation as ServiceComponentBuilder without creating
     * anything new. SingletonC's ServiceComponentBuilderEntryPoint returns that library type, so
     * without this bind Dagger would report a missing binding for it.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the root and places
   * it above every activity, fragment and view model component.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Exposes ActivityRetainedC.Builder as ActivityRetainedComponentBuilder, the type returned by
     * the retained-component builder entry point on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC hangs beneath a retained component and
   * reaches RepositoryModule through it.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentManager receive ActivityC.Builder as ActivityComponentBuilder through
     * the entry point implemented by ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so view models hang beneath the retained
   * component and are kept apart from activity-level bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC.Builder as ViewModelComponentBuilder, the type HiltViewModelFactory needs
     * to create one ViewModelC per view model.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes every FragmentC a child of the activity component that
   * hosts the fragment.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager receive FragmentC.Builder as FragmentComponentBuilder through
     * the entry point implemented by ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each ViewC is a child of the activity component that inflates the
   * view.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * ViewComponentManager fetches this builder through ViewComponentBuilderEntryPoint, which
     * ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so each ViewWithFragmentC sits beneath the fragment component and
   * inherits its bindings along with those of every ancestor.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder as ViewWithFragmentComponentBuilder, the type returned by
     * the builder entry point that FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
