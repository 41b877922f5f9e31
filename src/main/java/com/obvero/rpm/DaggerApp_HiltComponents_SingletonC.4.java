package com.obvero.rpm;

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
import com.obvero.core.data.local.file.FileDataSource;
import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.migrations.MigrationManager;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.data.repository.DmpDownloadManager;
import com.obvero.rpm.data.repository.TokenManager;
import com.obvero.rpm.healthwidget.HealthWidgetProvider;
import com.obvero.rpm.healthwidget.HealthWidgetProvider_MembersInjector;
import com.obvero.rpm.helper.DMPVersionControl;
import com.obvero.rpm.helper.TutorialAuth;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.network.PhoneLineService;
import com.obvero.rpm.services.LocalAlarmReceiver;
import com.obvero.rpm.services.LocalAlarmReceiver_MembersInjector;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.services.Starter_MembersInjector;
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
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Set;

/**
 * Holds the application-wide component implementation that backs Hilt injection for App, the
 * widget provider, the alarm receiver and Starter.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * One instance exists per application component. Every Provider field below is created once in
   * initialize, so objects scoped here are shared by everything this component injects.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private Provider<AppNotificationRepository> appNotificationRepositoryProvider;

    private Provider<AppRepository> appRepositoryProvider;

    private Provider<BackgroundMeasureWorker_AssistedFactory> backgroundMeasureWorker_AssistedFactoryProvider;

    private Provider<BackgroundSyncWorker_AssistedFactory> backgroundSyncWorker_AssistedFactoryProvider;

    private Provider<DMPVersionControl> dMPVersionControlProvider;

    private Provider<DmpDownloadManager> dmpDownloadManagerProvider;

    private Provider<DmpPollingWorker_AssistedFactory> dmpPollingWorker_AssistedFactoryProvider;

    private Provider<DmpUpdateWorker_AssistedFactory> dmpUpdateWorker_AssistedFactoryProvider;

    private Provider<HealthLogService> healthLogServiceProvider;

    private Provider<LocalAlarmWorker_AssistedFactory> localAlarmWorker_AssistedFactoryProvider;

    private Provider<LocalizedUnit> localizedUnitsProvider;

    private Provider<PhoneLineService> phoneLineServiceProvider;

    private Provider<AlarmPendingRequestDAO> provideAlarmPendingRequestDAOProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<BodyTemperatureRecordDAO> provideBodyTemperatureRecordDAOProvider;

    private Provider<CachedDmpPayloadDAO> provideCachedDmpPayloadDAOProvider;

    private Provider<CachedDmpSubmittedDAO> provideCachedDmpSubmittedDAOProvider;

    private Provider<DeviceTemplateDAO> provideDeviceTemplateDAOProvider;

    private Provider<DmpUserRecordDAO> provideDmpUserRecordDAOProvider;

    private Provider<DownloadRecordDAO> provideDownloadRecordDAOProvider;

    private Provider<FileDataSource> provideFileDataSourceProvider;

    private Provider<GlucoseRecordDAO> provideGlucoseRecordDAOProvider;

    private Provider<HealthDeviceDAO> provideHealthDeviceDaoProvider;

    private Provider<LocalReminderExtendRecordDAO> provideLocalReminderExtendRecordDAOProvider;

    private Provider<MeasurementHistoryDAO> provideMeasureHistoryDAOProvider;

    private Provider<MigrationManager> provideMigrationManagerProvider;

    private Provider<AppNotificationDAO> provideNotificationDaoProvider;

    private Provider<RiskRangeRecordDAO> provideRiskRangeRecordDAOProvider;

    private Provider<RxBleClient> provideRxBleAndroidProvider;

    private Provider<SyncRecordDAO> provideSyncDaoProvider;

    private Provider<VitalSignRangeDAO> provideVitalSignRecordDAOProvider;

    private Provider<ScheduleWorker_AssistedFactory> scheduleWorker_AssistedFactoryProvider;

    private Provider<SharedPrefs> sharedPrefsNewProvideProvider;

    private Provider<Starter> starterBroadCastProvider;

    private Provider<SyncDeviceStatusWorker_AssistedFactory> syncDeviceStatusWorker_AssistedFactoryProvider;

    private Provider<SyncDmpWorker_AssistedFactory> syncDmpWorker_AssistedFactoryProvider;

    private Provider<TTSService> tTSServiceProvider;

    private Provider<TokenManager> tokenManagerProvider;

    private Provider<TutorialAuth> tutorialAuthProvider;

    private Provider<UserAuth> userAuthProvider;

    private Provider<VitalSignMeasureRepository> vitalSignMeasureRepositoryProvider;

    /**
     * Static nested classes cannot reach the outer instance implicitly. Providers and builders
     * therefore receive this reference explicitly.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Creates the singleton-scoped providers; the number passed to each SwitchingProvider selects
     * the binding it builds.
     */
    private void initialize(final ApplicationContextModule applicationContextModule) {
      // Nothing is constructed in initialize. DoubleCheck.provider only wraps the
      // SwitchingProvider. The binding is built on the first get() and then cached with
      // thread-safe double-checked locking, so later get() calls on any thread return the same
      // object.
      this.sharedPrefsNewProvideProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefs>(singletonCImpl, 3));
      // The ids need not follow field order. Each id only has to be unique and match the branch
      // that builds this type. Because generics are erased, a swapped id would surface as a
      // ClassCastException where the value is used, not here.
      this.appRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppRepository>(singletonCImpl, 2));
      this.localizedUnitsProvider = DoubleCheck.provider(new SwitchingProvider<LocalizedUnit>(singletonCImpl, 6));
      this.userAuthProvider = DoubleCheck.provider(new SwitchingProvider<UserAuth>(singletonCImpl, 5));
      this.tokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<TokenManager>(singletonCImpl, 4));
      this.phoneLineServiceProvider = DoubleCheck.provider(new SwitchingProvider<PhoneLineService>(singletonCImpl, 7));
      // The database and the DAOs below each have their own cached provider. A DAO therefore keeps
      // the instance from its first get() for the life of the component.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 10));
      this.provideHealthDeviceDaoProvider = DoubleCheck.provider(new SwitchingProvider<HealthDeviceDAO>(singletonCImpl, 9));
      this.provideMeasureHistoryDAOProvider = DoubleCheck.provider(new SwitchingProvider<MeasurementHistoryDAO>(singletonCImpl, 11));
      this.vitalSignMeasureRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VitalSignMeasureRepository>(singletonCImpl, 8));
      this.healthLogServiceProvider = DoubleCheck.provider(new SwitchingProvider<HealthLogService>(singletonCImpl, 1));
      this.provideNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationDAO>(singletonCImpl, 13));
      this.appNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationRepository>(singletonCImpl, 12));
      // The worker assisted factories use SingleCheck instead of DoubleCheck. The result is
      // cached, but there is no locking, so two threads racing on the first get() may each build a
      // factory. Only one is kept afterwards.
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
      // Starter is both injected (see injectStarter2) and provided here as a cached binding. The
      // two paths are independent, so a Starter instance injected by the framework is not the one
      // this provider returns.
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
      this.tutorialAuthProvider = DoubleCheck.provider(new SwitchingProvider<TutorialAuth>(singletonCImpl, 40));
    }

    @Override
    public void injectApp(App app) {
      // Delegates to injectApp2. Its returned instance is not needed because injection mutates the
      // argument in place.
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
     * An empty set means no module contributes a value for this flag, so Hilt falls back to its
     * default for the fragment getContext behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder tied to this component. Child components built from it
      // resolve singleton bindings through the providers above.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The scoped providers hand the same HealthLogService and LocalizedUnit to App as to every
     * other injection site. The worker factory comes from a method call, not from a cached field.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      App_MembersInjector.injectHealthLogService(instance, healthLogServiceProvider.get());
      App_MembersInjector.injectLocalizedUnit(instance, localizedUnitsProvider.get());
      return instance;
    }

    private HealthWidgetProvider injectHealthWidgetProvider2(HealthWidgetProvider instance) {
      // The log repository comes from a method, not from one of the cached fields set in
      // initialize. The DAO, UserAuth and SharedPrefs are the shared scoped instances.
      HealthWidgetProvider_MembersInjector.injectLogRepository(instance, patientLogRepository());
      HealthWidgetProvider_MembersInjector.injectMHeathDeviceDao(instance, provideHealthDeviceDaoProvider.get());
      HealthWidgetProvider_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
      HealthWidgetProvider_MembersInjector.injectSharedPrefs(instance, sharedPrefsNewProvideProvider.get());
      return instance;
    }

    private LocalAlarmReceiver injectLocalAlarmReceiver2(LocalAlarmReceiver instance) {
      // The notification repository and UserAuth come from scoped providers. The alarm
      // pending-request repository comes from a method call with no cached field here.
      LocalAlarmReceiver_MembersInjector.injectAppNotificationRepo(instance, appNotificationRepositoryProvider.get());
      LocalAlarmReceiver_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
      LocalAlarmReceiver_MembersInjector.injectAlarmPendingRequestRepository(instance, alarmPendingRequestRepository());
      return instance;
    }

    private Starter injectStarter2(Starter instance) {
      // Both repositories come from method calls. Only UserAuth comes from a cached provider.
      Starter_MembersInjector.injectDmpUserRepository(instance, dmpUserRepository());
      Starter_MembersInjector.injectLocalReminderRepo(instance, localReminderRepository());
      Starter_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
      return instance;
    }

    /**
     * A single provider class serves every binding in this component. The id chosen in initialize
     * decides which type it builds. Holding the component reference lets it reach other providers
     * of the same component when building.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      /**
       * The id must be one of the values assigned in initialize. Any other value does not
       * correspond to a binding created there.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }
    }
  }
}
