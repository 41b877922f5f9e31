/*
 * Builds the app's object graph as nested components. SingletonCImpl is app-wide and is made
 * through Builder. Below it sit activity-retained, activity, fragment, view, ViewModel and service
 * components, and each one holds its parents and draws shared objects from them. Long-lived
 * objects such as SharedPrefs, UserAuth, the database and its DAOs sit behind DoubleCheck
 * providers and are built once, on first use. Most repositories, endpoints and services come from
 * plain methods that build a new object on every call. Each component turns a numeric id into one
 * binding in its own SwitchingProvider, and its inject methods set base-class members first.
 */
package com.obvero.rpm;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.obvero.core.data.api.DownloadEndpoint;
import com.obvero.core.data.local.db.dao.AlarmPendingRequestDAO;
import com.obvero.core.data.local.db.dao.AppNotificationDAO;
import com.obvero.core.data.local.db.dao.BodyTemperatureRecordDAO;
import com.obvero.core.data.local.db.dao.CachedDmpPayloadDAO;
import com.obvero.core.data.local.db.dao.CachedDmpSubmittedDAO;
import com.obvero.core.data.local.db.dao.DeviceTemplateDAO;
import com.obvero.core.data.local.db.dao.DmpUserRecordDAO;
import com.obvero.core.data.local.db.dao.DownloadRecordDAO;
import com.obvero.core.data.local.db.dao.GlucoseRecordDAO;
import com.obvero.core.data.local.db.dao.HealthDeviceDAO;
import com.obvero.core.data.local.db.dao.LocalReminderExtendRecordDAO;
import com.obvero.core.data.local.db.dao.MeasurementHistoryDAO;
import com.obvero.core.data.local.db.dao.RiskRangeRecordDAO;
import com.obvero.core.data.local.db.dao.SyncRecordDAO;
import com.obvero.core.data.local.db.dao.VitalSignRangeDAO;
import com.obvero.core.data.local.db.repo.DownloadRecordRepository;
import com.obvero.core.data.local.file.FileDataSource;
import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.api.DmpDownloadEndpoint;
import com.obvero.rpm.data.api.HubApiService;
import com.obvero.rpm.data.api.HubEndpoint;
import com.obvero.rpm.data.api.PublicApiEndpoint;
import com.obvero.rpm.data.api.RemoteAuthEndpoint;
import com.obvero.rpm.data.api.RemoteDmpAdvanceEndpoint;
import com.obvero.rpm.data.api.RemoteUserEndpoint;
import com.obvero.rpm.data.api.RemoteVersionEndpoint;
import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository;
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository;
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.GlucoseRepository;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.data.local.db.repo.PatientRemoteLogRepository;
import com.obvero.rpm.data.local.db.repo.RiskRangeRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignRepository;
import com.obvero.rpm.data.local.file.FileRepository;
import com.obvero.rpm.data.migrations.MigrationManager;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.data.repository.DmpDownloadManager;
import com.obvero.rpm.data.repository.DmpVersionManager;
import com.obvero.rpm.data.repository.ForegroundServiceRepository;
import com.obvero.rpm.data.repository.LoadingInformationRepository;
import com.obvero.rpm.data.repository.LoginRepository;
import com.obvero.rpm.data.repository.MigrationRepository;
import com.obvero.rpm.data.repository.RemoteAuthRepository;
import com.obvero.rpm.data.repository.RemoteDeviceTemplateRepository;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.data.repository.RemoteHubRepository;
import com.obvero.rpm.data.repository.RemotePatientRepository;
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository;
import com.obvero.rpm.data.repository.RemoteVersionRepository;
import com.obvero.rpm.data.repository.TokenManager;
import com.obvero.rpm.di.HttpClient;
import com.obvero.rpm.di.NetworkModule_ProvideDmpDownloadEndPointFactory;
import com.obvero.rpm.di.NetworkModule_ProvideHubEndpointFactory;
import com.obvero.rpm.di.NetworkModule_ProvidePublicApiServiceFactory;
import com.obvero.rpm.di.NetworkModule_ProvideRemotePatientScheduleEndpointFactory;
import com.obvero.rpm.di.NetworkModule_ProvideRemoteVersionFactory;
import com.obvero.rpm.di.NetworkModule_ProviderDownloadEndpointFactory;
import com.obvero.rpm.di.NetworkModule_ProviderHttpClientFactory;
import com.obvero.rpm.di.NetworkModule_ProviderRemoteDmpAdvanceEndpointFactory;
import com.obvero.rpm.di.NetworkModule_ProviderRetrofitClientFactory;
import com.obvero.rpm.di.NetworkModule_ProviderRetrofitFactory;
import com.obvero.rpm.di.NetworkModule_ProviderSocketFactory;
import com.obvero.rpm.di.NetworkModule_ProviderSocketInstanceFactory;
import com.obvero.rpm.di.NetworkModule_ProviderUserServiceFactory;
import com.obvero.rpm.di.OtherServicesModule_StarterBroadCastProviderFactory;
import com.obvero.rpm.di.PersistenceModule_LocalizedUnitsProviderFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideAlarmPendingRequestDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideAppDatabaseFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideBodyTemperatureRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideCachedDmpPayloadDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideCachedDmpSubmittedDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideDeviceTemplateDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideDmpUserRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideDownloadRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideFileDataSourceFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideGlucoseRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideHealthDeviceDaoFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideMeasureHistoryDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideMigrationManagerFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideNotificationDaoFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideRiskRangeRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideRxBleAndroidFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideSyncDaoFactory;
import com.obvero.rpm.di.PersistenceModule_ProvideVitalSignRecordDAOFactory;
import com.obvero.rpm.di.PersistenceModule_SharedPrefsNewProvideFactory;
import com.obvero.rpm.di.RetrofitClient;
import com.obvero.rpm.di.SocketClient;
import com.obvero.rpm.di.ViewModelModule_ProvideHubApiFactory;
import com.obvero.rpm.healthwidget.HealthWidgetConfigureActivity;
import com.obvero.rpm.healthwidget.HealthWidgetConfigureActivity_MembersInjector;
import com.obvero.rpm.healthwidget.HealthWidgetProvider;
import com.obvero.rpm.healthwidget.HealthWidgetProvider_MembersInjector;
import com.obvero.rpm.helper.DMPVersionControl;
import com.obvero.rpm.helper.ObveroDownloadController;
import com.obvero.rpm.helper.PatientScheduleRemoteControl;
import com.obvero.rpm.helper.TutorialAuth;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.network.HttpsProviderService;
import com.obvero.rpm.network.MqttConnectionFactory;
import com.obvero.rpm.network.PhoneLineService;
import com.obvero.rpm.services.KumoService;
import com.obvero.rpm.services.KumoService_MembersInjector;
import com.obvero.rpm.services.LocalAlarmReceiver;
import com.obvero.rpm.services.LocalAlarmReceiver_MembersInjector;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.services.Starter_MembersInjector;
import com.obvero.rpm.ui.activity.FragmentFactoryActivity;
import com.obvero.rpm.ui.activity.MainActivity;
import com.obvero.rpm.ui.activity.MainViewModel;
import com.obvero.rpm.ui.activity.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.agent_webview.AgentWebFragment;
import com.obvero.rpm.ui.asset_webview.AssetWebViewFragment;
import com.obvero.rpm.ui.authenticate.view.AccountActivationFragment;
import com.obvero.rpm.ui.authenticate.view.NameInputFragment;
import com.obvero.rpm.ui.authenticate.view.OtpInputFragment;
import com.obvero.rpm.ui.authenticate.view.SelectHealthCareFragment;
import com.obvero.rpm.ui.authenticate.view.UserNameInputFragment;
import com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.authenticate.viewModel.UserNameInputViewModel;
import com.obvero.rpm.ui.authenticate.viewModel.UserNameInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.autopilot.AutoPilotActivity;
import com.obvero.rpm.ui.autopilot.AutoPilotFragment;
import com.obvero.rpm.ui.autopilot.AutoPilotViewModel;
import com.obvero.rpm.ui.autopilot.AutoPilotViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.base.BaseActivity_MembersInjector;
import com.obvero.rpm.ui.base.BaseAuthActivity;
import com.obvero.rpm.ui.base.BaseAuthActivity_MembersInjector;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;
import com.obvero.rpm.ui.base.BaseRemoteFragment;
import com.obvero.rpm.ui.base.BaseRemoteFragment_MembersInjector;
import com.obvero.rpm.ui.base.BaseVoiceOverViewModel;
import com.obvero.rpm.ui.base.BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.base.PPGSocketViewModel;
import com.obvero.rpm.ui.base.PPGSocketViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.byod_device.view.AddBYODDeviceFragment;
import com.obvero.rpm.ui.byod_device.view.BYODDeviceListFragment;
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel;
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel;
import com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.calib_holter.HolterCalibFragment;
import com.obvero.rpm.ui.calib_holter.HolterCalibViewModel;
import com.obvero.rpm.ui.calib_holter.HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2Fragment;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel;
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.calib_spo2.MeasureSPO2CalibFragment;
import com.obvero.rpm.ui.connect_ble.AddDeviceStep3GuideLineFragment;
import com.obvero.rpm.ui.connect_ble.DeviceScanFragment;
import com.obvero.rpm.ui.connect_ble.GuideLineDialogFragment;
import com.obvero.rpm.ui.connect_ble.GuideLineDialogFragment_MembersInjector;
import com.obvero.rpm.ui.connect_ble.SelectDeviceModelFragment;
import com.obvero.rpm.ui.connect_ble.SelectDeviceTypeFragment;
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel;
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectActivity;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectFragment;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectFragment_MembersInjector;
import com.obvero.rpm.ui.dashboard.DashboardFragment;
import com.obvero.rpm.ui.device_info.DeviceInfoFragment;
import com.obvero.rpm.ui.device_info.DeviceInfoViewModel;
import com.obvero.rpm.ui.device_info.DeviceInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_management.DeviceManagementFragment;
import com.obvero.rpm.ui.device_management.DeviceManagementViewModel;
import com.obvero.rpm.ui.device_management.DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputFragment;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel;
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_preview.DevicePreviewFragment;
import com.obvero.rpm.ui.device_preview.DevicePreviewViewModel;
import com.obvero.rpm.ui.device_preview.DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.device_settings.DeviceSettingsFragment;
import com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel;
import com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.DmpActivity;
import com.obvero.rpm.ui.dmp.DmpListDeviceFragment;
import com.obvero.rpm.ui.dmp.DmpListFragment;
import com.obvero.rpm.ui.dmp.DmpLocalWebFragment;
import com.obvero.rpm.ui.dmp.DmpSetupFragment;
import com.obvero.rpm.ui.dmp.video.DmpAdvanceActivity;
import com.obvero.rpm.ui.dmp.video.DmpAdvanceActivity_MembersInjector;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;
import com.obvero.rpm.ui.dmp.video.view.DmpAdvanceDetailFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpAdvanceListFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpDownloadListFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpMeasurementFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpReviewFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpSummaryAnswerFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpTestFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpVideoFragment;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment_MembersInjector;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceDetailViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceListViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpDownloadListViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpDownloadListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel;
import com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel;
import com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.home.HomeFragment;
import com.obvero.rpm.ui.home.HomeViewModel;
import com.obvero.rpm.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticFragment;
import com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel;
import com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.kyc.KYCActivity;
import com.obvero.rpm.ui.kyc.KYCFragment;
import com.obvero.rpm.ui.kyc.KYCFragment_MembersInjector;
import com.obvero.rpm.ui.logbook.view.LogBookFragment;
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookFragment;
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel;
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.logbook.view.local.LocalLogBookFragment;
import com.obvero.rpm.ui.logbook.view.local.LogBookDmpDetailFragment;
import com.obvero.rpm.ui.logbook.view.local.LogBookMeasurementDetailFragment;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel;
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_base_component.BaseMeasureFragment_MembersInjector;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_ecg.MeasureECGFragment;
import com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel;
import com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseFragment;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_holter.MeasureHolterFragment;
import com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel;
import com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel;
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel;
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel;
import com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_multi.views.MultiMeasurementFragment;
import com.obvero.rpm.ui.measure_pedometer.PedometerFragment;
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel;
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_scale.MeasureScaleFragment;
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel;
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_spirometer.SpirometerFragment;
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel;
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment;
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel;
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureFragment;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatFragment;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment;
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel;
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.myhealth.HealthWebFragment;
import com.obvero.rpm.ui.onboarding.OBSetupFragment;
import com.obvero.rpm.ui.onboarding.OBSetupFragment_MembersInjector;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity_MembersInjector;
import com.obvero.rpm.ui.onboarding.WelcomeFragment;
import com.obvero.rpm.ui.peripheral_setting.PeripheralFragment;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;
import com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel;
import com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.permissions.PermissionsFragment;
import com.obvero.rpm.ui.permissions.PermissionsViewModel;
import com.obvero.rpm.ui.permissions.PermissionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetup;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.profile.DevModeService;
import com.obvero.rpm.ui.profile.ProfileFragment;
import com.obvero.rpm.ui.profile.ProfileViewModel;
import com.obvero.rpm.ui.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment;
import com.obvero.rpm.ui.profile_update.UpdateProfileViewModel;
import com.obvero.rpm.ui.profile_update.UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel;
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.reminder.views.ReminderCreateFragment;
import com.obvero.rpm.ui.reminder.views.RemoteScheduleDetailFragment;
import com.obvero.rpm.ui.reminder.views.SchedulerFragment;
import com.obvero.rpm.ui.report_problem.ReportProblemFragment;
import com.obvero.rpm.ui.report_problem.ReportProblemViewModel;
import com.obvero.rpm.ui.report_problem.ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_appearance.SettingAppearanceFragment;
import com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel;
import com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_language.LanguageFragment;
import com.obvero.rpm.ui.setting_unit.SettingUnitsFragment;
import com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel;
import com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_voice.TTSService;
import com.obvero.rpm.ui.setting_voice.VoiceSettingsFragment;
import com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel;
import com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileBottomDialogFragment;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceDialogFragment;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.shortcuts.ShortcutsFragment;
import com.obvero.rpm.ui.shortcuts.ShortcutsViewModel;
import com.obvero.rpm.ui.shortcuts.ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.splash.SplashActivity;
import com.obvero.rpm.ui.splash.SplashActivity_MembersInjector;
import com.obvero.rpm.ui.sync_bp_history.SyncBPMHistoryFragment;
import com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel;
import com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_e80.SyncE80Fragment;
import com.obvero.rpm.ui.sync_e80.SyncE80ViewModel;
import com.obvero.rpm.ui.sync_e80.SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_holter.SyncHolterFragment;
import com.obvero.rpm.ui.sync_holter.SyncHolterViewModel;
import com.obvero.rpm.ui.sync_holter.SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleFragment;
import com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel;
import com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatFragment;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.tutorial.TutorialActivity;
import com.obvero.rpm.ui.tutorial.TutorialFragment;
import com.obvero.rpm.ui.tutorial.TutorialViewModel;
import com.obvero.rpm.ui.tutorial.TutorialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordFragment;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_forgot_pwd.EnterOPTFragment;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordActivity;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordFragment;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_forgot_pwd.UpdatePasswordFragment;
import com.obvero.rpm.ui.user_login.DisclaimerDialogFragment;
import com.obvero.rpm.ui.user_login.DisclaimerDialogViewModel;
import com.obvero.rpm.ui.user_login.DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.LoginActivity;
import com.obvero.rpm.ui.user_login.LoginActivity_MembersInjector;
import com.obvero.rpm.ui.user_login.WebpageFragment;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedFragment;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.fragment.LoginViaOtpFragment;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.fragment.ResetPasswordFragment;
import com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceFragment;
import com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel;
import com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationActivity;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationFragment;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.vpn_configuration.VpnConfigurationFragment;
import com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel;
import com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment;
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel;
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvero.rpm.worker.BackgroundMeasureWorker;
import com.obvero.rpm.worker.BackgroundMeasureWorker_AssistedFactory;
import com.obvero.rpm.worker.BackgroundSyncWorker;
import com.obvero.rpm.worker.BackgroundSyncWorker_AssistedFactory;
import com.obvero.rpm.worker.DmpPollingWorker;
import com.obvero.rpm.worker.DmpPollingWorker_AssistedFactory;
import com.obvero.rpm.worker.DmpUpdateWorker;
import com.obvero.rpm.worker.DmpUpdateWorker_AssistedFactory;
import com.obvero.rpm.worker.LocalAlarmWorker;
import com.obvero.rpm.worker.LocalAlarmWorker_AssistedFactory;
import com.obvero.rpm.worker.ScheduleWorker;
import com.obvero.rpm.worker.ScheduleWorker_AssistedFactory;
import com.obvero.rpm.worker.SyncDeviceStatusWorker;
import com.obvero.rpm.worker.SyncDeviceStatusWorker_AssistedFactory;
import com.obvero.rpm.worker.SyncDmpWorker;
import com.obvero.rpm.worker.SyncDmpWorker_AssistedFactory;
import com.polidea.rxandroidble3.RxBleClient;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import io.socket.client.Socket;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import retrofit2.Retrofit;

