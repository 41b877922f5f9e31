/*
 * Defines the on-device SQLite schema for the app through Room and hands out the data-access
 * objects that read and write it. createOpenHelper wires a RoomOpenHelper delegate that creates
 * all 25 tables on a new file, drops them for a destructive rebuild, turns on foreign keys on
 * every open, and checks an existing file against the expected schema. The DAO getters then build
 * each implementation once against this database instance and reuse it across threads. The table
 * list is repeated in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables. All five must change together with the schema version and the identity hash
 * whenever an entity changes.
 */
package com.obvero.rpm.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obvero.core.data.local.db.dao.AlarmPendingRequestDAO;
import com.obvero.core.data.local.db.dao.AlarmPendingRequestDAO_Impl;
import com.obvero.core.data.local.db.dao.AppNotificationDAO;
import com.obvero.core.data.local.db.dao.AppNotificationDAO_Impl;
import com.obvero.core.data.local.db.dao.BodyTemperatureRecordDAO;
import com.obvero.core.data.local.db.dao.BodyTemperatureRecordDAO_Impl;
import com.obvero.core.data.local.db.dao.CachedDmpPayloadDAO;
import com.obvero.core.data.local.db.dao.CachedDmpPayloadDAO_Impl;
import com.obvero.core.data.local.db.dao.CachedDmpSubmittedDAO;
import com.obvero.core.data.local.db.dao.CachedDmpSubmittedDAO_Impl;
import com.obvero.core.data.local.db.dao.DeviceTemplateDAO;
import com.obvero.core.data.local.db.dao.DeviceTemplateDAO_Impl;
import com.obvero.core.data.local.db.dao.DmpUserRecordDAO;
import com.obvero.core.data.local.db.dao.DmpUserRecordDAO_Impl;
import com.obvero.core.data.local.db.dao.DownloadRecordDAO;
import com.obvero.core.data.local.db.dao.DownloadRecordDAO_Impl;
import com.obvero.core.data.local.db.dao.GlucoseRecordDAO;
import com.obvero.core.data.local.db.dao.GlucoseRecordDAO_Impl;
import com.obvero.core.data.local.db.dao.HealthDeviceDAO;
import com.obvero.core.data.local.db.dao.HealthDeviceDAO_Impl;
import com.obvero.core.data.local.db.dao.LocalReminderExtendRecordDAO;
import com.obvero.core.data.local.db.dao.LocalReminderExtendRecordDAO_Impl;
import com.obvero.core.data.local.db.dao.MeasurementHistoryDAO;
import com.obvero.core.data.local.db.dao.MeasurementHistoryDAO_Impl;
import com.obvero.core.data.local.db.dao.RiskRangeRecordDAO;
import com.obvero.core.data.local.db.dao.RiskRangeRecordDAO_Impl;
import com.obvero.core.data.local.db.dao.SyncRecordDAO;
import com.obvero.core.data.local.db.dao.SyncRecordDAO_Impl;
import com.obvero.core.data.local.db.dao.VitalSignRangeDAO;
import com.obvero.core.data.local.db.dao.VitalSignRangeDAO_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind AppDatabase. It holds fifteen DAO references that stay null until first
 * requested. All its schema-level members must agree on table names, column definitions, keys and
 * index names, because onValidateSchema compares the live file against exactly what
 * createAllTables would build.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each cached DAO field is set once by its getter under a lock on this object and is never reset
  // by any code in this class. The fields are volatile so that a thread reading a non-null
  // reference outside the lock also sees a fully constructed object.
  private volatile HealthDeviceDAO _healthDeviceDAO;

  private volatile AppNotificationDAO _appNotificationDAO;

  // Filled by syncRecordDAO(). Like every other DAO here, its implementation receives this
  // database as its only constructor argument.
  private volatile SyncRecordDAO _syncRecordDAO;

  private volatile GlucoseRecordDAO _glucoseRecordDAO;

  private volatile RiskRangeRecordDAO _riskRangeRecordDAO;

  // Filled by vitalSignRangeRecordDAO(). The getter's name differs from this field's, so search by
  // the field name when tracing where it is set.
  private volatile VitalSignRangeDAO _vitalSignRangeDAO;

  private volatile BodyTemperatureRecordDAO _bodyTemperatureRecordDAO;

  // Filled by dmpUserRecordDAO(), which builds DmpUserRecordDAO_Impl on first use.
  private volatile DmpUserRecordDAO _dmpUserRecordDAO;

  private volatile CachedDmpPayloadDAO _cachedDmpPayloadDAO;

  private volatile LocalReminderExtendRecordDAO _localReminderExtendRecordDAO;

  private volatile AlarmPendingRequestDAO _alarmPendingRequestDAO;

  // Filled by measureHistoryDAO(). As with the vital-sign field, the getter name does not match
  // the field name.
  private volatile MeasurementHistoryDAO _measurementHistoryDAO;

  private volatile DeviceTemplateDAO _deviceTemplateDAO;

  private volatile DownloadRecordDAO _downloadRecordDAO;

  // Last of the fifteen cached DAOs, filled by cachedDmpSubmittedDAO(). Adding a DAO means adding
  // a field here, a getter below and an entry in getRequiredTypeConverters.
  private volatile CachedDmpSubmittedDAO _cachedDmpSubmittedDAO;

  // RoomDatabase calls this during initialisation to obtain the SQLite open helper. It opens no
  // file itself. It builds a callback that routes creation, migration, opening and validation
  // through the delegate below, then asks the configured factory to build a helper around that
  // callback. The schema steps run later, when a connection is first requested.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Passes schema version 39 to the delegate, and, after the anonymous class, two hash strings.
    // On open, RoomOpenHelper compares the version stored in the file with 39 to choose between
    // onCreate, migrations, or a destructive rebuild. It also compares the hash stored in
    // room_master_table with the first string, which must equal the value written at the end of
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(39) {
      // Builds the schema on a new file or after dropAllTables. Every statement uses IF NOT
      // EXISTS, so running it over a partly built file skips the objects that already exist
      // instead of failing. Column types, NOT NULL flags, defaults, key positions and index names
      // must match onValidateSchema exactly, or the next open fails validation.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // hwid is the primary key, but the two unique indexes that follow also cover (hwid,
        // user_id) and (hw_identifier, user_id, model). SQLite accepts a composite foreign key
        // only when the parent columns are the primary key or covered by a unique index, so the
        // child tables depend on those indexes. last_sync defaults to 0 and ask_to_sync_old_data
        // to -1 for inserts that omit them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `healthdevice` (`hw_identifier` INTEGER NOT NULL, `type` TEXT, `model` TEXT, `hwid` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `name` TEXT, `user_id` TEXT, `manufacturer` TEXT, `manufacturer_data` TEXT, `device_name` TEXT, `password` TEXT, `measure_interval` INTEGER NOT NULL, `sync_pending` INTEGER NOT NULL, `updated_at` INTEGER, `metadata` TEXT, `status` TEXT, `last_sync` INTEGER NOT NULL DEFAULT 0, `watch_calib` TEXT, `paired_at` INTEGER NOT NULL, `capabilities_manual` TEXT, `ask_to_sync_old_data` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`hwid`))");
        // Parent key for the composite foreign keys of synced_files, GlucoseRecord and
        // BodyTemperatureRecord. Removing or changing this index makes writes to those tables fail
        // with a foreign key mismatch once enforcement is on.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_healthdevice_hwid_user_id` ON `healthdevice` (`hwid`, `user_id`)");
        // Parent key for measure_history_head, which links to a device through hw_identifier,
        // user_id and model rather than hwid. user_id and model are nullable, and SQLite treats
        // NULLs in a unique index as distinct, so uniqueness binds only rows where all three
        // columns are set.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_healthdevice_hw_identifier_user_id_model` ON `healthdevice` (`hw_identifier`, `user_id`, `model`)");
        // hwid is an INTEGER here and has no foreign key, unlike the TEXT hwid of the
        // device-linked tables. Deleting a healthdevice row therefore leaves these rows untouched.
        // Only sync_pending and id are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `patient_logs` (`user_id` TEXT, `hwid` INTEGER, `sent_date` INTEGER, `log` TEXT, `sync_pending` INTEGER NOT NULL, `session_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Stand-alone table with no foreign keys or indexes. AUTOINCREMENT stops SQLite from
        // handing out the id of a deleted row again, so ids only grow.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_notifications` (`name` TEXT, `content` TEXT, `sent_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `url` TEXT, `app_url` TEXT, `type` TEXT, `user_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Each row must name an existing (hwid, user_id) device. Deleting that device deletes its
        // rows through ON DELETE CASCADE. Both key columns are NOT NULL, so a row cannot avoid the
        // check by leaving one of them NULL, which would otherwise make SQLite skip it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `synced_files` (`hwid` TEXT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `user_id` TEXT NOT NULL, `sync_pending` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`hwid`, `user_id`) REFERENCES `healthdevice`(`hwid`, `user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-side index on the foreign key columns. Without it, each cascading delete from
        // healthdevice would scan this whole table to find matching rows.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_synced_files_hwid_user_id` ON `synced_files` (`hwid`, `user_id`)");
        // Same device link and cascade as synced_files. The reading sits in the nullable TEXT
        // column blood_glucose, and time is a nullable INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GlucoseRecord` (`hwid` TEXT NOT NULL, `user_id` TEXT NOT NULL, `time` INTEGER, `blood_glucose` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`hwid`, `user_id`) REFERENCES `healthdevice`(`hwid`, `user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GlucoseRecord_hwid_user_id` ON `GlucoseRecord` (`hwid`, `user_id`)");
        // Holds at most one row per (vitalSign, gender) pair, enforced by the unique index on the
        // next line. Both columns are NOT NULL, so the NULL-distinct rule of SQLite unique indexes
        // never applies here. An insert that repeats a pair fails unless the DAO uses a conflict
        // strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RiskRangeRecord` (`vitalSign` TEXT NOT NULL, `gender` TEXT NOT NULL, `classificationRanges` TEXT, `version` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RiskRangeRecord_vitalSign_gender` ON `RiskRangeRecord` (`vitalSign`, `gender`)");
        // Same shape, device link and cascade as GlucoseRecord, with the reading held in the
        // nullable TEXT column body_temperature.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BodyTemperatureRecord` (`hwid` TEXT NOT NULL, `user_id` TEXT NOT NULL, `time` INTEGER, `body_temperature` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`hwid`, `user_id`) REFERENCES `healthdevice`(`hwid`, `user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BodyTemperatureRecord_hwid_user_id` ON `BodyTemperatureRecord` (`hwid`, `user_id`)");
        // The unique index on model alone allows at most one row per model value. vital_sign is
        // required text and version is optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VitalSignRangeRecord` (`model` TEXT NOT NULL, `vital_sign` TEXT NOT NULL, `version` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VitalSignRangeRecord_model` ON `VitalSignRangeRecord` (`model`)");
        // Wide table whose list-like fields, such as reminders, sessions, languages and
        // vitalSigns, are each a single TEXT column. Apart from id, only language and mediaVersion
        // are NOT NULL. The two unique indexes below apply together, so an insert must be unique
        // on both (dmpId, patientId, language) and (patientId, dmpKey).
        db.execSQL("CREATE TABLE IF NOT EXISTS `DmpRecord` (`patientId` TEXT, `dmpId` TEXT, `status` TEXT, `version` TEXT, `updatedAt` TEXT, `lastSetupAlarmAt` INTEGER, `language` TEXT NOT NULL, `reminders` TEXT, `dmpKey` TEXT, `templateId` TEXT, `title` TEXT, `alias` TEXT, `optionControls` TEXT, `sessions` TEXT, `sessionShorts` TEXT, `languages` TEXT, `vitalSigns` TEXT, `dmpSetting` TEXT, `mediaVersion` TEXT NOT NULL, `mediaProfiles` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // dmpId and patientId are nullable, so rows with a NULL in either column never collide
        // under this index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpRecord_dmpId_patientId_language` ON `DmpRecord` (`dmpId`, `patientId`, `language`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpRecord_patientId_dmpKey` ON `DmpRecord` (`patientId`, `dmpKey`)");
        // local_reminder_id is a plain nullable INTEGER with no foreign key, so SQLite applies no
        // check to its value. Every column except id may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmPendingRequest` (`user_id` TEXT, `local_reminder_id` INTEGER, `created_at` INTEGER, `remind_at` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Header row of one measurement, keyed by measure_id. Its three-column foreign key matches
        // (hwid, user_id, device_model) to healthdevice's (hw_identifier, user_id, model).
        // Deleting a device removes its headers, and the cascade from measure_history_value then
        // removes their values. hwid and device_model are nullable, and SQLite skips the check
        // when any child key column is NULL, so such headers need no matching device.
        db.execSQL("CREATE TABLE IF NOT EXISTS `measure_history_head` (`user_id` TEXT NOT NULL, `company_id` TEXT NOT NULL, `hwid` INTEGER, `device_id` TEXT, `device_model` TEXT, `session_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `ts` TEXT NOT NULL, `sync_status` TEXT NOT NULL, `utc_offset` TEXT NOT NULL, `rpm_platform` TEXT NOT NULL, `input_type` TEXT NOT NULL, `sent_date` INTEGER NOT NULL, `measure_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`hwid`, `user_id`, `device_model`) REFERENCES `healthdevice`(`hw_identifier`, `user_id`, `model`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The first of seven indexes covers the foreign key so cascades and device lookups avoid
        // full scans. The rest serve filters by user and device, model, start and end time,
        // sync_status and session_id. Each one adds write cost to every insert.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_hwid_user_id_device_model` ON `measure_history_head` (`hwid`, `user_id`, `device_model`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_user_id_hwid` ON `measure_history_head` (`user_id`, `hwid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_device_model` ON `measure_history_head` (`device_model`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_start_time` ON `measure_history_head` (`start_time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_end_time` ON `measure_history_head` (`end_time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_sync_status` ON `measure_history_head` (`sync_status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_session_id` ON `measure_history_head` (`session_id`)");
        // One row per individual value under a header. data_type, unit and value_end_time are
        // required, while int_value, float_value, data_blob and value_start_time may all be NULL.
        // measure_id is NOT NULL, so every value must belong to an existing header while
        // enforcement is on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `measure_history_value` (`measure_id` INTEGER NOT NULL, `vital_sign` TEXT NOT NULL, `attribute` TEXT NOT NULL, `data_type` TEXT NOT NULL, `int_value` INTEGER, `float_value` REAL, `data_blob` BLOB, `unit` TEXT NOT NULL, `value_start_time` INTEGER, `value_end_time` INTEGER NOT NULL, `value_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`measure_id`) REFERENCES `measure_history_head`(`measure_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-side index for the cascade from measure_history_head. The next four indexes serve
        // filters on vital_sign, attribute and the two value time bounds.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_value_measure_id` ON `measure_history_value` (`measure_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_value_vital_sign` ON `measure_history_value` (`vital_sign`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_value_attribute` ON `measure_history_value` (`attribute`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_value_value_start_time` ON `measure_history_value` (`value_start_time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_value_value_end_time` ON `measure_history_value` (`value_end_time`)");
        // Apart from id, only source is NOT NULL. Times such as startTime, endTime and the
        // recurring bounds are TEXT. isRecurring, reminder and enable are nullable INTEGERs, so
        // readers may receive NULL rather than 0. There are no indexes or foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalReminderExtendRecord` (`userId` TEXT, `dateCreated` TEXT, `version` TEXT, `startTime` TEXT, `endTime` TEXT, `recurringStartTime` TEXT, `recurringEndTime` TEXT, `timezone` TEXT, `title` TEXT, `note` TEXT, `isRecurring` INTEGER, `recurringRule` TEXT, `reminder` INTEGER, `enable` INTEGER, `dmpId` TEXT, `dmpAlias` TEXT, `dmpReminderId` TEXT, `schedule_id` TEXT, `source` TEXT NOT NULL, `scheduleSettings` TEXT, `rruleMetaData` TEXT, `muteOnDates` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Minimal table of a nullable TEXT payload, a required sync_status and an autoincrementing
        // id. It has no unique index, so identical payloads can be stored twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CachedDmpPayload` (`payload` TEXT, `sync_status` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index on device_type below allows at most one row per device_type. vital_sign
        // is optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceTemplateRecord` (`device_type` TEXT NOT NULL, `vital_sign` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeviceTemplateRecord_device_type` ON `DeviceTemplateRecord` (`device_type`)");
        // Uniqueness is over (category, path, version, language). language is nullable and SQLite
        // treats NULLs in a unique index as distinct, so two rows that differ only by having NULL
        // language are both accepted. progress is a required INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadRecord` (`category` TEXT NOT NULL, `path` TEXT NOT NULL, `version` TEXT NOT NULL, `state` TEXT NOT NULL, `progress` INTEGER NOT NULL, `time_start` INTEGER, `time_end` INTEGER, `userId` TEXT, `sid` TEXT, `dmp_key` TEXT, `language` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadRecord_category_path_version_language` ON `DownloadRecord` (`category`, `path`, `version`, `language`)");
        // Every column except payload is NOT NULL. There is no index, so nothing in the schema
        // stops the same submission being cached more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CachedDmpSubmitted` (`patientId` TEXT NOT NULL, `dmpId` TEXT NOT NULL, `key` TEXT NOT NULL, `dmpTemplateId` TEXT NOT NULL, `sid` TEXT NOT NULL, `time` INTEGER NOT NULL, `payload` TEXT, `sync_status` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Same columns and unique key as DownloadRecord minus progress. Progress is kept per path
        // in DownloadRecordDetail rows that point back here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadRecordHead` (`category` TEXT NOT NULL, `path` TEXT NOT NULL, `version` TEXT NOT NULL, `state` TEXT NOT NULL, `time_start` INTEGER, `time_end` INTEGER, `userId` TEXT, `sid` TEXT, `dmp_key` TEXT, `language` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadRecordHead_category_path_version_language` ON `DownloadRecordHead` (`category`, `path`, `version`, `language`)");
        // Detail rows reference their head through head_id, pointing at the head's id primary key,
        // so no extra parent index is needed. Deleting a head deletes its details.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadRecordDetail` (`head_id` INTEGER NOT NULL, `d_path` TEXT NOT NULL, `progress` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`head_id`) REFERENCES `DownloadRecordHead`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-side index that keeps the cascade from DownloadRecordHead and per-head lookups
        // from scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DownloadRecordDetail_head_id` ON `DownloadRecordDetail` (`head_id`)");
        // The primary key column is named tId. All four data columns are required, and (dmpKey,
        // sid, profileId) is unique. There is no foreign key to the other Dmp*Record tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DmpSessionVersionRecord` (`dmpKey` TEXT NOT NULL, `sid` TEXT NOT NULL, `profileId` TEXT NOT NULL, `version` TEXT NOT NULL, `tId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpSessionVersionRecord_dmpKey_sid_profileId` ON `DmpSessionVersionRecord` (`dmpKey`, `sid`, `profileId`)");
        // Root of the Dmp*Record tree. DmpProfileRecord, DmpReminderRecord and DmpSessionRecord
        // cascade from its headId, and DmpSessionQuestionRecord cascades from DmpSessionRecord.
        // Deleting one head therefore removes its whole tree when foreign keys are on. (dmpId,
        // patientId, dmpKey) is unique and all three columns are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DmpHeadRecord` (`patientId` TEXT NOT NULL, `dmpId` TEXT NOT NULL, `status` TEXT, `version` TEXT, `updatedAt` TEXT, `lastSetupAlarmAt` INTEGER, `dmpKey` TEXT NOT NULL, `templateId` TEXT NOT NULL, `dmpTitle` TEXT NOT NULL, `dmpAlias` TEXT NOT NULL, `optionControls` TEXT, `mediaVersion` TEXT, `headId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpHeadRecord_dmpId_patientId_dmpKey` ON `DmpHeadRecord` (`dmpId`, `patientId`, `dmpKey`)");
        // Each profile belongs to a head. The unique index on the next line allows one row per
        // (headId, profileId).
        db.execSQL("CREATE TABLE IF NOT EXISTS `DmpProfileRecord` (`headId` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `profileName` TEXT, `language` TEXT NOT NULL, `metadata` TEXT NOT NULL, `profileId` TEXT NOT NULL, `dbProfileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headId`) REFERENCES `DmpHeadRecord`(`headId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpProfileRecord_headId_profileId` ON `DmpProfileRecord` (`headId`, `profileId`)");
        // Reminder rows hang off a head. The unique index below spans four columns, three of them
        // nullable, so rows with NULL in remoteReminderId, patientId or dmpId never collide under
        // it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DmpReminderRecord` (`headId` INTEGER NOT NULL, `remoteReminderId` TEXT, `startDate` TEXT, `dmpMessageReminder` TEXT, `schedulers` TEXT, `type` TEXT, `status` TEXT, `patientId` TEXT, `dmpTemplateId` TEXT, `dmpId` TEXT, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headId`) REFERENCES `DmpHeadRecord`(`headId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpReminderRecord_headId_remoteReminderId_patientId_dmpId` ON `DmpReminderRecord` (`headId`, `remoteReminderId`, `patientId`, `dmpId`)");
        // References DmpSessionRecord, which is created two statements later. SQLite resolves a
        // foreign key's parent table when rows are written, not when the child table is declared,
        // so this order works.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DmpSessionQuestionRecord` (`sessionDbId` INTEGER NOT NULL, `remoteId` TEXT NOT NULL, `type` TEXT NOT NULL, `vitalSigns` TEXT, `link` TEXT NOT NULL, `responses` TEXT NOT NULL, `sessionQuestionDbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`sessionDbId`) REFERENCES `DmpSessionRecord`(`sessionDbId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpSessionQuestionRecord_sessionDbId_remoteId` ON `DmpSessionQuestionRecord` (`sessionDbId`, `remoteId`)");
        // Session rows hang off a head by headId. (headId, sid) is unique. Their questions cascade
        // from sessionDbId, so deleting a head removes its sessions and then their questions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DmpSessionRecord` (`headId` INTEGER NOT NULL, `sid` TEXT NOT NULL, `sno` INTEGER NOT NULL, `type` TEXT NOT NULL, `nextSid` TEXT, `startQuestion` TEXT NOT NULL, `sessionDbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headId`) REFERENCES `DmpHeadRecord`(`headId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpSessionRecord_headId_sid` ON `DmpSessionRecord` (`headId`, `sid`)");
        // Room's bookkeeping table holds the single row with id 42. Its identity_hash is what
        // RoomOpenHelper reads back on later opens to detect a file built from a different schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps this to one row even if createAllTables runs again on a file
        // that already has it. The string must stay identical to the first hash passed to
        // RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc48ed9f84deed95a35576f1fc5cdfed')");
      }

      // Called when RoomOpenHelper takes the destructive path instead of a migration. Every data
      // table is dropped, so all stored data is lost, and registered callbacks are told
      // afterwards. room_master_table is not dropped here. createAllTables overwrites its hash
      // when it rebuilds the schema.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every foreign key in this schema is ON DELETE CASCADE, so dropping a parent before its
        // children raises no constraint error even if enforcement is on.
        db.execSQL("DROP TABLE IF EXISTS `healthdevice`");
        db.execSQL("DROP TABLE IF EXISTS `patient_logs`");
        db.execSQL("DROP TABLE IF EXISTS `app_notifications`");
        db.execSQL("DROP TABLE IF EXISTS `synced_files`");
        db.execSQL("DROP TABLE IF EXISTS `GlucoseRecord`");
        db.execSQL("DROP TABLE IF EXISTS `RiskRangeRecord`");
        db.execSQL("DROP TABLE IF EXISTS `BodyTemperatureRecord`");
        db.execSQL("DROP TABLE IF EXISTS `VitalSignRangeRecord`");
        db.execSQL("DROP TABLE IF EXISTS `DmpRecord`");
        db.execSQL("DROP TABLE IF EXISTS `AlarmPendingRequest`");
        db.execSQL("DROP TABLE IF EXISTS `measure_history_head`");
        db.execSQL("DROP TABLE IF EXISTS `measure_history_value`");
        db.execSQL("DROP TABLE IF EXISTS `LocalReminderExtendRecord`");
        db.execSQL("DROP TABLE IF EXISTS `CachedDmpPayload`");
        db.execSQL("DROP TABLE IF EXISTS `DeviceTemplateRecord`");
        db.execSQL("DROP TABLE IF EXISTS `DownloadRecord`");
        db.execSQL("DROP TABLE IF EXISTS `CachedDmpSubmitted`");
        db.execSQL("DROP TABLE IF EXISTS `DownloadRecordHead`");
        db.execSQL("DROP TABLE IF EXISTS `DownloadRecordDetail`");
        db.execSQL("DROP TABLE IF EXISTS `DmpSessionVersionRecord`");
        db.execSQL("DROP TABLE IF EXISTS `DmpHeadRecord`");
        db.execSQL("DROP TABLE IF EXISTS `DmpProfileRecord`");
        db.execSQL("DROP TABLE IF EXISTS `DmpReminderRecord`");
        db.execSQL("DROP TABLE IF EXISTS `DmpSessionQuestionRecord`");
        db.execSQL("DROP TABLE IF EXISTS `DmpSessionRecord`");
        // mCallbacks is read once into a local so the null check and the loop work on the same
        // list. The code allows it to be null, in which case no callback is notified.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once after createAllTables on a new file. It only forwards the new connection to each
      // registered callback, in list order.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration step and after validation has passed.
      // The order inside matters: the connection is published first, then foreign keys are enabled
      // and tracking is set up, and only then do callbacks see the database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Publishes the open connection on the RoomDatabase base class before any callback runs.
        // The base class reads this field rather than asking the helper again.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection so that observers of the tables
        // named in createInvalidationTracker are notified of writes. This must happen before
        // callbacks run, so writes made inside them are tracked too.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration. It removes Room's full-text-search sync triggers so migrations
      // can alter tables without them firing. None of the tables created here is a full-text
      // table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because no table in this schema needs triggers or other objects restored after
      // a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the open file against this schema after create or migrate. For each table in turn
      // it builds the expected TableInfo, reads the real one with TableInfo.read, and returns a
      // failed result at the first difference. It returns success only if all 25 tables match. A
      // failed result stops the database from opening, so a migration that leaves one column's
      // type, nullability or default different from the CREATE text blocks the app.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // for none, 1 for the first key column), default as SQL text, and source. hwid has
        // position 1 because it alone is the primary key. The 21 passed to the map is its initial
        // capacity and matches the column count.
        final HashMap<String, TableInfo.Column> _columnsHealthdevice = new HashMap<String, TableInfo.Column>(21);
        _columnsHealthdevice.put("hw_identifier", new TableInfo.Column("hw_identifier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("hwid", new TableInfo.Column("hwid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("manufacturer_data", new TableInfo.Column("manufacturer_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("measure_interval", new TableInfo.Column("measure_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("watch_calib", new TableInfo.Column("watch_calib", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("paired_at", new TableInfo.Column("paired_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("capabilities_manual", new TableInfo.Column("capabilities_manual", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthdevice.put("ask_to_sync_old_data", new TableInfo.Column("ask_to_sync_old_data", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        // healthdevice is only a parent, so the expected foreign key set is empty. A file whose
        // healthdevice table declares any foreign key fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthdevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealthdevice = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, unique flag, column list and per-column sort order. The index
        // name is part of the comparison, so a migration must create these indexes under exactly
        // these names.
        _indicesHealthdevice.add(new TableInfo.Index("index_healthdevice_hwid_user_id", true, Arrays.asList("hwid", "user_id"), Arrays.asList("ASC", "ASC")));
        _indicesHealthdevice.add(new TableInfo.Index("index_healthdevice_hw_identifier_user_id_model", true, Arrays.asList("hw_identifier", "user_id", "model"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoHealthdevice = new TableInfo("healthdevice", _columnsHealthdevice, _foreignKeysHealthdevice, _indicesHealthdevice);
        // Reads the table's actual columns, foreign keys and indexes from the open file so they
        // can be compared with the expectation built above.
        final TableInfo _existingHealthdevice = TableInfo.read(db, "healthdevice");
        // Compares columns, foreign keys and indexes together. The first table that differs ends
        // validation, so later tables are not reported in the same message.
        if (!_infoHealthdevice.equals(_existingHealthdevice)) {
          // The message names the table and its entity class and prints both the expected and the
          // found descriptions. Comparing the two shows which column or index a migration got
          // wrong.
          return new RoomOpenHelper.ValidationResult(false, "healthdevice(com.obvero.core.data.local.db.entity.HealthDevice).\n"
                  + " Expected:\n" + _infoHealthdevice + "\n"
                  + " Found:\n" + _existingHealthdevice);
        }
        // id is expected as NOT NULL with key position 1, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL in createAllTables. hwid is expected as INTEGER, not the TEXT
        // used in the device-linked tables.
        final HashMap<String, TableInfo.Column> _columnsPatientLogs = new HashMap<String, TableInfo.Column>(7);
        _columnsPatientLogs.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientLogs.put("hwid", new TableInfo.Column("hwid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientLogs.put("sent_date", new TableInfo.Column("sent_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientLogs.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientLogs.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientLogs.put("session_id", new TableInfo.Column("session_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatientLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // patient_logs declares no foreign key and no index, so both expected sets are empty.
        // Adding either in a migration without updating this method fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatientLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatientLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatientLogs = new TableInfo("patient_logs", _columnsPatientLogs, _foreignKeysPatientLogs, _indicesPatientLogs);
        final TableInfo _existingPatientLogs = TableInfo.read(db, "patient_logs");
        if (!_infoPatientLogs.equals(_existingPatientLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "patient_logs(com.obvero.core.data.local.db.entity.LocalPatientLog).\n"
                  + " Expected:\n" + _infoPatientLogs + "\n"
                  + " Found:\n" + _existingPatientLogs);
        }
        // Only sent_at, is_read and id are expected NOT NULL. The other six columns, such as url
        // and type, must stay nullable.
        final HashMap<String, TableInfo.Column> _columnsAppNotifications = new HashMap<String, TableInfo.Column>(9);
        _columnsAppNotifications.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("sent_at", new TableInfo.Column("sent_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("app_url", new TableInfo.Column("app_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppNotifications = new TableInfo("app_notifications", _columnsAppNotifications, _foreignKeysAppNotifications, _indicesAppNotifications);
        final TableInfo _existingAppNotifications = TableInfo.read(db, "app_notifications");
        if (!_infoAppNotifications.equals(_existingAppNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "app_notifications(com.obvero.core.data.local.db.entity.AppNotification).\n"
                  + " Expected:\n" + _infoAppNotifications + "\n"
                  + " Found:\n" + _existingAppNotifications);
        }
        // Every column except updated_at is expected NOT NULL. This includes hwid and user_id,
        // which keeps the foreign key check from being skipped for NULL keys.
        final HashMap<String, TableInfo.Column> _columnsSyncedFiles = new HashMap<String, TableInfo.Column>(8);
        _columnsSyncedFiles.put("hwid", new TableInfo.Column("hwid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedFiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedFiles.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedFiles.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedFiles.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedFiles.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedFiles.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncedFiles = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns, paired by position. Here hwid maps to hwid and user_id to user_id in
        // healthdevice, with CASCADE on delete and NO ACTION on update.
        _foreignKeysSyncedFiles.add(new TableInfo.ForeignKey("healthdevice", "CASCADE", "NO ACTION", Arrays.asList("hwid", "user_id"), Arrays.asList("hwid", "user_id")));
        final HashSet<TableInfo.Index> _indicesSyncedFiles = new HashSet<TableInfo.Index>(1);
        // The false flag marks this as a non-unique index, matching the plain CREATE INDEX above.
        // Changing it to unique in a migration would fail validation.
        _indicesSyncedFiles.add(new TableInfo.Index("index_synced_files_hwid_user_id", false, Arrays.asList("hwid", "user_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSyncedFiles = new TableInfo("synced_files", _columnsSyncedFiles, _foreignKeysSyncedFiles, _indicesSyncedFiles);
        final TableInfo _existingSyncedFiles = TableInfo.read(db, "synced_files");
        if (!_infoSyncedFiles.equals(_existingSyncedFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "synced_files(com.obvero.core.data.local.db.entity.SyncedFile).\n"
                  + " Expected:\n" + _infoSyncedFiles + "\n"
                  + " Found:\n" + _existingSyncedFiles);
        }
        // Five columns are expected. hwid and user_id are required text, time and blood_glucose
        // are nullable, and id is the key.
        final HashMap<String, TableInfo.Column> _columnsGlucoseRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsGlucoseRecord.put("hwid", new TableInfo.Column("hwid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseRecord.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseRecord.put("blood_glucose", new TableInfo.Column("blood_glucose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucoseRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlucoseRecord = new HashSet<TableInfo.ForeignKey>(1);
        // Same device link as synced_files. A migration that rebuilds GlucoseRecord must recreate
        // this exact constraint, including the CASCADE action.
        _foreignKeysGlucoseRecord.add(new TableInfo.ForeignKey("healthdevice", "CASCADE", "NO ACTION", Arrays.asList("hwid", "user_id"), Arrays.asList("hwid", "user_id")));
        final HashSet<TableInfo.Index> _indicesGlucoseRecord = new HashSet<TableInfo.Index>(1);
        _indicesGlucoseRecord.add(new TableInfo.Index("index_GlucoseRecord_hwid_user_id", false, Arrays.asList("hwid", "user_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGlucoseRecord = new TableInfo("GlucoseRecord", _columnsGlucoseRecord, _foreignKeysGlucoseRecord, _indicesGlucoseRecord);
        final TableInfo _existingGlucoseRecord = TableInfo.read(db, "GlucoseRecord");
        if (!_infoGlucoseRecord.equals(_existingGlucoseRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "GlucoseRecord(com.obvero.core.data.local.db.entity.GlucoseRecord).\n"
                  + " Expected:\n" + _infoGlucoseRecord + "\n"
                  + " Found:\n" + _existingGlucoseRecord);
        }
        // vitalSign and gender must be NOT NULL, and their unique index is expected with the flag
        // true. classificationRanges and version remain nullable text.
        final HashMap<String, TableInfo.Column> _columnsRiskRangeRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsRiskRangeRecord.put("vitalSign", new TableInfo.Column("vitalSign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskRangeRecord.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskRangeRecord.put("classificationRanges", new TableInfo.Column("classificationRanges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskRangeRecord.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskRangeRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRiskRangeRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRiskRangeRecord = new HashSet<TableInfo.Index>(1);
        _indicesRiskRangeRecord.add(new TableInfo.Index("index_RiskRangeRecord_vitalSign_gender", true, Arrays.asList("vitalSign", "gender"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRiskRangeRecord = new TableInfo("RiskRangeRecord", _columnsRiskRangeRecord, _foreignKeysRiskRangeRecord, _indicesRiskRangeRecord);
        final TableInfo _existingRiskRangeRecord = TableInfo.read(db, "RiskRangeRecord");
        if (!_infoRiskRangeRecord.equals(_existingRiskRangeRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "RiskRangeRecord(com.obvero.core.data.local.db.entity.RiskRangeRecord).\n"
                  + " Expected:\n" + _infoRiskRangeRecord + "\n"
                  + " Found:\n" + _existingRiskRangeRecord);
        }
        // Mirrors GlucoseRecord column for column except for the reading column, body_temperature.
        final HashMap<String, TableInfo.Column> _columnsBodyTemperatureRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsBodyTemperatureRecord.put("hwid", new TableInfo.Column("hwid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperatureRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperatureRecord.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperatureRecord.put("body_temperature", new TableInfo.Column("body_temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperatureRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBodyTemperatureRecord = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBodyTemperatureRecord.add(new TableInfo.ForeignKey("healthdevice", "CASCADE", "NO ACTION", Arrays.asList("hwid", "user_id"), Arrays.asList("hwid", "user_id")));
        final HashSet<TableInfo.Index> _indicesBodyTemperatureRecord = new HashSet<TableInfo.Index>(1);
        _indicesBodyTemperatureRecord.add(new TableInfo.Index("index_BodyTemperatureRecord_hwid_user_id", false, Arrays.asList("hwid", "user_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBodyTemperatureRecord = new TableInfo("BodyTemperatureRecord", _columnsBodyTemperatureRecord, _foreignKeysBodyTemperatureRecord, _indicesBodyTemperatureRecord);
        final TableInfo _existingBodyTemperatureRecord = TableInfo.read(db, "BodyTemperatureRecord");
        if (!_infoBodyTemperatureRecord.equals(_existingBodyTemperatureRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "BodyTemperatureRecord(com.obvero.core.data.local.db.entity.BodyTemperatureRecord).\n"
                  + " Expected:\n" + _infoBodyTemperatureRecord + "\n"
                  + " Found:\n" + _existingBodyTemperatureRecord);
        }
        // Four columns are expected. The single-column unique index on model comes next, and there
        // is no foreign key.
        final HashMap<String, TableInfo.Column> _columnsVitalSignRangeRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsVitalSignRangeRecord.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVitalSignRangeRecord.put("vital_sign", new TableInfo.Column("vital_sign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVitalSignRangeRecord.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVitalSignRangeRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVitalSignRangeRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVitalSignRangeRecord = new HashSet<TableInfo.Index>(1);
        _indicesVitalSignRangeRecord.add(new TableInfo.Index("index_VitalSignRangeRecord_model", true, Arrays.asList("model"), Arrays.asList("ASC")));
        final TableInfo _infoVitalSignRangeRecord = new TableInfo("VitalSignRangeRecord", _columnsVitalSignRangeRecord, _foreignKeysVitalSignRangeRecord, _indicesVitalSignRangeRecord);
        final TableInfo _existingVitalSignRangeRecord = TableInfo.read(db, "VitalSignRangeRecord");
        if (!_infoVitalSignRangeRecord.equals(_existingVitalSignRangeRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "VitalSignRangeRecord(com.obvero.core.data.local.db.entity.VitalSignRangeRecord).\n"
                  + " Expected:\n" + _infoVitalSignRangeRecord + "\n"
                  + " Found:\n" + _existingVitalSignRangeRecord);
        }
        // Apart from id, only language and mediaVersion are expected NOT NULL. The other 18 data
        // columns must stay nullable TEXT or INTEGER as declared.
        final HashMap<String, TableInfo.Column> _columnsDmpRecord = new HashMap<String, TableInfo.Column>(21);
        _columnsDmpRecord.put("patientId", new TableInfo.Column("patientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("dmpId", new TableInfo.Column("dmpId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("lastSetupAlarmAt", new TableInfo.Column("lastSetupAlarmAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("reminders", new TableInfo.Column("reminders", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("dmpKey", new TableInfo.Column("dmpKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("templateId", new TableInfo.Column("templateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("optionControls", new TableInfo.Column("optionControls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("sessions", new TableInfo.Column("sessions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("sessionShorts", new TableInfo.Column("sessionShorts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("vitalSigns", new TableInfo.Column("vitalSigns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("dmpSetting", new TableInfo.Column("dmpSetting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("mediaVersion", new TableInfo.Column("mediaVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("mediaProfiles", new TableInfo.Column("mediaProfiles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDmpRecord = new HashSet<TableInfo.ForeignKey>(0);
        // Both unique indexes must be present with these names and column orders. (dmpId,
        // patientId, language) and (patientId, dmpKey) are compared separately.
        final HashSet<TableInfo.Index> _indicesDmpRecord = new HashSet<TableInfo.Index>(2);
        _indicesDmpRecord.add(new TableInfo.Index("index_DmpRecord_dmpId_patientId_language", true, Arrays.asList("dmpId", "patientId", "language"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesDmpRecord.add(new TableInfo.Index("index_DmpRecord_patientId_dmpKey", true, Arrays.asList("patientId", "dmpKey"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDmpRecord = new TableInfo("DmpRecord", _columnsDmpRecord, _foreignKeysDmpRecord, _indicesDmpRecord);
        final TableInfo _existingDmpRecord = TableInfo.read(db, "DmpRecord");
        if (!_infoDmpRecord.equals(_existingDmpRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "DmpRecord(com.obvero.core.data.local.db.entity.DmpRecord).\n"
                  + " Expected:\n" + _infoDmpRecord + "\n"
                  + " Found:\n" + _existingDmpRecord);
        }
        // Every column except id is expected to be nullable, and no foreign key or index is
        // expected.
        final HashMap<String, TableInfo.Column> _columnsAlarmPendingRequest = new HashMap<String, TableInfo.Column>(5);
        _columnsAlarmPendingRequest.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmPendingRequest.put("local_reminder_id", new TableInfo.Column("local_reminder_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmPendingRequest.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmPendingRequest.put("remind_at", new TableInfo.Column("remind_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmPendingRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmPendingRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmPendingRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmPendingRequest = new TableInfo("AlarmPendingRequest", _columnsAlarmPendingRequest, _foreignKeysAlarmPendingRequest, _indicesAlarmPendingRequest);
        final TableInfo _existingAlarmPendingRequest = TableInfo.read(db, "AlarmPendingRequest");
        if (!_infoAlarmPendingRequest.equals(_existingAlarmPendingRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "AlarmPendingRequest(com.obvero.core.data.local.db.entity.AlarmPendingRequest).\n"
                  + " Expected:\n" + _infoAlarmPendingRequest + "\n"
                  + " Found:\n" + _existingAlarmPendingRequest);
        }
        // Sixteen columns are expected. hwid, device_id and device_model are nullable, and the
        // rest are required apart from the measure_id key. ts, sync_status, utc_offset,
        // rpm_platform and input_type are required text.
        final HashMap<String, TableInfo.Column> _columnsMeasureHistoryHead = new HashMap<String, TableInfo.Column>(16);
        _columnsMeasureHistoryHead.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("company_id", new TableInfo.Column("company_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("hwid", new TableInfo.Column("hwid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("device_model", new TableInfo.Column("device_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("ts", new TableInfo.Column("ts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("sync_status", new TableInfo.Column("sync_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("utc_offset", new TableInfo.Column("utc_offset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("rpm_platform", new TableInfo.Column("rpm_platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("input_type", new TableInfo.Column("input_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("sent_date", new TableInfo.Column("sent_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryHead.put("measure_id", new TableInfo.Column("measure_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasureHistoryHead = new HashSet<TableInfo.ForeignKey>(1);
        // The mapping is positional: child hwid pairs with parent hw_identifier, user_id with
        // user_id, and device_model with model. The list order must match the REFERENCES clause in
        // createAllTables.
        _foreignKeysMeasureHistoryHead.add(new TableInfo.ForeignKey("healthdevice", "CASCADE", "NO ACTION", Arrays.asList("hwid", "user_id", "device_model"), Arrays.asList("hw_identifier", "user_id", "model")));
        // Seven indexes are expected. A migration that leaves out any of them, even a non-unique
        // one, fails validation.
        final HashSet<TableInfo.Index> _indicesMeasureHistoryHead = new HashSet<TableInfo.Index>(7);
        _indicesMeasureHistoryHead.add(new TableInfo.Index("index_measure_history_head_hwid_user_id_device_model", false, Arrays.asList("hwid", "user_id", "device_model"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesMeasureHistoryHead.add(new TableInfo.Index("index_measure_history_head_user_id_hwid", false, Arrays.asList("user_id", "hwid"), Arrays.asList("ASC", "ASC")));
        _indicesMeasureHistoryHead.add(new TableInfo.Index("index_measure_history_head_device_model", false, Arrays.asList("device_model"), Arrays.asList("ASC")));
        _indicesMeasureHistoryHead.add(new TableInfo.Index("index_measure_history_head_start_time", false, Arrays.asList("start_time"), Arrays.asList("ASC")));
        _indicesMeasureHistoryHead.add(new TableInfo.Index("index_measure_history_head_end_time", false, Arrays.asList("end_time"), Arrays.asList("ASC")));
        _indicesMeasureHistoryHead.add(new TableInfo.Index("index_measure_history_head_sync_status", false, Arrays.asList("sync_status"), Arrays.asList("ASC")));
        _indicesMeasureHistoryHead.add(new TableInfo.Index("index_measure_history_head_session_id", false, Arrays.asList("session_id"), Arrays.asList("ASC")));
        final TableInfo _infoMeasureHistoryHead = new TableInfo("measure_history_head", _columnsMeasureHistoryHead, _foreignKeysMeasureHistoryHead, _indicesMeasureHistoryHead);
        final TableInfo _existingMeasureHistoryHead = TableInfo.read(db, "measure_history_head");
        if (!_infoMeasureHistoryHead.equals(_existingMeasureHistoryHead)) {
          return new RoomOpenHelper.ValidationResult(false, "measure_history_head(com.obvero.core.data.local.db.entity.MeasureHistoryHead).\n"
                  + " Expected:\n" + _infoMeasureHistoryHead + "\n"
                  + " Found:\n" + _existingMeasureHistoryHead);
        }
        // Eleven columns are expected. value_id is the key, and measure_id, vital_sign, attribute,
        // data_type, unit and value_end_time are required.
        final HashMap<String, TableInfo.Column> _columnsMeasureHistoryValue = new HashMap<String, TableInfo.Column>(11);
        _columnsMeasureHistoryValue.put("measure_id", new TableInfo.Column("measure_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryValue.put("vital_sign", new TableInfo.Column("vital_sign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryValue.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryValue.put("data_type", new TableInfo.Column("data_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryValue.put("int_value", new TableInfo.Column("int_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Declared types must match exactly: REAL for float_value and BLOB for data_blob. A
        // migration using another type name for either fails here.
        _columnsMeasureHistoryValue.put("float_value", new TableInfo.Column("float_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryValue.put("data_blob", new TableInfo.Column("data_blob", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryValue.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryValue.put("value_start_time", new TableInfo.Column("value_start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryValue.put("value_end_time", new TableInfo.Column("value_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasureHistoryValue.put("value_id", new TableInfo.Column("value_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasureHistoryValue = new HashSet<TableInfo.ForeignKey>(1);
        // Links each value to its header by measure_id, with CASCADE on delete. This is the second
        // step of the chain that starts at healthdevice.
        _foreignKeysMeasureHistoryValue.add(new TableInfo.ForeignKey("measure_history_head", "CASCADE", "NO ACTION", Arrays.asList("measure_id"), Arrays.asList("measure_id")));
        // Five non-unique indexes are expected, one per filtered column. The one on measure_id
        // serves the cascade.
        final HashSet<TableInfo.Index> _indicesMeasureHistoryValue = new HashSet<TableInfo.Index>(5);
        _indicesMeasureHistoryValue.add(new TableInfo.Index("index_measure_history_value_measure_id", false, Arrays.asList("measure_id"), Arrays.asList("ASC")));
        _indicesMeasureHistoryValue.add(new TableInfo.Index("index_measure_history_value_vital_sign", false, Arrays.asList("vital_sign"), Arrays.asList("ASC")));
        _indicesMeasureHistoryValue.add(new TableInfo.Index("index_measure_history_value_attribute", false, Arrays.asList("attribute"), Arrays.asList("ASC")));
        _indicesMeasureHistoryValue.add(new TableInfo.Index("index_measure_history_value_value_start_time", false, Arrays.asList("value_start_time"), Arrays.asList("ASC")));
        _indicesMeasureHistoryValue.add(new TableInfo.Index("index_measure_history_value_value_end_time", false, Arrays.asList("value_end_time"), Arrays.asList("ASC")));
        final TableInfo _infoMeasureHistoryValue = new TableInfo("measure_history_value", _columnsMeasureHistoryValue, _foreignKeysMeasureHistoryValue, _indicesMeasureHistoryValue);
        final TableInfo _existingMeasureHistoryValue = TableInfo.read(db, "measure_history_value");
        if (!_infoMeasureHistoryValue.equals(_existingMeasureHistoryValue)) {
          return new RoomOpenHelper.ValidationResult(false, "measure_history_value(com.obvero.core.data.local.db.entity.MeasureHistoryValue).\n"
                  + " Expected:\n" + _infoMeasureHistoryValue + "\n"
                  + " Found:\n" + _existingMeasureHistoryValue);
        }
        // Twenty-three columns are expected, and only source and id are NOT NULL. The map's
        // initial capacity of 23 matches that count.
        final HashMap<String, TableInfo.Column> _columnsLocalReminderExtendRecord = new HashMap<String, TableInfo.Column>(23);
        _columnsLocalReminderExtendRecord.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("recurringStartTime", new TableInfo.Column("recurringStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("recurringEndTime", new TableInfo.Column("recurringEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("isRecurring", new TableInfo.Column("isRecurring", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("recurringRule", new TableInfo.Column("recurringRule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("reminder", new TableInfo.Column("reminder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("enable", new TableInfo.Column("enable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("dmpId", new TableInfo.Column("dmpId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("dmpAlias", new TableInfo.Column("dmpAlias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("dmpReminderId", new TableInfo.Column("dmpReminderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("schedule_id", new TableInfo.Column("schedule_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("scheduleSettings", new TableInfo.Column("scheduleSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("rruleMetaData", new TableInfo.Column("rruleMetaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("muteOnDates", new TableInfo.Column("muteOnDates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReminderExtendRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indexes are expected, so lookups on userId or dmpId scan the
        // table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalReminderExtendRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalReminderExtendRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalReminderExtendRecord = new TableInfo("LocalReminderExtendRecord", _columnsLocalReminderExtendRecord, _foreignKeysLocalReminderExtendRecord, _indicesLocalReminderExtendRecord);
        final TableInfo _existingLocalReminderExtendRecord = TableInfo.read(db, "LocalReminderExtendRecord");
        if (!_infoLocalReminderExtendRecord.equals(_existingLocalReminderExtendRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalReminderExtendRecord(com.obvero.core.data.local.db.entity.LocalReminderExtendRecord).\n"
                  + " Expected:\n" + _infoLocalReminderExtendRecord + "\n"
                  + " Found:\n" + _existingLocalReminderExtendRecord);
        }
        // Three columns are expected: nullable payload, required sync_status and the id key.
        final HashMap<String, TableInfo.Column> _columnsCachedDmpPayload = new HashMap<String, TableInfo.Column>(3);
        _columnsCachedDmpPayload.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDmpPayload.put("sync_status", new TableInfo.Column("sync_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDmpPayload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedDmpPayload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedDmpPayload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCachedDmpPayload = new TableInfo("CachedDmpPayload", _columnsCachedDmpPayload, _foreignKeysCachedDmpPayload, _indicesCachedDmpPayload);
        final TableInfo _existingCachedDmpPayload = TableInfo.read(db, "CachedDmpPayload");
        if (!_infoCachedDmpPayload.equals(_existingCachedDmpPayload)) {
          return new RoomOpenHelper.ValidationResult(false, "CachedDmpPayload(com.obvero.core.data.local.db.entity.CachedDmpPayload).\n"
                  + " Expected:\n" + _infoCachedDmpPayload + "\n"
                  + " Found:\n" + _existingCachedDmpPayload);
        }
        // device_type must be NOT NULL and carry the unique index. vital_sign stays nullable.
        final HashMap<String, TableInfo.Column> _columnsDeviceTemplateRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsDeviceTemplateRecord.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTemplateRecord.put("vital_sign", new TableInfo.Column("vital_sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTemplateRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceTemplateRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceTemplateRecord = new HashSet<TableInfo.Index>(1);
        _indicesDeviceTemplateRecord.add(new TableInfo.Index("index_DeviceTemplateRecord_device_type", true, Arrays.asList("device_type"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceTemplateRecord = new TableInfo("DeviceTemplateRecord", _columnsDeviceTemplateRecord, _foreignKeysDeviceTemplateRecord, _indicesDeviceTemplateRecord);
        final TableInfo _existingDeviceTemplateRecord = TableInfo.read(db, "DeviceTemplateRecord");
        if (!_infoDeviceTemplateRecord.equals(_existingDeviceTemplateRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceTemplateRecord(com.obvero.core.data.local.db.entity.DeviceTemplateRecord).\n"
                  + " Expected:\n" + _infoDeviceTemplateRecord + "\n"
                  + " Found:\n" + _existingDeviceTemplateRecord);
        }
        // Twelve columns are expected, including the required progress column that
        // DownloadRecordHead does not have.
        final HashMap<String, TableInfo.Column> _columnsDownloadRecord = new HashMap<String, TableInfo.Column>(12);
        _columnsDownloadRecord.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("time_start", new TableInfo.Column("time_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("time_end", new TableInfo.Column("time_end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("dmp_key", new TableInfo.Column("dmp_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadRecord = new HashSet<TableInfo.Index>(1);
        // The four-column unique index must keep this exact column order (category, path, version,
        // language), since order is part of the comparison.
        _indicesDownloadRecord.add(new TableInfo.Index("index_DownloadRecord_category_path_version_language", true, Arrays.asList("category", "path", "version", "language"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoDownloadRecord = new TableInfo("DownloadRecord", _columnsDownloadRecord, _foreignKeysDownloadRecord, _indicesDownloadRecord);
        final TableInfo _existingDownloadRecord = TableInfo.read(db, "DownloadRecord");
        if (!_infoDownloadRecord.equals(_existingDownloadRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadRecord(com.obvero.core.data.local.db.entity.DownloadRecord).\n"
                  + " Expected:\n" + _infoDownloadRecord + "\n"
                  + " Found:\n" + _existingDownloadRecord);
        }
        // Nine columns are expected, and all except payload are NOT NULL. There are no indexes or
        // foreign keys.
        final HashMap<String, TableInfo.Column> _columnsCachedDmpSubmitted = new HashMap<String, TableInfo.Column>(9);
        _columnsCachedDmpSubmitted.put("patientId", new TableInfo.Column("patientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDmpSubmitted.put("dmpId", new TableInfo.Column("dmpId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDmpSubmitted.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDmpSubmitted.put("dmpTemplateId", new TableInfo.Column("dmpTemplateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDmpSubmitted.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDmpSubmitted.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDmpSubmitted.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDmpSubmitted.put("sync_status", new TableInfo.Column("sync_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDmpSubmitted.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedDmpSubmitted = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedDmpSubmitted = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCachedDmpSubmitted = new TableInfo("CachedDmpSubmitted", _columnsCachedDmpSubmitted, _foreignKeysCachedDmpSubmitted, _indicesCachedDmpSubmitted);
        final TableInfo _existingCachedDmpSubmitted = TableInfo.read(db, "CachedDmpSubmitted");
        if (!_infoCachedDmpSubmitted.equals(_existingCachedDmpSubmitted)) {
          return new RoomOpenHelper.ValidationResult(false, "CachedDmpSubmitted(com.obvero.core.data.local.db.entity.CachedDmpSubmitted).\n"
                  + " Expected:\n" + _infoCachedDmpSubmitted + "\n"
                  + " Found:\n" + _existingCachedDmpSubmitted);
        }
        // Eleven columns are expected, the same as DownloadRecord without progress.
        final HashMap<String, TableInfo.Column> _columnsDownloadRecordHead = new HashMap<String, TableInfo.Column>(11);
        _columnsDownloadRecordHead.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordHead.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordHead.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordHead.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordHead.put("time_start", new TableInfo.Column("time_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordHead.put("time_end", new TableInfo.Column("time_end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordHead.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordHead.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordHead.put("dmp_key", new TableInfo.Column("dmp_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordHead.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordHead.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadRecordHead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadRecordHead = new HashSet<TableInfo.Index>(1);
        _indicesDownloadRecordHead.add(new TableInfo.Index("index_DownloadRecordHead_category_path_version_language", true, Arrays.asList("category", "path", "version", "language"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoDownloadRecordHead = new TableInfo("DownloadRecordHead", _columnsDownloadRecordHead, _foreignKeysDownloadRecordHead, _indicesDownloadRecordHead);
        final TableInfo _existingDownloadRecordHead = TableInfo.read(db, "DownloadRecordHead");
        if (!_infoDownloadRecordHead.equals(_existingDownloadRecordHead)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadRecordHead(com.obvero.core.data.local.db.entity.DownloadRecordHead).\n"
                  + " Expected:\n" + _infoDownloadRecordHead + "\n"
                  + " Found:\n" + _existingDownloadRecordHead);
        }
        // Four columns are expected, all NOT NULL: head_id, d_path, progress and the id key.
        final HashMap<String, TableInfo.Column> _columnsDownloadRecordDetail = new HashMap<String, TableInfo.Column>(4);
        _columnsDownloadRecordDetail.put("head_id", new TableInfo.Column("head_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordDetail.put("d_path", new TableInfo.Column("d_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordDetail.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecordDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadRecordDetail = new HashSet<TableInfo.ForeignKey>(1);
        // head_id refers to the head's id primary key, with CASCADE on delete, so removing a
        // DownloadRecordHead removes its details.
        _foreignKeysDownloadRecordDetail.add(new TableInfo.ForeignKey("DownloadRecordHead", "CASCADE", "NO ACTION", Arrays.asList("head_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDownloadRecordDetail = new HashSet<TableInfo.Index>(1);
        _indicesDownloadRecordDetail.add(new TableInfo.Index("index_DownloadRecordDetail_head_id", false, Arrays.asList("head_id"), Arrays.asList("ASC")));
        final TableInfo _infoDownloadRecordDetail = new TableInfo("DownloadRecordDetail", _columnsDownloadRecordDetail, _foreignKeysDownloadRecordDetail, _indicesDownloadRecordDetail);
        final TableInfo _existingDownloadRecordDetail = TableInfo.read(db, "DownloadRecordDetail");
        if (!_infoDownloadRecordDetail.equals(_existingDownloadRecordDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadRecordDetail(com.obvero.core.data.local.db.entity.DownloadRecordDetail).\n"
                  + " Expected:\n" + _infoDownloadRecordDetail + "\n"
                  + " Found:\n" + _existingDownloadRecordDetail);
        }
        // The key column is tId rather than id. All four data columns are required, and the
        // three-column unique index follows.
        final HashMap<String, TableInfo.Column> _columnsDmpSessionVersionRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsDmpSessionVersionRecord.put("dmpKey", new TableInfo.Column("dmpKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionVersionRecord.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionVersionRecord.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionVersionRecord.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionVersionRecord.put("tId", new TableInfo.Column("tId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDmpSessionVersionRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDmpSessionVersionRecord = new HashSet<TableInfo.Index>(1);
        _indicesDmpSessionVersionRecord.add(new TableInfo.Index("index_DmpSessionVersionRecord_dmpKey_sid_profileId", true, Arrays.asList("dmpKey", "sid", "profileId"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoDmpSessionVersionRecord = new TableInfo("DmpSessionVersionRecord", _columnsDmpSessionVersionRecord, _foreignKeysDmpSessionVersionRecord, _indicesDmpSessionVersionRecord);
        final TableInfo _existingDmpSessionVersionRecord = TableInfo.read(db, "DmpSessionVersionRecord");
        if (!_infoDmpSessionVersionRecord.equals(_existingDmpSessionVersionRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "DmpSessionVersionRecord(com.obvero.core.data.local.db.entity.DmpSessionVersionRecord).\n"
                  + " Expected:\n" + _infoDmpSessionVersionRecord + "\n"
                  + " Found:\n" + _existingDmpSessionVersionRecord);
        }
        // Thirteen columns are expected with headId as the key. patientId, dmpId, dmpKey,
        // templateId, dmpTitle and dmpAlias are required.
        final HashMap<String, TableInfo.Column> _columnsDmpHeadRecord = new HashMap<String, TableInfo.Column>(13);
        _columnsDmpHeadRecord.put("patientId", new TableInfo.Column("patientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("dmpId", new TableInfo.Column("dmpId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("lastSetupAlarmAt", new TableInfo.Column("lastSetupAlarmAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("dmpKey", new TableInfo.Column("dmpKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("dmpTitle", new TableInfo.Column("dmpTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("dmpAlias", new TableInfo.Column("dmpAlias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("optionControls", new TableInfo.Column("optionControls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("mediaVersion", new TableInfo.Column("mediaVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpHeadRecord.put("headId", new TableInfo.Column("headId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDmpHeadRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDmpHeadRecord = new HashSet<TableInfo.Index>(1);
        _indicesDmpHeadRecord.add(new TableInfo.Index("index_DmpHeadRecord_dmpId_patientId_dmpKey", true, Arrays.asList("dmpId", "patientId", "dmpKey"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoDmpHeadRecord = new TableInfo("DmpHeadRecord", _columnsDmpHeadRecord, _foreignKeysDmpHeadRecord, _indicesDmpHeadRecord);
        final TableInfo _existingDmpHeadRecord = TableInfo.read(db, "DmpHeadRecord");
        if (!_infoDmpHeadRecord.equals(_existingDmpHeadRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "DmpHeadRecord(com.obvero.core.data.local.db.entity.DmpHeadRecord).\n"
                  + " Expected:\n" + _infoDmpHeadRecord + "\n"
                  + " Found:\n" + _existingDmpHeadRecord);
        }
        // headId, isDefault, language, metadata and profileId are required. profileName may be
        // NULL, and dbProfileId is the key.
        final HashMap<String, TableInfo.Column> _columnsDmpProfileRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsDmpProfileRecord.put("headId", new TableInfo.Column("headId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpProfileRecord.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpProfileRecord.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpProfileRecord.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpProfileRecord.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpProfileRecord.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpProfileRecord.put("dbProfileId", new TableInfo.Column("dbProfileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDmpProfileRecord = new HashSet<TableInfo.ForeignKey>(1);
        // Profiles cascade from DmpHeadRecord by headId.
        _foreignKeysDmpProfileRecord.add(new TableInfo.ForeignKey("DmpHeadRecord", "CASCADE", "NO ACTION", Arrays.asList("headId"), Arrays.asList("headId")));
        final HashSet<TableInfo.Index> _indicesDmpProfileRecord = new HashSet<TableInfo.Index>(1);
        _indicesDmpProfileRecord.add(new TableInfo.Index("index_DmpProfileRecord_headId_profileId", true, Arrays.asList("headId", "profileId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDmpProfileRecord = new TableInfo("DmpProfileRecord", _columnsDmpProfileRecord, _foreignKeysDmpProfileRecord, _indicesDmpProfileRecord);
        final TableInfo _existingDmpProfileRecord = TableInfo.read(db, "DmpProfileRecord");
        if (!_infoDmpProfileRecord.equals(_existingDmpProfileRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "DmpProfileRecord(com.obvero.core.data.local.db.entity.DmpProfileRecord).\n"
                  + " Expected:\n" + _infoDmpProfileRecord + "\n"
                  + " Found:\n" + _existingDmpProfileRecord);
        }
        // Eleven columns are expected. Only headId and the dbId key are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDmpReminderRecord = new HashMap<String, TableInfo.Column>(11);
        _columnsDmpReminderRecord.put("headId", new TableInfo.Column("headId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpReminderRecord.put("remoteReminderId", new TableInfo.Column("remoteReminderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpReminderRecord.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpReminderRecord.put("dmpMessageReminder", new TableInfo.Column("dmpMessageReminder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpReminderRecord.put("schedulers", new TableInfo.Column("schedulers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpReminderRecord.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpReminderRecord.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpReminderRecord.put("patientId", new TableInfo.Column("patientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpReminderRecord.put("dmpTemplateId", new TableInfo.Column("dmpTemplateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpReminderRecord.put("dmpId", new TableInfo.Column("dmpId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpReminderRecord.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDmpReminderRecord = new HashSet<TableInfo.ForeignKey>(1);
        // Reminders cascade from DmpHeadRecord through the same headId link as profiles and
        // sessions.
        _foreignKeysDmpReminderRecord.add(new TableInfo.ForeignKey("DmpHeadRecord", "CASCADE", "NO ACTION", Arrays.asList("headId"), Arrays.asList("headId")));
        final HashSet<TableInfo.Index> _indicesDmpReminderRecord = new HashSet<TableInfo.Index>(1);
        _indicesDmpReminderRecord.add(new TableInfo.Index("index_DmpReminderRecord_headId_remoteReminderId_patientId_dmpId", true, Arrays.asList("headId", "remoteReminderId", "patientId", "dmpId"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoDmpReminderRecord = new TableInfo("DmpReminderRecord", _columnsDmpReminderRecord, _foreignKeysDmpReminderRecord, _indicesDmpReminderRecord);
        final TableInfo _existingDmpReminderRecord = TableInfo.read(db, "DmpReminderRecord");
        if (!_infoDmpReminderRecord.equals(_existingDmpReminderRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "DmpReminderRecord(com.obvero.core.data.local.db.entity.DmpReminderRecord).\n"
                  + " Expected:\n" + _infoDmpReminderRecord + "\n"
                  + " Found:\n" + _existingDmpReminderRecord);
        }
        // Questions link to sessions by sessionDbId. remoteId, type, link and responses are
        // required, and vitalSigns is optional.
        final HashMap<String, TableInfo.Column> _columnsDmpSessionQuestionRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsDmpSessionQuestionRecord.put("sessionDbId", new TableInfo.Column("sessionDbId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionQuestionRecord.put("remoteId", new TableInfo.Column("remoteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionQuestionRecord.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionQuestionRecord.put("vitalSigns", new TableInfo.Column("vitalSigns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionQuestionRecord.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionQuestionRecord.put("responses", new TableInfo.Column("responses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionQuestionRecord.put("sessionQuestionDbId", new TableInfo.Column("sessionQuestionDbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDmpSessionQuestionRecord = new HashSet<TableInfo.ForeignKey>(1);
        // The parent is DmpSessionRecord, not DmpHeadRecord. Questions reach the head only through
        // their session's cascade.
        _foreignKeysDmpSessionQuestionRecord.add(new TableInfo.ForeignKey("DmpSessionRecord", "CASCADE", "NO ACTION", Arrays.asList("sessionDbId"), Arrays.asList("sessionDbId")));
        final HashSet<TableInfo.Index> _indicesDmpSessionQuestionRecord = new HashSet<TableInfo.Index>(1);
        _indicesDmpSessionQuestionRecord.add(new TableInfo.Index("index_DmpSessionQuestionRecord_sessionDbId_remoteId", true, Arrays.asList("sessionDbId", "remoteId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDmpSessionQuestionRecord = new TableInfo("DmpSessionQuestionRecord", _columnsDmpSessionQuestionRecord, _foreignKeysDmpSessionQuestionRecord, _indicesDmpSessionQuestionRecord);
        final TableInfo _existingDmpSessionQuestionRecord = TableInfo.read(db, "DmpSessionQuestionRecord");
        if (!_infoDmpSessionQuestionRecord.equals(_existingDmpSessionQuestionRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "DmpSessionQuestionRecord(com.obvero.core.data.local.db.entity.DmpSessionQuestionRecord).\n"
                  + " Expected:\n" + _infoDmpSessionQuestionRecord + "\n"
                  + " Found:\n" + _existingDmpSessionQuestionRecord);
        }
        // Last table checked. headId, sid, sno, type and startQuestion are required, and nextSid
        // may be NULL.
        final HashMap<String, TableInfo.Column> _columnsDmpSessionRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsDmpSessionRecord.put("headId", new TableInfo.Column("headId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionRecord.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionRecord.put("sno", new TableInfo.Column("sno", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionRecord.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionRecord.put("nextSid", new TableInfo.Column("nextSid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionRecord.put("startQuestion", new TableInfo.Column("startQuestion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmpSessionRecord.put("sessionDbId", new TableInfo.Column("sessionDbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDmpSessionRecord = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDmpSessionRecord.add(new TableInfo.ForeignKey("DmpHeadRecord", "CASCADE", "NO ACTION", Arrays.asList("headId"), Arrays.asList("headId")));
        final HashSet<TableInfo.Index> _indicesDmpSessionRecord = new HashSet<TableInfo.Index>(1);
        _indicesDmpSessionRecord.add(new TableInfo.Index("index_DmpSessionRecord_headId_sid", true, Arrays.asList("headId", "sid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDmpSessionRecord = new TableInfo("DmpSessionRecord", _columnsDmpSessionRecord, _foreignKeysDmpSessionRecord, _indicesDmpSessionRecord);
        final TableInfo _existingDmpSessionRecord = TableInfo.read(db, "DmpSessionRecord");
        if (!_infoDmpSessionRecord.equals(_existingDmpSessionRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "DmpSessionRecord(com.obvero.core.data.local.db.entity.DmpSessionRecord).\n"
                  + " Expected:\n" + _infoDmpSessionRecord + "\n"
                  + " Found:\n" + _existingDmpSessionRecord);
        }
        // Reached only when all 25 tables matched. A true result with a null message lets the open
        // continue to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dc48ed9f84deed95a35576f1fc5cdfed", "3240f1996701cd321531b170c73041d7");
    // The file name comes from the builder's configuration, and the callback is the RoomOpenHelper
    // above. Every create, migrate, validate and open step therefore goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the concrete helper. Whichever factory the builder
    // was given decides how the file is opened, while this class keeps control of the schema
    // steps.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose writes observers may watch. The schema has no full-text shadow tables
  // and no views, so both maps are empty. A table added to createAllTables but not here cannot be
  // tracked, so queries that observe it get no change notifications.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "healthdevice","patient_logs","app_notifications","synced_files","GlucoseRecord","RiskRangeRecord","BodyTemperatureRecord","VitalSignRangeRecord","DmpRecord","AlarmPendingRequest","measure_history_head","measure_history_value","LocalReminderExtendRecord","CachedDmpPayload","DeviceTemplateRecord","DownloadRecord","CachedDmpSubmitted","DownloadRecordHead","DownloadRecordDetail","DmpSessionVersionRecord","DmpHeadRecord","DmpProfileRecord","DmpReminderRecord","DmpSessionQuestionRecord","DmpSessionRecord");
  }

  // Empties every table but keeps the schema, then reclaims file space. All deletes run in one
  // transaction, so a failure in any of them rolls back the whole clear. Checkpoint and VACUUM run
  // afterwards in the finally block.
  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    // Opens or reuses the writable connection. This may trigger the create, migrate and validate
    // steps if the database has not been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starts the transaction through the base class rather than on _db directly, so Room's
      // transaction bookkeeping and change tracking stay in step with the deletes.
      super.beginTransaction();
      // Defers foreign key checks until commit. Deleting parent tables before their children
      // inside this transaction does not fail midway, and by commit every table is empty, so no
      // reference is left unresolved.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting healthdevice cascades at once into synced_files, GlucoseRecord,
      // BodyTemperatureRecord and measure_history_head, and from there into measure_history_value.
      // The later DELETEs on those tables then find them already empty.
      _db.execSQL("DELETE FROM `healthdevice`");
      _db.execSQL("DELETE FROM `patient_logs`");
      _db.execSQL("DELETE FROM `app_notifications`");
      _db.execSQL("DELETE FROM `synced_files`");
      _db.execSQL("DELETE FROM `GlucoseRecord`");
      _db.execSQL("DELETE FROM `RiskRangeRecord`");
      _db.execSQL("DELETE FROM `BodyTemperatureRecord`");
      _db.execSQL("DELETE FROM `VitalSignRangeRecord`");
      _db.execSQL("DELETE FROM `DmpRecord`");
      _db.execSQL("DELETE FROM `AlarmPendingRequest`");
      _db.execSQL("DELETE FROM `measure_history_head`");
      _db.execSQL("DELETE FROM `measure_history_value`");
      _db.execSQL("DELETE FROM `LocalReminderExtendRecord`");
      _db.execSQL("DELETE FROM `CachedDmpPayload`");
      _db.execSQL("DELETE FROM `DeviceTemplateRecord`");
      _db.execSQL("DELETE FROM `DownloadRecord`");
      _db.execSQL("DELETE FROM `CachedDmpSubmitted`");
      // Clearing DownloadRecordHead cascades into DownloadRecordDetail. Clearing DmpHeadRecord a
      // few lines later cascades into profiles, reminders and sessions, and from sessions into
      // their questions.
      _db.execSQL("DELETE FROM `DownloadRecordHead`");
      _db.execSQL("DELETE FROM `DownloadRecordDetail`");
      _db.execSQL("DELETE FROM `DmpSessionVersionRecord`");
      _db.execSQL("DELETE FROM `DmpHeadRecord`");
      _db.execSQL("DELETE FROM `DmpProfileRecord`");
      _db.execSQL("DELETE FROM `DmpReminderRecord`");
      _db.execSQL("DELETE FROM `DmpSessionQuestionRecord`");
      _db.execSQL("DELETE FROM `DmpSessionRecord`");
      // Marks success only after all 25 deletes. If any DELETE throws, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded. This commits when success was
      // marked and rolls back otherwise.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction. In that case endTransaction above only closed the nested level.
      if (!_db.inTransaction()) {
        // Rebuilds the database file to release the space freed by the deletes. The file can
        // shrink only here, since DELETE alone leaves the pages allocated.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the fifteen DAO interfaces to the converter classes its implementation reports.
  // Room uses this to pair converter instances supplied to the builder with the DAOs that need
  // them. A DAO added without an entry here is left out of that pairing.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HealthDeviceDAO.class, HealthDeviceDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppNotificationDAO.class, AppNotificationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncRecordDAO.class, SyncRecordDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlucoseRecordDAO.class, GlucoseRecordDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RiskRangeRecordDAO.class, RiskRangeRecordDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(VitalSignRangeDAO.class, VitalSignRangeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(BodyTemperatureRecordDAO.class, BodyTemperatureRecordDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DmpUserRecordDAO.class, DmpUserRecordDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachedDmpPayloadDAO.class, CachedDmpPayloadDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalReminderExtendRecordDAO.class, LocalReminderExtendRecordDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlarmPendingRequestDAO.class, AlarmPendingRequestDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MeasurementHistoryDAO.class, MeasurementHistoryDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceTemplateDAO.class, DeviceTemplateDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadRecordDAO.class, DownloadRecordDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachedDmpSubmittedDAO.class, CachedDmpSubmittedDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no automatic migration specs are declared. Upgrades to version 39
  // therefore rely on migrations added to the builder or on the destructive path through
  // dropAllTables.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Always returns an empty, newly built list. The spec map passed in is not read.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Lazy double-checked initialisation. The unlocked read serves the common case without taking a
  // lock, and the second check inside the lock stops two threads that both saw null from each
  // building an instance. All fifteen getters lock on this same database object, so first-time
  // creations of different DAOs briefly wait on each other.
  @Override
  public HealthDeviceDAO healthDeviceDAO() {
    // Fast path. Once set, the field is not reset anywhere in this class, so no lock is needed to
    // return it.
    if (_healthDeviceDAO != null) {
      return _healthDeviceDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked check and acquiring the lock.
        if(_healthDeviceDAO == null) {
          // The implementation receives this database and runs its queries and transactions
          // through it.
          _healthDeviceDAO = new HealthDeviceDAO_Impl(this);
        }
        // Returns from inside the lock, so the caller gets whichever instance was stored first, by
        // this thread or an earlier one.
        return _healthDeviceDAO;
      }
    }
  }

  // Same once-only creation as healthDeviceDAO(). It builds AppNotificationDAO_Impl on the first
  // call and returns the cached instance after that.
  @Override
  public AppNotificationDAO appNotificationDAO() {
    if (_appNotificationDAO != null) {
      return _appNotificationDAO;
    } else {
      synchronized(this) {
        if(_appNotificationDAO == null) {
          _appNotificationDAO = new AppNotificationDAO_Impl(this);
        }
        return _appNotificationDAO;
      }
    }
  }

  // Same once-only creation. Until the first call _syncRecordDAO is null, and after it every
  // caller shares one SyncRecordDAO_Impl.
  @Override
  public SyncRecordDAO syncRecordDAO() {
    if (_syncRecordDAO != null) {
      return _syncRecordDAO;
    } else {
      synchronized(this) {
        if(_syncRecordDAO == null) {
          _syncRecordDAO = new SyncRecordDAO_Impl(this);
        }
        return _syncRecordDAO;
      }
    }
  }

  // Same once-only creation for GlucoseRecordDAO_Impl, guarded by the lock on this database
  // object.
  @Override
  public GlucoseRecordDAO glucoseRecordDAO() {
    if (_glucoseRecordDAO != null) {
      return _glucoseRecordDAO;
    } else {
      synchronized(this) {
        if(_glucoseRecordDAO == null) {
          _glucoseRecordDAO = new GlucoseRecordDAO_Impl(this);
        }
        return _glucoseRecordDAO;
      }
    }
  }

  // Same once-only creation for RiskRangeRecordDAO_Impl. The volatile field makes the instance
  // visible to callers that skip the lock.
  @Override
  public RiskRangeRecordDAO riskRangeRecordDAO() {
    if (_riskRangeRecordDAO != null) {
      return _riskRangeRecordDAO;
    } else {
      synchronized(this) {
        if(_riskRangeRecordDAO == null) {
          _riskRangeRecordDAO = new RiskRangeRecordDAO_Impl(this);
        }
        return _riskRangeRecordDAO;
      }
    }
  }

  // Accessor named vitalSignRangeRecordDAO that fills the field _vitalSignRangeDAO. Callers use
  // this name, while the field and implementation class drop the word Record.
  @Override
  public VitalSignRangeDAO vitalSignRangeRecordDAO() {
    if (_vitalSignRangeDAO != null) {
      return _vitalSignRangeDAO;
    } else {
      synchronized(this) {
        if(_vitalSignRangeDAO == null) {
          _vitalSignRangeDAO = new VitalSignRangeDAO_Impl(this);
        }
        return _vitalSignRangeDAO;
      }
    }
  }

  // Same once-only creation for BodyTemperatureRecordDAO_Impl.
  @Override
  public BodyTemperatureRecordDAO bodyTemperatureRecordDAO() {
    if (_bodyTemperatureRecordDAO != null) {
      return _bodyTemperatureRecordDAO;
    } else {
      synchronized(this) {
        if(_bodyTemperatureRecordDAO == null) {
          _bodyTemperatureRecordDAO = new BodyTemperatureRecordDAO_Impl(this);
        }
        return _bodyTemperatureRecordDAO;
      }
    }
  }

  // Same once-only creation for DmpUserRecordDAO_Impl.
  @Override
  public DmpUserRecordDAO dmpUserRecordDAO() {
    if (_dmpUserRecordDAO != null) {
      return _dmpUserRecordDAO;
    } else {
      synchronized(this) {
        if(_dmpUserRecordDAO == null) {
          _dmpUserRecordDAO = new DmpUserRecordDAO_Impl(this);
        }
        return _dmpUserRecordDAO;
      }
    }
  }

  // Same once-only creation for CachedDmpPayloadDAO_Impl.
  @Override
  public CachedDmpPayloadDAO cachedDmpPayloadDAO() {
    if (_cachedDmpPayloadDAO != null) {
      return _cachedDmpPayloadDAO;
    } else {
      synchronized(this) {
        if(_cachedDmpPayloadDAO == null) {
          _cachedDmpPayloadDAO = new CachedDmpPayloadDAO_Impl(this);
        }
        return _cachedDmpPayloadDAO;
      }
    }
  }

  // Same once-only creation for LocalReminderExtendRecordDAO_Impl.
  @Override
  public LocalReminderExtendRecordDAO localReminderExtendRecordDAO() {
    if (_localReminderExtendRecordDAO != null) {
      return _localReminderExtendRecordDAO;
    } else {
      synchronized(this) {
        if(_localReminderExtendRecordDAO == null) {
          _localReminderExtendRecordDAO = new LocalReminderExtendRecordDAO_Impl(this);
        }
        return _localReminderExtendRecordDAO;
      }
    }
  }

  // Same once-only creation for AlarmPendingRequestDAO_Impl.
  @Override
  public AlarmPendingRequestDAO alarmPendingRequestDAO() {
    if (_alarmPendingRequestDAO != null) {
      return _alarmPendingRequestDAO;
    } else {
      synchronized(this) {
        if(_alarmPendingRequestDAO == null) {
          _alarmPendingRequestDAO = new AlarmPendingRequestDAO_Impl(this);
        }
        return _alarmPendingRequestDAO;
      }
    }
  }

  // Accessor named measureHistoryDAO that fills _measurementHistoryDAO with a
  // MeasurementHistoryDAO_Impl. The method and field names differ, so search by either when
  // tracing use.
  @Override
  public MeasurementHistoryDAO measureHistoryDAO() {
    if (_measurementHistoryDAO != null) {
      return _measurementHistoryDAO;
    } else {
      synchronized(this) {
        if(_measurementHistoryDAO == null) {
          _measurementHistoryDAO = new MeasurementHistoryDAO_Impl(this);
        }
        return _measurementHistoryDAO;
      }
    }
  }

  // Same once-only creation for DeviceTemplateDAO_Impl.
  @Override
  public DeviceTemplateDAO deviceTemplateDAO() {
    if (_deviceTemplateDAO != null) {
      return _deviceTemplateDAO;
    } else {
      synchronized(this) {
        if(_deviceTemplateDAO == null) {
          _deviceTemplateDAO = new DeviceTemplateDAO_Impl(this);
        }
        return _deviceTemplateDAO;
      }
    }
  }

  // Same once-only creation for DownloadRecordDAO_Impl.
  @Override
  public DownloadRecordDAO downloadRecordDAO() {
    if (_downloadRecordDAO != null) {
      return _downloadRecordDAO;
    } else {
      synchronized(this) {
        if(_downloadRecordDAO == null) {
          _downloadRecordDAO = new DownloadRecordDAO_Impl(this);
        }
        return _downloadRecordDAO;
      }
    }
  }

  // Last getter, with the same once-only creation for CachedDmpSubmittedDAO_Impl. A new DAO needs
  // a getter in this shape, a volatile field and a converter-map entry.
  @Override
  public CachedDmpSubmittedDAO cachedDmpSubmittedDAO() {
    if (_cachedDmpSubmittedDAO != null) {
      return _cachedDmpSubmittedDAO;
    } else {
      synchronized(this) {
        if(_cachedDmpSubmittedDAO == null) {
          _cachedDmpSubmittedDAO = new CachedDmpSubmittedDAO_Impl(this);
        }
        return _cachedDmpSubmittedDAO;
      }
    }
  }
}
