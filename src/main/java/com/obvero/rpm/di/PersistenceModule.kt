/*
 * Builds the app's Hilt singletons for local storage and device access: one Room database, an
 * app-level migration manager, a preferences wrapper, a unit helper, a file source and a Bluetooth
 * LE client. Every DAO provider pulls its DAO from the single AppDatabase, so all of them share
 * one open database. The database provider depends on UserAuth and on the SharedPrefs bound in
 * this module, because several schema migrations are built with them. Hilt resolves those before
 * it calls the database provider, so they exist before any DAO is handed out.
 */
package com.obvero.rpm.di

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.obvero.core.data.local.db.dao.AlarmPendingRequestDAO
import com.obvero.core.data.local.db.dao.AppNotificationDAO
import com.obvero.core.data.local.db.dao.BodyTemperatureRecordDAO
import com.obvero.core.data.local.db.dao.CachedDmpPayloadDAO
import com.obvero.core.data.local.db.dao.CachedDmpSubmittedDAO
import com.obvero.core.data.local.db.dao.DeviceTemplateDAO
import com.obvero.core.data.local.db.dao.DmpUserRecordDAO
import com.obvero.core.data.local.db.dao.DownloadRecordDAO
import com.obvero.core.data.local.db.dao.GlucoseRecordDAO
import com.obvero.core.data.local.db.dao.HealthDeviceDAO
import com.obvero.core.data.local.db.dao.LocalReminderExtendRecordDAO
import com.obvero.core.data.local.db.dao.MeasurementHistoryDAO
import com.obvero.core.data.local.db.dao.RiskRangeRecordDAO
import com.obvero.core.data.local.db.dao.SyncRecordDAO
import com.obvero.core.data.local.db.dao.VitalSignRangeDAO
import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.local.prefs.SharedPrefsApi
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.rpm.data.local.db.AppDatabase
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_6_7
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_8_9
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_9_10
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_11_12
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_12_13
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_13_14
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_14_15
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_15_16
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_16_17
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_17_18
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_18_19
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_19_20
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_24_25
import com.obvero.rpm.data.local.db.AppDatabase.Companion.MIGRATION_25_26
import com.obvero.rpm.data.local.db.AppDatabase.Companion.databaseWriteExecutor
import com.obvero.rpm.data.local.db.migration.MIGRATION_10_11
import com.obvero.rpm.data.local.db.migration.MIGRATION_20_21
import com.obvero.rpm.data.local.db.migration.MIGRATION_21_22
import com.obvero.rpm.data.local.db.migration.MIGRATION_22_23
import com.obvero.rpm.data.local.db.migration.MIGRATION_23_24
import com.obvero.rpm.data.local.db.migration.MIGRATION_26_27
import com.obvero.rpm.data.local.db.migration.MIGRATION_27_28
import com.obvero.rpm.data.local.db.migration.MIGRATION_28_29
import com.obvero.rpm.data.local.db.migration.MIGRATION_29_30
import com.obvero.rpm.data.local.db.migration.MIGRATION_30_31
import com.obvero.rpm.data.local.db.migration.MIGRATION_31_32
import com.obvero.rpm.data.local.db.migration.MIGRATION_32_33
import com.obvero.rpm.data.local.db.migration.MIGRATION_33_34
import com.obvero.rpm.data.local.db.migration.MIGRATION_34_35
import com.obvero.rpm.data.local.db.migration.MIGRATION_35_36
import com.obvero.rpm.data.local.db.migration.MIGRATION_36_37
import com.obvero.rpm.data.local.db.migration.MIGRATION_37_38
import com.obvero.rpm.data.local.db.migration.MIGRATION_38_39
import com.obvero.rpm.data.local.db.migration.MIGRATION_7_8
import com.obvero.rpm.data.migrations.MigrationManager
import com.obvero.rpm.data.repository.MigrationRepository
import com.obvero.rpm.helper.UserAuth
import com.polidea.rxandroidble3.RxBleClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PersistenceModule {


    /**
     * Opens the Room database with every schema migration registered, and sends both queries and
     * transactions to databaseWriteExecutor, so they share that executor instead of Room's default
     * executors.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(
        application: Application,
        userAuth: UserAuth,
        sharedPrefs: SharedPrefs
    ): AppDatabase {
        // Uses the application context so the database holds no shorter-lived context.
        val context = application.applicationContext
        // Room matches migrations by their start and end versions and chains them when the stored
        // file is older than the schema; for example, a file at version 36 runs 36_37, then 37_38,
        // then 38_39. The list runs unbroken from 6_7 to 38_39, and the entries called with
        // arguments receive UserAuth, SharedPrefs or the context for use during the upgrade.
        return Room.databaseBuilder(context, AppDatabase::class.java, "idlogiq_rpm")
            .addMigrations(
                MIGRATION_6_7,
                MIGRATION_7_8(userAuth, sharedPrefs),
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
                MIGRATION_15_16,
                MIGRATION_16_17,
                MIGRATION_17_18,
                MIGRATION_18_19,
                MIGRATION_19_20,
                MIGRATION_20_21,
                MIGRATION_21_22,
                MIGRATION_22_23,
                MIGRATION_23_24,
                MIGRATION_24_25,
                MIGRATION_25_26,
                MIGRATION_26_27,
                MIGRATION_27_28,
                MIGRATION_28_29,
                MIGRATION_29_30(userAuth, sharedPrefs),
                MIGRATION_30_31,
                MIGRATION_31_32(context, userAuth),
                MIGRATION_32_33,
                MIGRATION_33_34,
                MIGRATION_34_35,
                MIGRATION_35_36,
                MIGRATION_36_37(sharedPrefs),
                MIGRATION_37_38,
                MIGRATION_38_39(sharedPrefs),
            )
            .setQueryExecutor(databaseWriteExecutor)
            .setTransactionExecutor(databaseWriteExecutor)
            .build()
    }


    /**
     * Builds the app-level migration manager, which is separate from Room's schema migrations,
     * from APP_MIGRATION_VERSION and the injected MigrationRepository.
     */
    @Provides
    @Singleton
    fun provideMigrationManager(
        migrationRepository: MigrationRepository
    ): MigrationManager {
        // Steps are registered in order, 0_1 then 1_2, and the manager gets only the steps passed
        // through addMigrations here.
        return MigrationManager.Builder(
            MigrationRepository.APP_MIGRATION_VERSION,
            migrationRepository
        )
            .addMigrations(MigrationManager.MIGRATION_0_1)
            .addMigrations(MigrationManager.MIGRATION_1_2)
            .build()
    }

    @Provides
    @Singleton
    fun provideHealthDeviceDao(appDatabase: AppDatabase): HealthDeviceDAO = appDatabase.healthDeviceDAO()

    @Provides
    @Singleton
    fun provideNotificationDao(appDatabase: AppDatabase): AppNotificationDAO = appDatabase.appNotificationDAO()

    @Provides
    @Singleton
    fun provideSyncDao(appDatabase: AppDatabase): SyncRecordDAO = appDatabase.syncRecordDAO()

    @Provides
    @Singleton
    fun provideGlucoseRecordDAO(appDatabase: AppDatabase): GlucoseRecordDAO = appDatabase.glucoseRecordDAO()

    @Provides
    @Singleton
    fun provideRiskRangeRecordDAO(appDatabase: AppDatabase): RiskRangeRecordDAO = appDatabase.riskRangeRecordDAO()

    @Provides
    @Singleton
    fun provideVitalSignRecordDAO(appDatabase: AppDatabase): VitalSignRangeDAO = appDatabase.vitalSignRangeRecordDAO()


    /**
     * Wraps the app-private preferences file named share_prefs. Because this is a singleton, the
     * migrations, LocalizedUnit and every other consumer get the same instance, so a value written
     * through one is visible to the rest.
     */
    @Provides
    @Singleton
    fun sharedPrefsNewProvide(@ApplicationContext ctx: Context): SharedPrefs =
        SharedPrefsApi(
            ctx.getSharedPreferences(
                "share_prefs", Context.MODE_PRIVATE
            )
        )

    /**
     * Gets the same SharedPrefs singleton; the binding type is inferred from the returned
     * expression.
     */
    @Provides
    @Singleton
    fun localizedUnitsProvider(
        sharedPrefs: SharedPrefs
    ) = LocalizedUnit(sharedPrefs)


    /**
     * One FileDataSource for the whole app, built on the application context.
     */
    @Provides
    @Singleton
    fun provideFileDataSource(
        @ApplicationContext ctx: Context
    ): FileDataSource {
        return FileDataSource(ctx)
    }

    /**
     * RxBleClient.create builds the Bluetooth LE client, and the singleton scope means every
     * injection shares that one client.
     */
    @Provides
    @Singleton
    fun provideRxBleAndroid(
        @ApplicationContext ctx: Context
    ): RxBleClient {
        return RxBleClient.create(ctx)
    }

    @Provides
    @Singleton
    fun provideBodyTemperatureRecordDAO(appDatabase: AppDatabase): BodyTemperatureRecordDAO =
        appDatabase.bodyTemperatureRecordDAO()

    @Provides
    @Singleton
    fun provideDmpUserRecordDAO(appDatabase: AppDatabase): DmpUserRecordDAO = appDatabase.dmpUserRecordDAO()

    @Provides
    @Singleton
    fun provideCachedDmpPayloadDAO(appDatabase: AppDatabase): CachedDmpPayloadDAO = appDatabase.cachedDmpPayloadDAO()

    @Provides
    @Singleton
    fun provideLocalReminderExtendRecordDAO(appDatabase: AppDatabase): LocalReminderExtendRecordDAO =
        appDatabase.localReminderExtendRecordDAO()

    @Provides
    @Singleton
    fun provideAlarmPendingRequestDAO(appDatabase: AppDatabase): AlarmPendingRequestDAO =
        appDatabase.alarmPendingRequestDAO()

    @Provides
    @Singleton
    fun provideMeasureHistoryDAO(appDatabase: AppDatabase): MeasurementHistoryDAO = appDatabase.measureHistoryDAO()

    @Provides
    @Singleton
    fun provideDeviceTemplateDAO(appDatabase: AppDatabase): DeviceTemplateDAO = appDatabase.deviceTemplateDAO()

    @Provides
    @Singleton
    fun provideDownloadRecordDAO(appDatabase: AppDatabase): DownloadRecordDAO = appDatabase.downloadRecordDAO()

    @Provides
    @Singleton
    fun provideCachedDmpSubmittedDAO(appDatabase: AppDatabase): CachedDmpSubmittedDAO =
        appDatabase.cachedDmpSubmittedDAO()


}