/**
 * These suppressions cover the raw (Provider) casts in the map builders and the unchecked (T)
 * casts in every SwitchingProvider switch. They only silence warnings and change no behavior.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // Private and empty, so the outer class is never created. It only groups the nested builders and
  // components, and every graph starts from the static builder().
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh Builder. Two graphs built from two builders share nothing, and each
  // has its own copy of every DoubleCheck-scoped object, such as the database or SharedPrefs.
  // Objects are shared only among callers that use the same built component.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one required input, the ApplicationContextModule. Every Context and Application
  // argument in this file is read from that module, so nothing else needs to be supplied.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() checks it before
     * creating anything.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null argument fails here with a NullPointerException. Without this check the fault would
      // only show later, inside whichever provider first reads the module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public App_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when the module was never supplied, so build() never returns
      // a half-configured graph.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The SingletonCImpl constructor only wires up providers. No database, prefs or network
      // object exists until something first calls get() on the matching provider.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Obtained from SingletonCImpl.retainedComponentBuilder(). It requires a SavedStateHandleHolder
  // and hands the singleton down, so the retained component and everything below it can reach
  // app-wide objects.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected at once with a NullPointerException. Every builder setter in this file
      // follows the same rule.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Calling build() before savedStateHandleHolder(...) throws IllegalStateException. Each
      // successful build() creates a separate ActivityRetainedCImpl with its own lifecycle
      // provider.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Obtained from ActivityRetainedCImpl.activityComponentBuilder(). The activity component it
  // builds keeps both the singleton and that retained component, so the ViewModel builders it
  // hands out are tied to the same retained parent.
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
        // The Activity must be set first, or build() throws IllegalStateException. The resulting
        // ActivityCImpl receives the activity but does not store it.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Obtained from ActivityCImpl.fragmentComponentBuilder(). It carries all three ancestor
  // components, so fragment injection can read singleton objects and pass ViewModel lookups on to
  // the activity.
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // A Fragment must be supplied before build(). Each build() yields a new FragmentCImpl, and
      // repositories made inside it are not shared with any other FragmentCImpl.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds the component for a view that lives inside a fragment. It therefore needs the fragment
  // component as a parent, one more than ViewCBuilder needs.
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Fails with IllegalStateException when no View was given. Otherwise it passes all four
      // parents to the new component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds the component for a view attached directly to an activity. Unlike
  // ViewWithFragmentCBuilder, it has no fragment parent.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Like every builder here, it checks its one required input before constructing, then passes
      // its parent references straight through.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // ActivityCImpl creates these, both from getViewModelComponentBuilder() and inside the internal
  // factory. Each build() makes a new ViewModelCImpl whose SwitchingProviders construct the
  // requested ViewModel.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Both inputs are required, and they are checked in this order. If neither was set, the
      // error names SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Every build() creates a new ViewModelCImpl, with 90 fresh SwitchingProvider objects of its
      // own.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Services sit directly below the singleton with no activity parent. Service injection can
  // therefore only draw on app-wide objects and on repositories built per call.
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Needs a Service before build(), otherwise it throws IllegalStateException. The service
      // object itself is not stored by ServiceCImpl.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds only references to its parents and declares nothing beyond its constructor. A view
  // inside a fragment gets no bindings of its own here.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // One instance per fragment component. Its inject methods read shared objects from
  // singletonCImpl, while the three repository methods below build a new object on every call.
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * The Fragment argument is accepted but not kept. Each inject method receives the instance it
     * fills.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Builds a new RemoteAuthRepository on each call, around remoteAuthEndpoint(). That endpoint
     * method runs the network module's factory methods again, through retrofit() and
     * retrofitClient() to httpClient(). Whether those return fresh objects depends on the module.
     */
    private RemoteAuthRepository remoteAuthRepository() {
      return new RemoteAuthRepository(singletonCImpl.remoteAuthEndpoint());
    }

    /**
     * Takes seven arguments. Context comes from the module; UserAuth, HealthLogService and
     * TokenManager come from singletons. The endpoint, DmpVersionManager and
     * PatientScheduleRemoteControl are rebuilt per call, so each repository made here has its own
     * copies of those three.
     */
    private LoadingInformationRepository loadingInformationRepository() {
      return new LoadingInformationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.remoteAuthEndpoint(), singletonCImpl.tokenManagerProvider.get(), singletonCImpl.dmpVersionManager(), singletonCImpl.patientScheduleRemoteControl());
    }

    /**
     * Creates a new RemoteVersionRepository per call over remoteVersionEndpoint(), which goes
     * through retrofit() and so uses the singleton TokenManager.
     */
    private RemoteVersionRepository remoteVersionRepository() {
      return new RemoteVersionRepository(singletonCImpl.remoteVersionEndpoint());
    }

    /**
     * Each public inject method forwards to a private method with the suffix 2, which sets the
     * fields and returns the same instance. The forwarder ignores that return value.
     */
    @Override
    public void injectAgentWebFragment(AgentWebFragment agentWebFragment) {
      injectAgentWebFragment2(agentWebFragment);
    }

    /**
     * Passes the call up to the activity component. Fragment ViewModels are therefore resolved
     * with the same 89 keys and a builder bound to the same retained component as the activity's
     * own ViewModels.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this component as the fragment parent, so a view built from it is tied to this
     * fragment and not only to the activity.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectAssetWebViewFragment(AssetWebViewFragment assetWebViewFragment) {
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

    @Override
    public void injectBaseRemoteFragment(BaseRemoteFragment baseRemoteFragment) {
      // BaseRemoteFragment itself is injected here as well as its subclasses. Its method adds a
      // RemoteAuthRepository after the three BaseFragment members.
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

    @Override
    public void injectGuideLineDialogFragment(GuideLineDialogFragment guideLineDialogFragment) {
      // This dialog is filled by its own injector with only the AppRepository, not the
      // BaseFragment members.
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

    @Override
    public void injectManualInputDialogFragment(
        ManualInputDialogFragment manualInputDialogFragment) {
      // This dialog gets only LocalizedUnit, through its own injector, as the private method below
      // shows.
      injectManualInputDialogFragment2(manualInputDialogFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectKYCFragment(KYCFragment kycFragment) {
      // KYCFragment is the one fragment here that also receives a LoadingInformationRepository.
      injectKYCFragment2(kycFragment);
    }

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
      // OBSetupFragment receives two extra members beyond the BaseFragment three; see its private
      // method.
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

    @Override
    public void injectEnterOPTFragment(EnterOPTFragment enterOPTFragment) {
      // EnterOPTFragment takes the BaseRemoteFragment path and so also receives a
      // RemoteAuthRepository.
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
      injectWebpageFragment2(webpageFragment);
    }

    @Override
    public void injectLoginAdvancedFragment(LoginAdvancedFragment loginAdvancedFragment) {
      injectLoginAdvancedFragment2(loginAdvancedFragment);
    }

    @Override
    public void injectLoginViaOtpFragment(LoginViaOtpFragment loginViaOtpFragment) {
      injectLoginViaOtpFragment2(loginViaOtpFragment);
    }

    @Override
    public void injectPublicSettingFragment(PublicSettingFragment publicSettingFragment) {
      injectPublicSettingFragment2(publicSettingFragment);
    }

    @Override
    public void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment) {
      injectResetPasswordFragment2(resetPasswordFragment);
    }

    @Override
    public void injectLoginViaDeviceFragment(LoginViaDeviceFragment loginViaDeviceFragment) {
      injectLoginViaDeviceFragment2(loginViaDeviceFragment);
    }

    @Override
    public void injectLoadingInformationFragment(
        LoadingInformationFragment loadingInformationFragment) {
      injectLoadingInformationFragment2(loadingInformationFragment);
    }

    @Override
    public void injectVpnConfigurationFragment(VpnConfigurationFragment vpnConfigurationFragment) {
      injectVpnConfigurationFragment2(vpnConfigurationFragment);
    }

    @Override
    public void injectCalibrationFragment(CalibrationFragment calibrationFragment) {
      injectCalibrationFragment2(calibrationFragment);
    }

    /**
     * All three BaseFragment members come from DoubleCheck providers, so every fragment shares the
     * same UserAuth, SharedPrefs and LocalizedUnit objects. The setters are independent field
     * writes and their order has no effect. The method returns the instance it was given.
     */
    private DmpAdvanceListFragment injectDmpAdvanceListFragment2(
        DmpAdvanceListFragment instance) {
      // The first get() anywhere builds UserAuth through singleton case 5. That case reads
      // SharedPrefs (case 3) and LocalizedUnit (case 6), and every later get() returns the cached
      // UserAuth.
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Receives only the three BaseFragment members. A field declared on this subclass itself would
     * need its own injector call added after them.
     */
    private DmpDownloadListFragment injectDmpDownloadListFragment2(
        DmpDownloadListFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Unlike the Measure* fragments further down, this fragment gets no log repository and no
     * peripheral service, only the three base members.
     */
    private DmpMeasurementFragment injectDmpMeasurementFragment2(
        DmpMeasurementFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Same three shared base members. Since they are singletons, a change made through this
     * fragment's UserAuth or SharedPrefs is seen by every other fragment.
     */
    private DmpReviewFragment injectDmpReviewFragment2(DmpReviewFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DmpSummaryAnswerFragment injectDmpSummaryAnswerFragment2(
        DmpSummaryAnswerFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Only the base members are set. Nothing per call is built here, so this injection creates no
     * new objects once the three singletons exist.
     */
    private DmpTestFragment injectDmpTestFragment2(DmpTestFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DmpVideoFragment injectDmpVideoFragment2(DmpVideoFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Only LocalizedUnit is set, through the dialog's own injector; UserAuth and SharedPrefs are
     * left unset here. The LocalizedUnit is the same singleton the BaseFragment subclasses
     * receive.
     */
    private ManualInputDialogFragment injectManualInputDialogFragment2(
        ManualInputDialogFragment instance) {
      ManualInputDialogFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Base members only. Home data reaches the screen through HomeViewModel (ViewModel case 37),
     * not through fields set here.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * After the base members, KYCFragment receives a LoadingInformationRepository through a setter
     * named injectLoginRepository. The repository is built fresh by loadingInformationRepository()
     * above, so each KYC injection gets its own.
     */
    private KYCFragment injectKYCFragment2(KYCFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // This one call builds the repository plus a new DmpVersionManager and a new
      // PatientScheduleRemoteControl, and each of those builds further per-call repositories of
      // its own.
      KYCFragment_MembersInjector.injectLoginRepository(instance, loadingInformationRepository());
      return instance;
    }

    /**
     * The log book container gets only the base members. Its cloud and local child fragments are
     * injected through their own methods below.
     */
    private LogBookFragment injectLogBookFragment2(LogBookFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private CloudLogBookFragment injectCloudLogBookFragment2(CloudLogBookFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LocalLogBookFragment injectLocalLogBookFragment2(LocalLogBookFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LogBookDmpDetailFragment injectLogBookDmpDetailFragment2(
        LogBookDmpDetailFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LogBookMeasurementDetailFragment injectLogBookMeasurementDetailFragment2(
        LogBookMeasurementDetailFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Measurement fragments follow a fixed order: the three BaseFragment members, then
     * BaseMeasureFragment's log repository and peripheral service. Both of the last two are
     * rebuilt per call.
     */
    private MeasureBPMFragment injectMeasureBPMFragment2(MeasureBPMFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // patientLogRepository() builds a new PatientLogRepository on every call. The history DAO
      // and UserAuth are singletons, but cacheDmpService() and dmpUserRepository() are new. The
      // DmpUserRepository makes its own CacheDmpService too, so this line alone creates two
      // CacheDmpService objects.
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      // peripheralService() wraps the shared SharedPrefs in a new PeripheralService. Two fragments
      // therefore hold different PeripheralService objects over the same preferences.
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * Same five members as the BPM fragment, in the same order. The ECG fragment's log repository
     * is its own, not the one its ViewModel gets.
     */
    private MeasureECGFragment injectMeasureECGFragment2(MeasureECGFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * Same measurement set. MeasureGlucoseViewModel builds a separate GlucoseRepository; nothing
     * glucose-specific is set on the fragment itself.
     */
    private MeasureGlucoseFragment injectMeasureGlucoseFragment2(
        MeasureGlucoseFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * Same measurement set. The Holter calibration fragment (HolterCalibFragment) receives the
     * same five members.
     */
    private MeasureHolterFragment injectMeasureHolterFragment2(MeasureHolterFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * Gets only the base members, without the log repository and peripheral service that the
     * single-measurement fragments receive.
     */
    private MultiMeasurementFragment injectMultiMeasurementFragment2(
        MultiMeasurementFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Pedometer follows the full measurement pattern of five members.
     */
    private PedometerFragment injectPedometerFragment2(PedometerFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * Scale follows the measurement pattern. Units for display come from the shared LocalizedUnit
     * set in the third line.
     */
    private MeasureScaleFragment injectMeasureScaleFragment2(MeasureScaleFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * Spirometer follows the five-member measurement pattern. Its log repository brings its own
     * CacheDmpService objects, as traced for the BPM fragment.
     */
    private SpirometerFragment injectSpirometerFragment2(SpirometerFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * SPO2 measurement follows the same pattern. MeasureSPO2CalibFragment further down receives
     * the identical set.
     */
    private MeasureSPO2Fragment injectMeasureSPO2Fragment2(MeasureSPO2Fragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * Body temperature follows the measurement pattern. The fragment gets no temperature
     * repository; only its ViewModel (case 50) receives one.
     */
    private MeasureBodyTemperatureFragment injectMeasureBodyTemperatureFragment2(
        MeasureBodyTemperatureFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * VBeat follows the measurement pattern of five members.
     */
    private MeasureVBeatFragment injectMeasureVBeatFragment2(MeasureVBeatFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * Watch measurement follows the pattern. Each call to this method builds one
     * PatientLogRepository and one PeripheralService.
     */
    private MeasureWatchFragment injectMeasureWatchFragment2(MeasureWatchFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * Base members only.
     */
    private HealthWebFragment injectHealthWebFragment2(HealthWebFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * After the base members, OBSetupFragment receives a fresh RemoteVersionRepository and the
     * singleton AppRepository, the latter under the setter name injectVersionRepo.
     */
    private OBSetupFragment injectOBSetupFragment2(OBSetupFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // Built per call by remoteVersionRepository() in this component, so it is a different object
      // from the one any ViewModel built through ViewModelCImpl receives.
      OBSetupFragment_MembersInjector.injectRemoteVersionRepository(instance, remoteVersionRepository());
      // AppRepository is singleton case 2 and only wraps SharedPrefs, so this fragment sees the
      // same AppRepository that httpClient() is built with.
      OBSetupFragment_MembersInjector.injectVersionRepo(instance, singletonCImpl.appRepositoryProvider.get());
      return instance;
    }

    private WelcomeFragment injectWelcomeFragment2(WelcomeFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * This fragment itself gets no PeripheralService. PeripheralViewModel (ViewModel case 63)
     * builds its own.
     */
    private PeripheralFragment injectPeripheralFragment2(PeripheralFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Base members only. PermissionsViewModel (case 64) takes no constructor arguments at all.
     */
    private PermissionsFragment injectPermissionsFragment2(PermissionsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Base members only. PhoneLineService reaches this screen through
     * FragmentPhoneLineSetupViewModel (case 35), not through a field set here.
     */
    private FragmentPhoneLineSetup injectFragmentPhoneLineSetup2(FragmentPhoneLineSetup instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Base members only. ProfileViewModel (case 67), with twelve arguments, carries most of this
     * screen's dependencies.
     */
    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private UpdateProfileFragment injectUpdateProfileFragment2(UpdateProfileFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Base members only. Reminder storage reaches the screen through CreateReminderViewModel (case
     * 11).
     */
    private ReminderCreateFragment injectReminderCreateFragment2(
        ReminderCreateFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private RemoteScheduleDetailFragment injectRemoteScheduleDetailFragment2(
        RemoteScheduleDetailFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SchedulerFragment injectSchedulerFragment2(SchedulerFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Base members only. ReportProblemViewModel (case 71) receives a RemoteAuthRepository.
     */
    private ReportProblemFragment injectReportProblemFragment2(ReportProblemFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SettingAppearanceFragment injectSettingAppearanceFragment2(
        SettingAppearanceFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Base members only. LanguageFragment has no ViewModel key in this file.
     */
    private LanguageFragment injectLanguageFragment2(LanguageFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SettingUnitsFragment injectSettingUnitsFragment2(SettingUnitsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private VoiceSettingsFragment injectVoiceSettingsFragment2(VoiceSettingsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ShortcutsFragment injectShortcutsFragment2(ShortcutsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Sync fragments get only the three base members. Device data flows through their ViewModels
     * (cases 78 to 84).
     */
    private SyncBPMHistoryFragment injectSyncBPMHistoryFragment2(SyncBPMHistoryFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncContureOneHistoryFragment injectSyncContureOneHistoryFragment2(
        SyncContureOneHistoryFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncE80Fragment injectSyncE80Fragment2(SyncE80Fragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncForaIr20Fragment injectSyncForaIr20Fragment2(SyncForaIr20Fragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncHolterFragment injectSyncHolterFragment2(SyncHolterFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncUniScaleFragment injectSyncUniScaleFragment2(SyncUniScaleFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncVBeatFragment injectSyncVBeatFragment2(SyncVBeatFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private TutorialFragment injectTutorialFragment2(TutorialFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ChangePasswordFragment injectChangePasswordFragment2(ChangePasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Besides the base members, a fresh RemoteAuthRepository is set through BaseRemoteFragment's
     * injector. Each EnterOPTFragment injection therefore gets its own repository.
     */
    private EnterOPTFragment injectEnterOPTFragment2(EnterOPTFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseRemoteFragment_MembersInjector.injectRemoteAuthRepository(instance, remoteAuthRepository());
      return instance;
    }

    /**
     * Unlike EnterOPTFragment and UpdatePasswordFragment, this fragment gets no
     * RemoteAuthRepository. ForgotPasswordViewModel (case 34) receives one instead.
     */
    private ForgotPasswordFragment injectForgotPasswordFragment2(ForgotPasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Same four members as EnterOPTFragment: the base three plus a per-call RemoteAuthRepository.
     */
    private UpdatePasswordFragment injectUpdatePasswordFragment2(UpdatePasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseRemoteFragment_MembersInjector.injectRemoteAuthRepository(instance, remoteAuthRepository());
      return instance;
    }

    private WebpageFragment injectWebpageFragment2(WebpageFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LoginAdvancedFragment injectLoginAdvancedFragment2(LoginAdvancedFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LoginViaOtpFragment injectLoginViaOtpFragment2(LoginViaOtpFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private PublicSettingFragment injectPublicSettingFragment2(PublicSettingFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Base members only. Its ViewModel, ResetPasswordViewModel (case 72), gets a LoginRepository.
     */
    private ResetPasswordFragment injectResetPasswordFragment2(ResetPasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LoginViaDeviceFragment injectLoginViaDeviceFragment2(LoginViaDeviceFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LoadingInformationFragment injectLoadingInformationFragment2(
        LoadingInformationFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private VpnConfigurationFragment injectVpnConfigurationFragment2(
        VpnConfigurationFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private CalibrationFragment injectCalibrationFragment2(CalibrationFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Empty body, so nothing is set on this dialog here and any fields it has keep their defaults.
     */
    @Override
    public void injectDisclaimerDialogFragment(
        DisclaimerDialogFragment disclaimerDialogFragment) {
    }

    /**
     * Nothing is injected here. This screen's hub API reaches its ViewModel instead, through
     * ViewModel cases 38 and 39.
     */
    @Override
    public void injectHubDiagnosticFragment(HubDiagnosticFragment hubDiagnosticFragment) {
    }

    /**
     * Empty, like the disclaimer dialog: no members are set on this dialog here.
     */
    @Override
    public void injectPickAProfileBottomDialogFragment(
        PickAProfileBottomDialogFragment pickAProfileBottomDialogFragment) {
    }

    /**
     * Empty as well. The voice list reaches this dialog through PickAVoiceViewModel (case 66),
     * which receives the singleton TTSService.
     */
    @Override
    public void injectPickAVoiceDialogFragment(
        PickAVoiceDialogFragment pickAVoiceDialogFragment) {
    }
    /**
     * Base members only. This private method is the target of the first forwarder in this
     * component.
     */
    private AgentWebFragment injectAgentWebFragment2(AgentWebFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private AssetWebViewFragment injectAssetWebViewFragment2(AssetWebViewFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private AccountActivationFragment injectAccountActivationFragment2(
        AccountActivationFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private NameInputFragment injectNameInputFragment2(NameInputFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private OtpInputFragment injectOtpInputFragment2(OtpInputFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SelectHealthCareFragment injectSelectHealthCareFragment2(
        SelectHealthCareFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private UserNameInputFragment injectUserNameInputFragment2(UserNameInputFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private AutoPilotFragment injectAutoPilotFragment2(AutoPilotFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * The base three, then a per-call RemoteAuthRepository. EnterOPT, UpdatePassword,
     * SelectDeviceType and DexcomConnect repeat this same prefix.
     */
    private BaseRemoteFragment injectBaseRemoteFragment2(BaseRemoteFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseRemoteFragment_MembersInjector.injectRemoteAuthRepository(instance, remoteAuthRepository());
      return instance;
    }

    private AddBYODDeviceFragment injectAddBYODDeviceFragment2(AddBYODDeviceFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private BYODDeviceListFragment injectBYODDeviceListFragment2(BYODDeviceListFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * HolterCalibFragment gets the full measurement set: base three, log repository and peripheral
     * service.
     */
    private HolterCalibFragment injectHolterCalibFragment2(HolterCalibFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    /**
     * Only the base members, whereas MeasureSPO2CalibFragment just below also gets the two
     * measurement members.
     */
    private CalibrationSPO2Fragment injectCalibrationSPO2Fragment2(
        CalibrationSPO2Fragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Full measurement set, identical to MeasureSPO2Fragment.
     */
    private MeasureSPO2CalibFragment injectMeasureSPO2CalibFragment2(
        MeasureSPO2CalibFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
      return instance;
    }

    private AddDeviceStep3GuideLineFragment injectAddDeviceStep3GuideLineFragment2(
        AddDeviceStep3GuideLineFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DeviceScanFragment injectDeviceScanFragment2(DeviceScanFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Only the singleton AppRepository is set, through the dialog's own injector; the BaseFragment
     * members are not applied.
     */
    private GuideLineDialogFragment injectGuideLineDialogFragment2(
        GuideLineDialogFragment instance) {
      GuideLineDialogFragment_MembersInjector.injectAppRepo(instance, singletonCImpl.appRepositoryProvider.get());
      return instance;
    }

    private SelectDeviceModelFragment injectSelectDeviceModelFragment2(
        SelectDeviceModelFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Base three plus a new RemoteAuthRepository from the BaseRemoteFragment injector.
     */
    private SelectDeviceTypeFragment injectSelectDeviceTypeFragment2(
        SelectDeviceTypeFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseRemoteFragment_MembersInjector.injectRemoteAuthRepository(instance, remoteAuthRepository());
      return instance;
    }

    /**
     * Five members are set: the base three, a RemoteAuthRepository, and a HealthDeviceRepository
     * through the fragment's own injector.
     */
    private DexcomConnectFragment injectDexcomConnectFragment2(DexcomConnectFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseRemoteFragment_MembersInjector.injectRemoteAuthRepository(instance, remoteAuthRepository());
      // healthDeviceRepository() builds a new HealthDeviceRepository from the singleton DAO,
      // SharedPrefs and UserAuth, plus a new RemotePatientRepository and a new PeripheralService.
      // Traced, this one call also rebuilds remoteUserEndpoint() through retrofit().
      DexcomConnectFragment_MembersInjector.injectRepository(instance, singletonCImpl.healthDeviceRepository());
      return instance;
    }

    private DashboardFragment injectDashboardFragment2(DashboardFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DeviceInfoFragment injectDeviceInfoFragment2(DeviceInfoFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DeviceManagementFragment injectDeviceManagementFragment2(
        DeviceManagementFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DeviceManualInputFragment injectDeviceManualInputFragment2(
        DeviceManualInputFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DevicePreviewFragment injectDevicePreviewFragment2(DevicePreviewFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DeviceSettingsFragment injectDeviceSettingsFragment2(DeviceSettingsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DmpListDeviceFragment injectDmpListDeviceFragment2(DmpListDeviceFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DmpListFragment injectDmpListFragment2(DmpListFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DmpLocalWebFragment injectDmpLocalWebFragment2(DmpLocalWebFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private DmpSetupFragment injectDmpSetupFragment2(DmpSetupFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Base members only. This private method closes the fragment component's inject list.
     */
    private DmpAdvanceDetailFragment injectDmpAdvanceDetailFragment2(
        DmpAdvanceDetailFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }
  }

  // The activity-level view component holds only parent references and adds no bindings.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // One per activity. It sets activity fields from singletons and creates the ViewModel factory
  // and builders for that activity and its fragments.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * The Activity argument is not stored. All state comes from the two parent references.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * As in the fragment component, each public method forwards to a private inject method with
     * the suffix 2.
     */
    @Override
    public void injectHealthWidgetConfigureActivity(
        HealthWidgetConfigureActivity healthWidgetConfigureActivity) {
      injectHealthWidgetConfigureActivity2(healthWidgetConfigureActivity);
    }

    @Override
    public void injectFragmentFactoryActivity(FragmentFactoryActivity fragmentFactoryActivity) {
      injectFragmentFactoryActivity2(fragmentFactoryActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectAutoPilotActivity(AutoPilotActivity autoPilotActivity) {
      injectAutoPilotActivity2(autoPilotActivity);
    }

    /**
     * BaseAuthActivity can be injected directly. Its method sets the Starter and then UserAuth,
     * the same first two steps that MainActivity and the other BaseAuthActivity subclasses
     * receive.
     */
    @Override
    public void injectBaseAuthActivity(BaseAuthActivity baseAuthActivity) {
      injectBaseAuthActivity2(baseAuthActivity);
    }

    @Override
    public void injectDexcomConnectActivity(DexcomConnectActivity dexcomConnectActivity) {
      injectDexcomConnectActivity2(dexcomConnectActivity);
    }

    @Override
    public void injectDmpActivity(DmpActivity dmpActivity) {
      injectDmpActivity2(dmpActivity);
    }

    @Override
    public void injectDmpAdvanceActivity(DmpAdvanceActivity dmpAdvanceActivity) {
      injectDmpAdvanceActivity2(dmpAdvanceActivity);
    }

    @Override
    public void injectKYCActivity(KYCActivity kYCActivity) {
      injectKYCActivity2(kYCActivity);
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity) {
      injectOnBoardingActivity2(onBoardingActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectTutorialActivity(TutorialActivity tutorialActivity) {
      injectTutorialActivity2(tutorialActivity);
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
      injectForgotPasswordActivity2(forgotPasswordActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectLoadingInformationActivity(LoadingInformationActivity loadingInformationActivity) {
      injectLoadingInformationActivity2(loadingInformationActivity);
    }

    /**
     * Returns a new factory on every call. The factory pairs the key set from getViewModelKeys()
     * with a new ViewModelCBuilder, so each ViewModel it creates gets a new ViewModelCImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(
        ) {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Every value is true; a class name's presence is what matters. The map is rebuilt on every
     * call.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The argument 89 is the number of add calls that follow, one per ViewModel key, so the
      // builder is sized exactly for this list. It is only a size estimate: adding or removing a
      // key without updating it changes the preallocation, not the result. Each key comes from
      // that ViewModel's own provide() call, so the strings are not written here. The result is a
      // map keyed by class name, so a key added twice shows up once, and the alphabetical order of the calls has no
      // effect on lookup. A ViewModel class whose key is missing here is not built through the
      // ViewModel component, even if its own Hilt bindings exist. Any new injected ViewModel
      // therefore needs a matching add call, and the size hint should be raised with it.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(89).put(AccountActivationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(AddBYODDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(AddDeviceShareViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(AutoPilotViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(BYODViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(BaseVoiceOverViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(CalibrationSPO2ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(CalibrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(CloudLogBookViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(CreateReminderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DeviceInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DeviceManualInputViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DevicePreviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DeviceScanViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DeviceSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DisclaimerDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpAdvanceDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpAdvanceListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpDownloadListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpListDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpMeasurementViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpMultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpSetupViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpShareDataViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpSummaryAnswerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpTestViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DmpVideoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ExtendMeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ExtendMeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(FragmentPhoneLineSetupViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(HolterCalibViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(HubDiagnosticViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(LoadingInformationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(LogBookDmpDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(LogBookMeasurementDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(LogBookViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(LoginAdvancedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(LoginViaDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(LoginViaOtpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ManualInputDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MeasureBPMViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MeasureBodyTemperatureViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MeasureECGViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MeasureGlucoseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MeasureHolterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MeasureSPO2ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MeasureScaleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MeasureVBeatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MeasureWatchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MultiMeasurementViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(NameInputViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(OtpInputViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(PPGSocketViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(PedometerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(PeripheralViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(PermissionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(PickAProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(PickAVoiceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(PublicSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ReminderAdvanceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(RemoteReminderDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SelectDeviceTypeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SettingAppearanceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SettingUnitsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ShortcutsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SpirometerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SyncBpmHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SyncContureOneHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SyncE80ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SyncForaIr20ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SyncHolterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SyncUniScaleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SyncVBeatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(TutorialViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(UserNameInputViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(VoiceSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(VpnConfigurationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).build());
    }

    /**
     * Returns a new builder on every call. It is tied to this activity's retained parent, not to
     * the activity component itself.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes this activity component down, so fragment injection and fragment ViewModel lookups
     * both resolve through this activity.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views attached straight to the activity get a component with this activity as parent and no
     * fragment.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Activity injection sets BaseActivity's Starter first, then BaseAuthActivity's UserAuth for
     * activities of that kind. Both come from DoubleCheck singletons.
     */
    private FragmentFactoryActivity injectFragmentFactoryActivity2(
          FragmentFactoryActivity instance) {
      // Starter is singleton case 29, built by a module method with no arguments. Every activity
      // receives that same object.
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      return instance;
    }

    /**
     * Receives only the Starter. No UserAuth is set here, unlike MainActivity.
     */
    private AutoPilotActivity injectAutoPilotActivity2(AutoPilotActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    private DexcomConnectActivity injectDexcomConnectActivity2(DexcomConnectActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    private DmpActivity injectDmpActivity2(DmpActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      return instance;
    }

    /**
     * After the Starter and UserAuth, DmpAdvanceActivity also gets LocalizedUnit through its own
     * injector.
     */
    private DmpAdvanceActivity injectDmpAdvanceActivity2(DmpAdvanceActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      DmpAdvanceActivity_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * OnBoardingActivity gets the Starter and SharedPrefs but no UserAuth.
     */
    private OnBoardingActivity injectOnBoardingActivity2(OnBoardingActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      OnBoardingActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      return instance;
    }

    /**
     * SplashActivity gets the Starter, a freshly built HealthDeviceRepository and the shared
     * SharedPrefs.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      // The HealthDeviceRepository is new for this injection, with its own RemotePatientRepository
      // and PeripheralService inside, as traced for DexcomConnectFragment.
      SplashActivity_MembersInjector.injectRepository(instance, singletonCImpl.healthDeviceRepository());
      SplashActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      return instance;
    }

    private TutorialActivity injectTutorialActivity2(TutorialActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    private ForgotPasswordActivity injectForgotPasswordActivity2(
          ForgotPasswordActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    private LoadingInformationActivity injectLoadingInformationActivity2(
          LoadingInformationActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      return instance;
    }

    private BaseAuthActivity injectBaseAuthActivity2(BaseAuthActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      return instance;
    }

    /**
     * Besides the Starter, this activity gets four members from its own injector: a new
     * PatientLogRepository, a new HealthDeviceRepository, and the singleton UserAuth and
     * SharedPrefs.
     */
    private HealthWidgetConfigureActivity injectHealthWidgetConfigureActivity2(
          HealthWidgetConfigureActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      HealthWidgetConfigureActivity_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
      HealthWidgetConfigureActivity_MembersInjector.injectHealthDeviceRepository(instance, singletonCImpl.healthDeviceRepository());
      HealthWidgetConfigureActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      HealthWidgetConfigureActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      return instance;
    }

    /**
     * Only the Starter is set. The KYC fragment inside it receives the
     * LoadingInformationRepository instead.
     */
    private KYCActivity injectKYCActivity2(KYCActivity instance) {
      BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
      return instance;
    }

    /**
     * LoginActivity gets the Starter, UserAuth, and SharedPrefs through its own injector, in that
     * order.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
        BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
        BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        LoginActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        return instance;
    }
  }

  // One per ViewModelCBuilder.build(). It maps each ViewModel class name to an unscoped
  // SwitchingProvider and holds the per-call repository methods those ViewModels need.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when initialize() passes it to every SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set in initialize(). Each ViewModel has one plain SwitchingProvider with no DoubleCheck
     * around it, so every get() returns a new ViewModel.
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
    private Provider<MultiMeasurementViewModel> multiMeasurementViewModelProvider;
    private Provider<OtpInputViewModel> otpInputViewModelProvider;
    private Provider<PPGSocketViewModel> pPGSocketViewModelProvider;
    private Provider<PedometerViewModel> pedometerViewModelProvider;
    private Provider<PeripheralViewModel> peripheralViewModelProvider;
    private Provider<PermissionsViewModel> permissionsViewModelProvider;
    private Provider<PickAProfileViewModel> pickAProfileViewModelProvider;
    private Provider<PickAVoiceViewModel> pickAVoiceViewModelProvider;
    private Provider<ProfileViewModel> profileViewModelProvider;
    private Provider<PublicSettingViewModel> publicSettingViewModelProvider;
    private Provider<ReminderAdvanceViewModel> reminderAdvanceViewModelProvider;
    private Provider<RemoteReminderDetailViewModel> remoteReminderDetailViewModelProvider;
    private Provider<ReportProblemViewModel> reportProblemViewModelProvider;
    private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;
    private Provider<SelectDeviceTypeViewModel> selectDeviceTypeViewModelProvider;
    private Provider<SettingAppearanceViewModel> settingAppearanceViewModelProvider;
    private Provider<SettingUnitsViewModel> settingUnitsViewModelProvider;
    private Provider<ShortcutsViewModel> shortcutsViewModelProvider;
    private Provider<SpirometerViewModel> spirometerViewModelProvider;
    private Provider<SyncBpmHistoryViewModel> syncBpmHistoryViewModelProvider;
    private Provider<SyncContureOneHistoryViewModel> syncContureOneHistoryViewModelProvider;
    private Provider<SyncE80ViewModel> syncE80ViewModelProvider;
    private Provider<SyncForaIr20ViewModel> syncForaIr20ViewModelProvider;
    private Provider<SyncHolterViewModel> syncHolterViewModelProvider;
    private Provider<SyncUniScaleViewModel> syncUniScaleViewModelProvider;
    private Provider<SyncVBeatViewModel> syncVBeatViewModelProvider;
    private Provider<TutorialViewModel> tutorialViewModelProvider;
    private Provider<UpdateProfileViewModel> updateProfileViewModelProvider;
    private Provider<UserNameInputViewModel> userNameInputViewModelProvider;
    private Provider<VoiceSettingsViewModel> voiceSettingsViewModelProvider;
    private Provider<VpnConfigurationViewModel> vpnConfigurationViewModelProvider;
    /**
     * The only provider here that is not tied to a ViewModel, and it is also unscoped. Each
     * HubDiagnosticViewModel therefore gets a hub API made from a fresh call to httpClient().
     */
    private Provider<HubApiService> provideHubApiProvider;

    /**
     * initialize() must run in the constructor, because getHiltViewModelMap() reads the provider
     * fields and would see null before it runs.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * A new LoginRepository per call, built from the singleton UserAuth and TokenManager plus two
     * endpoints rebuilt through the network module. Nine switch cases use it: 0, 3, 44, 45, 46,
     * 59, 60, 72 and 87.
     */
    private LoginRepository loginRepository() {
      return new LoginRepository(singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteAuthEndpoint(), singletonCImpl.publicApiEndpoint(), singletonCImpl.tokenManagerProvider.get());
    }

    /**
     * Wraps the VitalSignRangeDAO, which comes from the provider named
     * provideVitalSignRecordDAOProvider (singleton case 30), together with UserAuth. Cases 1, 14,
     * 47 and 48 each get their own repository.
     */
    private VitalSignRepository vitalSignRepository() {
      return new VitalSignRepository(singletonCImpl.provideVitalSignRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    /**
     * Pairs remoteUserEndpoint(), obtained through the patient-schedule endpoint factory, with the
     * singleton device-template DAO. Cases 5 and 14 use it.
     */
    private RemoteDeviceTemplateRepository remoteDeviceTemplateRepository() {
      return new RemoteDeviceTemplateRepository(singletonCImpl.remoteUserEndpoint(), singletonCImpl.provideDeviceTemplateDAOProvider.get());
    }

    /**
     * Same body as FragmentCImpl.remoteAuthRepository(): a new repository over a newly requested
     * RemoteAuthEndpoint.
     */
    private RemoteAuthRepository remoteAuthRepository() {
      return new RemoteAuthRepository(singletonCImpl.remoteAuthEndpoint());
    }

    /**
     * A new BluService on each call, given only the application Context. Every measurement
     * ViewModel that takes one holds its own instance.
     */
    private BluService bluService() {
      return new BluService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Despite its name, this repository takes the RemoteAuthEndpoint. Cases 25, 33, 36, 54 and 58
     * each get a separate one.
     */
    private CalibSPO2Repository calibSPO2Repository() {
      return new CalibSPO2Repository(singletonCImpl.remoteAuthEndpoint());
    }

    /**
     * The body-temperature DAO plus UserAuth, new per call. Cases 25, 50, 58 and 81 use it.
     */
    private BodyTemporatureRepository bodyTemporatureRepository() {
      return new BodyTemporatureRepository(singletonCImpl.provideBodyTemperatureRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    /**
     * The glucose DAO plus UserAuth, new per call. Cases 25, 52, 58 and 79 use it.
     */
    private GlucoseRepository glucoseRepository() {
      return new GlucoseRepository(singletonCImpl.provideGlucoseRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    /**
     * Combines the singleton sync DAO, the singleton FileDataSource and the Context. Only cases
     * 36, 82 and 84 build one.
     */
    private FileRepository fileRepository() {
      return new FileRepository(singletonCImpl.provideSyncDaoProvider.get(), singletonCImpl.provideFileDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Same construction as the FragmentCImpl method of the same name. The two components never
     * share the result.
     */
    private LoadingInformationRepository loadingInformationRepository() {
      return new LoadingInformationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.remoteAuthEndpoint(), singletonCImpl.tokenManagerProvider.get(), singletonCImpl.dmpVersionManager(), singletonCImpl.patientScheduleRemoteControl());
    }

    /**
     * Wraps remoteDmpAdvanceEndpoint(), which goes through retrofit(). Only the cloud log book
     * (case 10) uses it.
     */
    private PatientRemoteLogRepository patientRemoteLogRepository() {
      return new PatientRemoteLogRepository(singletonCImpl.remoteDmpAdvanceEndpoint());
    }

    /**
     * Risk-range DAO plus UserAuth, used by cases 47 and 79.
     */
    private RiskRangeRepository riskRangeRepository() {
      return new RiskRangeRepository(singletonCImpl.provideRiskRangeRecordDAOProvider.get(), singletonCImpl.userAuthProvider.get());
    }

    /**
     * A new DevModeService over the shared SharedPrefs. Cases 47 and 67 each build one, so any
     * flag they share must live in the preferences.
     */
    private DevModeService devModeService() {
      return new DevModeService(singletonCImpl.sharedPrefsNewProvideProvider.get());
    }

    /**
     * Wraps hubEndpoint(), which goes through retrofit(). Cases 47, 67 and 68 use it.
     */
    private RemoteHubRepository remoteHubRepository() {
      return new RemoteHubRepository(singletonCImpl.hubEndpoint());
    }

    private RemoteVersionRepository remoteVersionRepository() {
      return new RemoteVersionRepository(singletonCImpl.remoteVersionEndpoint());
    }

    /**
     * Only creates providers; no ViewModel is constructed until get() is called. The two
     * parameters are received but not read in this body.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 89 follow the alphabetical order of the ViewModel names, except that 39 is the
      // hub API inserted after 38. Each id must match the case of the same number in
      // SwitchingProvider.get().
      this.accountActivationViewModelProvider = new SwitchingProvider<AccountActivationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addBYODDeviceViewModelProvider = new SwitchingProvider<AddBYODDeviceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.addDeviceShareViewModelProvider = new SwitchingProvider<AddDeviceShareViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.authenticateViewModelProvider = new SwitchingProvider<AuthenticateViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.autoPilotViewModelProvider = new SwitchingProvider<AutoPilotViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.bYODViewModelProvider = new SwitchingProvider<BYODViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.baseVoiceOverViewModelProvider = new SwitchingProvider<BaseVoiceOverViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.calibrationSPO2ViewModelProvider = new SwitchingProvider<CalibrationSPO2ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.calibrationViewModelProvider = new SwitchingProvider<CalibrationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.changePasswordViewModelProvider = new SwitchingProvider<ChangePasswordViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.cloudLogBookViewModelProvider = new SwitchingProvider<CloudLogBookViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.createReminderViewModelProvider = new SwitchingProvider<CreateReminderViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.deviceInfoViewModelProvider = new SwitchingProvider<DeviceInfoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.deviceManagementViewModelProvider = new SwitchingProvider<DeviceManagementViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.deviceManualInputViewModelProvider = new SwitchingProvider<DeviceManualInputViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.devicePreviewViewModelProvider = new SwitchingProvider<DevicePreviewViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.deviceScanViewModelProvider = new SwitchingProvider<DeviceScanViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.deviceSettingsViewModelProvider = new SwitchingProvider<DeviceSettingsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.disclaimerDialogViewModelProvider = new SwitchingProvider<DisclaimerDialogViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.dmpAdvanceDetailViewModelProvider = new SwitchingProvider<DmpAdvanceDetailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.dmpAdvanceListViewModelProvider = new SwitchingProvider<DmpAdvanceListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.dmpDownloadListViewModelProvider = new SwitchingProvider<DmpDownloadListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.dmpListDeviceViewModelProvider = new SwitchingProvider<DmpListDeviceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.dmpListViewModelProvider = new SwitchingProvider<DmpListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.dmpMeasurementViewModelProvider = new SwitchingProvider<DmpMeasurementViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.dmpMultiMeasurementViewModelProvider = new SwitchingProvider<DmpMultiMeasurementViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.dmpReviewViewModelProvider = new SwitchingProvider<DmpReviewViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.dmpSetupViewModelProvider = new SwitchingProvider<DmpSetupViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.dmpShareDataViewModelProvider = new SwitchingProvider<DmpShareDataViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.dmpSummaryAnswerViewModelProvider = new SwitchingProvider<DmpSummaryAnswerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.dmpTestViewModelProvider = new SwitchingProvider<DmpTestViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.dmpVideoViewModelProvider = new SwitchingProvider<DmpVideoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.extendMeasureHolterViewModelProvider = new SwitchingProvider<ExtendMeasureHolterViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.extendMeasureSPO2ViewModelProvider = new SwitchingProvider<ExtendMeasureSPO2ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<ForgotPasswordViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.fragmentPhoneLineSetupViewModelProvider = new SwitchingProvider<FragmentPhoneLineSetupViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.holterCalibViewModelProvider = new SwitchingProvider<HolterCalibViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.homeViewModelProvider = new SwitchingProvider<HomeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      // Assigned before the HubDiagnosticViewModel provider, though its id (39) is higher. The
      // order is harmless because get() reads fields only when called, and both are set before
      // initialize() returns.
      this.provideHubApiProvider = new SwitchingProvider<HubApiService>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.hubDiagnosticViewModelProvider = new SwitchingProvider<HubDiagnosticViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.loadingInformationViewModelProvider = new SwitchingProvider<LoadingInformationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.logBookDmpDetailViewModelProvider = new SwitchingProvider<LogBookDmpDetailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.logBookMeasurementDetailViewModelProvider = new SwitchingProvider<LogBookMeasurementDetailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.logBookViewModelProvider = new SwitchingProvider<LogBookViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.loginAdvancedViewModelProvider = new SwitchingProvider<LoginAdvancedViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.loginViaDeviceViewModelProvider = new SwitchingProvider<LoginViaDeviceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.loginViaOtpViewModelProvider = new SwitchingProvider<LoginViaOtpViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.manualInputDialogViewModelProvider = new SwitchingProvider<ManualInputDialogViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.measureBPMViewModelProvider = new SwitchingProvider<MeasureBPMViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.measureBodyTemperatureViewModelProvider = new SwitchingProvider<MeasureBodyTemperatureViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.measureECGViewModelProvider = new SwitchingProvider<MeasureECGViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.measureGlucoseViewModelProvider = new SwitchingProvider<MeasureGlucoseViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.measureHolterViewModelProvider = new SwitchingProvider<MeasureHolterViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.measureSPO2ViewModelProvider = new SwitchingProvider<MeasureSPO2ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.measureScaleViewModelProvider = new SwitchingProvider<MeasureScaleViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.measureVBeatViewModelProvider = new SwitchingProvider<MeasureVBeatViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.measureWatchViewModelProvider = new SwitchingProvider<MeasureWatchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.multiMeasurementViewModelProvider = new SwitchingProvider<MultiMeasurementViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.nameInputViewModelProvider = new SwitchingProvider<NameInputViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.otpInputViewModelProvider = new SwitchingProvider<OtpInputViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.pPGSocketViewModelProvider = new SwitchingProvider<PPGSocketViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.pedometerViewModelProvider = new SwitchingProvider<PedometerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.peripheralViewModelProvider = new SwitchingProvider<PeripheralViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.permissionsViewModelProvider = new SwitchingProvider<PermissionsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.pickAProfileViewModelProvider = new SwitchingProvider<PickAProfileViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.pickAVoiceViewModelProvider = new SwitchingProvider<PickAVoiceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      this.profileViewModelProvider = new SwitchingProvider<ProfileViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67);
      this.publicSettingViewModelProvider = new SwitchingProvider<PublicSettingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 68);
      this.reminderAdvanceViewModelProvider = new SwitchingProvider<ReminderAdvanceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 69);
      this.remoteReminderDetailViewModelProvider = new SwitchingProvider<RemoteReminderDetailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 70);
      this.reportProblemViewModelProvider = new SwitchingProvider<ReportProblemViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 71);
      this.resetPasswordViewModelProvider = new SwitchingProvider<ResetPasswordViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 72);
      this.selectDeviceTypeViewModelProvider = new SwitchingProvider<SelectDeviceTypeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 73);
      this.settingAppearanceViewModelProvider = new SwitchingProvider<SettingAppearanceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 74);
      this.settingUnitsViewModelProvider = new SwitchingProvider<SettingUnitsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 75);
      this.shortcutsViewModelProvider = new SwitchingProvider<ShortcutsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 76);
      this.spirometerViewModelProvider = new SwitchingProvider<SpirometerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 77);
      this.syncBpmHistoryViewModelProvider = new SwitchingProvider<SyncBpmHistoryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 78);
      this.syncContureOneHistoryViewModelProvider = new SwitchingProvider<SyncContureOneHistoryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 79);
      this.syncE80ViewModelProvider = new SwitchingProvider<SyncE80ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 80);
      this.syncForaIr20ViewModelProvider = new SwitchingProvider<SyncForaIr20ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 81);
      this.syncHolterViewModelProvider = new SwitchingProvider<SyncHolterViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 82);
      this.syncUniScaleViewModelProvider = new SwitchingProvider<SyncUniScaleViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 83);
      this.syncVBeatViewModelProvider = new SwitchingProvider<SyncVBeatViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 84);
      this.tutorialViewModelProvider = new SwitchingProvider<TutorialViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 85);
      this.updateProfileViewModelProvider = new SwitchingProvider<UpdateProfileViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 86);
      this.userNameInputViewModelProvider = new SwitchingProvider<UserNameInputViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 87);
      this.voiceSettingsViewModelProvider = new SwitchingProvider<VoiceSettingsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 88);
      // 89 is the highest case in the switch. A provider built with an id that has no case throws
      // AssertionError from the default branch on its first get().
      this.vpnConfigurationViewModelProvider = new SwitchingProvider<VpnConfigurationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 89);
    }

    /**
     * Keys are fully qualified class-name strings, and LazyClassKeyMap looks up entries by a
     * class's name. For example, a lookup for HomeViewModel finds its string, returns
     * homeViewModelProvider, and get() runs case 37. The hub API provider is not listed, which
     * leaves 89 entries, the number passed to newMapBuilder.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(89)
          .put("com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel",
              (Provider) accountActivationViewModelProvider)
          .put("com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel",
              (Provider) addBYODDeviceViewModelProvider)
          .put("com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel",
              (Provider) addDeviceShareViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel",
              (Provider) authenticateViewModelProvider)
          .put("com.obvero.rpm.ui.autopilot.AutoPilotViewModel", (Provider) autoPilotViewModelProvider)
          .put("com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel", (Provider) bYODViewModelProvider)
          .put("com.obvero.rpm.ui.base.BaseVoiceOverViewModel", (Provider) baseVoiceOverViewModelProvider)
          .put("com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel", (Provider) calibrationSPO2ViewModelProvider)
          .put("com.obvero.rpm.ui.watch_calibration.CalibrationViewModel", (Provider) calibrationViewModelProvider)
          .put("com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel", (Provider) changePasswordViewModelProvider)
          .put("com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel", (Provider) cloudLogBookViewModelProvider)
          .put("com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel",
              (Provider) createReminderViewModelProvider)
          .put("com.obvero.rpm.ui.device_info.DeviceInfoViewModel", (Provider) deviceInfoViewModelProvider)
          .put("com.obvero.rpm.ui.device_management.DeviceManagementViewModel",
              (Provider) deviceManagementViewModelProvider)
          .put("com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel",
              (Provider) deviceManualInputViewModelProvider)
          .put("com.obvero.rpm.ui.device_preview.DevicePreviewViewModel", (Provider) devicePreviewViewModelProvider)
          .put("com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel", (Provider) deviceScanViewModelProvider)
          .put("com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel", (Provider) deviceSettingsViewModelProvider)
          .put("com.obvero.rpm.ui.user_login.DisclaimerDialogViewModel", (Provider) disclaimerDialogViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceDetailViewModel", (Provider) dmpAdvanceDetailViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceListViewModel", (Provider) dmpAdvanceListViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpDownloadListViewModel", (Provider) dmpDownloadListViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel", (Provider) dmpListDeviceViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel", (Provider) dmpListViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel", (Provider) dmpMeasurementViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel",
              (Provider) dmpMultiMeasurementViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel", (Provider) dmpReviewViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel", (Provider) dmpSetupViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel", (Provider) dmpShareDataViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel", (Provider) dmpSummaryAnswerViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel", (Provider) dmpTestViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel", (Provider) dmpVideoViewModelProvider)
          .put("com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel",
              (Provider) extendMeasureHolterViewModelProvider)
          .put("com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel",
              (Provider) extendMeasureSPO2ViewModelProvider)
          .put("com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel", (Provider) forgotPasswordViewModelProvider)
          .put("com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel",
              (Provider) fragmentPhoneLineSetupViewModelProvider)
          .put("com.obvero.rpm.ui.calib_holter.HolterCalibViewModel", (Provider) holterCalibViewModelProvider)
          .put("com.obvero.rpm.ui.home.HomeViewModel", (Provider) homeViewModelProvider)
          .put("com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel", (Provider) hubDiagnosticViewModelProvider)
          .put("com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel",
              (Provider) loadingInformationViewModelProvider)
          .put("com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel",
              (Provider) logBookDmpDetailViewModelProvider)
          .put("com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel",
              (Provider) logBookMeasurementDetailViewModelProvider)
          .put("com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel", (Provider) logBookViewModelProvider)
          .put("com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel", (Provider) loginAdvancedViewModelProvider)
          .put("com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel",
              (Provider) loginViaDeviceViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel", (Provider) loginViaOtpViewModelProvider)
          .put("com.obvero.rpm.ui.activity.MainViewModel", (Provider) mainViewModelProvider)
          .put("com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel",
              (Provider) manualInputDialogViewModelProvider)
          .put("com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel", (Provider) measureBPMViewModelProvider)
          .put("com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel",
              (Provider) measureBodyTemperatureViewModelProvider)
          .put("com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel", (Provider) measureECGViewModelProvider)
          .put("com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel", (Provider) measureGlucoseViewModelProvider)
          .put("com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel", (Provider) measureHolterViewModelProvider)
          .put("com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel", (Provider) measureSPO2ViewModelProvider)
          .put("com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel", (Provider) measureScaleViewModelProvider)
          .put("com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel", (Provider) measureVBeatViewModelProvider)
          .put("com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel", (Provider) measureWatchViewModelProvider)
          .put("com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel",
              (Provider) multiMeasurementViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel", (Provider) nameInputViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel", (Provider) otpInputViewModelProvider)
          .put("com.obvero.rpm.ui.base.PPGSocketViewModel", (Provider) pPGSocketViewModelProvider)
          .put("com.obvero.rpm.ui.measure_pedometer.PedometerViewModel", (Provider) pedometerViewModelProvider)
          .put("com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel", (Provider) peripheralViewModelProvider)
          .put("com.obvero.rpm.ui.permissions.PermissionsViewModel", (Provider) permissionsViewModelProvider)
          .put("com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel", (Provider) pickAProfileViewModelProvider)
          .put("com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel", (Provider) pickAVoiceViewModelProvider)
          .put("com.obvero.rpm.ui.profile.ProfileViewModel", (Provider) profileViewModelProvider)
          .put("com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel", (Provider) publicSettingViewModelProvider)
          .put("com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel",
              (Provider) reminderAdvanceViewModelProvider)
          .put("com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel",
              (Provider) remoteReminderDetailViewModelProvider)
          .put("com.obvero.rpm.ui.report_problem.ReportProblemViewModel", (Provider) reportProblemViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel",
              (Provider) resetPasswordViewModelProvider)
          .put("com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel",
              (Provider) selectDeviceTypeViewModelProvider)
          .put("com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel",
              (Provider) settingAppearanceViewModelProvider)
          .put("com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel", (Provider) settingUnitsViewModelProvider)
          .put("com.obvero.rpm.ui.shortcuts.ShortcutsViewModel", (Provider) shortcutsViewModelProvider)
          .put("com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel", (Provider) spirometerViewModelProvider)
          .put("com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel", (Provider) syncBpmHistoryViewModelProvider)
          .put("com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel",
              (Provider) syncContureOneHistoryViewModelProvider)
          .put("com.obvero.rpm.ui.sync_e80.SyncE80ViewModel", (Provider) syncE80ViewModelProvider)
          .put("com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel", (Provider) syncForaIr20ViewModelProvider)
          .put("com.obvero.rpm.ui.sync_holter.SyncHolterViewModel", (Provider) syncHolterViewModelProvider)
          .put("com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel", (Provider) syncUniScaleViewModelProvider)
          .put("com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel", (Provider) syncVBeatViewModelProvider)
          .put("com.obvero.rpm.ui.tutorial.TutorialViewModel", (Provider) tutorialViewModelProvider)
          .put("com.obvero.rpm.ui.profile_update.UpdateProfileViewModel", (Provider) updateProfileViewModelProvider)
          .put("com.obvero.rpm.ui.authenticate.viewModel.UserNameInputViewModel",
              (Provider) userNameInputViewModelProvider)
          .put("com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel", (Provider) voiceSettingsViewModelProvider)
          .put("com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel",
              (Provider) vpnConfigurationViewModelProvider).build());
    }

    /**
     * Empty: none of these ViewModels is built through an assisted factory, so every one comes
     * from the plain map above.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Turns a numeric id into one ViewModel construction. Plain methods of the enclosing component
     * supply per-call dependencies, and singletonCImpl providers supply shared ones.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed when the provider is created in initialize(). It selects a case below and is never
       * changed afterwards.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new object. Nothing in this switch caches results, so two get() calls
        // on the same provider give two instances.
        switch (id) {
          // Uses the shared UserAuth and a LoginRepository made just for this ViewModel.
          case 0: // com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel 
          return (T) new AccountActivationViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          // Gets a new VitalSignRepository and a new HealthDeviceRepository, the latter built with
          // its own RemotePatientRepository and PeripheralService.
          case 1: // com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel 
          return (T) new AddBYODDeviceViewModel(viewModelCImpl.vitalSignRepository(), singletonCImpl.healthDeviceRepository());

          // No constructor arguments, so building it touches no other binding.
          case 2: // com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel 
          return (T) new AddDeviceShareViewModel();

          case 3: // com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel 
          return (T) new AuthenticateViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          // dmpUserRepository() is new per call and builds its own CacheDmpService and
          // DownloadRecordRepository. The AutoPilot ViewModel therefore gets its own copies of
          // those.
          case 4: // com.obvero.rpm.ui.autopilot.AutoPilotViewModel 
          return (T) new AutoPilotViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.healthDeviceRepository(), singletonCImpl.dmpUserRepository());

          case 5: // com.obvero.rpm.ui.byod_device.viewModel.BYODViewModel 
          return (T) new BYODViewModel(viewModelCImpl.remoteDeviceTemplateRepository());

          // Needs only the shared SharedPrefs, so building it never triggers construction of
          // UserAuth or the database.
          case 6: // com.obvero.rpm.ui.base.BaseVoiceOverViewModel 
          return (T) new BaseVoiceOverViewModel(singletonCImpl.sharedPrefsNewProvideProvider.get());

          // Six arguments. UserAuth is the only singleton among the objects built here; both
          // repositories, the RemoteAuthRepository and the RemoteUserEndpoint are requested fresh.
          case 7: // com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel 
          return (T) new CalibrationSPO2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.healthDeviceRepository(), singletonCImpl.patientLogRepository(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteAuthRepository(), singletonCImpl.remoteUserEndpoint());

          // Like case 7 but with four arguments: it lacks UserAuth and the RemoteUserEndpoint.
          case 8: // com.obvero.rpm.ui.watch_calibration.CalibrationViewModel 
          return (T) new CalibrationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.healthDeviceRepository(), singletonCImpl.patientLogRepository(), viewModelCImpl.remoteAuthRepository());

          // Takes the RemoteAuthEndpoint directly rather than through a repository, together with
          // the singleton PhoneLineService (singleton case 7).
          case 9: // com.obvero.rpm.ui.user_change_pwd.ChangePasswordViewModel 
          return (T) new ChangePasswordViewModel(singletonCImpl.remoteAuthEndpoint(), singletonCImpl.phoneLineServiceProvider.get());

          case 10: // com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookViewModel 
          return (T) new CloudLogBookViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.patientRemoteLogRepository());

          // LocalReminderRepository and DmpUserRepository are both new, while the reminder DAO
          // inside the former is the shared singleton (case 21).
          case 11: // com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel 
          return (T) new CreateReminderViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.localReminderRepository(), singletonCImpl.dmpUserRepository());

          case 12: // com.obvero.rpm.ui.device_info.DeviceInfoViewModel 
          return (T) new DeviceInfoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get());

          case 13: // com.obvero.rpm.ui.device_management.DeviceManagementViewModel 
          return (T) new DeviceManagementViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get());

          // Eight arguments. The singleton VitalSignMeasureRepository, HealthLogService,
          // SharedPrefs, UserAuth and LocalizedUnit are shared; the VitalSignRepository and
          // RemoteDeviceTemplateRepository are new.
          case 14: // com.obvero.rpm.ui.device_manual_input.DeviceManualInputViewModel 
          return (T) new DeviceManualInputViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.vitalSignRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteDeviceTemplateRepository(), singletonCImpl.localizedUnitsProvider.get());

          case 15: // com.obvero.rpm.ui.device_preview.DevicePreviewViewModel 
          return (T) new DevicePreviewViewModel(singletonCImpl.healthDeviceRepository());

          // The RxBleClient is singleton case 32, built once from the Context, so every scan
          // ViewModel shares one client.
          case 16: // com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel 
          return (T) new DeviceScanViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRxBleAndroidProvider.get(), singletonCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.appRepositoryProvider.get());

          // The HealthDeviceRepository and the separate PeripheralService argument are two
          // different PeripheralService holders, because the repository builds its own inside.
          case 17: // com.obvero.rpm.ui.device_settings.DeviceSettingsViewModel 
          return (T) new DeviceSettingsViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.peripheralService(), viewModelCImpl.remoteAuthRepository());

          case 18: // com.obvero.rpm.ui.user_login.DisclaimerDialogViewModel 
          return (T) new DisclaimerDialogViewModel();

          // TTSService is singleton case 33, built once over SharedPrefs. Cases 19, 29, 30, 31, 66
          // and 88 all receive that same object.
          case 19: // com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceDetailViewModel 
          return (T) new DmpAdvanceDetailViewModel(singletonCImpl.cacheDmpService(), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.remoteDmpRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.tTSServiceProvider.get());

          // cacheDmpService() is called twice here, in the fifth and last positions, and each call
          // builds a new object. The ViewModel therefore holds two distinct CacheDmpService
          // instances over the same two DAOs.
          case 20: // com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceListViewModel 
          return (T) new DmpAdvanceListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.downloadRecordRepository(), singletonCImpl.cacheDmpService(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteDmpRepository(), singletonCImpl.cacheDmpService());

          // dmpVersionManager() builds its own DmpUserRepository and CacheDmpService. This
          // ViewModel therefore ends up with several separate objects of each type, all over the
          // same singleton DAOs.
          case 21: // com.obvero.rpm.ui.dmp.video.vm.DmpDownloadListViewModel 
          return (T) new DmpDownloadListViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.downloadRecordRepository(), singletonCImpl.dmpVersionManager(), singletonCImpl.cacheDmpService());

          case 22: // com.obvero.rpm.ui.dmp.viewmodels.DmpListDeviceViewModel 
          return (T) new DmpListDeviceViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.patientLogRepository());

          case 23: // com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel 
          return (T) new DmpListViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository());

          // Shares UserAuth but receives a new HealthDeviceRepository and a new
          // PatientLogRepository.
          case 24: // com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel 
          return (T) new DmpMeasurementViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.healthDeviceRepository(), singletonCImpl.patientLogRepository());

          // Thirteen arguments, the same list as case 58. socket() runs the socket factories again
          // for every construction, and those use the singleton TokenManager.
          case 25: // com.obvero.rpm.ui.dmp.video.vm.DmpMultiMeasurementViewModel 
          return (T) new DmpMultiMeasurementViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.localizedUnitsProvider.get(), viewModelCImpl.calibSPO2Repository(), singletonCImpl.provideFileDataSourceProvider.get(), singletonCImpl.socket(), viewModelCImpl.bodyTemporatureRepository(), viewModelCImpl.glucoseRepository(), singletonCImpl.peripheralService());

          case 26: // com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel 
          return (T) new DmpReviewViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.cacheDmpService());

          // Both the DmpVersionManager and the PatientScheduleRemoteControl are built anew, each
          // with its own repositories inside.
          case 27: // com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel 
          return (T) new DmpSetupViewModel(singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.dmpVersionManager(), singletonCImpl.patientScheduleRemoteControl());

          case 28: // com.obvero.rpm.ui.dmp.viewmodels.DmpShareDataViewModel 
          return (T) new DmpShareDataViewModel(singletonCImpl.patientLogRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteDmpRepository());

          case 29: // com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel 
          return (T) new DmpSummaryAnswerViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.cacheDmpService(), singletonCImpl.remoteDmpRepository(), singletonCImpl.tTSServiceProvider.get());

          case 30: // com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel 
          return (T) new DmpTestViewModel(singletonCImpl.tTSServiceProvider.get());

          // Seven arguments. Apart from the new CacheDmpService, RemoteDmpRepository and
          // DmpUserRepository, all are shared singletons.
          case 31: // com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel 
          return (T) new DmpVideoViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.cacheDmpService(), singletonCImpl.remoteDmpRepository(), singletonCImpl.dmpUserRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.localizedUnitsProvider.get(), singletonCImpl.tTSServiceProvider.get());

          // Gets its own BluService and a socket from a fresh socket() call, plus the shared
          // measurement repository and HealthLogService.
          case 32: // com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel 
          return (T) new ExtendMeasureHolterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService(), singletonCImpl.socket(), singletonCImpl.peripheralService());

          // Nine arguments, including the singleton FileDataSource (case 34). The socket,
          // BluService, CalibSPO2Repository and PeripheralService are new.
          case 33: // com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel 
          return (T) new ExtendMeasureSPO2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.calibSPO2Repository(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.provideFileDataSourceProvider.get(), singletonCImpl.socket(), singletonCImpl.peripheralService());

          case 34: // com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(viewModelCImpl.remoteAuthRepository());

          case 35: // com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel 
          return (T) new FragmentPhoneLineSetupViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.phoneLineServiceProvider.get(), singletonCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get());

          // The only measurement ViewModel here that gets a FileRepository, besides the sync
          // ViewModels in cases 82 and 84.
          case 36: // com.obvero.rpm.ui.calib_holter.HolterCalibViewModel 
          return (T) new HolterCalibViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.calibSPO2Repository(), viewModelCImpl.fileRepository(), singletonCImpl.healthLogServiceProvider.get());

          case 37: // com.obvero.rpm.ui.home.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.peripheralService());

          // Reads provideHubApiProvider, which runs case 39. Traced, building one
          // HubDiagnosticViewModel also builds one hub API through ViewModelModule.
          case 38: // com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticViewModel 
          return (T) new HubDiagnosticViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.provideHubApiProvider.get());

          // httpClient() runs again for every hub API built, because neither this case nor its
          // provider keeps the result.
          case 39: // hub API used by HubDiagnosticViewModel
          return (T) ViewModelModule_ProvideHubApiFactory.provideHubApi(singletonCImpl.httpClient());

          // Uses this component's loadingInformationRepository(), so the repository is separate
          // from any that FragmentCImpl builds for KYC.
          case 40: // com.obvero.rpm.ui.user_login.sync_required.LoadingInformationViewModel 
          return (T) new LoadingInformationViewModel(viewModelCImpl.loadingInformationRepository(), singletonCImpl.userAuthProvider.get());

          // Shares UserAuth and SharedPrefs, with a new DmpUserRepository and CacheDmpService.
          case 41: // com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel 
          return (T) new LogBookDmpDetailViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.cacheDmpService());

          case 42: // com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel 
          return (T) new LogBookMeasurementDetailViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.patientLogRepository());

          case 43: // com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel 
          return (T) new LogBookViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.patientLogRepository(), singletonCImpl.cacheDmpService());

          // Same two-argument shape as the other login-flow ViewModels: the shared UserAuth and a
          // new LoginRepository.
          case 44: // com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel 
          return (T) new LoginAdvancedViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 45: // com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceViewModel 
          return (T) new LoginViaDeviceViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 46: // com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel 
          return (T) new LoginViaOtpViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          // Fourteen arguments, the most of any ViewModel here. The singleton MigrationManager
          // (case 39), FileDataSource, AppRepository, UserAuth and measurement repository are
          // shared; the other nine are built per call, including a LoadingInformationRepository
          // and an ObveroDownloadController.
          case 47: // com.obvero.rpm.ui.activity.MainViewModel 
          return (T) new MainViewModel(singletonCImpl.healthDeviceRepository(), viewModelCImpl.riskRangeRepository(), viewModelCImpl.vitalSignRepository(), viewModelCImpl.loadingInformationRepository(), singletonCImpl.appRepositoryProvider.get(), viewModelCImpl.remoteVersionRepository(), singletonCImpl.provideMigrationManagerProvider.get(), viewModelCImpl.remoteHubRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideFileDataSourceProvider.get(), viewModelCImpl.devModeService(), singletonCImpl.remoteAuthEndpoint(), singletonCImpl.obveroDownloadController(), singletonCImpl.vitalSignMeasureRepositoryProvider.get());

          // Receives a new VitalSignRepository with the shared LocalizedUnit and UserAuth.
          case 48: // com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogViewModel 
          return (T) new ManualInputDialogViewModel(viewModelCImpl.vitalSignRepository(), singletonCImpl.localizedUnitsProvider.get(), singletonCImpl.userAuthProvider.get());

          // Five arguments. BluService is the only one built per call; the other four are shared.
          case 49: // com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel 
          return (T) new MeasureBPMViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService());

          // Adds a BodyTemporatureRepository to the measurement pattern of Context, measurement
          // repository, UserAuth, HealthLogService and BluService.
          case 50: // com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel 
          return (T) new MeasureBodyTemperatureViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bodyTemporatureRepository(), viewModelCImpl.bluService());

          case 51: // com.obvero.rpm.ui.measure_ecg.MeasureECGViewModel 
          return (T) new MeasureECGViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService(), singletonCImpl.peripheralService());

          // Takes the GlucoseRepository in the fourth position, between UserAuth and
          // HealthLogService; the order differs from case 50.
          case 52: // com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel 
          return (T) new MeasureGlucoseViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.glucoseRepository(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService());

          case 53: // com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel 
          return (T) new MeasureHolterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService(), singletonCImpl.peripheralService());

          // Eight arguments, including the singleton FileDataSource and a new CalibSPO2Repository,
          // but no socket, unlike case 33.
          case 54: // com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel 
          return (T) new MeasureSPO2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.calibSPO2Repository(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.provideFileDataSourceProvider.get(), singletonCImpl.peripheralService());

          // Gets the shared LocalizedUnit, so a unit change made through SettingUnitsViewModel
          // (case 75) is visible here.
          case 55: // com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel 
          return (T) new MeasureScaleViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 56: // com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel 
          return (T) new MeasureVBeatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.peripheralService());

          case 57: // com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel 
          return (T) new MeasureWatchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          // Same thirteen arguments in the same order as case 25, so the two ViewModels are built
          // from identical kinds of dependencies, each with its own per-call objects.
          case 58: // com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel 
          return (T) new MultiMeasurementViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), viewModelCImpl.bluService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.localizedUnitsProvider.get(), viewModelCImpl.calibSPO2Repository(), singletonCImpl.provideFileDataSourceProvider.get(), singletonCImpl.socket(), viewModelCImpl.bodyTemporatureRepository(), viewModelCImpl.glucoseRepository(), singletonCImpl.peripheralService());

          case 59: // com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel 
          return (T) new NameInputViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 60: // com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel 
          return (T) new OtpInputViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          // Takes only the Context and a socket from a fresh socket() call.
          case 61: // com.obvero.rpm.ui.base.PPGSocketViewModel 
          return (T) new PPGSocketViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.socket());

          case 62: // com.obvero.rpm.ui.measure_pedometer.PedometerViewModel 
          return (T) new PedometerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService());

          // Built from a new PeripheralService over the shared SharedPrefs.
          case 63: // com.obvero.rpm.ui.peripheral_setting.PeripheralViewModel 
          return (T) new PeripheralViewModel(singletonCImpl.peripheralService());

          case 64: // com.obvero.rpm.ui.permissions.PermissionsViewModel 
          return (T) new PermissionsViewModel();

          // Shares UserAuth, with a new DmpUserRepository, DownloadRecordRepository and
          // CacheDmpService.
          case 65: // com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileViewModel 
          return (T) new PickAProfileViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.downloadRecordRepository(), singletonCImpl.cacheDmpService());

          case 66: // com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceViewModel 
          return (T) new PickAVoiceViewModel(singletonCImpl.tTSServiceProvider.get());

          // Twelve arguments. Among them are an AlarmPendingRequestRepository over the singleton
          // alarm DAO, an HttpsProviderService that wraps a newly requested RemoteAuthEndpoint,
          // and the singleton HealthLogService.
          case 67: // com.obvero.rpm.ui.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonCImpl.remoteAuthEndpoint(), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.alarmPendingRequestRepository(), viewModelCImpl.remoteHubRepository(), singletonCImpl.provideFileDataSourceProvider.get(), singletonCImpl.dmpVersionManager(), singletonCImpl.patientScheduleRemoteControl(), singletonCImpl.obveroDownloadController(), viewModelCImpl.devModeService(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.httpsProviderService());

          // Four arguments, all either singletons or built per call. No UserAuth is involved.
          case 68: // com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel 
          return (T) new PublicSettingViewModel(singletonCImpl.provideFileDataSourceProvider.get(), viewModelCImpl.remoteHubRepository(), singletonCImpl.obveroDownloadController(), singletonCImpl.httpsProviderService());

          case 69: // com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel 
          return (T) new ReminderAdvanceViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.localReminderRepository());

          // Only a new LocalReminderRepository over the singleton reminder DAO.
          case 70: // com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel 
          return (T) new RemoteReminderDetailViewModel(singletonCImpl.localReminderRepository());

          case 71: // com.obvero.rpm.ui.report_problem.ReportProblemViewModel 
          return (T) new ReportProblemViewModel(viewModelCImpl.remoteAuthRepository());

          case 72: // com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel 
          return (T) new ResetPasswordViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          // The shared measurement repository plus a new HealthDeviceRepository and
          // RemoteAuthRepository.
          case 73: // com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel 
          return (T) new SelectDeviceTypeViewModel(singletonCImpl.healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.remoteAuthRepository());

          case 74: // com.obvero.rpm.ui.setting_appearance.SettingAppearanceViewModel 
          return (T) new SettingAppearanceViewModel(singletonCImpl.localizedUnitsProvider.get());

          // Pairs a new RemoteAuthRepository with the shared LocalizedUnit, which UserAuth was
          // also built with (singleton case 5).
          case 75: // com.obvero.rpm.ui.setting_unit.SettingUnitsViewModel 
          return (T) new SettingUnitsViewModel(viewModelCImpl.remoteAuthRepository(), singletonCImpl.localizedUnitsProvider.get());

          // Shares UserAuth and gets a new DmpUserRepository.
          case 76: // com.obvero.rpm.ui.shortcuts.ShortcutsViewModel 
          return (T) new ShortcutsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository());

          case 77: // com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel 
          return (T) new SpirometerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bluService());

          // Five arguments, with the same types and order as case 80.
          case 78: // com.obvero.rpm.ui.sync_bp_history.SyncBpmHistoryViewModel 
          return (T) new SyncBpmHistoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());

          // Takes a new GlucoseRepository and a new RiskRangeRepository, both over singleton DAOs.
          case 79: // com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryViewModel 
          return (T) new SyncContureOneHistoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.glucoseRepository(), viewModelCImpl.riskRangeRepository(), singletonCImpl.userAuthProvider.get());

          case 80: // com.obvero.rpm.ui.sync_e80.SyncE80ViewModel 
          return (T) new SyncE80ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());

          case 81: // com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel 
          return (T) new SyncForaIr20ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), viewModelCImpl.bodyTemporatureRepository(), singletonCImpl.userAuthProvider.get());

          // Six arguments, the same shape as case 84. The FileRepository is new and the
          // RemoteAuthEndpoint is requested fresh.
          case 82: // com.obvero.rpm.ui.sync_holter.SyncHolterViewModel 
          return (T) new SyncHolterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.fileRepository(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteAuthEndpoint());

          // The smallest sync case: Context, the measurement repository, HealthLogService and
          // UserAuth, all shared.
          case 83: // com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleViewModel 
          return (T) new SyncUniScaleViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.userAuthProvider.get());

          case 84: // com.obvero.rpm.ui.sync_vbeat.SyncVBeatViewModel 
          return (T) new SyncVBeatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), viewModelCImpl.fileRepository(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteAuthEndpoint());

          // TutorialAuth is singleton case 40, built once over SharedPrefs. This ViewModel also
          // gets a new RemoteVersionRepository.
          case 85: // com.obvero.rpm.ui.tutorial.TutorialViewModel 
          return (T) new TutorialViewModel(singletonCImpl.userAuthProvider.get(), singletonCImpl.tutorialAuthProvider.get(), viewModelCImpl.remoteVersionRepository());

          // The Context comes last here, unlike most cases, and is read from the same
          // ApplicationContextModule.
          case 86: // com.obvero.rpm.ui.profile_update.UpdateProfileViewModel 
          return (T) new UpdateProfileViewModel(singletonCImpl.userAuthProvider.get(), viewModelCImpl.remoteAuthRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 87: // com.obvero.rpm.ui.authenticate.viewModel.UserNameInputViewModel 
          return (T) new UserNameInputViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), viewModelCImpl.loginRepository());

          case 88: // com.obvero.rpm.ui.setting_voice.VoiceSettingsViewModel 
          return (T) new VoiceSettingsViewModel(singletonCImpl.tTSServiceProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.dmpUserRepository(), singletonCImpl.cacheDmpService());

          // Only the shared SharedPrefs.
          case 89: // com.obvero.rpm.ui.vpn_configuration.VpnConfigurationViewModel 
          return (T) new VpnConfigurationViewModel(singletonCImpl.sharedPrefsNewProvideProvider.get());

          // Reached only if a provider holds an id with no case. The AssertionError carries that
          // id, so the failing number can be read from the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Sits between the singleton and the activity components, and holds one lazily built
  // ActivityRetainedLifecycle.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // initialize() only creates the provider. The SavedStateHandleHolder passed in is not read
      // in this component's shown code.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck builds the lifecycle once per retained component, so repeated
      // getActivityRetainedLifecycle() calls return the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call triggers case 0 below, and later calls return the cached lifecycle.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * This SwitchingProvider has only one case. Its ids are independent of the numbering in the
     * singleton and ViewModel switches.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Calls the Hilt lifecycle module with no arguments. The DoubleCheck wrapper, not this
          // case, makes the result single per component.
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Serves Service injection with only the singleton as parent. KumoService is the only service it
  // injects.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Built per call from seven arguments. Among them, HealthDeviceRepository is new and the rest
     * are shared singletons, including the AppNotificationRepository (case 12).
     */
    private ForegroundServiceRepository foregroundServiceRepository() {
      return new ForegroundServiceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.appNotificationRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get());
    }

    @Override
    public void injectKumoService(KumoService kumoService) {
      injectKumoService2(kumoService);
    }

    /**
     * Four members are set. The HealthDeviceRepository set here is a separate object from the one
     * inside the ForegroundServiceRepository set first.
     */
    private KumoService injectKumoService2(KumoService instance) {
      KumoService_MembersInjector.injectServiceRepository(instance, foregroundServiceRepository());
      KumoService_MembersInjector.injectDeviceRepository(instance, singletonCImpl.healthDeviceRepository());
      KumoService_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      KumoService_MembersInjector.injectVsRepository(instance, singletonCImpl.vitalSignMeasureRepositoryProvider.get());
      return instance;
    }
  }

  // Holds every app-wide provider and the plain methods that build per-call objects. Other
  // components read both through their singletonCImpl reference.
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Backs every DAO provider. All DAO cases call this provider's get(), so one database object
     * serves them all.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * SharedPrefs is read by most singletons. The first get() builds it through case 3 from the
     * Context alone.
     */
    private Provider<SharedPrefs> sharedPrefsNewProvideProvider;

    private Provider<HealthDeviceDAO> provideHealthDeviceDaoProvider;

    private Provider<RxBleClient> provideRxBleAndroidProvider;

    private Provider<LocalizedUnit> localizedUnitsProvider;

    /**
     * Read by retrofit() and socket(). TokenManager itself needs UserAuth and a PublicApiEndpoint
     * built without retrofit().
     */
    private Provider<TokenManager> tokenManagerProvider;

    private Provider<UserAuth> userAuthProvider;

    private Provider<TTSService> tTSServiceProvider;

    private Provider<PhoneLineService> phoneLineServiceProvider;

    private Provider<HealthLogService> healthLogServiceProvider;

    private Provider<AlarmPendingRequestDAO> provideAlarmPendingRequestDAOProvider;

    /**
     * Used only by dmpVersionManager(), which runs per call; every DmpVersionManager still gets
     * this single DmpDownloadManager.
     */
    private Provider<DmpDownloadManager> dmpDownloadManagerProvider;

    private Provider<VitalSignMeasureRepository> vitalSignMeasureRepositoryProvider;

    private Provider<AppRepository> appRepositoryProvider;

    private Provider<VitalSignRangeDAO> provideVitalSignRecordDAOProvider;

    private Provider<DeviceTemplateDAO> provideDeviceTemplateDAOProvider;

    private Provider<BodyTemperatureRecordDAO> provideBodyTemperatureRecordDAOProvider;

    private Provider<GlucoseRecordDAO> provideGlucoseRecordDAOProvider;

    private Provider<MeasurementHistoryDAO> provideMeasureHistoryDAOProvider;

    private Provider<DownloadRecordDAO> provideDownloadRecordDAOProvider;

    private Provider<CachedDmpSubmittedDAO> provideCachedDmpSubmittedDAOProvider;

    private Provider<CachedDmpPayloadDAO> provideCachedDmpPayloadDAOProvider;

    private Provider<DmpUserRecordDAO> provideDmpUserRecordDAOProvider;

    private Provider<AppNotificationDAO> provideNotificationDaoProvider;

    private Provider<SyncRecordDAO> provideSyncDaoProvider;

    private Provider<RiskRangeRecordDAO> provideRiskRangeRecordDAOProvider;

    private Provider<LocalReminderExtendRecordDAO> provideLocalReminderExtendRecordDAOProvider;

    private Provider<FileDataSource> provideFileDataSourceProvider;

    /**
     * Used only by the DmpPollingWorker factory. Building it (case 19) pulls in nine dependencies,
     * several of them new per call.
     */
    private Provider<DMPVersionControl> dMPVersionControlProvider;

    private Provider<MigrationManager> provideMigrationManagerProvider;

    private Provider<TutorialAuth> tutorialAuthProvider;

    /**
     * Given to every activity through BaseActivity injection. It is built by a module method with
     * no arguments.
     */
    private Provider<Starter> starterBroadCastProvider;

    private Provider<AppNotificationRepository> appNotificationRepositoryProvider;

    /**
     * Worker factories are wrapped with SingleCheck, not DoubleCheck. The wrapper memoizes without
     * a lock, so concurrent first calls may each build a factory. That is harmless here, since
     * each factory holds only the singletonCImpl reference.
     */
    private Provider<BackgroundMeasureWorker_AssistedFactory> backgroundMeasureWorker_AssistedFactoryProvider;

    private Provider<BackgroundSyncWorker_AssistedFactory> backgroundSyncWorker_AssistedFactoryProvider;

    private Provider<DmpPollingWorker_AssistedFactory> dmpPollingWorker_AssistedFactoryProvider;

    private Provider<DmpUpdateWorker_AssistedFactory> dmpUpdateWorker_AssistedFactoryProvider;

    private Provider<LocalAlarmWorker_AssistedFactory> localAlarmWorker_AssistedFactoryProvider;

    private Provider<ScheduleWorker_AssistedFactory> scheduleWorker_AssistedFactoryProvider;

    private Provider<SyncDeviceStatusWorker_AssistedFactory> syncDeviceStatusWorker_AssistedFactoryProvider;

    private Provider<SyncDmpWorker_AssistedFactory> syncDmpWorker_AssistedFactoryProvider;

    /**
     * The module is stored before initialize() runs. SwitchingProvider cases read it later through
     * singletonCImpl.applicationContextModule.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached: each call runs the module factory with a freshly requested HttpClient.
     */
    private RetrofitClient retrofitClient() {
      return NetworkModule_ProviderRetrofitClientFactory.providerRetrofitClient(httpClient());
    }

    /**
     * Combines the Context, the singleton AppRepository and SharedPrefs. Nearly every endpoint
     * method reaches this method, directly or through retrofit().
     */
    private HttpClient httpClient() {
      return NetworkModule_ProviderHttpClientFactory.providerHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), appRepositoryProvider.get(), sharedPrefsNewProvideProvider.get());
    }

    /**
     * Goes through httpClient() and not retrofit(). TokenManager (case 4) depends on this
     * endpoint, and retrofit() depends on TokenManager.
     */
    private PublicApiEndpoint publicApiEndpoint() {
      return NetworkModule_ProvidePublicApiServiceFactory.providePublicApiService(httpClient());
    }

    /**
     * Needs both a RetrofitClient and the singleton TokenManager. The first call here therefore
     * also builds UserAuth and SharedPrefs if they do not exist yet.
     */
    private Retrofit retrofit() {
      return NetworkModule_ProviderRetrofitFactory.providerRetrofit(retrofitClient(), tokenManagerProvider.get());
    }

    /**
     * Built per call from retrofit(). FragmentCImpl, ViewModelCImpl and several singleton cases
     * all request it.
     */
    private RemoteAuthEndpoint remoteAuthEndpoint() {
      return NetworkModule_ProviderUserServiceFactory.providerUserService(retrofit());
    }

    /**
     * A new HttpsProviderService per call, wrapping SharedPrefs, a new RemoteAuthEndpoint and
     * UserAuth. Case 1, HealthLogService, takes one.
     */
    private HttpsProviderService httpsProviderService() {
      return new HttpsProviderService(sharedPrefsNewProvideProvider.get(), remoteAuthEndpoint(), userAuthProvider.get());
    }

    /**
     * Obtained from the module method named for the patient-schedule endpoint, even though its
     * return type is RemoteUserEndpoint.
     */
    private RemoteUserEndpoint remoteUserEndpoint() {
      return NetworkModule_ProvideRemotePatientScheduleEndpointFactory.provideRemotePatientScheduleEndpoint(retrofit());
    }

    /**
     * Used inside every HealthDeviceRepository and by the device-status worker. It is new each
     * time.
     */
    private RemotePatientRepository remotePatientRepository() {
      return new RemotePatientRepository(remoteUserEndpoint(), userAuthProvider.get());
    }

    /**
     * New per call. Only SharedPrefs is shared between instances.
     */
    private PeripheralService peripheralService() {
      return new PeripheralService(sharedPrefsNewProvideProvider.get());
    }

    /**
     * Takes five arguments: three singletons (DAO, SharedPrefs, UserAuth) and two per-call objects
     * (RemotePatientRepository, PeripheralService). It is requested across the fragment, activity,
     * ViewModel, service and worker code.
     */
    private HealthDeviceRepository healthDeviceRepository() {
      return new HealthDeviceRepository(provideHealthDeviceDaoProvider.get(), sharedPrefsNewProvideProvider.get(), userAuthProvider.get(), remotePatientRepository(), peripheralService());
    }

    /**
     * Built from retrofit(). It is used by the DMP repositories, the DmpVersionManager and
     * DmpDownloadManager.
     */
    private RemoteDmpAdvanceEndpoint remoteDmpAdvanceEndpoint() {
      return NetworkModule_ProviderRemoteDmpAdvanceEndpointFactory.providerRemoteDmpAdvanceEndpoint(retrofit());
    }

    /**
     * A new CacheDmpService over the singleton payload and submitted DAOs. Anything it holds in
     * memory is per instance; only what goes through the DAOs is shared.
     */
    private CacheDmpService cacheDmpService() {
      return new CacheDmpService(userAuthProvider.get(), sharedPrefsNewProvideProvider.get(), provideCachedDmpPayloadDAOProvider.get(), provideCachedDmpSubmittedDAOProvider.get());
    }

    /**
     * Builds its own CacheDmpService. A ViewModel that also takes cacheDmpService() directly
     * therefore holds two separate instances.
     */
    private RemoteDmpRepository remoteDmpRepository() {
      return new RemoteDmpRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userAuthProvider.get(), remoteDmpAdvanceEndpoint(), cacheDmpService(), provideDmpUserRecordDAOProvider.get());
    }

    /**
     * A thin wrapper over the singleton download-record DAO, rebuilt on every call.
     */
    private DownloadRecordRepository downloadRecordRepository() {
      return new DownloadRecordRepository(provideDownloadRecordDAOProvider.get());
    }

    /**
     * Each call builds a CacheDmpService and a DownloadRecordRepository as well. Traced, one call
     * creates three new objects besides the endpoint chain.
     */
    private DmpUserRepository dmpUserRepository() {
      return new DmpUserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideDmpUserRecordDAOProvider.get(), remoteDmpAdvanceEndpoint(), cacheDmpService(), downloadRecordRepository());
    }

    private LocalReminderRepository localReminderRepository() {
      return new LocalReminderRepository(provideLocalReminderExtendRecordDAOProvider.get());
    }

    /**
     * Goes through retrofit(), while dmpDownloadEndpoint() below uses httpClient() directly.
     */
    private DownloadEndpoint downloadEndpoint() {
      return NetworkModule_ProviderDownloadEndpointFactory.providerDownloadEndpoint(retrofit());
    }

    /**
     * Built from httpClient() without retrofit(), so this endpoint does not depend on the
     * singleton TokenManager.
     */
    private DmpDownloadEndpoint dmpDownloadEndpoint() {
      return NetworkModule_ProvideDmpDownloadEndPointFactory.provideDmpDownloadEndPoint(httpClient());
    }

    /**
     * Six arguments, combining both download endpoints with a new DownloadRecordRepository and the
     * shared SharedPrefs and UserAuth.
     */
    private ObveroDownloadController obveroDownloadController() {
      return new ObveroDownloadController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), downloadEndpoint(), dmpDownloadEndpoint(), downloadRecordRepository(), sharedPrefsNewProvideProvider.get(), userAuthProvider.get());
    }

    /**
     * Seven arguments. The DmpDownloadManager is the singleton (case 23); the CacheDmpService and
     * DmpUserRepository are new, and the DmpUserRepository builds another CacheDmpService inside.
     */
    private DmpVersionManager dmpVersionManager() {
      return new DmpVersionManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sharedPrefsNewProvideProvider.get(), userAuthProvider.get(), remoteDmpAdvanceEndpoint(), dmpDownloadManagerProvider.get(), cacheDmpService(), dmpUserRepository());
    }

    /**
     * Wraps the singleton alarm DAO (case 25) with UserAuth. It is used by the profile ViewModel,
     * the alarm receiver and the local-alarm worker.
     */
    private AlarmPendingRequestRepository alarmPendingRequestRepository() {
      return new AlarmPendingRequestRepository(provideAlarmPendingRequestDAOProvider.get(), userAuthProvider.get());
    }

    private RemotePatientScheduleRepository remotePatientScheduleRepository() {
      return new RemotePatientScheduleRepository(remoteUserEndpoint());
    }

    /**
     * Five arguments. The LocalReminderRepository and RemotePatientScheduleRepository are new; the
     * Context, SharedPrefs and UserAuth are shared.
     */
    private PatientScheduleRemoteControl patientScheduleRemoteControl() {
      return new PatientScheduleRemoteControl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), localReminderRepository(), remotePatientScheduleRepository(), sharedPrefsNewProvideProvider.get(), userAuthProvider.get());
    }

    /**
     * Eight entries keyed by worker class name, matching the size hint of 8. A worker class not
     * listed here gets no assisted factory from this map.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(8).put("com.obvero.rpm.worker.BackgroundMeasureWorker", (Provider) backgroundMeasureWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.BackgroundSyncWorker", (Provider) backgroundSyncWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.DmpPollingWorker", (Provider) dmpPollingWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.DmpUpdateWorker", (Provider) dmpUpdateWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.LocalAlarmWorker", (Provider) localAlarmWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.ScheduleWorker", (Provider) scheduleWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.SyncDeviceStatusWorker", (Provider) syncDeviceStatusWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.SyncDmpWorker", (Provider) syncDmpWorker_AssistedFactoryProvider).build();
    }

    /**
     * A new HiltWorkerFactory each call, over a freshly built map. The map's providers are the
     * SingleCheck fields, so the factories themselves are reused.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Four arguments. Only the history DAO and UserAuth are shared; the CacheDmpService and
     * DmpUserRepository, which has its own CacheDmpService, are new.
     */
    private PatientLogRepository patientLogRepository() {
      return new PatientLogRepository(provideMeasureHistoryDAOProvider.get(), userAuthProvider.get(), cacheDmpService(), dmpUserRepository());
    }

    /**
     * Goes through retrofit(). Both RemoteVersionRepository methods, in FragmentCImpl and
     * ViewModelCImpl, call it.
     */
    private RemoteVersionEndpoint remoteVersionEndpoint() {
      return NetworkModule_ProvideRemoteVersionFactory.provideRemoteVersion(retrofit());
    }

    private SocketClient socketClient() {
      return NetworkModule_ProviderSocketFactory.providerSocket(httpClient());
    }

    /**
     * Combines a new SocketClient with the singleton TokenManager. Cases 25, 32, 33, 58 and 61
     * each trigger this chain anew.
     */
    private Socket socket() {
      return NetworkModule_ProviderSocketInstanceFactory.providerSocketInstance(socketClient(), tokenManagerProvider.get());
    }

    /**
     * Used only inside case 39. Since MigrationManager is a DoubleCheck singleton, this repository
     * is built just once per graph.
     */
    private MigrationRepository migrationRepository() {
      return new MigrationRepository(sharedPrefsNewProvideProvider.get(), remoteUserEndpoint(), provideHealthDeviceDaoProvider.get(), userAuthProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Built from retrofit() on every call, and used only through remoteHubRepository() in the
     * ViewModel component.
     */
    private HubEndpoint hubEndpoint() {
      return NetworkModule_ProvideHubEndpointFactory.provideHubEndpoint(retrofit());
    }

    /**
     * Creates the singleton-scoped providers; the number passed to each SwitchingProvider selects
     * the binding it builds.
     */
    private void initialize(final ApplicationContextModule applicationContextModule) {
      // Assignment order does not matter, because each SwitchingProvider reads other provider
      // fields only inside get(), and nothing calls get() during initialize(). DoubleCheck
      // wrappers build once under a lock; SingleCheck wrappers, used for the worker factories,
      // memoize without one.
      this.sharedPrefsNewProvideProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefs>(singletonCImpl, 3));
      this.appRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppRepository>(singletonCImpl, 2));
      this.localizedUnitsProvider = DoubleCheck.provider(new SwitchingProvider<LocalizedUnit>(singletonCImpl, 6));
      this.userAuthProvider = DoubleCheck.provider(new SwitchingProvider<UserAuth>(singletonCImpl, 5));
      this.tokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<TokenManager>(singletonCImpl, 4));
      this.phoneLineServiceProvider = DoubleCheck.provider(new SwitchingProvider<PhoneLineService>(singletonCImpl, 7));
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 10));
      this.provideHealthDeviceDaoProvider = DoubleCheck.provider(new SwitchingProvider<HealthDeviceDAO>(singletonCImpl, 9));
      this.provideMeasureHistoryDAOProvider = DoubleCheck.provider(new SwitchingProvider<MeasurementHistoryDAO>(singletonCImpl, 11));
      this.vitalSignMeasureRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VitalSignMeasureRepository>(singletonCImpl, 8));
      this.healthLogServiceProvider = DoubleCheck.provider(new SwitchingProvider<HealthLogService>(singletonCImpl, 1));
      this.provideNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationDAO>(singletonCImpl, 13));
      this.appNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationRepository>(singletonCImpl, 12));
      // Id 0 is the BackgroundMeasureWorker factory. Ids are local to this switch, so id 5 here is
      // UserAuth, while id 5 in ViewModelCImpl is BYODViewModel.
      this.backgroundMeasureWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BackgroundMeasureWorker_AssistedFactory>(singletonCImpl, 0));
      this.backgroundSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BackgroundSyncWorker_AssistedFactory>(singletonCImpl, 14));
      this.provideCachedDmpPayloadDAOProvider = DoubleCheck.provider(new SwitchingProvider<CachedDmpPayloadDAO>(singletonCImpl, 16));
      this.provideCachedDmpSubmittedDAOProvider = DoubleCheck.provider(new SwitchingProvider<CachedDmpSubmittedDAO>(singletonCImpl, 17));
      this.provideDmpUserRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<DmpUserRecordDAO>(singletonCImpl, 18));
      this.provideDownloadRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<DownloadRecordDAO>(singletonCImpl, 20));
      this.provideLocalReminderExtendRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<LocalReminderExtendRecordDAO>(singletonCImpl, 21));
      this.dMPVersionControlProvider = DoubleCheck.provider(new SwitchingProvider<DMPVersionControl>(singletonCImpl, 19));
      this.dmpPollingWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DmpPollingWorker_AssistedFactory>(singletonCImpl, 15));
      this.dmpDownloadManagerProvider = DoubleCheck.provider(new SwitchingProvider<DmpDownloadManager>(singletonCImpl, 23));
      this.dmpUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DmpUpdateWorker_AssistedFactory>(singletonCImpl, 22));
      this.provideAlarmPendingRequestDAOProvider = DoubleCheck.provider(new SwitchingProvider<AlarmPendingRequestDAO>(singletonCImpl, 25));
      this.localAlarmWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<LocalAlarmWorker_AssistedFactory>(singletonCImpl, 24));
      this.scheduleWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ScheduleWorker_AssistedFactory>(singletonCImpl, 26));
      this.syncDeviceStatusWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncDeviceStatusWorker_AssistedFactory>(singletonCImpl, 27));
      this.syncDmpWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncDmpWorker_AssistedFactory>(singletonCImpl, 28));
      this.starterBroadCastProvider = DoubleCheck.provider(new SwitchingProvider<Starter>(singletonCImpl, 29));
      this.provideVitalSignRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<VitalSignRangeDAO>(singletonCImpl, 30));
      this.provideDeviceTemplateDAOProvider = DoubleCheck.provider(new SwitchingProvider<DeviceTemplateDAO>(singletonCImpl, 31));
      this.provideRxBleAndroidProvider = DoubleCheck.provider(new SwitchingProvider<RxBleClient>(singletonCImpl, 32));
      this.tTSServiceProvider = DoubleCheck.provider(new SwitchingProvider<TTSService>(singletonCImpl, 33));
      this.provideFileDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<FileDataSource>(singletonCImpl, 34));
      this.provideBodyTemperatureRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<BodyTemperatureRecordDAO>(singletonCImpl, 35));
      this.provideGlucoseRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<GlucoseRecordDAO>(singletonCImpl, 36));
      this.provideSyncDaoProvider = DoubleCheck.provider(new SwitchingProvider<SyncRecordDAO>(singletonCImpl, 37));
      this.provideRiskRangeRecordDAOProvider = DoubleCheck.provider(new SwitchingProvider<RiskRangeRecordDAO>(singletonCImpl, 38));
      this.provideMigrationManagerProvider = DoubleCheck.provider(new SwitchingProvider<MigrationManager>(singletonCImpl, 39));
      // Id 40, TutorialAuth, is the highest case in the singleton switch. A new singleton needs
      // both a field assignment here and a matching case.
      this.tutorialAuthProvider = DoubleCheck.provider(new SwitchingProvider<TutorialAuth>(singletonCImpl, 40));
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    @Override
    public void injectHealthWidgetProvider(HealthWidgetProvider healthWidgetProvider) {
      injectHealthWidgetProvider2(healthWidgetProvider);
    }

    @Override
    public void injectLocalAlarmReceiver(LocalAlarmReceiver localAlarmReceiver) {
      injectLocalAlarmReceiver2(localAlarmReceiver);
    }

    @Override
    public void injectStarter(Starter starter) {
      injectStarter2(starter);
    }

    /**
     * An empty set, so the fragment context setting this hook exists for gets no values from this
     * graph.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * Each call starts a separate retained component, with its own lifecycle provider.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Every service gets a new ServiceCImpl, which holds only this singleton.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The App receives the worker factory, HealthLogService and LocalizedUnit. The first two pull
     * in much of the graph the first time they are built.
     */
    private App injectApp2(App instance) {
      // hiltWorkerFactory() builds a new factory and map here. Worker creation later goes through
      // the SingleCheck providers stored in this component.
      App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      // The first get() builds HealthLogService (case 1). That in turn needs the endpoints,
      // PhoneLineService, HttpsProviderService and the measurement repository, and therefore the
      // database.
      App_MembersInjector.injectHealthLogService(instance, healthLogServiceProvider.get());
      App_MembersInjector.injectLocalizedUnit(instance, localizedUnitsProvider.get());
      return instance;
    }

    /**
     * The widget provider receives a new PatientLogRepository, the singleton HealthDeviceDAO
     * directly rather than a repository, UserAuth and SharedPrefs.
     */
    private HealthWidgetProvider injectHealthWidgetProvider2(HealthWidgetProvider instance) {
      HealthWidgetProvider_MembersInjector.injectLogRepository(instance, patientLogRepository());
      HealthWidgetProvider_MembersInjector.injectMHeathDeviceDao(instance, provideHealthDeviceDaoProvider.get());
      HealthWidgetProvider_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
      HealthWidgetProvider_MembersInjector.injectSharedPrefs(instance, sharedPrefsNewProvideProvider.get());
      return instance;
    }

    /**
     * Three members: the singleton AppNotificationRepository, UserAuth and a new
     * AlarmPendingRequestRepository.
     */
    private LocalAlarmReceiver injectLocalAlarmReceiver2(LocalAlarmReceiver instance) {
      LocalAlarmReceiver_MembersInjector.injectAppNotificationRepo(instance, appNotificationRepositoryProvider.get());
      LocalAlarmReceiver_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
      LocalAlarmReceiver_MembersInjector.injectAlarmPendingRequestRepository(instance, alarmPendingRequestRepository());
      return instance;
    }

    /**
     * A Starter passed here gets a new DmpUserRepository, a new LocalReminderRepository and
     * UserAuth. The Starter returned by starterBroadCastProvider is built in case 29 and is not
     * passed through this method in this file.
     */
    private Starter injectStarter2(Starter instance) {
      Starter_MembersInjector.injectDmpUserRepository(instance, dmpUserRepository());
      Starter_MembersInjector.injectLocalReminderRepo(instance, localReminderRepository());
      Starter_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
      return instance;
    }

    /**
     * Maps ids 0 to 40 to singleton bindings. Each result is cached by the DoubleCheck or
     * SingleCheck wrapper assigned in initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case reads its dependencies through singletonCImpl at call time. The first request
        // for any singleton may therefore build a chain of others.
        switch (id) {
          // The returned factory holds no state of its own. Each create() builds a new
          // BackgroundMeasureWorker and reads the five singletons at that moment.
          case 0:
          return (T) new BackgroundMeasureWorker_AssistedFactory() {
            @Override
            public BackgroundMeasureWorker create(Context context, WorkerParameters workerParams) {
              return new BackgroundMeasureWorker(context, workerParams, singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.appNotificationRepositoryProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());
            }
          };

          // Eight arguments. Besides the singletons, it takes a new MqttConnectionFactory and a
          // new HttpsProviderService, and both are kept only by this single HealthLogService.
          case 1:
          return (T) new HealthLogService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.remoteAuthEndpoint(), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.phoneLineServiceProvider.get(), new MqttConnectionFactory(), singletonCImpl.httpsProviderService(), singletonCImpl.vitalSignMeasureRepositoryProvider.get());

          // Depends only on SharedPrefs, which is why httpClient() can use it without involving
          // UserAuth or TokenManager.
          case 2:
          return (T) new AppRepository(singletonCImpl.sharedPrefsNewProvideProvider.get());

          // Built from the Context alone. SharedPrefs is the root of most singleton chains.
          case 3:
          return (T) PersistenceModule_SharedPrefsNewProvideFactory.sharedPrefsNewProvide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // publicApiEndpoint() goes through httpClient() and not retrofit(). If it used
          // retrofit(), building TokenManager would call tokenManagerProvider.get() again while
          // the first build was still running.
          case 4:
          return (T) new TokenManager(singletonCImpl.userAuthProvider.get(), singletonCImpl.publicApiEndpoint());

          // UserAuth needs SharedPrefs and LocalizedUnit. LocalizedUnit (case 6) also needs only
          // SharedPrefs, so the chain ends there.
          case 5:
          return (T) new UserAuth(singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 6:
          return (T) PersistenceModule_LocalizedUnitsProviderFactory.localizedUnitsProvider(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 7:
          return (T) new PhoneLineService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.userAuthProvider.get());

          // Traced, the first get() builds the HealthDeviceDAO (case 9), which builds the
          // AppDatabase (case 10). It then reuses that database for the history DAO (case 11).
          case 8:
          return (T) new VitalSignMeasureRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureHistoryDAOProvider.get());

          // Every DAO case has this shape: one module method applied to the single cached
          // AppDatabase.
          case 9:
          return (T) PersistenceModule_ProvideHealthDeviceDaoFactory.provideHealthDeviceDao(singletonCImpl.provideAppDatabaseProvider.get());

          // Takes the Application instead of a plain Context, together with UserAuth and
          // SharedPrefs. The database is built on first need.
          case 10:
          return (T) PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 11:
          return (T) PersistenceModule_ProvideMeasureHistoryDAOFactory.provideMeasureHistoryDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 12:
          return (T) new AppNotificationRepository(singletonCImpl.provideNotificationDaoProvider.get());

          case 13:
          return (T) PersistenceModule_ProvideNotificationDaoFactory.provideNotificationDao(singletonCImpl.provideAppDatabaseProvider.get());

          // Like case 0, this factory is stateless. Each worker it creates gets its own new
          // HealthDeviceRepository.
          case 14:
          return (T) new BackgroundSyncWorker_AssistedFactory() {
            @Override
            public BackgroundSyncWorker create(Context context, WorkerParameters workerParams) {
              return new BackgroundSyncWorker(context, workerParams, singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get());
            }
          };

          // Each DmpPollingWorker gets a new RemoteDmpRepository but the single DMPVersionControl
          // from case 19.
          case 15:
          return (T) new DmpPollingWorker_AssistedFactory() {
            @Override
            public DmpPollingWorker create(Context context, WorkerParameters workerParams) {
              return new DmpPollingWorker(context, workerParams, singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteDmpRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.dMPVersionControlProvider.get());
            }
          };

          case 16:
          return (T) PersistenceModule_ProvideCachedDmpPayloadDAOFactory.provideCachedDmpPayloadDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 17:
          return (T) PersistenceModule_ProvideCachedDmpSubmittedDAOFactory.provideCachedDmpSubmittedDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 18:
          return (T) PersistenceModule_ProvideDmpUserRecordDAOFactory.provideDmpUserRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          // Nine arguments. Because this object is cached, the per-call repositories, the download
          // controller and the CacheDmpService built here stay alive for the life of the graph.
          case 19:
          return (T) new DMPVersionControl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteDmpRepository(), singletonCImpl.dmpUserRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.downloadRecordRepository(), singletonCImpl.obveroDownloadController(), singletonCImpl.cacheDmpService());

          case 20:
          return (T) PersistenceModule_ProvideDownloadRecordDAOFactory.provideDownloadRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 21:
          return (T) PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory.provideLocalReminderExtendRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          // Each DmpUpdateWorker gets a DmpVersionManager built for it alone.
          case 22:
          return (T) new DmpUpdateWorker_AssistedFactory() {
            @Override
            public DmpUpdateWorker create(Context context, WorkerParameters workerParams) {
              return new DmpUpdateWorker(context, workerParams, singletonCImpl.dmpVersionManager());
            }
          };

          // Seven arguments. The CacheDmpService and DownloadEndpoint are built once here, and the
          // single DmpDownloadManager keeps them.
          case 23:
          return (T) new DmpDownloadManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.cacheDmpService(), singletonCImpl.downloadEndpoint(), singletonCImpl.remoteDmpAdvanceEndpoint(), singletonCImpl.provideDownloadRecordDAOProvider.get(), singletonCImpl.provideDmpUserRecordDAOProvider.get());

          // Each LocalAlarmWorker gets new reminder and alarm repositories over the shared DAOs.
          case 24:
          return (T) new LocalAlarmWorker_AssistedFactory() {
            @Override
            public LocalAlarmWorker create(Context context, WorkerParameters workerParams) {
              return new LocalAlarmWorker(context, workerParams, singletonCImpl.userAuthProvider.get(), singletonCImpl.localReminderRepository(), singletonCImpl.alarmPendingRequestRepository());
            }
          };

          case 25:
          return (T) PersistenceModule_ProvideAlarmPendingRequestDAOFactory.provideAlarmPendingRequestDAO(singletonCImpl.provideAppDatabaseProvider.get());

          // Each ScheduleWorker gets a new RemotePatientScheduleRepository and
          // PatientScheduleRemoteControl, the latter with its own inner repositories.
          case 26:
          return (T) new ScheduleWorker_AssistedFactory() {
            @Override
            public ScheduleWorker create(Context context, WorkerParameters workerParams) {
              return new ScheduleWorker(context, workerParams, singletonCImpl.userAuthProvider.get(), singletonCImpl.remotePatientScheduleRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.patientScheduleRemoteControl());
            }
          };

          // Each SyncDeviceStatusWorker gets a new RemotePatientRepository and a new
          // HealthDeviceRepository, which contains another RemotePatientRepository.
          case 27:
          return (T) new SyncDeviceStatusWorker_AssistedFactory() {
            @Override
            public SyncDeviceStatusWorker create(Context context, WorkerParameters workerParameters) {
              return new SyncDeviceStatusWorker(context, workerParameters, singletonCImpl.userAuthProvider.get(), singletonCImpl.remotePatientRepository(), singletonCImpl.healthDeviceRepository());
            }
          };

          // Each SyncDmpWorker gets a new RemoteDmpRepository and the shared SharedPrefs.
          case 28:
          return (T) new SyncDmpWorker_AssistedFactory() {
            @Override
            public SyncDmpWorker create(Context context, WorkerParameters workerParameters) {
              return new SyncDmpWorker(context, workerParameters, singletonCImpl.remoteDmpRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get());
            }
          };

          // Calls the module with no arguments. DoubleCheck caching makes this the one Starter
          // every activity receives.
          case 29:
          return (T) OtherServicesModule_StarterBroadCastProviderFactory.starterBroadCastProvider();

          case 30:
          return (T) PersistenceModule_ProvideVitalSignRecordDAOFactory.provideVitalSignRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 31:
          return (T) PersistenceModule_ProvideDeviceTemplateDAOFactory.provideDeviceTemplateDAO(singletonCImpl.provideAppDatabaseProvider.get());

          // Built from the Context only. The DeviceScanViewModel cases all share this one client.
          case 32:
          return (T) PersistenceModule_ProvideRxBleAndroidFactory.provideRxBleAndroid(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33:
          return (T) new TTSService(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 34:
          return (T) PersistenceModule_ProvideFileDataSourceFactory.provideFileDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 35:
          return (T) PersistenceModule_ProvideBodyTemperatureRecordDAOFactory.provideBodyTemperatureRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 36:
          return (T) PersistenceModule_ProvideGlucoseRecordDAOFactory.provideGlucoseRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 37:
          return (T) PersistenceModule_ProvideSyncDaoFactory.provideSyncDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 38:
          return (T) PersistenceModule_ProvideRiskRangeRecordDAOFactory.provideRiskRangeRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          // The per-call MigrationRepository is built once here and then kept inside the cached
          // MigrationManager.
          case 39:
          return (T) PersistenceModule_ProvideMigrationManagerFactory.provideMigrationManager(singletonCImpl.migrationRepository());

          // Needs only SharedPrefs, so building it never touches the database or the network
          // chain.
          case 40:
          return (T) new TutorialAuth(singletonCImpl.sharedPrefsNewProvideProvider.get());

          // Reached only for an id with no case. The AssertionError reports the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
