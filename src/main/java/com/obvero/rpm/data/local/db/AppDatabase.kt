/*
 * Defines the app's Room database. It lists the entity classes that become its tables, the
 * converters for field types SQLite cannot store directly, and one DAO getter per data area. The
 * companion holds a shared executor and single-step migrations built by migration(), each running
 * raw SQL to raise an older file by one version. Room uses these migrations only when they are
 * passed to its builder, chaining steps up to version 39. After migrating, Room checks the
 * resulting tables against the entity definitions.
 */
package com.obvero.rpm.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.local.db.converter.BloodGlucoseConverter
import com.obvero.core.data.local.db.converter.BodyTemperatureConverter
import com.obvero.core.data.local.db.converter.ClassificationRangeConverter
import com.obvero.core.data.local.db.converter.DmpConverter
import com.obvero.core.data.local.db.converter.DmpMediaProfileConverter
import com.obvero.core.data.local.db.converter.DmpProfileConverter
import com.obvero.core.data.local.db.converter.DmpReminderConverter
import com.obvero.core.data.local.db.converter.DmpSessionConverter
import com.obvero.core.data.local.db.converter.DmpSessionQuestionConverter
import com.obvero.core.data.local.db.converter.DownloadCategoryConverter
import com.obvero.core.data.local.db.converter.DownloadStateConverter
import com.obvero.core.data.local.db.converter.ListCalendarConverter
import com.obvero.core.data.local.db.converter.LogConverters
import com.obvero.core.data.local.db.converter.PatientLogDataConverter
import com.obvero.core.data.local.db.converter.RRuleMetadataConverter
import com.obvero.core.data.local.db.converter.RecurringRuleConverter
import com.obvero.core.data.local.db.converter.ReminderSourceConverter
import com.obvero.core.data.local.db.converter.ScheduleSettingsConverter
import com.obvero.core.data.local.db.converter.SyncStatusConverter
import com.obvero.core.data.local.db.converter.TimestampConverter
import com.obvero.core.data.local.db.converter.VitalSignRangeConvert
import com.obvero.core.data.local.db.converter.WatchCalibrationConverter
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
import com.obvero.core.data.local.db.entity.AlarmPendingRequest
import com.obvero.core.data.local.db.entity.AppNotification
import com.obvero.core.data.local.db.entity.BodyTemperatureRecord
import com.obvero.core.data.local.db.entity.CachedDmpPayload
import com.obvero.core.data.local.db.entity.CachedDmpSubmitted
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord
import com.obvero.core.data.local.db.entity.DmpHeadRecord
import com.obvero.core.data.local.db.entity.DmpProfileRecord
import com.obvero.core.data.local.db.entity.DmpRecord
import com.obvero.core.data.local.db.entity.DmpReminderRecord
import com.obvero.core.data.local.db.entity.DmpSessionQuestionRecord
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.local.db.entity.DmpSubmittedConverter
import com.obvero.core.data.local.db.entity.DownloadRecord
import com.obvero.core.data.local.db.entity.DownloadRecordDetail
import com.obvero.core.data.local.db.entity.DownloadRecordHead
import com.obvero.core.data.local.db.entity.GlucoseRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.data.local.db.entity.LocalReminderRecord
import com.obvero.core.data.local.db.entity.MeasureHistoryHead
import com.obvero.core.data.local.db.entity.MeasureHistoryValue
import com.obvero.core.data.local.db.entity.PatientScheduleRecord
import com.obvero.core.data.local.db.entity.RiskRangeRecord
import com.obvero.core.data.local.db.entity.SyncedFile
import com.obvero.core.data.local.db.entity.VitalSignRangeRecord
import com.obvero.core.data.local.db.entity.VitalSignsBYODConvert
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Each listed class becomes a table that Room checks on open. Changing an entity needs a higher
 * version and a migration whose SQL produces exactly the schema the entity describes, or Room's
 * post-migration check throws IllegalStateException. With exportSchema false, no schema JSON is
 * written and no schema location is needed.
 */
