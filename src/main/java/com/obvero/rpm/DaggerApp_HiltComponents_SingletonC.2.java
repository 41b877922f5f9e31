package com.obvero.rpm;
import com.obvero.rpm.di.ViewModelModule_ProvideHubApiFactory;
import com.obvero.rpm.ui.activity.MainViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.UserNameInputViewModel;
import com.obvero.rpm.ui.autopilot.AutoPilotViewModel;
import com.obvero.rpm.ui.base.BaseVoiceOverViewModel;
import com.obvero.rpm.ui.base.PPGSocketViewModel;
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel;
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel;
import com.obvero.rpm.ui.calib_holter.HolterCalibViewModel;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel;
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
import com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel;
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel;
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel;
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel;
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel;
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel;
import com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel;
import com.obvero.rpm.ui.permissions.PermissionsViewModel;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel;
import com.obvero.rpm.ui.profile.ProfileViewModel;
import com.obvero.rpm.ui.profile_update.UpdateProfileViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel;
import com.obvero.rpm.ui.report_problem.ReportProblemViewModel;
import com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel;
import com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel;
import com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel;
import com.obvero.rpm.ui.shortcuts.ShortcutsViewModel;
import com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel;
import com.obvero.rpm.ui.sync_e80.SyncE80ViewModel;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel;
import com.obvero.rpm.ui.sync_holter.SyncHolterViewModel;
import com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel;
import com.obvero.rpm.ui.tutorial.TutorialViewModel;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel;
import com.obvero.rpm.ui.user_login.DisclaimerDialogViewModel;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel;
import com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel;
import com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel;
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/**
 * The unchecked and rawtypes suppressions cover the (T) casts in SwitchingProvider.get(). The two
 * Kotlin entries allow this Java code to reach Kotlin internal declarations without lint errors.
 */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DaggerApp_HiltComponents_SingletonC {
  // View-model-level component. It keeps final references to the singleton and activity-retained
  // components, so each binding below can take its dependencies from the widest scope that owns
  // them.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Alias of this, so nested providers can name every component through one kind of field:
     * singletonCImpl, activityRetainedCImpl or viewModelCImpl.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Parent component. It is assigned once and outlives every view model built here.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Activity-retained parent, held so providers created here can be handed the full chain of
     * components.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Builds the view model (or hub API dependency) that belongs to the numeric id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The three component references and id are final, so a SwitchingProvider serves exactly one
       * binding for its whole life.
       */
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Chooses the branch in get(). Only 0 to 89 are handled; any other value passes the
       * constructor and fails only on the first get() call.
       */
      private final int id;

      /**
       * No validation happens here. A wrong id, or an id paired with the wrong T, shows up later,
       * when get() is first called.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The cast is unchecked because of erasure. If id and T disagree, nothing fails inside this
       * method; the ClassCastException is raised where the caller first uses the result as T.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every branch that uses new returns a fresh instance on each call, and this class keeps
        // nothing between calls. Any reuse has to come from whoever holds the provider. Ids follow
        // ascending simple class name, with uppercase before lowercase ("BYOD" sorts before
        // "Base"), and 39 sits right after its only consumer. Adding a view model therefore
        // renumbers every later case, and each place that builds a SwitchingProvider with a fixed
        // id has to move with it. The default branch turns any unlisted id into an AssertionError
        // carrying that id.
        switch (id) {
          // The login-flow view models (0, 3, 44, 45, 46, 59, 60, 72, 87) take the same pair: user
          // auth from a singleton Provider, and loginRepository() resolved in this view-model
          // component. A change to one constructor's signature does not carry over to the others.
          case 0: // com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel 
          return (T) new AccountActivationViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 1: // com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel 
          // vitalSignRepository() is resolved on the view-model component, while
          // healthDeviceRepository() comes from the singleton component. Moving a binding between
          // the two changes its lifetime, not only the call site.
          return (T) new AddBYODDeviceViewModel(viewModelCImpl.vitalSignRepository(), singletonCImpl.healthDeviceRepository());

          case 2: // com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel 
          // Has no dependencies. If a constructor parameter is added, a matching argument must be
          // supplied here, otherwise this branch no longer compiles.
          return (T) new AddDeviceShareViewModel();

          case 3: // com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel 
          return (T) new AuthenticateViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 4: // com.obvero.rpm.ui.autopilot.AutoPilotViewModel 
          // provideContext returns the application Context held by Hilt's
          // ApplicationContextModule, not an Activity. View models built this way therefore keep
          // no reference to a screen that may be destroyed.
          return (T) new AutoPilotViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.healthDeviceRepository(), singletonCImpl.dmpUserRepository());

          case 5: // com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel 
          return (T) new BYODViewModel(viewModelCImpl.remoteDeviceTemplateRepository());

          case 6: // com.obvero.rpm.ui.base.BaseVoiceOverViewModel 
          // The shared-preferences dependency is read through a Provider at construction time. The
          // value is captured once, when the view model is created, and is not fetched again on
          // each use.
          return (T) new BaseVoiceOverViewModel(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 7: // com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel 
          // Arguments are matched by position, so their order must follow the constructor.
          // remoteAuthRepository() comes from this component, but remoteUserEndpoint() comes from
          // the singleton component.
          return (T) new CalibrationSPO2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.healthDeviceRepository(), singletonCImpl.patientLogRepository(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteAuthRepository(), singletonCImpl.remoteUserEndpoint());

          case 8: // com.obvero.rpm.ui.watch_calibration.CalibrationViewModel 
          return (T) new CalibrationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.healthDeviceRepository(), singletonCImpl.patientLogRepository(), viewModelCImpl.remoteAuthRepository());

          case 9: // com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel 
          // Takes the endpoint itself, remoteAuthEndpoint(), not the remoteAuthRepository() used
          // by the neighbouring password and profile cases.
          return (T) new ChangePasswordViewModel(singletonCImpl.remoteAuthEndpoint(), singletonCImpl.phoneLineServiceProvider.get());

          case 10: // com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel 
          return (T) new CloudLogBookViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.patientRemoteLogRepository());

          case 11: // com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel 
          return (T) new CreateReminderViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.localReminderRepository(), singletonCImpl.dmpUserRepository());

          case 12: // com.obvero.rpm.ui.device_info.DeviceInfoViewModel 
          return (T) new DeviceInfoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get());

          case 13: // com.obvero.rpm.ui.device_management.DeviceManagementViewModel 
          return (T) new DeviceManagementViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get());

          case 14: // com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel 
          // Eight dependencies. The measure repository, health log service, prefs, auth and units
          // come from singleton Providers, while the vital-sign and device-template repositories
          // are resolved on this component.
          return (T) new DeviceManualInputViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.vitalSignRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteDeviceTemplateRepository(), singletonCImpl.localizedUnitsProvider.get());

          case 15: // com.obvero.rpm.ui.device_preview.DevicePreviewViewModel 
          return (T) new DevicePreviewViewModel(singletonCImpl.healthDeviceRepository());

          case 16: // com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel 
          // The BLE client comes from provideRxBleAndroidProvider, so every scan view model gets
          // whatever instance that singleton provider supplies.
          return (T) new DeviceScanViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRxBleAndroidProvider.get(), singletonCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.appRepositoryProvider.get());

          case 17: // com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel 
          return (T) new DeviceSettingsViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.peripheralService(), viewModelCImpl.remoteAuthRepository());

          case 18: // com.obvero.rpm.ui.user_login.DisclaimerDialogViewModel 
          // Has no dependencies, like cases 2 and 64.
          return (T) new DisclaimerDialogViewModel();

          case 19: // com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceDetailViewModel 
          return (T) new DmpAdvanceDetailViewModel(singletonCImpl.cacheDmpService(), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.remoteDmpRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.tTSServiceProvider.get());

          case 20: // com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceListViewModel 
          // cacheDmpService() appears at two argument positions. Both calls go to the same
          // singleton method, and each parameter must keep its place in the constructor order.
          return (T) new DmpAdvanceListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.downloadRecordRepository(), singletonCImpl.cacheDmpService(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteDmpRepository(), singletonCImpl.cacheDmpService());

          case 21: // com.obvero.rpm.ui.dmp.video.vm.DmpDownloadListViewModel 
          return (T) new DmpDownloadListViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.downloadRecordRepository(), singletonCImpl.dmpVersionManager(), singletonCImpl.cacheDmpService());

          case 22: // com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel 
          return (T) new DmpListDeviceViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.patientLogRepository());

          case 23: // com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel 
          return (T) new DmpListViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository());

          case 24: // com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel 
          return (T) new DmpMeasurementViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.healthDeviceRepository(), singletonCImpl.patientLogRepository());

          case 25: // com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel 
          // DmpMultiMeasurementViewModel (25) and MultiMeasurementViewModel (58) receive the same
          // thirteen dependencies in the same order. A constructor change in one is not applied to
          // the other automatically.
          return (T) new DmpMultiMeasurementViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.localizedUnitsProvider.get(), viewModelCImpl.calibSPO2Repository(), singletonCImpl.provideFileDataSourceProvider.get(), singletonCImpl.socket(), viewModelCImpl.bodyTemporatureRepository(), viewModelCImpl.glucoseRepository(), singletonCImpl.peripheralService());

          case 26: // com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel 
          return (T) new DmpReviewViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.cacheDmpService());

          case 27: // com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel 
          return (T) new DmpSetupViewModel(singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.dmpVersionManager(), singletonCImpl.patientScheduleRemoteControl());

          case 28: // com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel 
          return (T) new DmpShareDataViewModel(singletonCImpl.patientLogRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteDmpRepository());

          case 29: // com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel 
          return (T) new DmpSummaryAnswerViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.cacheDmpService(), singletonCImpl.remoteDmpRepository(), singletonCImpl.tTSServiceProvider.get());

          case 30: // com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel 
          return (T) new DmpTestViewModel(singletonCImpl.tTSServiceProvider.get());

          case 31: // com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel 
          return (T) new DmpVideoViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.cacheDmpService(), singletonCImpl.remoteDmpRepository(), singletonCImpl.dmpUserRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.localizedUnitsProvider.get(), singletonCImpl.tTSServiceProvider.get());

          case 32: // com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel 
          // socket() and peripheralService() are singleton-level, while bluService() is resolved
          // per view-model component. The extended-measure, holter and vbeat cases all rely on
          // this split.
          return (T) new ExtendMeasureHolterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService(), singletonCImpl.socket(), singletonCImpl.peripheralService());

          case 33: // com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel 
          // Same dependency set as case 54, plus socket(). Positions differ from case 54, for
          // example the Provider-based file data source comes before socket().
          return (T) new ExtendMeasureSPO2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.calibSPO2Repository(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.provideFileDataSourceProvider.get(), singletonCImpl.socket(), singletonCImpl.peripheralService());

          case 34: // com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(viewModelCImpl.remoteAuthRepository());

          case 35: // com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel 
          return (T) new FragmentPhoneLineSetupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.phoneLineServiceProvider.get(), singletonCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get());

          case 36: // com.obvero.rpm.ui.calib_holter.HolterCalibViewModel 
          return (T) new HolterCalibViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.calibSPO2Repository(), viewModelCImpl.fileRepository(), singletonCImpl.healthLogServiceProvider.get());

          case 37: // com.obvero.rpm.ui.home.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.peripheralService());

          case 38: // com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel 
          // The hub API is not built inline. It is obtained from the provideHubApiProvider field
          // on this component, so that field's provider decides whether diagnostic view models
          // share one hub API.
          return (T) new HubDiagnosticViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.provideHubApiProvider.get());

          case 39: // hub API used by HubDiagnosticViewModel
          // Returns whatever provideHubApi builds from singletonCImpl.httpClient(). This is the
          // only branch here that produces a dependency rather than a view model.
          return (T) ViewModelModule_ProvideHubApiFactory.provideHubApi(singletonCImpl.httpClient());

          case 40: // com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel 
          return (T) new LoadingInformationViewModel(viewModelCImpl.loadingInformationRepository(), singletonCImpl.userAuthProvider.get());

          case 41: // com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel 
          return (T) new LogBookDmpDetailViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.cacheDmpService());

          case 42: // com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel 
          return (T) new LogBookMeasurementDetailViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.patientLogRepository());

          case 43: // com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel 
          return (T) new LogBookViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.patientLogRepository(), singletonCImpl.cacheDmpService());

          case 44: // com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel 
          return (T) new LoginAdvancedViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 45: // com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel 
          return (T) new LoginViaDeviceViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 46: // com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel 
          return (T) new LoginViaOtpViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 47: // com.obvero.rpm.ui.activity.MainViewModel 
          // Fourteen constructor arguments, the most of any case. The singleton-level and
          // view-model-level sources are interleaved, and each position must match the
          // MainViewModel constructor exactly.
          return (T) new MainViewModel(singletonCImpl.healthDeviceRepository(), viewModelCImpl.riskRangeRepository(), viewModelCImpl.vitalSignRepository(), viewModelCImpl.loadingInformationRepository(), singletonCImpl.appRepositoryProvider.get(), viewModelCImpl.remoteVersionRepository(), singletonCImpl.provideMigrationManagerProvider.get(), viewModelCImpl.remoteHubRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideFileDataSourceProvider.get(), viewModelCImpl.devModeService(), singletonCImpl.remoteAuthEndpoint(), singletonCImpl.obveroDownloadController(), singletonCImpl.vitalSignMeasureRepositoryProvider.get());

          case 48: // com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel 
          return (T) new ManualInputDialogViewModel(viewModelCImpl.vitalSignRepository(), singletonCImpl.localizedUnitsProvider.get(), singletonCImpl.userAuthProvider.get());

          case 49: // com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel 
          return (T) new MeasureBPMViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService());

          case 50: // com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel 
          return (T) new MeasureBodyTemperatureViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bodyTemporatureRepository(), viewModelCImpl.bluService());

          case 51: // com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel 
          return (T) new MeasureECGViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService(), singletonCImpl.peripheralService());

          case 52: // com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel 
          return (T) new MeasureGlucoseViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.glucoseRepository(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService());

          case 53: // com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel 
          return (T) new MeasureHolterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService(), singletonCImpl.peripheralService());

          case 54: // com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel 
          return (T) new MeasureSPO2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.calibSPO2Repository(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.provideFileDataSourceProvider.get(), singletonCImpl.peripheralService());

          case 55: // com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel 
          return (T) new MeasureScaleViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 56: // com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel 
          return (T) new MeasureVBeatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.peripheralService());

          case 57: // com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel 
          return (T) new MeasureWatchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 58: // com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel 
          // Must stay argument-for-argument aligned with case 25. Only the target class differs.
          return (T) new MultiMeasurementViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.localizedUnitsProvider.get(), viewModelCImpl.calibSPO2Repository(), singletonCImpl.provideFileDataSourceProvider.get(), singletonCImpl.socket(), viewModelCImpl.bodyTemporatureRepository(), viewModelCImpl.glucoseRepository(), singletonCImpl.peripheralService());

          case 59: // com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel 
          return (T) new NameInputViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 60: // com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel 
          return (T) new OtpInputViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 61: // com.obvero.rpm.ui.base.PPGSocketViewModel 
          // Receives the application Context and the singleton socket() only, so its socket state
          // is whatever the singleton component holds.
          return (T) new PPGSocketViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.socket());

          case 62: // com.obvero.rpm.ui.measure_pedometer.PedometerViewModel 
          return (T) new PedometerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService());

          case 63: // com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel 
          return (T) new PeripheralViewModel(singletonCImpl.peripheralService());

          case 64: // com.obvero.rpm.ui.permissions.PermissionsViewModel 
          // Has no dependencies, like cases 2 and 18.
          return (T) new PermissionsViewModel();

          case 65: // com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel 
          return (T) new PickAProfileViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.downloadRecordRepository(), singletonCImpl.cacheDmpService());

          case 66: // com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel 
          return (T) new PickAVoiceViewModel(singletonCImpl.tTSServiceProvider.get());

          case 67: // com.obvero.rpm.ui.profile.ProfileViewModel 
          // Twelve dependencies, mixing singleton endpoints and services with the view-model-level
          // remoteHubRepository() and devModeService().
          return (T) new ProfileViewModel(singletonCImpl.remoteAuthEndpoint(), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.alarmPendingRequestRepository(), viewModelCImpl.remoteHubRepository(), singletonCImpl.provideFileDataSourceProvider.get(), singletonCImpl.dmpVersionManager(), singletonCImpl.patientScheduleRemoteControl(), singletonCImpl.obveroDownloadController(), viewModelCImpl.devModeService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.httpsProviderService());

          case 68: // com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel 
          // Uses the same file data source, hub repository, download controller and HTTPS provider
          // service as ProfileViewModel (67), but without the auth and schedule dependencies.
          return (T) new PublicSettingViewModel(singletonCImpl.provideFileDataSourceProvider.get(), viewModelCImpl.remoteHubRepository(), singletonCImpl.obveroDownloadController(), singletonCImpl.httpsProviderService());

          case 69: // com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel 
          return (T) new ReminderAdvanceViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.localReminderRepository());

          case 70: // com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel 
          return (T) new RemoteReminderDetailViewModel(singletonCImpl.localReminderRepository());

          case 71: // com.obvero.rpm.ui.report_problem.ReportProblemViewModel 
          return (T) new ReportProblemViewModel(viewModelCImpl.remoteAuthRepository());

          case 72: // com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel 
          return (T) new ResetPasswordViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 73: // com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel 
          return (T) new SelectDeviceTypeViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.remoteAuthRepository());

          case 74: // com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel 
          // The only dependency is the localized-units singleton Provider. It is shared with
          // SettingUnitsViewModel (75), so appearance and unit settings see the same units source.
          return (T) new SettingAppearanceViewModel(singletonCImpl.localizedUnitsProvider.get());

          case 75: // com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel 
          return (T) new SettingUnitsViewModel(viewModelCImpl.remoteAuthRepository(), singletonCImpl.localizedUnitsProvider.get());

          case 76: // com.obvero.rpm.ui.shortcuts.ShortcutsViewModel 
          return (T) new ShortcutsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository());

          case 77: // com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel 
          return (T) new SpirometerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService());

          case 78: // com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel 
          return (T) new SyncBpmHistoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());

          case 79: // com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel 
          return (T) new SyncContureOneHistoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.glucoseRepository(), viewModelCImpl.riskRangeRepository(), singletonCImpl.userAuthProvider.get());

          case 80: // com.obvero.rpm.ui.sync_e80.SyncE80ViewModel 
          return (T) new SyncE80ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());

          case 81: // com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel 
          return (T) new SyncForaIr20ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bodyTemporatureRepository(), singletonCImpl.userAuthProvider.get());

          case 82: // com.obvero.rpm.ui.sync_holter.SyncHolterViewModel 
          // SyncHolterViewModel (82) and SyncVBeatViewModel (84) take identical argument lists in
          // the same order.
          return (T) new SyncHolterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.fileRepository(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteAuthEndpoint());

          case 83: // com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel 
          return (T) new SyncUniScaleViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.userAuthProvider.get());

          case 84: // com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel 
          return (T) new SyncVBeatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.fileRepository(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteAuthEndpoint());

          case 85: // com.obvero.rpm.ui.tutorial.TutorialViewModel 
          // tutorialAuthProvider is a singleton Provider separate from userAuthProvider, and both
          // are passed to the constructor.
          return (T) new TutorialViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.tutorialAuthProvider.get(), viewModelCImpl.remoteVersionRepository());

          case 86: // com.obvero.rpm.ui.profile_update.UpdateProfileViewModel 
          // The Context comes last here, unlike most cases where it is first. Order follows the
          // UpdateProfileViewModel constructor, not a shared convention.
          return (T) new UpdateProfileViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteAuthRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 87: // com.obvero.rpm.ui.authenticate.viewModel.UserNameInputViewModel 
          return (T) new UserNameInputViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 88: // com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel 
          return (T) new VoiceSettingsViewModel(singletonCImpl.tTSServiceProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.cacheDmpService());

          case 89: // com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel 
          // Needs only the shared-preferences Provider; it gets no network or auth dependency at
          // construction time.
          return (T) new VpnConfigurationViewModel(singletonCImpl.sharedPrefsNewProvideProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
