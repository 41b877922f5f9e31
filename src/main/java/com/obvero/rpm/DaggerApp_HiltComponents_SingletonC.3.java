package com.obvero.rpm;

import android.view.View;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.ListenableWorker;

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
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.api.DmpDownloadEndpoint;
import com.obvero.rpm.data.api.HubEndpoint;
import com.obvero.rpm.data.api.PublicApiEndpoint;
import com.obvero.rpm.data.api.RemoteAuthEndpoint;
import com.obvero.rpm.data.api.RemoteDmpAdvanceEndpoint;
import com.obvero.rpm.data.api.RemoteUserEndpoint;
import com.obvero.rpm.data.api.RemoteVersionEndpoint;
import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository;
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository;
import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.migrations.MigrationManager;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.data.repository.DmpDownloadManager;
import com.obvero.rpm.data.repository.DmpVersionManager;
import com.obvero.rpm.data.repository.MigrationRepository;
import com.obvero.rpm.data.repository.RemoteDmpRepository;
import com.obvero.rpm.data.repository.RemotePatientRepository;
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository;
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
import com.obvero.rpm.di.RetrofitClient;
import com.obvero.rpm.di.SocketClient;
import com.obvero.rpm.helper.DMPVersionControl;
import com.obvero.rpm.helper.ObveroDownloadController;
import com.obvero.rpm.helper.PatientScheduleRemoteControl;
import com.obvero.rpm.helper.TutorialAuth;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.network.HttpsProviderService;
import com.obvero.rpm.network.PhoneLineService;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;
import com.obvero.rpm.ui.setting_voice.TTSService;
import com.obvero.rpm.worker.BackgroundMeasureWorker_AssistedFactory;
import com.obvero.rpm.worker.BackgroundSyncWorker_AssistedFactory;
import com.obvero.rpm.worker.DmpPollingWorker_AssistedFactory;
import com.obvero.rpm.worker.DmpUpdateWorker_AssistedFactory;
import com.obvero.rpm.worker.LocalAlarmWorker_AssistedFactory;
import com.obvero.rpm.worker.ScheduleWorker_AssistedFactory;
import com.obvero.rpm.worker.SyncDeviceStatusWorker_AssistedFactory;
import com.obvero.rpm.worker.SyncDmpWorker_AssistedFactory;
import com.polidea.rxandroidble3.RxBleClient;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.socket.client.Socket;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Holder for the component tree. The nested implementations all share one SingletonCImpl, and each
 * child component keeps a reference to every parent it was built under.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Collects the two inputs a ViewModel component needs. Both are mandatory, and build() refuses
   * to proceed without either.
   */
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
      // checkNotNull throws here on a null handle, so a missing SavedStateHandle fails at the
      // caller rather than later inside a ViewModel.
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
      // Throws, naming the type, if a setter was never called. The order of the two checks only
      // decides which missing input gets reported first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() call yields a new ViewModelCImpl. The singleton and retained-activity parents
      // are passed by reference and are not rebuilt.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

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

  /**
   * Same contract as the ViewModel builder: view(...) must be given a non-null View before build()
   * is called.
   */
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
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Members held in Provider fields are obtained through .get(). Members exposed only as private
   * methods are constructed again on every call, so two callers of, for example, cacheDmpService()
   * never share an instance.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<SharedPrefs> sharedPrefsNewProvideProvider;

    private Provider<HealthDeviceDAO> provideHealthDeviceDaoProvider;

    private Provider<RxBleClient> provideRxBleAndroidProvider;

    private Provider<LocalizedUnit> localizedUnitsProvider;

    private Provider<TokenManager> tokenManagerProvider;

    private Provider<UserAuth> userAuthProvider;

    private Provider<TTSService> tTSServiceProvider;

    private Provider<PhoneLineService> phoneLineServiceProvider;

    private Provider<HealthLogService> healthLogServiceProvider;

    private Provider<AlarmPendingRequestDAO> provideAlarmPendingRequestDAOProvider;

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

    private Provider<DMPVersionControl> dMPVersionControlProvider;

    private Provider<MigrationManager> provideMigrationManagerProvider;

    private Provider<TutorialAuth> tutorialAuthProvider;

    private Provider<Starter> starterBroadCastProvider;

    private Provider<AppNotificationRepository> appNotificationRepositoryProvider;

    private Provider<BackgroundMeasureWorker_AssistedFactory> backgroundMeasureWorker_AssistedFactoryProvider;

    private Provider<BackgroundSyncWorker_AssistedFactory> backgroundSyncWorker_AssistedFactoryProvider;

    private Provider<DmpPollingWorker_AssistedFactory> dmpPollingWorker_AssistedFactoryProvider;

    private Provider<DmpUpdateWorker_AssistedFactory> dmpUpdateWorker_AssistedFactoryProvider;

    private Provider<LocalAlarmWorker_AssistedFactory> localAlarmWorker_AssistedFactoryProvider;

    private Provider<ScheduleWorker_AssistedFactory> scheduleWorker_AssistedFactoryProvider;

    private Provider<SyncDeviceStatusWorker_AssistedFactory> syncDeviceStatusWorker_AssistedFactoryProvider;

    private Provider<SyncDmpWorker_AssistedFactory> syncDmpWorker_AssistedFactoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // The constructor assigns none of the Provider fields itself, yet every method below calls
      // .get() on them. No method here may run before initialize(...) has returned.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Each call runs httpClient() again, so the RetrofitClient wraps whatever HttpClient that call
     * produced.
     */
    private RetrofitClient retrofitClient() {
      return NetworkModule_ProviderRetrofitClientFactory.providerRetrofitClient(httpClient());
    }

    /**
     * Every endpoint and socket chain in this class passes through here. It depends on
     * appRepositoryProvider and sharedPrefsNewProvideProvider, and the Context comes from
     * ApplicationContextModule, so it is the application context rather than an Activity.
     */
    private HttpClient httpClient() {
      return NetworkModule_ProviderHttpClientFactory.providerHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), appRepositoryProvider.get(), sharedPrefsNewProvideProvider.get());
    }

    /**
     * Built directly on httpClient() instead of retrofit(), so the TokenManager plays no part in
     * this endpoint's chain.
     */
    private PublicApiEndpoint publicApiEndpoint() {
      return NetworkModule_ProvidePublicApiServiceFactory.providePublicApiService(httpClient());
    }

    /**
     * This is the only point where the TokenManager joins the Retrofit chain. Every endpoint below
     * that is built from retrofit() inherits it.
     */
    private Retrofit retrofit() {
      return NetworkModule_ProviderRetrofitFactory.providerRetrofit(retrofitClient(), tokenManagerProvider.get());
    }

    private RemoteAuthEndpoint remoteAuthEndpoint() {
      return NetworkModule_ProviderUserServiceFactory.providerUserService(retrofit());
    }

    /**
     * Needs remoteAuthEndpoint(), so each construction assembles the full HttpClient,
     * RetrofitClient and Retrofit chain again.
     */
    private HttpsProviderService httpsProviderService() {
      return new HttpsProviderService(sharedPrefsNewProvideProvider.get(), remoteAuthEndpoint(), userAuthProvider.get());
    }

    private RemoteUserEndpoint remoteUserEndpoint() {
      return NetworkModule_ProvideRemotePatientScheduleEndpointFactory.provideRemotePatientScheduleEndpoint(retrofit());
    }

    private RemotePatientRepository remotePatientRepository() {
      return new RemotePatientRepository(remoteUserEndpoint(), userAuthProvider.get());
    }

    private PeripheralService peripheralService() {
      return new PeripheralService(sharedPrefsNewProvideProvider.get());
    }

    /**
     * Each HealthDeviceRepository gets its own freshly built PeripheralService and
     * RemotePatientRepository. Neither is handed to any other repository here.
     */
    private HealthDeviceRepository healthDeviceRepository() {
      return new HealthDeviceRepository(provideHealthDeviceDaoProvider.get(), sharedPrefsNewProvideProvider.get(), userAuthProvider.get(), remotePatientRepository(), peripheralService());
    }

    private RemoteDmpAdvanceEndpoint remoteDmpAdvanceEndpoint() {
      return NetworkModule_ProviderRemoteDmpAdvanceEndpointFactory.providerRemoteDmpAdvanceEndpoint(retrofit());
    }

    private CacheDmpService cacheDmpService() {
      return new CacheDmpService(userAuthProvider.get(), sharedPrefsNewProvideProvider.get(), provideCachedDmpPayloadDAOProvider.get(), provideCachedDmpSubmittedDAOProvider.get());
    }

    private RemoteDmpRepository remoteDmpRepository() {
      return new RemoteDmpRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userAuthProvider.get(), remoteDmpAdvanceEndpoint(), cacheDmpService(), provideDmpUserRecordDAOProvider.get());
    }

    private DownloadRecordRepository downloadRecordRepository() {
      return new DownloadRecordRepository(provideDownloadRecordDAOProvider.get());
    }

    private DmpUserRepository dmpUserRepository() {
      // Calls cacheDmpService() and downloadRecordRepository() itself. A caller that also builds
      // its own CacheDmpService ends up with a different instance from the one this repository
      // holds.
      return new DmpUserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideDmpUserRecordDAOProvider.get(), remoteDmpAdvanceEndpoint(), cacheDmpService(), downloadRecordRepository());
    }

    private LocalReminderRepository localReminderRepository() {
      return new LocalReminderRepository(provideLocalReminderExtendRecordDAOProvider.get());
    }

    private DownloadEndpoint downloadEndpoint() {
      return NetworkModule_ProviderDownloadEndpointFactory.providerDownloadEndpoint(retrofit());
    }

    private DmpDownloadEndpoint dmpDownloadEndpoint() {
      // Like publicApiEndpoint(), this rests on httpClient() directly, while downloadEndpoint()
      // goes through retrofit() and therefore the TokenManager.
      return NetworkModule_ProvideDmpDownloadEndPointFactory.provideDmpDownloadEndPoint(httpClient());
    }

    private ObveroDownloadController obveroDownloadController() {
      // Receives both download endpoints: one built on retrofit(), the other on httpClient().
      return new ObveroDownloadController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), downloadEndpoint(), dmpDownloadEndpoint(), downloadRecordRepository(), sharedPrefsNewProvideProvider.get(), userAuthProvider.get());
    }

    private DmpVersionManager dmpVersionManager() {
      // Instance count for one call: two CacheDmpService objects (one here, one inside
      // dmpUserRepository()) and two remoteDmpAdvanceEndpoint() calls, each running retrofit().
      // Only DmpDownloadManager comes from a Provider field.
      return new DmpVersionManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sharedPrefsNewProvideProvider.get(), userAuthProvider.get(), remoteDmpAdvanceEndpoint(), dmpDownloadManagerProvider.get(), cacheDmpService(), dmpUserRepository());
    }

    private AlarmPendingRequestRepository alarmPendingRequestRepository() {
      return new AlarmPendingRequestRepository(provideAlarmPendingRequestDAOProvider.get(), userAuthProvider.get());
    }

    private RemotePatientScheduleRepository remotePatientScheduleRepository() {
      // Uses the same endpoint method as remotePatientRepository() and migrationRepository(), but
      // each call invokes its factory again.
      return new RemotePatientScheduleRepository(remoteUserEndpoint());
    }

    private PatientScheduleRemoteControl patientScheduleRemoteControl() {
      return new PatientScheduleRemoteControl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), localReminderRepository(), remotePatientScheduleRepository(), sharedPrefsNewProvideProvider.get(), userAuthProvider.get());
    }

    /**
     * Keys must be the fully qualified class names of the workers. HiltWorkerFactory looks up the
     * factory by the class name WorkManager passes, so a renamed or moved worker class needs its
     * key changed here as well.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // 8 is the expected size and matches the eight entries. The raw (Provider) casts are needed
      // because, under Java's invariant generics, a Provider of a specific *_AssistedFactory is
      // not a Provider<WorkerAssistedFactory<? extends ListenableWorker>>.
      return MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(8).put("com.obvero.rpm.worker.BackgroundMeasureWorker", (Provider) backgroundMeasureWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.BackgroundSyncWorker", (Provider) backgroundSyncWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.DmpPollingWorker", (Provider) dmpPollingWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.DmpUpdateWorker", (Provider) dmpUpdateWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.LocalAlarmWorker", (Provider) localAlarmWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.ScheduleWorker", (Provider) scheduleWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.SyncDeviceStatusWorker", (Provider) syncDeviceStatusWorker_AssistedFactoryProvider).put("com.obvero.rpm.worker.SyncDmpWorker", (Provider) syncDmpWorker_AssistedFactoryProvider).build();
    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // Each call builds a new map and factory. The map holds Providers, so a worker's assisted
      // factory is only obtained once a worker of that name is requested.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    private PatientLogRepository patientLogRepository() {
      // This also ends up with two CacheDmpService instances: one passed directly and one inside
      // dmpUserRepository().
      return new PatientLogRepository(provideMeasureHistoryDAOProvider.get(), userAuthProvider.get(), cacheDmpService(), dmpUserRepository());
    }

    private RemoteVersionEndpoint remoteVersionEndpoint() {
      return NetworkModule_ProvideRemoteVersionFactory.provideRemoteVersion(retrofit());
    }

    private SocketClient socketClient() {
      return NetworkModule_ProviderSocketFactory.providerSocket(httpClient());
    }

    private Socket socket() {
      // Combines the TokenManager with a SocketClient whose chain runs httpClient() again on every
      // call.
      return NetworkModule_ProviderSocketInstanceFactory.providerSocketInstance(socketClient(), tokenManagerProvider.get());
    }

    private MigrationRepository migrationRepository() {
      // Reads HealthDeviceDAO from the same Provider field that healthDeviceRepository() uses.
      return new MigrationRepository(sharedPrefsNewProvideProvider.get(), remoteUserEndpoint(), provideHealthDeviceDaoProvider.get(), userAuthProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private HubEndpoint hubEndpoint() {
      return NetworkModule_ProvideHubEndpointFactory.provideHubEndpoint(retrofit());
    }
  }
}