@Database(
    entities = [
        HealthDevice::class, LocalPatientLog::class, AppNotification::class, SyncedFile::class,
        GlucoseRecord::class, RiskRangeRecord::class, BodyTemperatureRecord::class,
        VitalSignRangeRecord::class, DmpRecord::class, AlarmPendingRequest::class,
        MeasureHistoryHead::class, MeasureHistoryValue::class, LocalReminderExtendRecord::class,
        CachedDmpPayload::class, DeviceTemplateRecord::class, DownloadRecord::class,
        CachedDmpSubmitted::class, DownloadRecordHead::class, DownloadRecordDetail::class,
        DmpSessionVersionRecord::class, DmpHeadRecord::class, DmpProfileRecord::class,
        DmpReminderRecord::class, DmpSessionQuestionRecord::class, DmpSessionRecord::class,
    ],
    version = 39,
    exportSchema = false
)
/**
 * Declared at database level, so each converter serves every entity field and DAO parameter in
 * this database. Room picks a converter method by its parameter and return types.
 */
@TypeConverters(
    PatientLogDataConverter::class, LogConverters::class, SyncStatusConverter::class,
    WatchCalibrationConverter::class, BloodGlucoseConverter::class, BodyTemperatureConverter::class,
    ClassificationRangeConverter::class, VitalSignRangeConvert::class, VitalSignsBYODConvert::class,
    DmpConverter::class, DmpProfileConverter::class, DmpReminderConverter::class,
    DmpSessionConverter::class, DmpSessionQuestionConverter::class, DmpMediaProfileConverter::class,
    DmpSubmittedConverter::class, DownloadCategoryConverter::class, DownloadStateConverter::class,
    TimestampConverter::class, RecurringRuleConverter::class, ReminderSourceConverter::class,
    ScheduleSettingsConverter::class, RRuleMetadataConverter::class, ListCalendarConverter::class,
)
/**
 * Room provides the concrete subclass and the body of each abstract DAO getter.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun healthDeviceDAO(): HealthDeviceDAO
    abstract fun appNotificationDAO(): AppNotificationDAO
    abstract fun syncRecordDAO(): SyncRecordDAO
    abstract fun glucoseRecordDAO(): GlucoseRecordDAO
    abstract fun riskRangeRecordDAO(): RiskRangeRecordDAO
    abstract fun vitalSignRangeRecordDAO(): VitalSignRangeDAO
    abstract fun bodyTemperatureRecordDAO(): BodyTemperatureRecordDAO
    abstract fun dmpUserRecordDAO(): DmpUserRecordDAO
    abstract fun cachedDmpPayloadDAO(): CachedDmpPayloadDAO
    abstract fun localReminderExtendRecordDAO(): LocalReminderExtendRecordDAO
    abstract fun alarmPendingRequestDAO(): AlarmPendingRequestDAO
    abstract fun measureHistoryDAO(): MeasurementHistoryDAO
    abstract fun deviceTemplateDAO(): DeviceTemplateDAO
    abstract fun downloadRecordDAO(): DownloadRecordDAO
    abstract fun cachedDmpSubmittedDAO(): CachedDmpSubmittedDAO

    // Executors.newFixedThreadPool keeps at most four threads, created as tasks arrive, and extra
    // tasks wait in an unbounded queue shared by all users of the database.
    companion object {
        /** Runs Room's queries and transactions. */
        val databaseWriteExecutor: ExecutorService = Executors.newFixedThreadPool(4)

        /**
         * Each Migration covers exactly one step, from to from + 1: migration(9, sql) upgrades 9
         * to 10. An upgrade across several versions runs several of these in order.
         */
        private fun migration(from: Int, vararg sql: String): Migration = object : Migration(from, from + 1) {
            // Statements run in the order given. A failing one throws and aborts the upgrade, and
            // since SQLiteOpenHelper runs upgrades inside a transaction, the partial changes are
            // rolled back.
            override fun migrate(db: SupportSQLiteDatabase) = sql.forEach { db.execSQL(it) }
        }

        // Steps the tables and columns of version 39 need that no later migration creates.
        // synced_files, GlucoseRecord and BodyTemperatureRecord reference healthdevice(hwid, user_id),
        // which needs the unique index.
        val MIGRATION_6_7 = migration(
            6,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_healthdevice_hwid_user_id` ON `healthdevice` (`hwid`, `user_id`)",
            "CREATE TABLE IF NOT EXISTS `synced_files` (`hwid` TEXT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `user_id` TEXT NOT NULL, `sync_pending` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`hwid`, `user_id`) REFERENCES `healthdevice`(`hwid`, `user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            SyncedFile.Create_INDEX_CMD
        )
        /**
         * CREATE TABLE IF NOT EXISTS leaves an existing table untouched even if its columns
         * differ; only Room's check after migration would catch a mismatch with AppNotification.
         */
        val MIGRATION_8_9 = migration(
            8,
            "CREATE TABLE IF NOT EXISTS `app_notifications` (`name` TEXT, `content` TEXT, `sent_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `url` TEXT, `app_url` TEXT, `type` TEXT, `user_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        /**
         * SQLite has no IF NOT EXISTS for columns, so this fails with a duplicate column error if
         * watch_calib already exists. Existing rows get NULL.
         */
        val MIGRATION_9_10 = migration(9, "ALTER TABLE healthdevice ADD COLUMN watch_calib TEXT")
        /**
         * The table must come before its index; swapped, the index statement fails with "no such
         * table". Steps 12→13 and 14→15 keep the same order.
         */
        val MIGRATION_11_12 = migration(11, GlucoseRecord.Create_SQL_CMD, GlucoseRecord.Create_INDEX_CMD)
        /**
         * Same table-then-index order, here for RiskRangeRecord.
         */
        val MIGRATION_12_13 = migration(12, RiskRangeRecord.Create_SQL_CMD, RiskRangeRecord.Create_INDEX_CMD)
        /**
         * SQLite adds a NOT NULL column to a table that has rows only when the default is
         * non-null, so every existing device row reads last_sync = 0.
         */
        val MIGRATION_13_14 = migration(13, "ALTER TABLE healthdevice ADD COLUMN last_sync INTEGER NOT NULL DEFAULT 0")
        val MIGRATION_14_15 = migration(14, BodyTemperatureRecord.Create_SQL_CMD, BodyTemperatureRecord.Create_INDEX_CMD)
        /**
         * Same rule as last_sync: rows present before this step get paired_at = 0.
         */
        val MIGRATION_15_16 = migration(15, "ALTER TABLE healthdevice ADD COLUMN paired_at INTEGER NOT NULL DEFAULT 0")
        /**
         * The default fills only rows that existed before this step. Room's inserts name every
         * column, so new rows carry the entity's own value.
         */
        val MIGRATION_16_17 = migration(16, "ALTER TABLE healthdevice ADD COLUMN ask_to_sync_old_data INTEGER NOT NULL DEFAULT -1")
        // No schema change is known for these three steps.
        val MIGRATION_17_18 = migration(17)
        /**
         * Runs no SQL. Together with MIGRATION_17_18 and MIGRATION_19_20 it lets a version-17 file
         * step up to 20 without a gap, and Room still validates the schema afterwards.
         */
        val MIGRATION_18_19 = migration(18)
        val MIGRATION_19_20 = migration(19)
        /**
         * Both statements run in this step in the listed order, so the PatientScheduleRecord table
         * exists before LocalReminderRecord's first upgrade statement runs.
         */
        val MIGRATION_24_25 = migration(24, PatientScheduleRecord.Create_SQL_CMD, LocalReminderRecord.Upgrade_SQL_CMD1)
        /**
         * A file already at 25 gets only this second upgrade statement; a file at 24 runs both
         * steps in sequence.
         */
        val MIGRATION_25_26 = migration(25, LocalReminderRecord.Upgrade_SQL_CMD2)
    }
}
