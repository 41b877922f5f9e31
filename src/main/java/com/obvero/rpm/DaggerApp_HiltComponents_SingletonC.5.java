package com.obvero.rpm;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.work.WorkerParameters;
import com.obvero.core.data.local.db.dao.AppNotificationDAO;
import com.obvero.core.data.local.db.dao.DmpUserRecordDAO;
import com.obvero.core.data.local.db.dao.DownloadRecordDAO;
import com.obvero.core.data.local.db.dao.HealthDeviceDAO;
import com.obvero.core.data.local.db.dao.MeasurementHistoryDAO;
import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.data.repository.DmpDownloadManager;
import com.obvero.rpm.data.repository.ForegroundServiceRepository;
import com.obvero.rpm.data.repository.LoadingInformationRepository;
import com.obvero.rpm.data.repository.RemoteAuthRepository;
import com.obvero.rpm.data.repository.RemoteVersionRepository;
import com.obvero.rpm.data.repository.TokenManager;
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
import com.obvero.rpm.helper.DMPVersionControl;
import com.obvero.rpm.helper.TutorialAuth;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.network.MqttConnectionFactory;
import com.obvero.rpm.network.PhoneLineService;
import com.obvero.rpm.services.KumoService;
import com.obvero.rpm.services.KumoService_MembersInjector;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.ui.agent_webview.AgentWebFragment;
import com.obvero.rpm.ui.setting_voice.TTSService;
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
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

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

  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected here, when it is set, rather than later at build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Fails if service() was never called, so a ServiceCImpl is never created without its
      // Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference, so code in this class names bindings the same way as the enclosing
     * components.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * fragmentParam is not stored; the repositories below are built from the enclosing components
     * only.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Builds a new repository around a fresh endpoint from SingletonCImpl on every call.
     */
    private RemoteAuthRepository remoteAuthRepository() {
      return new RemoteAuthRepository(singletonCImpl.remoteAuthEndpoint());
    }

    /**
     * A new LoadingInformationRepository is built on every call. Its UserAuth, HealthLogService
     * and TokenManager come from singleton providers, while the endpoint and control objects come
     * from SingletonCImpl methods.
     */
    private LoadingInformationRepository loadingInformationRepository() {
      return new LoadingInformationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.remoteAuthEndpoint(), singletonCImpl.tokenManagerProvider.get(), singletonCImpl.dmpVersionManager(), singletonCImpl.patientScheduleRemoteControl());
    }

    /**
     * Builds a new repository around a fresh endpoint from SingletonCImpl on every call.
     */
    private RemoteVersionRepository remoteVersionRepository() {
      return new RemoteVersionRepository(singletonCImpl.remoteVersionEndpoint());
    }

    /**
     * Delegates so the public entry point and the member injection stay separate.
     */
    @Override
    public void injectAgentWebFragment(AgentWebFragment agentWebFragment) {
      injectAgentWebFragment2(agentWebFragment);
    }

  }

  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self reference, so code in this class names bindings the same way as the enclosing
     * components.
     */
    private final ServiceCImpl serviceCImpl = this;

    /**
     * serviceParam is not stored; bindings in this component draw only on singletonCImpl.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Builds a new repository on every call, each with its own reference to the shared singleton
     * dependencies.
     */
    private ForegroundServiceRepository foregroundServiceRepository() {
      return new ForegroundServiceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.healthDeviceRepository(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.appNotificationRepositoryProvider.get(), singletonCImpl.healthLogServiceProvider.get());
    }

    @Override
    public void injectKumoService(KumoService kumoService) {
      injectKumoService2(kumoService);
    }

    /**
     * Each KumoService injection gets its own ForegroundServiceRepository. The device repository
     * comes from SingletonCImpl, and UserAuth and the vital sign repository come from its
     * providers.
     */
    private KumoService injectKumoService2(KumoService instance) {
      KumoService_MembersInjector.injectServiceRepository(instance, foregroundServiceRepository());
      KumoService_MembersInjector.injectDeviceRepository(instance, singletonCImpl.healthDeviceRepository());
      KumoService_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      KumoService_MembersInjector.injectVsRepository(instance, singletonCImpl.vitalSignMeasureRepositoryProvider.get());
      return instance;
    }

  }

  // Holds the application-wide providers. Other components reach singleton bindings through a
  // reference to this object.
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Source of both the Context and the Application passed to bindings below.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference, so code in this class names its own bindings the same way nested components
     * do.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * These provider fields are not final. Each one must be assigned before any SwitchingProvider
     * case that reads it runs, or get() throws a NullPointerException.
     */
    private Provider<DMPVersionControl> dMPVersionControlProvider;

    private Provider<Starter> starterBroadCastProvider;

    private Provider<AppNotificationDAO> provideNotificationDaoProvider;

    private Provider<AppNotificationRepository> appNotificationRepositoryProvider;

    private Provider<VitalSignMeasureRepository> vitalSignMeasureRepositoryProvider;

    private Provider<HealthLogService> healthLogServiceProvider;

    private Provider<LocalizedUnit> localizedUnitsProvider;

    private Provider<SharedPrefs> sharedPrefsNewProvideProvider;

    private Provider<UserAuth> userAuthProvider;

    private Provider<AppRepository> appRepositoryProvider;

    private Provider<PhoneLineService> phoneLineServiceProvider;

    private Provider<DownloadRecordDAO> provideDownloadRecordDAOProvider;

    private Provider<DmpUserRecordDAO> provideDmpUserRecordDAOProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<HealthDeviceDAO> provideHealthDeviceDaoProvider;

    private Provider<MeasurementHistoryDAO> provideMeasureHistoryDAOProvider;

    // Builds the binding selected by its numeric id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects which case of get() runs. It is fixed for the life of this provider.
       */
      private final int id;

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each call builds a new object for the cases that use new or call a module method, so a
        // binding is shared only if whatever wraps this provider caches it. The case number must
        // match the type the caller expects; a mismatch passes the unchecked cast here and fails
        // with a ClassCastException where the value is used.
        switch (id) {
          case 0:
          return (T) new BackgroundMeasureWorker_AssistedFactory() {
            // Context and workerParams come from WorkManager for each run. The other dependencies
            // are fetched only when create runs, not when this factory is built, so they follow
            // the current state of their providers.
            @Override
            public BackgroundMeasureWorker create(Context context, WorkerParameters workerParams) {
              return new BackgroundMeasureWorker(context, workerParams, singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.appNotificationRepositoryProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.userAuthProvider.get());
            }
          };

          case 1:
          // A new MqttConnectionFactory is made every time this case runs. It is never drawn from
          // a provider.
          return (T) new HealthLogService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.remoteAuthEndpoint(), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.phoneLineServiceProvider.get(), new MqttConnectionFactory(), singletonCImpl.httpsProviderService(), singletonCImpl.vitalSignMeasureRepositoryProvider.get());

          case 2:
          return (T) new AppRepository(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 3:
          return (T) PersistenceModule_SharedPrefsNewProvideFactory.sharedPrefsNewProvide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4:
          return (T) new TokenManager(singletonCImpl.userAuthProvider.get(), singletonCImpl.publicApiEndpoint());

          case 5:
          // UserAuth needs SharedPrefs (case 3) and LocalizedUnit (case 6), and case 6 itself
          // reads SharedPrefs. SharedPrefs is therefore at the root of most bindings here.
          return (T) new UserAuth(singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.localizedUnitsProvider.get());

          case 6:
          return (T) PersistenceModule_LocalizedUnitsProviderFactory.localizedUnitsProvider(singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 7:
          return (T) new PhoneLineService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appRepositoryProvider.get(), singletonCImpl.userAuthProvider.get());

          case 8:
          // This needs two DAOs from the shared database plus UserAuth. Building it therefore
          // opens the database through case 10 if nothing has done so yet.
          return (T) new VitalSignMeasureRepository(singletonCImpl.provideHealthDeviceDaoProvider.get(), singletonCImpl.userAuthProvider.get(), singletonCImpl.provideMeasureHistoryDAOProvider.get());

          case 9:
          return (T) PersistenceModule_ProvideHealthDeviceDaoFactory.provideHealthDeviceDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 10:
          // The database is opened with the Application rather than a plain Context, and it also
          // receives UserAuth and SharedPrefs. Every DAO case below goes through this provider, so
          // they all share whatever database it returns.
          return (T) PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.sharedPrefsNewProvideProvider.get());

          case 11:
          return (T) PersistenceModule_ProvideMeasureHistoryDAOFactory.provideMeasureHistoryDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 12:
          return (T) new AppNotificationRepository(singletonCImpl.provideNotificationDaoProvider.get());

          case 13:
          return (T) PersistenceModule_ProvideNotificationDaoFactory.provideNotificationDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 14:
          return (T) new BackgroundSyncWorker_AssistedFactory() {
            @Override
            public BackgroundSyncWorker create(Context context, WorkerParameters workerParams) {
              return new BackgroundSyncWorker(context, workerParams, singletonCImpl.healthLogServiceProvider.get(), singletonCImpl.vitalSignMeasureRepositoryProvider.get(), singletonCImpl.healthDeviceRepository(), singletonCImpl.userAuthProvider.get());
            }
          };

          case 15:
          return (T) new DmpPollingWorker_AssistedFactory() {
            @Override
            public DmpPollingWorker create(Context context, WorkerParameters workerParams) {
              // The polling worker reads DMPVersionControl through its provider, so it gets case
              // 19's result as wrapped by that field.
              return new DmpPollingWorker(context, workerParams, singletonCImpl.userAuthProvider.get(), singletonCImpl.remoteDmpRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.dMPVersionControlProvider.get());
            }
          };

          case 16:
          return (T) PersistenceModule_ProvideCachedDmpPayloadDAOFactory.provideCachedDmpPayloadDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 17:
          return (T) PersistenceModule_ProvideCachedDmpSubmittedDAOFactory.provideCachedDmpSubmittedDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 18:
          return (T) PersistenceModule_ProvideDmpUserRecordDAOFactory.provideDmpUserRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 19:
          // This takes nine collaborators, several of them built fresh by SingletonCImpl methods
          // on every call. Case 15 workers read it through dMPVersionControlProvider.
          return (T) new DMPVersionControl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.remoteDmpRepository(), singletonCImpl.dmpUserRepository(), singletonCImpl.localReminderRepository(), singletonCImpl.userAuthProvider.get(), singletonCImpl.downloadRecordRepository(), singletonCImpl.obveroDownloadController(), singletonCImpl.cacheDmpService());

          case 20:
          return (T) PersistenceModule_ProvideDownloadRecordDAOFactory.provideDownloadRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 21:
          return (T) PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory.provideLocalReminderExtendRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 22:
          return (T) new DmpUpdateWorker_AssistedFactory() {
            @Override
            public DmpUpdateWorker create(Context context, WorkerParameters workerParams) {
              return new DmpUpdateWorker(context, workerParams, singletonCImpl.dmpVersionManager());
            }
          };

          case 23:
          // The download manager reads the download-record and user-record DAOs through their
          // providers. Both come from the shared database.
          return (T) new DmpDownloadManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userAuthProvider.get(), singletonCImpl.cacheDmpService(), singletonCImpl.downloadEndpoint(), singletonCImpl.remoteDmpAdvanceEndpoint(), singletonCImpl.provideDownloadRecordDAOProvider.get(), singletonCImpl.provideDmpUserRecordDAOProvider.get());

          // Besides UserAuth, the alarm worker gets two repositories built fresh by SingletonCImpl
          // when create runs.
          case 24:
          return (T) new LocalAlarmWorker_AssistedFactory() {
            @Override
            public LocalAlarmWorker create(Context context, WorkerParameters workerParams) {
              return new LocalAlarmWorker(context, workerParams, singletonCImpl.userAuthProvider.get(), singletonCImpl.localReminderRepository(), singletonCImpl.alarmPendingRequestRepository());
            }
          };

          case 25:
          return (T) PersistenceModule_ProvideAlarmPendingRequestDAOFactory.provideAlarmPendingRequestDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 26:
          return (T) new ScheduleWorker_AssistedFactory() {
            @Override
            public ScheduleWorker create(Context context, WorkerParameters workerParams) {
              return new ScheduleWorker(context, workerParams, singletonCImpl.userAuthProvider.get(), singletonCImpl.remotePatientScheduleRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get(), singletonCImpl.patientScheduleRemoteControl());
            }
          };

          case 27:
          return (T) new SyncDeviceStatusWorker_AssistedFactory() {
            @Override
            public SyncDeviceStatusWorker create(Context context, WorkerParameters workerParameters) {
              return new SyncDeviceStatusWorker(context, workerParameters, singletonCImpl.userAuthProvider.get(), singletonCImpl.remotePatientRepository(), singletonCImpl.healthDeviceRepository());
            }
          };

          case 28:
          return (T) new SyncDmpWorker_AssistedFactory() {
            @Override
            public SyncDmpWorker create(Context context, WorkerParameters workerParameters) {
              return new SyncDmpWorker(context, workerParameters, singletonCImpl.remoteDmpRepository(), singletonCImpl.sharedPrefsNewProvideProvider.get());
            }
          };

          case 29:
          // Takes no arguments, so it can be built before any other binding.
          return (T) OtherServicesModule_StarterBroadCastProviderFactory.starterBroadCastProvider();

          case 30:
          return (T) PersistenceModule_ProvideVitalSignRecordDAOFactory.provideVitalSignRecordDAO(singletonCImpl.provideAppDatabaseProvider.get());

          case 31:
          return (T) PersistenceModule_ProvideDeviceTemplateDAOFactory.provideDeviceTemplateDAO(singletonCImpl.provideAppDatabaseProvider.get());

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

          case 39:
          // Built from migrationRepository(), which SingletonCImpl creates on each call.
          return (T) PersistenceModule_ProvideMigrationManagerFactory.provideMigrationManager(singletonCImpl.migrationRepository());

          case 40:
          return (T) new TutorialAuth(singletonCImpl.sharedPrefsNewProvideProvider.get());

          // An id with no case means the wiring and this switch disagree. Fail at once with the
          // id, rather than handing back null.
          default: throw new AssertionError(id);
        }
      }
    }

  }
}
