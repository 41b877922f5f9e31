/*
 * Reads and writes the DMP head, profile, reminder, session and session-version tables through
 * Room, offering each operation as an RxJava Single or Completable, a LiveData, or a suspend
 * function that takes a Continuation. Writes pass through per-table insert and update adapters or
 * shared single-statement deletes, each run inside its own transaction. Reads map cursor columns
 * by name into record objects and call the Dmp converters for fields stored as strings. Queries
 * that return heads with children first collect the head ids, then fill each head's sessions,
 * profiles or reminders with one IN query per child table, matched on headId.
 */
package com.obvero.core.data.local.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obvero.core.data.api.response.DmpMessageReminder;
import com.obvero.core.data.api.response.OptionControls;
import com.obvero.core.data.api.response.SchedulerItem;
import com.obvero.core.data.local.db.converter.DmpConverter;
import com.obvero.core.data.local.db.converter.DmpProfileConverter;
import com.obvero.core.data.local.db.converter.DmpReminderConverter;
import com.obvero.core.data.local.db.converter.DmpSessionConverter;
import com.obvero.core.data.local.db.entity.DmpHeadRecord;
import com.obvero.core.data.local.db.entity.DmpHeadWithReminder;
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAdvanceAndProfileInfo;
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo;
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionInfo;
import com.obvero.core.data.local.db.entity.DmpProfileRecord;
import com.obvero.core.data.local.db.entity.DmpReminderRecord;
import com.obvero.core.data.local.db.entity.DmpSessionRecord;
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord;
import com.obvero.core.data.local.db.entity.DmpSessionWithQuestion;
import com.obvero.core.data.model.MetadataMediaFile;
import com.obvero.jssurvey.model.response.JsSessionType;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DmpUserRecordDAO_Impl implements DmpUserRecordDAO {
  // Every adapter, statement and query below is bound to this database. Each write begins and ends
  // its own transaction here, so a single method call commits or rolls back as a unit. A call made
  // inside withTransaction joins that outer transaction instead of committing on its own.
  private final RoomDatabase __db;

  // INSERT OR ABORT adapter for heads, shared by add(DmpHeadRecord) and insertAsync. Both return
  // the key SQLite used, so a caller that passed id 0 learns the generated headId from the result
  // rather than from the entity.
  private final EntityInsertionAdapter<DmpHeadRecord> __insertionAdapterOfDmpHeadRecord;

  // Profile insert adapter. When one profile in a batch clashes on dbProfileId, the statement
  // aborts with an exception and the surrounding transaction is never marked successful. Profiles
  // written earlier in the same batch are then rolled back with it.
  private final EntityInsertionAdapter<DmpProfileRecord> __insertionAdapterOfDmpProfileRecord;

  // Reminder insert adapter keyed by dbId. On a key clash it aborts and rolls back exactly as the
  // profile adapter does.
  private final EntityInsertionAdapter<DmpReminderRecord> __insertionAdapterOfDmpReminderRecord;

  // Session insert adapter keyed by sessionDbId. It backs the single add that emits the new key,
  // the batch add, and the two Async session inserts.
  private final EntityInsertionAdapter<DmpSessionRecord> __insertionAdapterOfDmpSessionRecord;

  // Aborting insert for session versions, used by addSessionVersion and addSessionVersions. A row
  // that clashes on tId or on any other unique constraint raises an error instead of overwriting
  // the stored row.
  private final EntityInsertionAdapter<DmpSessionVersionRecord> __insertionAdapterOfDmpSessionVersionRecord;

  // Replacing insert for session versions, used only by insertSessionVersionsAsync. A clashing row
  // is deleted and the new one written in its place, so a batch carrying tId 5 when row 5 exists
  // overwrites row 5 instead of failing.
  private final EntityInsertionAdapter<DmpSessionVersionRecord> __insertionAdapterOfDmpSessionVersionRecord_1;

  // Update adapters rewrite every column of the row whose key equals the entity's id. An id that
  // matches no row updates nothing and raises nothing; handle then reports 0 changed rows.
  private final EntityDeletionOrUpdateAdapter<DmpHeadRecord> __updateAdapterOfDmpHeadRecord;

  private final EntityDeletionOrUpdateAdapter<DmpProfileRecord> __updateAdapterOfDmpProfileRecord;

  private final EntityDeletionOrUpdateAdapter<DmpSessionRecord> __updateAdapterOfDmpSessionRecord;

  private final EntityDeletionOrUpdateAdapter<DmpReminderRecord> __updateAdapterOfDmpReminderRecord;

  private final EntityDeletionOrUpdateAdapter<DmpSessionVersionRecord> __updateAdapterOfDmpSessionVersionRecord;

  // Each SharedSQLiteStatement compiles its SQL once and lends it out through acquire. Every use
  // below returns it through release in a finally block, so an exception during the delete still
  // frees it for the next caller.
  private final SharedSQLiteStatement __preparedStmtOfClearProfiles;

  private final SharedSQLiteStatement __preparedStmtOfClearSessions;

  private final SharedSQLiteStatement __preparedStmtOfEmptyDb;

  private final SharedSQLiteStatement __preparedStmtOfEmptySessionVersionDb;

  // The five Async clear statements each empty one whole table with no patient or head filter, so
  // they remove every user's data in that table.
  private final SharedSQLiteStatement __preparedStmtOfClearHeadsAsync;

  private final SharedSQLiteStatement __preparedStmtOfClearSessionAsync;

  private final SharedSQLiteStatement __preparedStmtOfClearProfilesAsync;

  private final SharedSQLiteStatement __preparedStmtOfClearRemindersAsync;

  private final SharedSQLiteStatement __preparedStmtOfClearSessionVersionsAsync;

  // Stamps lastSetupAlarmAt on the heads matched by patientId and dmpId, across every stored
  // version of that DMP.
  private final SharedSQLiteStatement __preparedStmtOfSetLastSetupAlarm;

  public DmpUserRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDmpHeadRecord = new EntityInsertionAdapter<DmpHeadRecord>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a headId of 0 into NULL, so SQLite picks a new key. A head built with
        // id 0 receives the next available headId, while a head carrying id 12 is written as 12
        // and aborts if row 12 already exists.
        return "INSERT OR ABORT INTO `DmpHeadRecord` (`patientId`,`dmpId`,`status`,`version`,`updatedAt`,`lastSetupAlarmAt`,`dmpKey`,`templateId`,`dmpTitle`,`dmpAlias`,`optionControls`,`mediaVersion`,`headId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpHeadRecord entity) {
        // Each nullable string becomes SQL NULL rather than being skipped, which keeps all
        // thirteen placeholder positions aligned with the column list in the SQL.
        if (entity.getPatientId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPatientId());
        }
        if (entity.getDmpId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDmpId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersion());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedAt());
        }
        // lastSetupAlarmAt is a nullable Long bound as an integer. A null stays NULL, and every
        // read path turns NULL back into null rather than 0.
        if (entity.getLastSetupAlarmAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastSetupAlarmAt());
        }
        if (entity.getDmpKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDmpKey());
        }
        if (entity.getTemplateId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTemplateId());
        }
        if (entity.getDmpTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDmpTitle());
        }
        if (entity.getDmpAlias() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDmpAlias());
        }
        // OptionControls is stored as the string DmpConverter.fromOptionControls returns, and
        // DmpConverter.toOptionControls rebuilds it on every read path. A null string from the
        // converter is stored as NULL.
        final String _tmp = DmpConverter.fromOptionControls(entity.getOptionControls());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        if (entity.getMediaVersion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMediaVersion());
        }
        // The id fills the last placeholder, the one wrapped in nullif, so its position must stay
        // last if columns are added.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__insertionAdapterOfDmpProfileRecord = new EntityInsertionAdapter<DmpProfileRecord>(__db) {
      @Override
      protected String createQuery() {
        // Same nullif rule for dbProfileId: a profile with id 0 gets a generated key, any other id
        // is written as given.
        return "INSERT OR ABORT INTO `DmpProfileRecord` (`headId`,`isDefault`,`profileName`,`language`,`metadata`,`profileId`,`dbProfileId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpProfileRecord entity) {
        // headId is a primitive long and always bound. The relation fetches further down match
        // profiles to heads through this column, so a profile written with a wrong headId is
        // attached to that other head.
        statement.bindLong(1, entity.getHeadId());
        // SQLite has no boolean type, so isDefault is written as 1 or 0. Every read path treats
        // any nonzero integer as true.
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getProfileName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProfileName());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLanguage());
        }
        // Profile metadata goes through DmpProfileConverter.fromMetadataMediaFile, and
        // toMetadataMediaFile is its counterpart on every read path.
        final String _tmp_1 = DmpProfileConverter.fromMetadataMediaFile(entity.getMetadata());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProfileId());
        }
        statement.bindLong(7, entity.getId());
      }
    };
    this.__insertionAdapterOfDmpReminderRecord = new EntityInsertionAdapter<DmpReminderRecord>(__db) {
      @Override
      protected String createQuery() {
        // Reminders store their own copies of patientId, dmpTemplateId and dmpId next to headId.
        // getDmpReminder and getReminderIdAsync filter on headId, dmpId and remoteReminderId
        // together.
        return "INSERT OR ABORT INTO `DmpReminderRecord` (`headId`,`remoteReminderId`,`startDate`,`dmpMessageReminder`,`schedulers`,`type`,`status`,`patientId`,`dmpTemplateId`,`dmpId`,`dbId`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpReminderRecord entity) {
        statement.bindLong(1, entity.getHeadId());
        if (entity.getRemoteReminderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRemoteReminderId());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartDate());
        }
        // The message reminder and the scheduler list are each flattened by DmpReminderConverter
        // into one text column, 4 and 5, and rebuilt on read by toDmpMessageReminder and
        // toSchedulerItems.
        final String _tmp = DmpReminderConverter.fromDmpMessageReminder(entity.getDmpMessageReminder());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = DmpReminderConverter.fromSchedulerItems(entity.getSchedulers());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        if (entity.getPatientId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPatientId());
        }
        if (entity.getDmpTemplateId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDmpTemplateId());
        }
        if (entity.getDmpId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDmpId());
        }
        // dbId fills the last placeholder, so a reminder with id 0 gets a generated dbId.
        statement.bindLong(11, entity.getId());
      }
    };
    this.__insertionAdapterOfDmpSessionRecord = new EntityInsertionAdapter<DmpSessionRecord>(__db) {
      @Override
      protected String createQuery() {
        // Sessions point to their head through headId and are looked up by sid. sessionDbId is
        // their key and is filled last through nullif.
        return "INSERT OR ABORT INTO `DmpSessionRecord` (`headId`,`sid`,`sno`,`type`,`nextSid`,`startQuestion`,`sessionDbId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpSessionRecord entity) {
        statement.bindLong(1, entity.getHeadId());
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        // sno is a primitive int and always bound, so rows written here never hold NULL in that
        // column.
        statement.bindLong(3, entity.getSno());
        // The session type is stored in DmpSessionConverter's text form and must round-trip
        // through toJsSessionType on every read path.
        final String _tmp = DmpSessionConverter.fromJsSessionType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getNextSid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNextSid());
        }
        if (entity.getStartQuestion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStartQuestion());
        }
        statement.bindLong(7, entity.getId());
      }
    };
    this.__insertionAdapterOfDmpSessionVersionRecord = new EntityInsertionAdapter<DmpSessionVersionRecord>(__db) {
      @Override
      protected String createQuery() {
        // Session versions carry no headId. They link to a DMP through dmpKey and to a profile
        // through profileId, and tId is their key.
        return "INSERT OR ABORT INTO `DmpSessionVersionRecord` (`dmpKey`,`sid`,`profileId`,`version`,`tId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpSessionVersionRecord entity) {
        if (entity.getDmpKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDmpKey());
        }
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProfileId());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersion());
        }
        // tId follows the same rule as the other keys: 0 becomes NULL and SQLite generates it.
        statement.bindLong(5, entity.getTId());
      }
    };
    this.__insertionAdapterOfDmpSessionVersionRecord_1 = new EntityInsertionAdapter<DmpSessionVersionRecord>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE removes whichever stored row conflicts on the key or another unique
        // constraint, then inserts. Unlike the aborting form above, it never fails on such a
        // clash.
        return "INSERT OR REPLACE INTO `DmpSessionVersionRecord` (`dmpKey`,`sid`,`profileId`,`version`,`tId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpSessionVersionRecord entity) {
        if (entity.getDmpKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDmpKey());
        }
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProfileId());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersion());
        }
        statement.bindLong(5, entity.getTId());
      }
    };
    this.__updateAdapterOfDmpHeadRecord = new EntityDeletionOrUpdateAdapter<DmpHeadRecord>(__db) {
      @Override
      protected String createQuery() {
        // The key column is both set and matched with the same entity id, so the update rewrites
        // the row in place and never moves it to another headId.
        return "UPDATE OR ABORT `DmpHeadRecord` SET `patientId` = ?,`dmpId` = ?,`status` = ?,`version` = ?,`updatedAt` = ?,`lastSetupAlarmAt` = ?,`dmpKey` = ?,`templateId` = ?,`dmpTitle` = ?,`dmpAlias` = ?,`optionControls` = ?,`mediaVersion` = ?,`headId` = ? WHERE `headId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpHeadRecord entity) {
        if (entity.getPatientId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPatientId());
        }
        if (entity.getDmpId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDmpId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersion());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedAt());
        }
        if (entity.getLastSetupAlarmAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastSetupAlarmAt());
        }
        if (entity.getDmpKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDmpKey());
        }
        if (entity.getTemplateId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTemplateId());
        }
        if (entity.getDmpTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDmpTitle());
        }
        if (entity.getDmpAlias() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDmpAlias());
        }
        // The update re-serialises OptionControls with the same converter as the insert, so a
        // changed OptionControls object replaces the whole stored string.
        final String _tmp = DmpConverter.fromOptionControls(entity.getOptionControls());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        if (entity.getMediaVersion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMediaVersion());
        }
        statement.bindLong(13, entity.getId());
        // Placeholder 13 sets headId and placeholder 14 is the WHERE match; both receive
        // entity.getId().
        statement.bindLong(14, entity.getId());
      }
    };
    this.__updateAdapterOfDmpProfileRecord = new EntityDeletionOrUpdateAdapter<DmpProfileRecord>(__db) {
      @Override
      protected String createQuery() {
        // Profile update keyed by dbProfileId. It also rewrites headId, so a profile whose headId
        // changed on the entity moves to that head.
        return "UPDATE OR ABORT `DmpProfileRecord` SET `headId` = ?,`isDefault` = ?,`profileName` = ?,`language` = ?,`metadata` = ?,`profileId` = ?,`dbProfileId` = ? WHERE `dbProfileId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpProfileRecord entity) {
        statement.bindLong(1, entity.getHeadId());
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getProfileName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProfileName());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLanguage());
        }
        final String _tmp_1 = DmpProfileConverter.fromMetadataMediaFile(entity.getMetadata());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProfileId());
        }
        statement.bindLong(7, entity.getId());
        // Both the SET and the WHERE placeholder take the profile's id, so dbProfileId itself
        // never changes.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__updateAdapterOfDmpSessionRecord = new EntityDeletionOrUpdateAdapter<DmpSessionRecord>(__db) {
      @Override
      protected String createQuery() {
        // Session update keyed by sessionDbId. Like the profile update it rewrites headId, so it
        // can move a session to another head.
        return "UPDATE OR ABORT `DmpSessionRecord` SET `headId` = ?,`sid` = ?,`sno` = ?,`type` = ?,`nextSid` = ?,`startQuestion` = ?,`sessionDbId` = ? WHERE `sessionDbId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpSessionRecord entity) {
        statement.bindLong(1, entity.getHeadId());
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        statement.bindLong(3, entity.getSno());
        final String _tmp = DmpSessionConverter.fromJsSessionType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getNextSid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNextSid());
        }
        if (entity.getStartQuestion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStartQuestion());
        }
        statement.bindLong(7, entity.getId());
        // Placeholders 7 and 8 both take the session id: one rewrites sessionDbId to the same
        // value, the other finds the row.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__updateAdapterOfDmpReminderRecord = new EntityDeletionOrUpdateAdapter<DmpReminderRecord>(__db) {
      @Override
      protected String createQuery() {
        // Reminder update keyed by dbId, rewriting all eleven columns including headId and both
        // converter-built strings.
        return "UPDATE OR ABORT `DmpReminderRecord` SET `headId` = ?,`remoteReminderId` = ?,`startDate` = ?,`dmpMessageReminder` = ?,`schedulers` = ?,`type` = ?,`status` = ?,`patientId` = ?,`dmpTemplateId` = ?,`dmpId` = ?,`dbId` = ? WHERE `dbId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpReminderRecord entity) {
        statement.bindLong(1, entity.getHeadId());
        if (entity.getRemoteReminderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRemoteReminderId());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartDate());
        }
        final String _tmp = DmpReminderConverter.fromDmpMessageReminder(entity.getDmpMessageReminder());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = DmpReminderConverter.fromSchedulerItems(entity.getSchedulers());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        if (entity.getPatientId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPatientId());
        }
        if (entity.getDmpTemplateId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDmpTemplateId());
        }
        if (entity.getDmpId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDmpId());
        }
        statement.bindLong(11, entity.getId());
        // dbId is set and matched with one value, so a reminder keeps its key across updates.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__updateAdapterOfDmpSessionVersionRecord = new EntityDeletionOrUpdateAdapter<DmpSessionVersionRecord>(__db) {
      @Override
      protected String createQuery() {
        // Session-version update keyed by tId. Under OR ABORT, a change that would collide with
        // another row's unique value throws rather than replacing that row.
        return "UPDATE OR ABORT `DmpSessionVersionRecord` SET `dmpKey` = ?,`sid` = ?,`profileId` = ?,`version` = ?,`tId` = ? WHERE `tId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DmpSessionVersionRecord entity) {
        if (entity.getDmpKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDmpKey());
        }
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProfileId());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersion());
        }
        statement.bindLong(5, entity.getTId());
        statement.bindLong(6, entity.getTId());
      }
    };
    this.__preparedStmtOfClearProfiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every profile of one head; the head, its sessions and its reminders stay.
        final String _query = "delete from DmpProfileRecord where headId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every session of one head, leaving its profiles and reminders.
        final String _query = "delete from DmpSessionRecord where headId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLITE_SEQUENCE keeps the last AUTOINCREMENT key per table. Removing these four rows
        // deletes no data; for tables declared AUTOINCREMENT, the next generated key becomes one
        // more than the largest key still present, or 1 in an empty table.
        final String _query = "DELETE FROM SQLITE_SEQUENCE WHERE name='DmpHeadRecord' or name='DmpProfileRecord' or name='DmpReminderRecord' or name='DmpSessionRecord'";
        return _query;
      }
    };
    this.__preparedStmtOfEmptySessionVersionDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties DmpSessionVersionRecord for all DMPs and profiles at once.
        final String _query = "delete from DmpSessionVersionRecord";
        return _query;
      }
    };
    this.__preparedStmtOfClearHeadsAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every head of every patient; the statement touches no other table.
        final String _query = "DELETE FROM DmpHeadRecord";
        return _query;
      }
    };
    this.__preparedStmtOfClearSessionAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DmpSessionRecord";
        return _query;
      }
    };
    this.__preparedStmtOfClearProfilesAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DmpProfileRecord";
        return _query;
      }
    };
    this.__preparedStmtOfClearRemindersAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DmpReminderRecord";
        return _query;
      }
    };
    this.__preparedStmtOfClearSessionVersionsAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DmpSessionVersionRecord";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastSetupAlarm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the SQL text: time fills 1 because SET comes before WHERE, then
        // patientId fills 2 and dmpId fills 3.
        final String _query = "update DmpHeadRecord set lastSetupAlarmAt = ? where patientId = ? and dmpId = ?";
        return _query;
      }
    };
  }

  // Single.fromCallable defers the insert to subscription time and emits the headId SQLite used. A
  // key clash makes the Single fail with the constraint error once endTransaction has rolled the
  // write back.
  @Override
  public Single<Long> add(final DmpHeadRecord head) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDmpHeadRecord.insertAndReturnId(head);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Varargs insert of profiles inside one transaction: all are written, or on the first failure
  // none are. An empty array opens and commits a transaction that writes nothing.
  @Override
  public Completable add(final DmpProfileRecord... profile) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDmpProfileRecord.insert(profile);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Batch reminder insert with the same all-or-nothing rule. The Completable emits no keys; a
  // caller that needs a reminder's dbId can use insertReminderAsync or getReminderIdAsync instead.
  @Override
  public Completable add(final DmpReminderRecord... reminder) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDmpReminderRecord.insert(reminder);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts one session and emits its sessionDbId; for a session built with id 0 this is the
  // generated key.
  @Override
  public Single<Long> add(final DmpSessionRecord session) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDmpSessionRecord.insertAndReturnId(session);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Batch session insert. It completes without emitting keys, and one aborted row rolls back the
  // whole array.
  @Override
  public Completable add(final DmpSessionRecord... session) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDmpSessionRecord.insert(session);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Suspend counterpart of add(DmpHeadRecord). CoroutinesRoom.execute, called with inTransaction
  // true, runs the callable on Room's transaction executor and resumes the continuation with the
  // new headId, or with the constraint exception on a clash.
  @Override
  public Object insertAsync(final DmpHeadRecord head,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDmpHeadRecord.insertAndReturnId(head);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one profile and resumes with the dbProfileId SQLite used, generated when the profile's
  // id was 0.
  @Override
  public Object insertDmpProfileAsync(final DmpProfileRecord head,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDmpProfileRecord.insertAndReturnId(head);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts a list of profiles in one transaction and resumes with Unit. One failing profile rolls
  // back the others, and an empty list writes nothing.
  @Override
  public Object insertAllDmpProfileAsync(final List<DmpProfileRecord> profiles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDmpProfileRecord.insert(profiles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one reminder and resumes with its dbId, generated when the reminder's id was 0.
  @Override
  public Object insertReminderAsync(final DmpReminderRecord reminder,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDmpReminderRecord.insertAndReturnId(reminder);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form for reminders: all-or-nothing within one transaction, resuming with Unit.
  @Override
  public Object insertAllDmpReminderAsync(final List<DmpReminderRecord> reminders,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDmpReminderRecord.insert(reminders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one session and resumes with its sessionDbId.
  @Override
  public Object insertSessionAsync(final DmpSessionRecord session,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDmpSessionRecord.insertAndReturnId(session);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form for sessions; the whole list commits or none of it does.
  @Override
  public Object insertAllSessionAsync(final List<DmpSessionRecord> sessions,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDmpSessionRecord.insert(sessions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row session-version insert through the aborting adapter, emitting the tId. A row whose
  // tId already exists fails the Single instead of being replaced.
  @Override
  public Single<Long> addSessionVersion(final DmpSessionVersionRecord record) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDmpSessionVersionRecord.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The only path that uses the replacing adapter. Rows that clash with stored ones overwrite
  // them, while the whole list still commits in one transaction.
  @Override
  public Object insertSessionVersionsAsync(final List<DmpSessionVersionRecord> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDmpSessionVersionRecord_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Batch insert through the aborting adapter, so a single clash rolls back every record in the
  // list; insertSessionVersionsAsync is the overwriting counterpart.
  @Override
  public Completable addSessionVersions(final List<DmpSessionVersionRecord> records) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDmpSessionVersionRecord.insert(records);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Rewrites the head whose headId equals head.getId(). handle's changed-row count is discarded,
  // so the Completable completes even when no row matched.
  @Override
  public Completable updateHead(final DmpHeadRecord head) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDmpHeadRecord.handle(head);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Same update as updateHead, but it returns handle's count. That count is 0 or 1 because headId
  // is the key, and 0 means no head had that id.
  @Override
  public Object updateAsync(final DmpHeadRecord head,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDmpHeadRecord.handle(head);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handleMultiple updates each profile by dbProfileId inside one transaction; an exception on any
  // of them leaves all of them unchanged.
  @Override
  public Completable updateProfile(final DmpProfileRecord... record) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDmpProfileRecord.handleMultiple(record);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Rewrites the session whose sessionDbId equals session.getId(); the count of changed rows is
  // dropped.
  @Override
  public Completable updateSession(final DmpSessionRecord session) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDmpSessionRecord.handle(session);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Updates each reminder by dbId in one transaction, all-or-nothing.
  @Override
  public Completable updateReminder(final DmpReminderRecord... reminder) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDmpReminderRecord.handleMultiple(reminder);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // This overload takes a DmpSessionRecord and writes it through the session update adapter,
  // matching on sessionDbId; no DmpSessionVersionRecord row is touched.
  @Override
  public Completable updateSessionVersion(final DmpSessionRecord session) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDmpSessionRecord.handle(session);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Overload for DmpSessionVersionRecord that rewrites the row whose tId equals record.getTId().
  @Override
  public Completable updateSessionVersion(final DmpSessionVersionRecord record) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDmpSessionVersionRecord.handle(record);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Runs the interface's default insertOrUpdateAsync inside RoomDatabase.withTransaction. Every
  // DAO call that body makes shares one transaction, and an exception from any of them rolls all
  // of them back.
  @Override
  public Object insertOrUpdateAsync(final DmpHeadRecord head,
      final Continuation<? super Long> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DmpUserRecordDAO.super.insertOrUpdateAsync(head, __cont), $completion);
  }

  // Same transaction wrapper around the interface's default insertOrUpdateProfilesAsync, which
  // resumes with an Integer.
  @Override
  public Object insertOrUpdateProfilesAsync(final List<DmpProfileRecord> profiles,
      final Continuation<? super Integer> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DmpUserRecordDAO.super.insertOrUpdateProfilesAsync(profiles, __cont), $completion);
  }

  // Same wrapper for the interface's default reminder upsert; the whole list succeeds or fails as
  // one.
  @Override
  public Object insertOrUpdateRemindersAsync(final List<DmpReminderRecord> reminders,
      final Continuation<? super Integer> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DmpUserRecordDAO.super.insertOrUpdateRemindersAsync(reminders, __cont), $completion);
  }

  // Completable that deletes all profiles of headId once it is subscribed.
  @Override
  public Completable clearProfiles(final long headId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // headId is bound before the transaction opens. The outer finally hands the statement back
        // even when the delete throws, and the inner finally rolls the transaction back in that
        // case.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProfiles.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, headId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearProfiles.release(_stmt);
        }
      }
    });
  }

  // Deletes all sessions of headId; the shared statement is acquired, bound, run and released
  // within one subscription.
  @Override
  public Completable clearSessions(final long headId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSessions.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, headId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearSessions.release(_stmt);
        }
      }
    });
  }

  // Runs only the SQLITE_SEQUENCE statement, so after it completes the four Dmp tables still hold
  // their rows; the clear*Async methods are the ones that delete them.
  @Override
  public Completable emptyDb() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyDb.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfEmptyDb.release(_stmt);
        }
      }
    });
  }

  // Deletes every session version in one transaction when subscribed.
  @Override
  public Completable emptySessionVersionDb() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfEmptySessionVersionDb.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfEmptySessionVersionDb.release(_stmt);
        }
      }
    });
  }

  // Empties the head table for all patients. Sessions, profiles, reminders and session versions
  // are emptied by the sibling clear*Async methods, not by this one.
  @Override
  public Object clearHeadsAsync(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearHeadsAsync.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearHeadsAsync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties DmpSessionRecord for every head.
  @Override
  public Object clearSessionAsync(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSessionAsync.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearSessionAsync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties DmpProfileRecord for every head; unlike clearProfiles(long), no head filter applies.
  @Override
  public Object clearProfilesAsync(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProfilesAsync.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearProfilesAsync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties DmpReminderRecord for every head.
  @Override
  public Object clearRemindersAsync(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRemindersAsync.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearRemindersAsync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties DmpSessionVersionRecord; it runs the same SQL as emptySessionVersionDb, but as a
  // suspend call.
  @Override
  public Object clearSessionVersionsAsync(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSessionVersionsAsync.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearSessionVersionsAsync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes time into every head of this patient and DMP, whatever its version. A null patientId or
  // dmpId binds NULL, which never compares equal in SQL, so no row changes and the Completable
  // still completes.
  @Override
  public Completable setLastSetupAlarm(final String patientId, final String dmpId,
      final long time) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastSetupAlarm.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (patientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, patientId);
        }
        _argIndex = 3;
        if (dmpId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dmpId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetLastSetupAlarm.release(_stmt);
        }
      }
    });
  }

  // Emits every session of one head with the given sid, in ascending sessionDbId order. A null sid
  // binds NULL and so matches nothing, giving an empty list.
  @Override
  public Single<List<DmpSessionRecord>> getSessions(final long headId, final String sid) {
    final String _sql = "select * from DmpSessionRecord where headId = ? and sid = ? order by sessionDbId";
    // The statement comes from Room's pool and is returned only in finalize, once the Callable is
    // collected. Until then each new subscription re-runs the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headId);
    _argIndex = 2;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    return RxRoom.createSingle(new Callable<List<DmpSessionRecord>>() {
      @Override
      public List<DmpSessionRecord> call() throws Exception {
        // Columns are found by name, so the column order of SELECT * does not matter;
        // getColumnIndexOrThrow throws if one is missing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "headId");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfSno = CursorUtil.getColumnIndexOrThrow(_cursor, "sno");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNextSid = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSid");
          final int _cursorIndexOfStartQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "startQuestion");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionDbId");
          // Sized from the row count. No matching row yields an empty list, not an error.
          final List<DmpSessionRecord> _result = new ArrayList<DmpSessionRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DmpSessionRecord _item;
            final long _tmpHeadId;
            _tmpHeadId = _cursor.getLong(_cursorIndexOfHeadId);
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final int _tmpSno;
            _tmpSno = _cursor.getInt(_cursorIndexOfSno);
            final JsSessionType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // A NULL type column is passed as null to toJsSessionType, and the converter decides
            // what that becomes.
            _tmpType = DmpSessionConverter.toJsSessionType(_tmp);
            final String _tmpNextSid;
            if (_cursor.isNull(_cursorIndexOfNextSid)) {
              _tmpNextSid = null;
            } else {
              _tmpNextSid = _cursor.getString(_cursorIndexOfNextSid);
            }
            final String _tmpStartQuestion;
            if (_cursor.isNull(_cursorIndexOfStartQuestion)) {
              _tmpStartQuestion = null;
            } else {
              _tmpStartQuestion = _cursor.getString(_cursorIndexOfStartQuestion);
            }
            // The constructor takes no key, so sessionDbId is applied afterwards through setId.
            _item = new DmpSessionRecord(_tmpHeadId,_tmpSid,_tmpSno,_tmpType,_tmpNextSid,_tmpStartQuestion);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this Callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query, ordering and mapping as getSessions; both are part of the DAO interface.
  @Override
  public Single<List<DmpSessionRecord>> getDmpSession(final long headId, final String sid) {
    final String _sql = "select * from DmpSessionRecord where headId = ? and sid = ? order by sessionDbId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headId);
    _argIndex = 2;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    return RxRoom.createSingle(new Callable<List<DmpSessionRecord>>() {
      @Override
      public List<DmpSessionRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "headId");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfSno = CursorUtil.getColumnIndexOrThrow(_cursor, "sno");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNextSid = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSid");
          final int _cursorIndexOfStartQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "startQuestion");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionDbId");
          final List<DmpSessionRecord> _result = new ArrayList<DmpSessionRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DmpSessionRecord _item;
            final long _tmpHeadId;
            _tmpHeadId = _cursor.getLong(_cursorIndexOfHeadId);
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final int _tmpSno;
            _tmpSno = _cursor.getInt(_cursorIndexOfSno);
            final JsSessionType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = DmpSessionConverter.toJsSessionType(_tmp);
            final String _tmpNextSid;
            if (_cursor.isNull(_cursorIndexOfNextSid)) {
              _tmpNextSid = null;
            } else {
              _tmpNextSid = _cursor.getString(_cursorIndexOfNextSid);
            }
            final String _tmpStartQuestion;
            if (_cursor.isNull(_cursorIndexOfStartQuestion)) {
              _tmpStartQuestion = null;
            } else {
              _tmpStartQuestion = _cursor.getString(_cursorIndexOfStartQuestion);
            }
            _item = new DmpSessionRecord(_tmpHeadId,_tmpSid,_tmpSno,_tmpType,_tmpNextSid,_tmpStartQuestion);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the profiles of a head with the given profileId in ascending dbProfileId order. Several
  // rows come back if several share that profileId, and a null profileId matches none.
  @Override
  public Single<List<DmpProfileRecord>> getDmpProfile(final long headId, final String profileId) {
    final String _sql = "select * from DmpProfileRecord where headId = ? and profileId = ? order by dbProfileId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headId);
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    return RxRoom.createSingle(new Callable<List<DmpProfileRecord>>() {
      @Override
      public List<DmpProfileRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "headId");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbProfileId");
          final List<DmpProfileRecord> _result = new ArrayList<DmpProfileRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DmpProfileRecord _item;
            final long _tmpHeadId;
            _tmpHeadId = _cursor.getLong(_cursorIndexOfHeadId);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            // Any nonzero integer reads as true, matching the 1/0 written by the adapters.
            _tmpIsDefault = _tmp != 0;
            final String _tmpProfileName;
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _tmpProfileName = null;
            } else {
              _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final MetadataMediaFile _tmpMetadata;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _tmpMetadata = DmpProfileConverter.toMetadataMediaFile(_tmp_1);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            // The key dbProfileId is applied after construction, as for every other record type
            // here.
            _item = new DmpProfileRecord(_tmpHeadId,_tmpIsDefault,_tmpProfileName,_tmpLanguage,_tmpMetadata,_tmpProfileId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<DmpReminderRecord>> getDmpReminder(final long headId,
      final String remoteReminderId, final String dmpId) {
    // Placeholders follow the SQL text rather than the parameter list: dmpId fills 2 and
    // remoteReminderId fills 3, although the method takes remoteReminderId first.
    final String _sql = "select * from DmpReminderRecord where headId = ? and dmpId = ? and remoteReminderId = ? order by dbId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headId);
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    _argIndex = 3;
    if (remoteReminderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteReminderId);
    }
    return RxRoom.createSingle(new Callable<List<DmpReminderRecord>>() {
      @Override
      public List<DmpReminderRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "headId");
          final int _cursorIndexOfRemoteReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteReminderId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfDmpMessageReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpMessageReminder");
          final int _cursorIndexOfSchedulers = CursorUtil.getColumnIndexOrThrow(_cursor, "schedulers");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfDmpTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpTemplateId");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final List<DmpReminderRecord> _result = new ArrayList<DmpReminderRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DmpReminderRecord _item;
            final long _tmpHeadId;
            _tmpHeadId = _cursor.getLong(_cursorIndexOfHeadId);
            final String _tmpRemoteReminderId;
            if (_cursor.isNull(_cursorIndexOfRemoteReminderId)) {
              _tmpRemoteReminderId = null;
            } else {
              _tmpRemoteReminderId = _cursor.getString(_cursorIndexOfRemoteReminderId);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final DmpMessageReminder _tmpDmpMessageReminder;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDmpMessageReminder)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDmpMessageReminder);
            }
            // Both reminder payload columns go back through DmpReminderConverter; a NULL column
            // reaches the converter as null.
            _tmpDmpMessageReminder = DmpReminderConverter.toDmpMessageReminder(_tmp);
            final List<SchedulerItem> _tmpSchedulers;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSchedulers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSchedulers);
            }
            _tmpSchedulers = DmpReminderConverter.toSchedulerItems(_tmp_1);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
            }
            final String _tmpDmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfDmpTemplateId)) {
              _tmpDmpTemplateId = null;
            } else {
              _tmpDmpTemplateId = _cursor.getString(_cursorIndexOfDmpTemplateId);
            }
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            // The ten columns other than dbId feed the constructor, and dbId follows through
            // setId.
            _item = new DmpReminderRecord(_tmpHeadId,_tmpRemoteReminderId,_tmpStartDate,_tmpDmpMessageReminder,_tmpSchedulers,_tmpType,_tmpStatus,_tmpPatientId,_tmpDmpTemplateId,_tmpDmpId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Resumes with the smallest dbProfileId for the head and profileId, or null when none matches.
  // The read runs with inTransaction false and a cancellation signal, so cancelling the coroutine
  // can stop the query.
  @Override
  public Object getDmpProfileIdAsync(final long headId, final String profileId,
      final Continuation<? super Long> $completion) {
    final String _sql = "select dbProfileId from DmpProfileRecord where headId = ? and profileId = ? order by dbProfileId limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headId);
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An empty cursor and a NULL first column both produce null, so null means no usable
          // match.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled statement goes back right after this single use, unlike the Rx reads that
          // hold it until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resumes with the lowest sessionDbId for the head and sid, or null when there is none; a null
  // sid always yields null.
  @Override
  public Object getDmpSessionIdAsync(final long headId, final String sid,
      final Continuation<? super Long> $completion) {
    final String _sql = "select sessionDbId from DmpSessionRecord where headId = ? and sid = ? order by sessionDbId limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headId);
    _argIndex = 2;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resumes with the lowest dbId of a reminder matched on head, dmpId and remoteReminderId, or
  // null. As in getDmpReminder, dmpId binds before remoteReminderId.
  @Override
  public Object getReminderIdAsync(final long headId, final String remoteReminderId,
      final String dmpId, final Continuation<? super Long> $completion) {
    final String _sql = "select dbId from DmpReminderRecord where headId = ? and dmpId = ? and remoteReminderId = ? order by dbId limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, headId);
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    _argIndex = 3;
    if (remoteReminderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteReminderId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resumes with the lowest headId among the patient's heads for this DMP and version, or null.
  // version is compared as exact text, so '1.0' does not match '1'.
  @Override
  public Object getHeadIdAsync(final String userId, final String dmpId, final String version,
      final Continuation<? super Long> $completion) {
    final String _sql = "select headId from DmpHeadRecord where patientId =? and dmpId = ? and version = ? order by headId limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    _argIndex = 3;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits all heads of the patient, DMP and version, lowest headId first; with no match the list
  // is empty.
  @Override
  public Single<List<DmpHeadRecord>> getHead(final String userId, final String dmpId,
      final String version) {
    final String _sql = "select * from DmpHeadRecord where patientId = ? and dmpId = ? and version = ? order by headId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    _argIndex = 3;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    return RxRoom.createSingle(new Callable<List<DmpHeadRecord>>() {
      @Override
      public List<DmpHeadRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastSetupAlarmAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSetupAlarmAt");
          final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpKey");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfDmpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpTitle");
          final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
          final int _cursorIndexOfOptionControls = CursorUtil.getColumnIndexOrThrow(_cursor, "optionControls");
          final int _cursorIndexOfMediaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVersion");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "headId");
          final List<DmpHeadRecord> _result = new ArrayList<DmpHeadRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DmpHeadRecord _item;
            final String _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
            }
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpLastSetupAlarmAt;
            if (_cursor.isNull(_cursorIndexOfLastSetupAlarmAt)) {
              _tmpLastSetupAlarmAt = null;
            } else {
              _tmpLastSetupAlarmAt = _cursor.getLong(_cursorIndexOfLastSetupAlarmAt);
            }
            final String _tmpDmpKey;
            if (_cursor.isNull(_cursorIndexOfDmpKey)) {
              _tmpDmpKey = null;
            } else {
              _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
            }
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpDmpTitle;
            if (_cursor.isNull(_cursorIndexOfDmpTitle)) {
              _tmpDmpTitle = null;
            } else {
              _tmpDmpTitle = _cursor.getString(_cursorIndexOfDmpTitle);
            }
            final String _tmpDmpAlias;
            if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
              _tmpDmpAlias = null;
            } else {
              _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
            }
            final OptionControls _tmpOptionControls;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptionControls)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptionControls);
            }
            _tmpOptionControls = DmpConverter.toOptionControls(_tmp);
            final String _tmpMediaVersion;
            if (_cursor.isNull(_cursorIndexOfMediaVersion)) {
              _tmpMediaVersion = null;
            } else {
              _tmpMediaVersion = _cursor.getString(_cursorIndexOfMediaVersion);
            }
            // Twelve columns go to the constructor in table order, and headId is set separately
            // afterwards.
            _item = new DmpHeadRecord(_tmpPatientId,_tmpDmpId,_tmpStatus,_tmpVersion,_tmpUpdatedAt,_tmpLastSetupAlarmAt,_tmpDmpKey,_tmpTemplateId,_tmpDmpTitle,_tmpDmpAlias,_tmpOptionControls,_tmpMediaVersion);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the newest session version for a sid and profileId, newest meaning highest tId. With no
  // match the Single fails with EmptyResultSetException rather than emitting null.
  @Override
  public Single<DmpSessionVersionRecord> getSessionVersion(final String sId, final String pId) {
    final String _sql = "select * from DmpSessionVersionRecord where sid = ? and profileId = ? order by tId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sId);
    }
    _argIndex = 2;
    if (pId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pId);
    }
    return RxRoom.createSingle(new Callable<DmpSessionVersionRecord>() {
      @Override
      public DmpSessionVersionRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DmpSessionVersionRecord _result;
          if (_cursor.moveToFirst()) {
            // The shared cursor converter reads the row the cursor now sits on and finds columns
            // by name.
            _result = __entityCursorConverter_comObveroCoreDataLocalDbEntityDmpSessionVersionRecord(_cursor);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every session version for a dmpKey and profileId, highest tId first, with no row limit.
  @Override
  public Single<List<DmpSessionVersionRecord>> getSessionVersionOfDmp(final String dmpKey,
      final String pId) {
    final String _sql = "select * from DmpSessionVersionRecord where dmpKey = ? and profileId = ? order by tId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dmpKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpKey);
    }
    _argIndex = 2;
    if (pId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pId);
    }
    return RxRoom.createSingle(new Callable<List<DmpSessionVersionRecord>>() {
      @Override
      public List<DmpSessionVersionRecord> call() throws Exception {
        // The read runs inside a transaction that commits even when nothing matched, so an empty
        // list is emitted normally.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DmpSessionVersionRecord> _result = new ArrayList<DmpSessionVersionRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DmpSessionVersionRecord _item;
              _item = __entityCursorConverter_comObveroCoreDataLocalDbEntityDmpSessionVersionRecord(_cursor);
              _result.add(_item);
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live flag for whether the patient has any head. EXISTS yields 0 or 1, so observers see false
  // or true, and a null userId yields false.
  @Override
  public LiveData<Boolean> isExistsDmpLive(final String userId) {
    final String _sql = "select exists (select 1 from DmpHeadRecord where patientId = ?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table list drives refresh: any write to DmpHeadRecord re-runs the query, and writes to
    // other tables do not.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DmpHeadRecord"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A non-null integer maps to true only when nonzero; a NULL column maps to null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live list of up to 100 of the patient's heads, each with its reminders. The SQL has no ORDER
  // BY, so which heads fill the 100 and their order are whatever SQLite returns.
  @Override
  public LiveData<List<DmpHeadWithReminder>> getAllRemindersLive(final String userId) {
    final String _sql = "select * from DmpHeadRecord where patientId = ? limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Watching both tables means inserting or deleting a reminder refreshes the list even when no
    // head changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DmpReminderRecord",
        "DmpHeadRecord"}, false, new Callable<List<DmpHeadWithReminder>>() {
      @Override
      public List<DmpHeadWithReminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastSetupAlarmAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSetupAlarmAt");
          final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpKey");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfDmpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpTitle");
          final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
          final int _cursorIndexOfOptionControls = CursorUtil.getColumnIndexOrThrow(_cursor, "optionControls");
          final int _cursorIndexOfMediaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVersion");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "headId");
          // First pass over the heads: one empty list per distinct headId, so a head without
          // reminders still ends up with an empty list.
          final LongSparseArray<ArrayList<DmpReminderRecord>> _collectionReminders = new LongSparseArray<ArrayList<DmpReminderRecord>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionReminders.containsKey(_tmpKey)) {
              _collectionReminders.put(_tmpKey, new ArrayList<DmpReminderRecord>());
            }
          }
          // Rewinds to before the first row so the second loop can walk every head again.
          _cursor.moveToPosition(-1);
          // Fills all the lists with one IN query over the collected ids, so 100 heads cost one
          // reminder query rather than 100.
          __fetchRelationshipDmpReminderRecordAscomObveroCoreDataLocalDbEntityDmpReminderRecord(_collectionReminders);
          final List<DmpHeadWithReminder> _result = new ArrayList<DmpHeadWithReminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DmpHeadWithReminder _item;
            final DmpHeadRecord _tmpHead;
            final String _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
            }
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpLastSetupAlarmAt;
            if (_cursor.isNull(_cursorIndexOfLastSetupAlarmAt)) {
              _tmpLastSetupAlarmAt = null;
            } else {
              _tmpLastSetupAlarmAt = _cursor.getLong(_cursorIndexOfLastSetupAlarmAt);
            }
            final String _tmpDmpKey;
            if (_cursor.isNull(_cursorIndexOfDmpKey)) {
              _tmpDmpKey = null;
            } else {
              _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
            }
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpDmpTitle;
            if (_cursor.isNull(_cursorIndexOfDmpTitle)) {
              _tmpDmpTitle = null;
            } else {
              _tmpDmpTitle = _cursor.getString(_cursorIndexOfDmpTitle);
            }
            final String _tmpDmpAlias;
            if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
              _tmpDmpAlias = null;
            } else {
              _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
            }
            final OptionControls _tmpOptionControls;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptionControls)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptionControls);
            }
            _tmpOptionControls = DmpConverter.toOptionControls(_tmp);
            final String _tmpMediaVersion;
            if (_cursor.isNull(_cursorIndexOfMediaVersion)) {
              _tmpMediaVersion = null;
            } else {
              _tmpMediaVersion = _cursor.getString(_cursorIndexOfMediaVersion);
            }
            _tmpHead = new DmpHeadRecord(_tmpPatientId,_tmpDmpId,_tmpStatus,_tmpVersion,_tmpUpdatedAt,_tmpLastSetupAlarmAt,_tmpDmpKey,_tmpTemplateId,_tmpDmpTitle,_tmpDmpAlias,_tmpOptionControls,_tmpMediaVersion);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpHead.setId(_tmpId);
            final ArrayList<DmpReminderRecord> _tmpRemindersCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            // The first pass created a list for this very key, so the lookup always finds one.
            _tmpRemindersCollection = _collectionReminders.get(_tmpKey_1);
            _item = new DmpHeadWithReminder(_tmpHead,_tmpRemindersCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot Single form of getAllRemindersLive with the same 100-head cap and reminder grouping,
  // read once per subscription.
  @Override
  public Single<List<DmpHeadWithReminder>> getAllReminders(final String userId) {
    final String _sql = "select * from DmpHeadRecord where patientId = ? limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<List<DmpHeadWithReminder>>() {
      @Override
      public List<DmpHeadWithReminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastSetupAlarmAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSetupAlarmAt");
          final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpKey");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfDmpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpTitle");
          final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
          final int _cursorIndexOfOptionControls = CursorUtil.getColumnIndexOrThrow(_cursor, "optionControls");
          final int _cursorIndexOfMediaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVersion");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "headId");
          // Keyed by headId; each value collects that head's reminders.
          final LongSparseArray<ArrayList<DmpReminderRecord>> _collectionReminders = new LongSparseArray<ArrayList<DmpReminderRecord>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionReminders.containsKey(_tmpKey)) {
              _collectionReminders.put(_tmpKey, new ArrayList<DmpReminderRecord>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipDmpReminderRecordAscomObveroCoreDataLocalDbEntityDmpReminderRecord(_collectionReminders);
          final List<DmpHeadWithReminder> _result = new ArrayList<DmpHeadWithReminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DmpHeadWithReminder _item;
            final DmpHeadRecord _tmpHead;
            final String _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
            }
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpLastSetupAlarmAt;
            if (_cursor.isNull(_cursorIndexOfLastSetupAlarmAt)) {
              _tmpLastSetupAlarmAt = null;
            } else {
              _tmpLastSetupAlarmAt = _cursor.getLong(_cursorIndexOfLastSetupAlarmAt);
            }
            final String _tmpDmpKey;
            if (_cursor.isNull(_cursorIndexOfDmpKey)) {
              _tmpDmpKey = null;
            } else {
              _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
            }
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpDmpTitle;
            if (_cursor.isNull(_cursorIndexOfDmpTitle)) {
              _tmpDmpTitle = null;
            } else {
              _tmpDmpTitle = _cursor.getString(_cursorIndexOfDmpTitle);
            }
            final String _tmpDmpAlias;
            if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
              _tmpDmpAlias = null;
            } else {
              _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
            }
            final OptionControls _tmpOptionControls;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptionControls)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptionControls);
            }
            _tmpOptionControls = DmpConverter.toOptionControls(_tmp);
            final String _tmpMediaVersion;
            if (_cursor.isNull(_cursorIndexOfMediaVersion)) {
              _tmpMediaVersion = null;
            } else {
              _tmpMediaVersion = _cursor.getString(_cursorIndexOfMediaVersion);
            }
            _tmpHead = new DmpHeadRecord(_tmpPatientId,_tmpDmpId,_tmpStatus,_tmpVersion,_tmpUpdatedAt,_tmpLastSetupAlarmAt,_tmpDmpKey,_tmpTemplateId,_tmpDmpTitle,_tmpDmpAlias,_tmpOptionControls,_tmpMediaVersion);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpHead.setId(_tmpId);
            final ArrayList<DmpReminderRecord> _tmpRemindersCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpRemindersCollection = _collectionReminders.get(_tmpKey_1);
            // Pairs the head with its reminder list, which may be empty but is not null.
            _item = new DmpHeadWithReminder(_tmpHead,_tmpRemindersCollection);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live list of the 100 session versions with the highest tId, refreshed whenever
  // DmpSessionVersionRecord changes.
  @Override
  public LiveData<List<DmpSessionVersionRecord>> getAllSessionVersionsLive() {
    final String _sql = "select * from DmpSessionVersionRecord order by tId desc limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"DmpSessionVersionRecord"}, false, new Callable<List<DmpSessionVersionRecord>>() {
      @Override
      public List<DmpSessionVersionRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // There is no EmptyResultSetException path here: an empty table gives observers an empty
          // list.
          final List<DmpSessionVersionRecord> _result = new ArrayList<DmpSessionVersionRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DmpSessionVersionRecord _item;
            _item = __entityCursorConverter_comObveroCoreDataLocalDbEntityDmpSessionVersionRecord(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits up to 100 of the patient's heads whose display column is 1, ordered by year and then
  // month, both descending, each with its sessions.
  @Override
  public Single<List<DmpHeadWithSessionInfo>> getDmpWithSessionInfo(final String userId) {
    final String _sql = "select * from DmpHeadRecord where patientId = ? and display = 1 order by year desc, month desc limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<List<DmpHeadWithSessionInfo>>() {
      @Override
      public List<DmpHeadWithSessionInfo> call() throws Exception {
        // The head query and the session fetch run in one transaction, so both read the same
        // committed state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndex returns -1 for a column the cursor lacks; the guards below then leave
            // that field null instead of throwing.
            final int _cursorIndexOfPatientId = CursorUtil.getColumnIndex(_cursor, "patientId");
            final int _cursorIndexOfDmpId = CursorUtil.getColumnIndex(_cursor, "dmpId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
            final int _cursorIndexOfLastSetupAlarmAt = CursorUtil.getColumnIndex(_cursor, "lastSetupAlarmAt");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndex(_cursor, "dmpKey");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndex(_cursor, "templateId");
            final int _cursorIndexOfDmpTitle = CursorUtil.getColumnIndex(_cursor, "dmpTitle");
            final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndex(_cursor, "dmpAlias");
            final int _cursorIndexOfOptionControls = CursorUtil.getColumnIndex(_cursor, "optionControls");
            final int _cursorIndexOfMediaVersion = CursorUtil.getColumnIndex(_cursor, "mediaVersion");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "headId");
            // Same two-pass grouping as the reminder queries, here for sessions keyed by headId.
            final LongSparseArray<ArrayList<DmpSessionRecord>> _collectionSessionsInDb = new LongSparseArray<ArrayList<DmpSessionRecord>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionSessionsInDb.containsKey(_tmpKey)) {
                _collectionSessionsInDb.put(_tmpKey, new ArrayList<DmpSessionRecord>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionRecord(_collectionSessionsInDb);
            final List<DmpHeadWithSessionInfo> _result = new ArrayList<DmpHeadWithSessionInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DmpHeadWithSessionInfo _item;
              final DmpHeadRecord _tmpHead;
              final String _tmpPatientId;
              if (_cursorIndexOfPatientId == -1) {
                _tmpPatientId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfPatientId)) {
                  _tmpPatientId = null;
                } else {
                  _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
                }
              }
              final String _tmpDmpId;
              if (_cursorIndexOfDmpId == -1) {
                _tmpDmpId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpId)) {
                  _tmpDmpId = null;
                } else {
                  _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
                }
              }
              final String _tmpStatus;
              if (_cursorIndexOfStatus == -1) {
                _tmpStatus = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
              }
              final String _tmpVersion;
              if (_cursorIndexOfVersion == -1) {
                _tmpVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
              }
              final String _tmpUpdatedAt;
              if (_cursorIndexOfUpdatedAt == -1) {
                _tmpUpdatedAt = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
              }
              final Long _tmpLastSetupAlarmAt;
              if (_cursorIndexOfLastSetupAlarmAt == -1) {
                _tmpLastSetupAlarmAt = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfLastSetupAlarmAt)) {
                  _tmpLastSetupAlarmAt = null;
                } else {
                  _tmpLastSetupAlarmAt = _cursor.getLong(_cursorIndexOfLastSetupAlarmAt);
                }
              }
              final String _tmpDmpKey;
              if (_cursorIndexOfDmpKey == -1) {
                _tmpDmpKey = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                  _tmpDmpKey = null;
                } else {
                  _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
                }
              }
              final String _tmpTemplateId;
              if (_cursorIndexOfTemplateId == -1) {
                _tmpTemplateId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
                } else {
                  _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                }
              }
              final String _tmpDmpTitle;
              if (_cursorIndexOfDmpTitle == -1) {
                _tmpDmpTitle = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpTitle)) {
                  _tmpDmpTitle = null;
                } else {
                  _tmpDmpTitle = _cursor.getString(_cursorIndexOfDmpTitle);
                }
              }
              final String _tmpDmpAlias;
              if (_cursorIndexOfDmpAlias == -1) {
                _tmpDmpAlias = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
                  _tmpDmpAlias = null;
                } else {
                  _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
                }
              }
              final OptionControls _tmpOptionControls;
              if (_cursorIndexOfOptionControls == -1) {
                _tmpOptionControls = null;
              } else {
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfOptionControls)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfOptionControls);
                }
                _tmpOptionControls = DmpConverter.toOptionControls(_tmp);
              }
              final String _tmpMediaVersion;
              if (_cursorIndexOfMediaVersion == -1) {
                _tmpMediaVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfMediaVersion)) {
                  _tmpMediaVersion = null;
                } else {
                  _tmpMediaVersion = _cursor.getString(_cursorIndexOfMediaVersion);
                }
              }
              _tmpHead = new DmpHeadRecord(_tmpPatientId,_tmpDmpId,_tmpStatus,_tmpVersion,_tmpUpdatedAt,_tmpLastSetupAlarmAt,_tmpDmpKey,_tmpTemplateId,_tmpDmpTitle,_tmpDmpAlias,_tmpOptionControls,_tmpMediaVersion);
              // headId is applied only when the column exists; otherwise the record keeps the key
              // its constructor set.
              if (_cursorIndexOfId != -1) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpHead.setId(_tmpId);
              }
              final ArrayList<DmpSessionRecord> _tmpSessionsInDbCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpSessionsInDbCollection = _collectionSessionsInDb.get(_tmpKey_1);
              _item = new DmpHeadWithSessionInfo(_tmpHead,_tmpSessionsInDbCollection);
              _result.add(_item);
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits up to 100 of the patient's heads, each with its sessions and its profiles, read together
  // in one transaction.
  @Override
  public Single<List<DmpHeadWithSessionAndProfileInfo>> getDmpWithSessionAndProfileInfo(
      final String userId) {
    final String _sql = "select * from DmpHeadRecord where patientId = ? limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<List<DmpHeadWithSessionAndProfileInfo>>() {
      @Override
      public List<DmpHeadWithSessionAndProfileInfo> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
            final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfLastSetupAlarmAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSetupAlarmAt");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpKey");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            final int _cursorIndexOfDmpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpTitle");
            final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
            final int _cursorIndexOfOptionControls = CursorUtil.getColumnIndexOrThrow(_cursor, "optionControls");
            final int _cursorIndexOfMediaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVersion");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "headId");
            final LongSparseArray<ArrayList<DmpSessionRecord>> _collectionSessionsInDb = new LongSparseArray<ArrayList<DmpSessionRecord>>();
            final LongSparseArray<ArrayList<DmpProfileRecord>> _collectionProfiles = new LongSparseArray<ArrayList<DmpProfileRecord>>();
            // One pass seeds both maps with the same keys, so every head ends with a session list
            // and a profile list.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionSessionsInDb.containsKey(_tmpKey)) {
                _collectionSessionsInDb.put(_tmpKey, new ArrayList<DmpSessionRecord>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionProfiles.containsKey(_tmpKey_1)) {
                _collectionProfiles.put(_tmpKey_1, new ArrayList<DmpProfileRecord>());
              }
            }
            _cursor.moveToPosition(-1);
            // Sessions first, then profiles, each with one IN query over the same set of headIds.
            __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionRecord(_collectionSessionsInDb);
            __fetchRelationshipDmpProfileRecordAscomObveroCoreDataLocalDbEntityDmpProfileRecord(_collectionProfiles);
            final List<DmpHeadWithSessionAndProfileInfo> _result = new ArrayList<DmpHeadWithSessionAndProfileInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DmpHeadWithSessionAndProfileInfo _item;
              final DmpHeadRecord _tmpHead;
              final String _tmpPatientId;
              if (_cursor.isNull(_cursorIndexOfPatientId)) {
                _tmpPatientId = null;
              } else {
                _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
              }
              final String _tmpDmpId;
              if (_cursor.isNull(_cursorIndexOfDmpId)) {
                _tmpDmpId = null;
              } else {
                _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final String _tmpUpdatedAt;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final Long _tmpLastSetupAlarmAt;
              if (_cursor.isNull(_cursorIndexOfLastSetupAlarmAt)) {
                _tmpLastSetupAlarmAt = null;
              } else {
                _tmpLastSetupAlarmAt = _cursor.getLong(_cursorIndexOfLastSetupAlarmAt);
              }
              final String _tmpDmpKey;
              if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                _tmpDmpKey = null;
              } else {
                _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
              }
              final String _tmpTemplateId;
              if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                _tmpTemplateId = null;
              } else {
                _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
              }
              final String _tmpDmpTitle;
              if (_cursor.isNull(_cursorIndexOfDmpTitle)) {
                _tmpDmpTitle = null;
              } else {
                _tmpDmpTitle = _cursor.getString(_cursorIndexOfDmpTitle);
              }
              final String _tmpDmpAlias;
              if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
                _tmpDmpAlias = null;
              } else {
                _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
              }
              final OptionControls _tmpOptionControls;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOptionControls)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOptionControls);
              }
              _tmpOptionControls = DmpConverter.toOptionControls(_tmp);
              final String _tmpMediaVersion;
              if (_cursor.isNull(_cursorIndexOfMediaVersion)) {
                _tmpMediaVersion = null;
              } else {
                _tmpMediaVersion = _cursor.getString(_cursorIndexOfMediaVersion);
              }
              _tmpHead = new DmpHeadRecord(_tmpPatientId,_tmpDmpId,_tmpStatus,_tmpVersion,_tmpUpdatedAt,_tmpLastSetupAlarmAt,_tmpDmpKey,_tmpTemplateId,_tmpDmpTitle,_tmpDmpAlias,_tmpOptionControls,_tmpMediaVersion);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _tmpHead.setId(_tmpId);
              final ArrayList<DmpSessionRecord> _tmpSessionsInDbCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpSessionsInDbCollection = _collectionSessionsInDb.get(_tmpKey_2);
              final ArrayList<DmpProfileRecord> _tmpProfilesCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpProfilesCollection = _collectionProfiles.get(_tmpKey_3);
              // Three-part result: the head, its sessions and its profiles.
              _item = new DmpHeadWithSessionAndProfileInfo(_tmpHead,_tmpSessionsInDbCollection,_tmpProfilesCollection);
              _result.add(_item);
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Single head for the patient and DMP with the greatest version. version is text, so descending
  // order compares characters: '9' ranks above '10'. No match fails the Single with
  // EmptyResultSetException.
  @Override
  public Single<DmpHeadWithSessionAndProfileInfo> getDmpWithSessionAndProfileInfo(
      final String userId, final String dmpId) {
    final String _sql = "select * from DmpHeadRecord where patientId = ? and dmpId = ? order by version desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    return RxRoom.createSingle(new Callable<DmpHeadWithSessionAndProfileInfo>() {
      @Override
      public DmpHeadWithSessionAndProfileInfo call() throws Exception {
        __db.beginTransaction();
        try {
          // The two-pass grouping still runs even though the SQL returns at most one head.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPatientId = CursorUtil.getColumnIndex(_cursor, "patientId");
            final int _cursorIndexOfDmpId = CursorUtil.getColumnIndex(_cursor, "dmpId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
            final int _cursorIndexOfLastSetupAlarmAt = CursorUtil.getColumnIndex(_cursor, "lastSetupAlarmAt");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndex(_cursor, "dmpKey");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndex(_cursor, "templateId");
            final int _cursorIndexOfDmpTitle = CursorUtil.getColumnIndex(_cursor, "dmpTitle");
            final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndex(_cursor, "dmpAlias");
            final int _cursorIndexOfOptionControls = CursorUtil.getColumnIndex(_cursor, "optionControls");
            final int _cursorIndexOfMediaVersion = CursorUtil.getColumnIndex(_cursor, "mediaVersion");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "headId");
            final LongSparseArray<ArrayList<DmpSessionRecord>> _collectionSessionsInDb = new LongSparseArray<ArrayList<DmpSessionRecord>>();
            final LongSparseArray<ArrayList<DmpProfileRecord>> _collectionProfiles = new LongSparseArray<ArrayList<DmpProfileRecord>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionSessionsInDb.containsKey(_tmpKey)) {
                _collectionSessionsInDb.put(_tmpKey, new ArrayList<DmpSessionRecord>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionProfiles.containsKey(_tmpKey_1)) {
                _collectionProfiles.put(_tmpKey_1, new ArrayList<DmpProfileRecord>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionRecord(_collectionSessionsInDb);
            __fetchRelationshipDmpProfileRecordAscomObveroCoreDataLocalDbEntityDmpProfileRecord(_collectionProfiles);
            final DmpHeadWithSessionAndProfileInfo _result;
            // After the relation fetch, only the first row becomes the result.
            if (_cursor.moveToFirst()) {
              final DmpHeadRecord _tmpHead;
              final String _tmpPatientId;
              if (_cursorIndexOfPatientId == -1) {
                _tmpPatientId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfPatientId)) {
                  _tmpPatientId = null;
                } else {
                  _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
                }
              }
              final String _tmpDmpId;
              if (_cursorIndexOfDmpId == -1) {
                _tmpDmpId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpId)) {
                  _tmpDmpId = null;
                } else {
                  _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
                }
              }
              final String _tmpStatus;
              if (_cursorIndexOfStatus == -1) {
                _tmpStatus = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
              }
              final String _tmpVersion;
              if (_cursorIndexOfVersion == -1) {
                _tmpVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
              }
              final String _tmpUpdatedAt;
              if (_cursorIndexOfUpdatedAt == -1) {
                _tmpUpdatedAt = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
              }
              final Long _tmpLastSetupAlarmAt;
              if (_cursorIndexOfLastSetupAlarmAt == -1) {
                _tmpLastSetupAlarmAt = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfLastSetupAlarmAt)) {
                  _tmpLastSetupAlarmAt = null;
                } else {
                  _tmpLastSetupAlarmAt = _cursor.getLong(_cursorIndexOfLastSetupAlarmAt);
                }
              }
              final String _tmpDmpKey;
              if (_cursorIndexOfDmpKey == -1) {
                _tmpDmpKey = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                  _tmpDmpKey = null;
                } else {
                  _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
                }
              }
              final String _tmpTemplateId;
              if (_cursorIndexOfTemplateId == -1) {
                _tmpTemplateId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
                } else {
                  _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                }
              }
              final String _tmpDmpTitle;
              if (_cursorIndexOfDmpTitle == -1) {
                _tmpDmpTitle = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpTitle)) {
                  _tmpDmpTitle = null;
                } else {
                  _tmpDmpTitle = _cursor.getString(_cursorIndexOfDmpTitle);
                }
              }
              final String _tmpDmpAlias;
              if (_cursorIndexOfDmpAlias == -1) {
                _tmpDmpAlias = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
                  _tmpDmpAlias = null;
                } else {
                  _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
                }
              }
              final OptionControls _tmpOptionControls;
              if (_cursorIndexOfOptionControls == -1) {
                _tmpOptionControls = null;
              } else {
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfOptionControls)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfOptionControls);
                }
                _tmpOptionControls = DmpConverter.toOptionControls(_tmp);
              }
              final String _tmpMediaVersion;
              if (_cursorIndexOfMediaVersion == -1) {
                _tmpMediaVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfMediaVersion)) {
                  _tmpMediaVersion = null;
                } else {
                  _tmpMediaVersion = _cursor.getString(_cursorIndexOfMediaVersion);
                }
              }
              _tmpHead = new DmpHeadRecord(_tmpPatientId,_tmpDmpId,_tmpStatus,_tmpVersion,_tmpUpdatedAt,_tmpLastSetupAlarmAt,_tmpDmpKey,_tmpTemplateId,_tmpDmpTitle,_tmpDmpAlias,_tmpOptionControls,_tmpMediaVersion);
              if (_cursorIndexOfId != -1) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpHead.setId(_tmpId);
              }
              final ArrayList<DmpSessionRecord> _tmpSessionsInDbCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpSessionsInDbCollection = _collectionSessionsInDb.get(_tmpKey_2);
              final ArrayList<DmpProfileRecord> _tmpProfilesCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpProfilesCollection = _collectionProfiles.get(_tmpKey_3);
              _result = new DmpHeadWithSessionAndProfileInfo(_tmpHead,_tmpSessionsInDbCollection,_tmpProfilesCollection);
            } else {
              _result = null;
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live form of getDmpWithSessionAndProfileInfo. inTransaction true makes each refresh run the
  // head and child queries in one transaction. Writes to heads, sessions or profiles re-run it,
  // while reminder writes do not.
  @Override
  public LiveData<List<DmpHeadWithSessionAndProfileInfo>> getDmpWithSessionAndProfileInfoLive(
      final String userId) {
    final String _sql = "select * from DmpHeadRecord where patientId = ? limit 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"DmpSessionRecord",
        "DmpProfileRecord",
        "DmpHeadRecord"}, true, new Callable<List<DmpHeadWithSessionAndProfileInfo>>() {
      @Override
      public List<DmpHeadWithSessionAndProfileInfo> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
            final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfLastSetupAlarmAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSetupAlarmAt");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpKey");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            final int _cursorIndexOfDmpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpTitle");
            final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
            final int _cursorIndexOfOptionControls = CursorUtil.getColumnIndexOrThrow(_cursor, "optionControls");
            final int _cursorIndexOfMediaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaVersion");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "headId");
            final LongSparseArray<ArrayList<DmpSessionRecord>> _collectionSessionsInDb = new LongSparseArray<ArrayList<DmpSessionRecord>>();
            final LongSparseArray<ArrayList<DmpProfileRecord>> _collectionProfiles = new LongSparseArray<ArrayList<DmpProfileRecord>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionSessionsInDb.containsKey(_tmpKey)) {
                _collectionSessionsInDb.put(_tmpKey, new ArrayList<DmpSessionRecord>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionProfiles.containsKey(_tmpKey_1)) {
                _collectionProfiles.put(_tmpKey_1, new ArrayList<DmpProfileRecord>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionRecord(_collectionSessionsInDb);
            __fetchRelationshipDmpProfileRecordAscomObveroCoreDataLocalDbEntityDmpProfileRecord(_collectionProfiles);
            final List<DmpHeadWithSessionAndProfileInfo> _result = new ArrayList<DmpHeadWithSessionAndProfileInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DmpHeadWithSessionAndProfileInfo _item;
              final DmpHeadRecord _tmpHead;
              final String _tmpPatientId;
              if (_cursor.isNull(_cursorIndexOfPatientId)) {
                _tmpPatientId = null;
              } else {
                _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
              }
              final String _tmpDmpId;
              if (_cursor.isNull(_cursorIndexOfDmpId)) {
                _tmpDmpId = null;
              } else {
                _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final String _tmpUpdatedAt;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final Long _tmpLastSetupAlarmAt;
              if (_cursor.isNull(_cursorIndexOfLastSetupAlarmAt)) {
                _tmpLastSetupAlarmAt = null;
              } else {
                _tmpLastSetupAlarmAt = _cursor.getLong(_cursorIndexOfLastSetupAlarmAt);
              }
              final String _tmpDmpKey;
              if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                _tmpDmpKey = null;
              } else {
                _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
              }
              final String _tmpTemplateId;
              if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                _tmpTemplateId = null;
              } else {
                _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
              }
              final String _tmpDmpTitle;
              if (_cursor.isNull(_cursorIndexOfDmpTitle)) {
                _tmpDmpTitle = null;
              } else {
                _tmpDmpTitle = _cursor.getString(_cursorIndexOfDmpTitle);
              }
              final String _tmpDmpAlias;
              if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
                _tmpDmpAlias = null;
              } else {
                _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
              }
              final OptionControls _tmpOptionControls;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOptionControls)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOptionControls);
              }
              _tmpOptionControls = DmpConverter.toOptionControls(_tmp);
              final String _tmpMediaVersion;
              if (_cursor.isNull(_cursorIndexOfMediaVersion)) {
                _tmpMediaVersion = null;
              } else {
                _tmpMediaVersion = _cursor.getString(_cursorIndexOfMediaVersion);
              }
              _tmpHead = new DmpHeadRecord(_tmpPatientId,_tmpDmpId,_tmpStatus,_tmpVersion,_tmpUpdatedAt,_tmpLastSetupAlarmAt,_tmpDmpKey,_tmpTemplateId,_tmpDmpTitle,_tmpDmpAlias,_tmpOptionControls,_tmpMediaVersion);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _tmpHead.setId(_tmpId);
              final ArrayList<DmpSessionRecord> _tmpSessionsInDbCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpSessionsInDbCollection = _collectionSessionsInDb.get(_tmpKey_2);
              final ArrayList<DmpProfileRecord> _tmpProfilesCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpProfilesCollection = _collectionProfiles.get(_tmpKey_3);
              _item = new DmpHeadWithSessionAndProfileInfo(_tmpHead,_tmpSessionsInDbCollection,_tmpProfilesCollection);
              _result.add(_item);
            }
            // Unlike the Single forms, an empty result is simply an empty list delivered to
            // observers.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend form of getDmpDetail: the latest-version head, its sessions each wrapped as
  // DmpSessionWithQuestion, and its profiles. Unlike the Single form, it resumes with null when
  // nothing matches.
  @Override
  public Object getDmpDetailAsync(final String userId, final String dmpId,
      final Continuation<? super DmpHeadWithSessionAdvanceAndProfileInfo> $completion) {
    final String _sql = "select * from DmpHeadRecord where patientId = ? and dmpId = ? order by version desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction true plus a cancellation signal: the work runs on Room's transaction executor,
    // and cancelling the coroutine can abort the query.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<DmpHeadWithSessionAdvanceAndProfileInfo>() {
      @Override
      public DmpHeadWithSessionAdvanceAndProfileInfo call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPatientId = CursorUtil.getColumnIndex(_cursor, "patientId");
            final int _cursorIndexOfDmpId = CursorUtil.getColumnIndex(_cursor, "dmpId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
            final int _cursorIndexOfLastSetupAlarmAt = CursorUtil.getColumnIndex(_cursor, "lastSetupAlarmAt");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndex(_cursor, "dmpKey");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndex(_cursor, "templateId");
            final int _cursorIndexOfDmpTitle = CursorUtil.getColumnIndex(_cursor, "dmpTitle");
            final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndex(_cursor, "dmpAlias");
            final int _cursorIndexOfOptionControls = CursorUtil.getColumnIndex(_cursor, "optionControls");
            final int _cursorIndexOfMediaVersion = CursorUtil.getColumnIndex(_cursor, "mediaVersion");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "headId");
            final LongSparseArray<ArrayList<DmpSessionWithQuestion>> _collectionSessionsInDb = new LongSparseArray<ArrayList<DmpSessionWithQuestion>>();
            final LongSparseArray<ArrayList<DmpProfileRecord>> _collectionProfiles = new LongSparseArray<ArrayList<DmpProfileRecord>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionSessionsInDb.containsKey(_tmpKey)) {
                _collectionSessionsInDb.put(_tmpKey, new ArrayList<DmpSessionWithQuestion>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionProfiles.containsKey(_tmpKey_1)) {
                _collectionProfiles.put(_tmpKey_1, new ArrayList<DmpProfileRecord>());
              }
            }
            _cursor.moveToPosition(-1);
            // Sessions come back wrapped in DmpSessionWithQuestion, so this query and getDmpDetail
            // share that shape.
            __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionWithQuestion(_collectionSessionsInDb);
            __fetchRelationshipDmpProfileRecordAscomObveroCoreDataLocalDbEntityDmpProfileRecord(_collectionProfiles);
            final DmpHeadWithSessionAdvanceAndProfileInfo _result;
            if (_cursor.moveToFirst()) {
              final DmpHeadRecord _tmpHead;
              final String _tmpPatientId;
              if (_cursorIndexOfPatientId == -1) {
                _tmpPatientId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfPatientId)) {
                  _tmpPatientId = null;
                } else {
                  _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
                }
              }
              final String _tmpDmpId;
              if (_cursorIndexOfDmpId == -1) {
                _tmpDmpId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpId)) {
                  _tmpDmpId = null;
                } else {
                  _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
                }
              }
              final String _tmpStatus;
              if (_cursorIndexOfStatus == -1) {
                _tmpStatus = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
              }
              final String _tmpVersion;
              if (_cursorIndexOfVersion == -1) {
                _tmpVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
              }
              final String _tmpUpdatedAt;
              if (_cursorIndexOfUpdatedAt == -1) {
                _tmpUpdatedAt = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
              }
              final Long _tmpLastSetupAlarmAt;
              if (_cursorIndexOfLastSetupAlarmAt == -1) {
                _tmpLastSetupAlarmAt = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfLastSetupAlarmAt)) {
                  _tmpLastSetupAlarmAt = null;
                } else {
                  _tmpLastSetupAlarmAt = _cursor.getLong(_cursorIndexOfLastSetupAlarmAt);
                }
              }
              final String _tmpDmpKey;
              if (_cursorIndexOfDmpKey == -1) {
                _tmpDmpKey = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                  _tmpDmpKey = null;
                } else {
                  _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
                }
              }
              final String _tmpTemplateId;
              if (_cursorIndexOfTemplateId == -1) {
                _tmpTemplateId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
                } else {
                  _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                }
              }
              final String _tmpDmpTitle;
              if (_cursorIndexOfDmpTitle == -1) {
                _tmpDmpTitle = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpTitle)) {
                  _tmpDmpTitle = null;
                } else {
                  _tmpDmpTitle = _cursor.getString(_cursorIndexOfDmpTitle);
                }
              }
              final String _tmpDmpAlias;
              if (_cursorIndexOfDmpAlias == -1) {
                _tmpDmpAlias = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
                  _tmpDmpAlias = null;
                } else {
                  _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
                }
              }
              final OptionControls _tmpOptionControls;
              if (_cursorIndexOfOptionControls == -1) {
                _tmpOptionControls = null;
              } else {
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfOptionControls)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfOptionControls);
                }
                _tmpOptionControls = DmpConverter.toOptionControls(_tmp);
              }
              final String _tmpMediaVersion;
              if (_cursorIndexOfMediaVersion == -1) {
                _tmpMediaVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfMediaVersion)) {
                  _tmpMediaVersion = null;
                } else {
                  _tmpMediaVersion = _cursor.getString(_cursorIndexOfMediaVersion);
                }
              }
              _tmpHead = new DmpHeadRecord(_tmpPatientId,_tmpDmpId,_tmpStatus,_tmpVersion,_tmpUpdatedAt,_tmpLastSetupAlarmAt,_tmpDmpKey,_tmpTemplateId,_tmpDmpTitle,_tmpDmpAlias,_tmpOptionControls,_tmpMediaVersion);
              if (_cursorIndexOfId != -1) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpHead.setId(_tmpId);
              }
              final ArrayList<DmpSessionWithQuestion> _tmpSessionsInDbCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpSessionsInDbCollection = _collectionSessionsInDb.get(_tmpKey_2);
              final ArrayList<DmpProfileRecord> _tmpProfilesCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpProfilesCollection = _collectionProfiles.get(_tmpKey_3);
              _result = new DmpHeadWithSessionAdvanceAndProfileInfo(_tmpHead,_tmpSessionsInDbCollection,_tmpProfilesCollection);
            } else {
              _result = null;
            }
            // There is no empty-result check here; a null result commits and is returned to the
            // coroutine as null.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released inside the callable, because this path has no finalize hook to do it.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single form of the detail read: the latest-version head by text order of version, sessions
  // wrapped as DmpSessionWithQuestion, and profiles. No match fails with EmptyResultSetException.
  @Override
  public Single<DmpHeadWithSessionAdvanceAndProfileInfo> getDmpDetail(final String userId,
      final String dmpId) {
    final String _sql = "select * from DmpHeadRecord where patientId = ? and dmpId = ? order by version desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    return RxRoom.createSingle(new Callable<DmpHeadWithSessionAdvanceAndProfileInfo>() {
      @Override
      public DmpHeadWithSessionAdvanceAndProfileInfo call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPatientId = CursorUtil.getColumnIndex(_cursor, "patientId");
            final int _cursorIndexOfDmpId = CursorUtil.getColumnIndex(_cursor, "dmpId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
            final int _cursorIndexOfLastSetupAlarmAt = CursorUtil.getColumnIndex(_cursor, "lastSetupAlarmAt");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndex(_cursor, "dmpKey");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndex(_cursor, "templateId");
            final int _cursorIndexOfDmpTitle = CursorUtil.getColumnIndex(_cursor, "dmpTitle");
            final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndex(_cursor, "dmpAlias");
            final int _cursorIndexOfOptionControls = CursorUtil.getColumnIndex(_cursor, "optionControls");
            final int _cursorIndexOfMediaVersion = CursorUtil.getColumnIndex(_cursor, "mediaVersion");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "headId");
            // Session lists here hold DmpSessionWithQuestion wrappers rather than bare session
            // records.
            final LongSparseArray<ArrayList<DmpSessionWithQuestion>> _collectionSessionsInDb = new LongSparseArray<ArrayList<DmpSessionWithQuestion>>();
            final LongSparseArray<ArrayList<DmpProfileRecord>> _collectionProfiles = new LongSparseArray<ArrayList<DmpProfileRecord>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionSessionsInDb.containsKey(_tmpKey)) {
                _collectionSessionsInDb.put(_tmpKey, new ArrayList<DmpSessionWithQuestion>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionProfiles.containsKey(_tmpKey_1)) {
                _collectionProfiles.put(_tmpKey_1, new ArrayList<DmpProfileRecord>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionWithQuestion(_collectionSessionsInDb);
            __fetchRelationshipDmpProfileRecordAscomObveroCoreDataLocalDbEntityDmpProfileRecord(_collectionProfiles);
            final DmpHeadWithSessionAdvanceAndProfileInfo _result;
            if (_cursor.moveToFirst()) {
              final DmpHeadRecord _tmpHead;
              final String _tmpPatientId;
              if (_cursorIndexOfPatientId == -1) {
                _tmpPatientId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfPatientId)) {
                  _tmpPatientId = null;
                } else {
                  _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
                }
              }
              final String _tmpDmpId;
              if (_cursorIndexOfDmpId == -1) {
                _tmpDmpId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpId)) {
                  _tmpDmpId = null;
                } else {
                  _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
                }
              }
              final String _tmpStatus;
              if (_cursorIndexOfStatus == -1) {
                _tmpStatus = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
              }
              final String _tmpVersion;
              if (_cursorIndexOfVersion == -1) {
                _tmpVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
              }
              final String _tmpUpdatedAt;
              if (_cursorIndexOfUpdatedAt == -1) {
                _tmpUpdatedAt = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
              }
              final Long _tmpLastSetupAlarmAt;
              if (_cursorIndexOfLastSetupAlarmAt == -1) {
                _tmpLastSetupAlarmAt = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfLastSetupAlarmAt)) {
                  _tmpLastSetupAlarmAt = null;
                } else {
                  _tmpLastSetupAlarmAt = _cursor.getLong(_cursorIndexOfLastSetupAlarmAt);
                }
              }
              final String _tmpDmpKey;
              if (_cursorIndexOfDmpKey == -1) {
                _tmpDmpKey = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                  _tmpDmpKey = null;
                } else {
                  _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
                }
              }
              final String _tmpTemplateId;
              if (_cursorIndexOfTemplateId == -1) {
                _tmpTemplateId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
                } else {
                  _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                }
              }
              final String _tmpDmpTitle;
              if (_cursorIndexOfDmpTitle == -1) {
                _tmpDmpTitle = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpTitle)) {
                  _tmpDmpTitle = null;
                } else {
                  _tmpDmpTitle = _cursor.getString(_cursorIndexOfDmpTitle);
                }
              }
              final String _tmpDmpAlias;
              if (_cursorIndexOfDmpAlias == -1) {
                _tmpDmpAlias = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
                  _tmpDmpAlias = null;
                } else {
                  _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
                }
              }
              final OptionControls _tmpOptionControls;
              if (_cursorIndexOfOptionControls == -1) {
                _tmpOptionControls = null;
              } else {
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfOptionControls)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfOptionControls);
                }
                _tmpOptionControls = DmpConverter.toOptionControls(_tmp);
              }
              final String _tmpMediaVersion;
              if (_cursorIndexOfMediaVersion == -1) {
                _tmpMediaVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfMediaVersion)) {
                  _tmpMediaVersion = null;
                } else {
                  _tmpMediaVersion = _cursor.getString(_cursorIndexOfMediaVersion);
                }
              }
              _tmpHead = new DmpHeadRecord(_tmpPatientId,_tmpDmpId,_tmpStatus,_tmpVersion,_tmpUpdatedAt,_tmpLastSetupAlarmAt,_tmpDmpKey,_tmpTemplateId,_tmpDmpTitle,_tmpDmpAlias,_tmpOptionControls,_tmpMediaVersion);
              if (_cursorIndexOfId != -1) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpHead.setId(_tmpId);
              }
              final ArrayList<DmpSessionWithQuestion> _tmpSessionsInDbCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpSessionsInDbCollection = _collectionSessionsInDb.get(_tmpKey_2);
              final ArrayList<DmpProfileRecord> _tmpProfilesCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpProfilesCollection = _collectionProfiles.get(_tmpKey_3);
              _result = new DmpHeadWithSessionAdvanceAndProfileInfo(_tmpHead,_tmpSessionsInDbCollection,_tmpProfilesCollection);
            } else {
              _result = null;
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Detail read that considers only heads with display = 1 and picks the one with the largest
  // last_sync_session rather than the largest version.
  @Override
  public Single<DmpHeadWithSessionAdvanceAndProfileInfo> getDmpDetailByLastSyncSession(
      final String userId, final String dmpId) {
    final String _sql = "select * from DmpHeadRecord where patientId = ? and dmpId = ? and display = 1 order by last_sync_session desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    return RxRoom.createSingle(new Callable<DmpHeadWithSessionAdvanceAndProfileInfo>() {
      @Override
      public DmpHeadWithSessionAdvanceAndProfileInfo call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPatientId = CursorUtil.getColumnIndex(_cursor, "patientId");
            final int _cursorIndexOfDmpId = CursorUtil.getColumnIndex(_cursor, "dmpId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
            final int _cursorIndexOfLastSetupAlarmAt = CursorUtil.getColumnIndex(_cursor, "lastSetupAlarmAt");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndex(_cursor, "dmpKey");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndex(_cursor, "templateId");
            final int _cursorIndexOfDmpTitle = CursorUtil.getColumnIndex(_cursor, "dmpTitle");
            final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndex(_cursor, "dmpAlias");
            final int _cursorIndexOfOptionControls = CursorUtil.getColumnIndex(_cursor, "optionControls");
            final int _cursorIndexOfMediaVersion = CursorUtil.getColumnIndex(_cursor, "mediaVersion");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "headId");
            final LongSparseArray<ArrayList<DmpSessionWithQuestion>> _collectionSessionsInDb = new LongSparseArray<ArrayList<DmpSessionWithQuestion>>();
            final LongSparseArray<ArrayList<DmpProfileRecord>> _collectionProfiles = new LongSparseArray<ArrayList<DmpProfileRecord>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionSessionsInDb.containsKey(_tmpKey)) {
                _collectionSessionsInDb.put(_tmpKey, new ArrayList<DmpSessionWithQuestion>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionProfiles.containsKey(_tmpKey_1)) {
                _collectionProfiles.put(_tmpKey_1, new ArrayList<DmpProfileRecord>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionWithQuestion(_collectionSessionsInDb);
            __fetchRelationshipDmpProfileRecordAscomObveroCoreDataLocalDbEntityDmpProfileRecord(_collectionProfiles);
            final DmpHeadWithSessionAdvanceAndProfileInfo _result;
            if (_cursor.moveToFirst()) {
              final DmpHeadRecord _tmpHead;
              final String _tmpPatientId;
              if (_cursorIndexOfPatientId == -1) {
                _tmpPatientId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfPatientId)) {
                  _tmpPatientId = null;
                } else {
                  _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
                }
              }
              final String _tmpDmpId;
              if (_cursorIndexOfDmpId == -1) {
                _tmpDmpId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpId)) {
                  _tmpDmpId = null;
                } else {
                  _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
                }
              }
              final String _tmpStatus;
              if (_cursorIndexOfStatus == -1) {
                _tmpStatus = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
              }
              final String _tmpVersion;
              if (_cursorIndexOfVersion == -1) {
                _tmpVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
              }
              final String _tmpUpdatedAt;
              if (_cursorIndexOfUpdatedAt == -1) {
                _tmpUpdatedAt = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
              }
              final Long _tmpLastSetupAlarmAt;
              if (_cursorIndexOfLastSetupAlarmAt == -1) {
                _tmpLastSetupAlarmAt = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfLastSetupAlarmAt)) {
                  _tmpLastSetupAlarmAt = null;
                } else {
                  _tmpLastSetupAlarmAt = _cursor.getLong(_cursorIndexOfLastSetupAlarmAt);
                }
              }
              final String _tmpDmpKey;
              if (_cursorIndexOfDmpKey == -1) {
                _tmpDmpKey = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                  _tmpDmpKey = null;
                } else {
                  _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
                }
              }
              final String _tmpTemplateId;
              if (_cursorIndexOfTemplateId == -1) {
                _tmpTemplateId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
                } else {
                  _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                }
              }
              final String _tmpDmpTitle;
              if (_cursorIndexOfDmpTitle == -1) {
                _tmpDmpTitle = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpTitle)) {
                  _tmpDmpTitle = null;
                } else {
                  _tmpDmpTitle = _cursor.getString(_cursorIndexOfDmpTitle);
                }
              }
              final String _tmpDmpAlias;
              if (_cursorIndexOfDmpAlias == -1) {
                _tmpDmpAlias = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
                  _tmpDmpAlias = null;
                } else {
                  _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
                }
              }
              final OptionControls _tmpOptionControls;
              if (_cursorIndexOfOptionControls == -1) {
                _tmpOptionControls = null;
              } else {
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfOptionControls)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfOptionControls);
                }
                _tmpOptionControls = DmpConverter.toOptionControls(_tmp);
              }
              final String _tmpMediaVersion;
              if (_cursorIndexOfMediaVersion == -1) {
                _tmpMediaVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfMediaVersion)) {
                  _tmpMediaVersion = null;
                } else {
                  _tmpMediaVersion = _cursor.getString(_cursorIndexOfMediaVersion);
                }
              }
              _tmpHead = new DmpHeadRecord(_tmpPatientId,_tmpDmpId,_tmpStatus,_tmpVersion,_tmpUpdatedAt,_tmpLastSetupAlarmAt,_tmpDmpKey,_tmpTemplateId,_tmpDmpTitle,_tmpDmpAlias,_tmpOptionControls,_tmpMediaVersion);
              if (_cursorIndexOfId != -1) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpHead.setId(_tmpId);
              }
              final ArrayList<DmpSessionWithQuestion> _tmpSessionsInDbCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpSessionsInDbCollection = _collectionSessionsInDb.get(_tmpKey_2);
              final ArrayList<DmpProfileRecord> _tmpProfilesCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpProfilesCollection = _collectionProfiles.get(_tmpKey_3);
              _result = new DmpHeadWithSessionAdvanceAndProfileInfo(_tmpHead,_tmpSessionsInDbCollection,_tmpProfilesCollection);
            } else {
              _result = null;
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes the patient's heads whose dmpId is not in keepIds. SQLite accepts an empty IN list, so
  // an empty keepIds removes all of that patient's heads. A null among keepIds makes NOT IN never
  // true, so nothing is removed.
  @Override
  public Completable removeOldDmps(final String userId, final List<String> keepIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from DmpHeadRecord where patientId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and dmpId not in (");
        // The SQL is rebuilt on every call because the placeholder count follows keepIds.size():
        // three ids give 'not in (?,?,?)'.
        final int _inputSize = keepIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled straight from the database instead of through a shared statement, since the SQL
        // text changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        // keepIds bind from placeholder 2 onward, after the patient id at 1; for ['a','b'] the
        // binds are userId, 'a', 'b'.
        _argIndex = 2;
        for (String _item : keepIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding finishes before the transaction opens; only the delete itself runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes the head's profiles whose profileId is not in keepIds. An empty list removes all of
  // them, and a null entry makes the filter match no row.
  @Override
  public Completable clearProfiles(final long headId, final List<String> keepIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from DmpProfileRecord where headId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and profileId not in (");
        final int _inputSize = keepIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, headId);
        _argIndex = 2;
        for (String _item : keepIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Same rule for reminders, matched on remoteReminderId: it keeps those listed and removes the
  // rest of the head's reminders.
  @Override
  public Completable clearReminders(final long headId, final List<String> keepIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from DmpReminderRecord where headId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and remoteReminderId not in (");
        final int _inputSize = keepIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, headId);
        _argIndex = 2;
        for (String _item : keepIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Same rule for sessions, matched on sid within one head.
  @Override
  public Completable clearSessions(final long headId, final List<String> keepIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from DmpSessionRecord where headId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and sid not in (");
        final int _inputSize = keepIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, headId);
        _argIndex = 2;
        for (String _item : keepIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
  // Empty because every converter used here is called statically, so Room has no converter
  // instances to supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds a DmpSessionVersionRecord from the cursor's current row. Each column is looked up by
  // name with getColumnIndex, so a column absent from the cursor yields a null field instead of an
  // exception.
  private DmpSessionVersionRecord __entityCursorConverter_comObveroCoreDataLocalDbEntityDmpSessionVersionRecord(
      Cursor cursor) {
    final DmpSessionVersionRecord _entity;
    final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndex(cursor, "dmpKey");
    final int _cursorIndexOfSid = CursorUtil.getColumnIndex(cursor, "sid");
    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndex(cursor, "profileId");
    final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(cursor, "version");
    final int _cursorIndexOfTId = CursorUtil.getColumnIndex(cursor, "tId");
    final String _tmpDmpKey;
    if (_cursorIndexOfDmpKey == -1) {
      _tmpDmpKey = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDmpKey)) {
        _tmpDmpKey = null;
      } else {
        _tmpDmpKey = cursor.getString(_cursorIndexOfDmpKey);
      }
    }
    final String _tmpSid;
    if (_cursorIndexOfSid == -1) {
      _tmpSid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSid)) {
        _tmpSid = null;
      } else {
        _tmpSid = cursor.getString(_cursorIndexOfSid);
      }
    }
    final String _tmpProfileId;
    if (_cursorIndexOfProfileId == -1) {
      _tmpProfileId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfProfileId)) {
        _tmpProfileId = null;
      } else {
        _tmpProfileId = cursor.getString(_cursorIndexOfProfileId);
      }
    }
    final String _tmpVersion;
    if (_cursorIndexOfVersion == -1) {
      _tmpVersion = null;
    } else {
      if (cursor.isNull(_cursorIndexOfVersion)) {
        _tmpVersion = null;
      } else {
        _tmpVersion = cursor.getString(_cursorIndexOfVersion);
      }
    }
    _entity = new DmpSessionVersionRecord(_tmpDmpKey,_tmpSid,_tmpProfileId,_tmpVersion);
    // tId is set only when its column is present; otherwise the record keeps the value its
    // constructor gave.
    if (_cursorIndexOfTId != -1) {
      final long _tmpTId;
      _tmpTId = cursor.getLong(_cursorIndexOfTId);
      _entity.setTId(_tmpTId);
    }
    return _entity;
  }

  // Adds to each list in _map the reminders whose headId is that list's key. The lists must
  // already exist: a fetched row whose headId has no entry is dropped, and an empty map returns at
  // once without a query.
  private void __fetchRelationshipDmpReminderRecordAscomObveroCoreDataLocalDbEntityDmpReminderRecord(
      LongSparseArray<ArrayList<DmpReminderRecord>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Above Room's bound-parameter limit, RelationUtil splits the map into chunks and calls this
    // method once per chunk. Every caller here caps heads at 100, so this branch is not reached
    // from them.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipDmpReminderRecordAscomObveroCoreDataLocalDbEntityDmpReminderRecord(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `headId`,`remoteReminderId`,`startDate`,`dmpMessageReminder`,`schedulers`,`type`,`status`,`patientId`,`dmpTemplateId`,`dmpId`,`dbId` FROM `DmpReminderRecord` WHERE `headId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per head id: three heads give 'IN (?,?,?)'.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "headId");
      // Without a headId column no row can be matched to a list, so the lists stay as they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions hold only because the SELECT above names its columns in this order;
      // changing one means changing the other.
      final int _cursorIndexOfHeadId = 0;
      final int _cursorIndexOfRemoteReminderId = 1;
      final int _cursorIndexOfStartDate = 2;
      final int _cursorIndexOfDmpMessageReminder = 3;
      final int _cursorIndexOfSchedulers = 4;
      final int _cursorIndexOfType = 5;
      final int _cursorIndexOfStatus = 6;
      final int _cursorIndexOfPatientId = 7;
      final int _cursorIndexOfDmpTemplateId = 8;
      final int _cursorIndexOfDmpId = 9;
      final int _cursorIndexOfId = 10;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are added in cursor order; the IN query has no ORDER BY, so the order within a
        // head's list follows SQLite's scan.
        final ArrayList<DmpReminderRecord> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DmpReminderRecord _item_1;
          final long _tmpHeadId;
          _tmpHeadId = _cursor.getLong(_cursorIndexOfHeadId);
          final String _tmpRemoteReminderId;
          if (_cursor.isNull(_cursorIndexOfRemoteReminderId)) {
            _tmpRemoteReminderId = null;
          } else {
            _tmpRemoteReminderId = _cursor.getString(_cursorIndexOfRemoteReminderId);
          }
          final String _tmpStartDate;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          }
          final DmpMessageReminder _tmpDmpMessageReminder;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDmpMessageReminder)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDmpMessageReminder);
          }
          _tmpDmpMessageReminder = DmpReminderConverter.toDmpMessageReminder(_tmp);
          final List<SchedulerItem> _tmpSchedulers;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSchedulers)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfSchedulers);
          }
          _tmpSchedulers = DmpReminderConverter.toSchedulerItems(_tmp_1);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final String _tmpPatientId;
          if (_cursor.isNull(_cursorIndexOfPatientId)) {
            _tmpPatientId = null;
          } else {
            _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
          }
          final String _tmpDmpTemplateId;
          if (_cursor.isNull(_cursorIndexOfDmpTemplateId)) {
            _tmpDmpTemplateId = null;
          } else {
            _tmpDmpTemplateId = _cursor.getString(_cursorIndexOfDmpTemplateId);
          }
          final String _tmpDmpId;
          if (_cursor.isNull(_cursorIndexOfDmpId)) {
            _tmpDmpId = null;
          } else {
            _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
          }
          _item_1 = new DmpReminderRecord(_tmpHeadId,_tmpRemoteReminderId,_tmpStartDate,_tmpDmpMessageReminder,_tmpSchedulers,_tmpType,_tmpStatus,_tmpPatientId,_tmpDmpTemplateId,_tmpDmpId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Session counterpart of the reminder fetch. It fills each head's list with DmpSessionRecord
  // rows under the same chunking and missing-key rules.
  private void __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionRecord(
      LongSparseArray<ArrayList<DmpSessionRecord>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionRecord(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `headId`,`sid`,`sno`,`type`,`nextSid`,`startQuestion`,`sessionDbId` FROM `DmpSessionRecord` WHERE `headId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "headId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHeadId = 0;
      final int _cursorIndexOfSid = 1;
      final int _cursorIndexOfSno = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfNextSid = 4;
      final int _cursorIndexOfStartQuestion = 5;
      final int _cursorIndexOfId = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A null list means the row's headId was not among the requested keys, so the row is
        // skipped.
        final ArrayList<DmpSessionRecord> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DmpSessionRecord _item_1;
          final long _tmpHeadId;
          _tmpHeadId = _cursor.getLong(_cursorIndexOfHeadId);
          final String _tmpSid;
          if (_cursor.isNull(_cursorIndexOfSid)) {
            _tmpSid = null;
          } else {
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
          }
          final int _tmpSno;
          _tmpSno = _cursor.getInt(_cursorIndexOfSno);
          final JsSessionType _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          _tmpType = DmpSessionConverter.toJsSessionType(_tmp);
          final String _tmpNextSid;
          if (_cursor.isNull(_cursorIndexOfNextSid)) {
            _tmpNextSid = null;
          } else {
            _tmpNextSid = _cursor.getString(_cursorIndexOfNextSid);
          }
          final String _tmpStartQuestion;
          if (_cursor.isNull(_cursorIndexOfStartQuestion)) {
            _tmpStartQuestion = null;
          } else {
            _tmpStartQuestion = _cursor.getString(_cursorIndexOfStartQuestion);
          }
          _item_1 = new DmpSessionRecord(_tmpHeadId,_tmpSid,_tmpSno,_tmpType,_tmpNextSid,_tmpStartQuestion);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Profile counterpart: adds DmpProfileRecord rows to the list for their headId.
  private void __fetchRelationshipDmpProfileRecordAscomObveroCoreDataLocalDbEntityDmpProfileRecord(
      LongSparseArray<ArrayList<DmpProfileRecord>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipDmpProfileRecordAscomObveroCoreDataLocalDbEntityDmpProfileRecord(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `headId`,`isDefault`,`profileName`,`language`,`metadata`,`profileId`,`dbProfileId` FROM `DmpProfileRecord` WHERE `headId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "headId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHeadId = 0;
      final int _cursorIndexOfIsDefault = 1;
      final int _cursorIndexOfProfileName = 2;
      final int _cursorIndexOfLanguage = 3;
      final int _cursorIndexOfMetadata = 4;
      final int _cursorIndexOfProfileId = 5;
      final int _cursorIndexOfId = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<DmpProfileRecord> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DmpProfileRecord _item_1;
          final long _tmpHeadId;
          _tmpHeadId = _cursor.getLong(_cursorIndexOfHeadId);
          final boolean _tmpIsDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpIsDefault = _tmp != 0;
          final String _tmpProfileName;
          if (_cursor.isNull(_cursorIndexOfProfileName)) {
            _tmpProfileName = null;
          } else {
            _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
          }
          final String _tmpLanguage;
          if (_cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          }
          final MetadataMediaFile _tmpMetadata;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMetadata)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMetadata);
          }
          _tmpMetadata = DmpProfileConverter.toMetadataMediaFile(_tmp_1);
          final String _tmpProfileId;
          if (_cursor.isNull(_cursorIndexOfProfileId)) {
            _tmpProfileId = null;
          } else {
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
          }
          // The profile is built from six columns, and its dbProfileId is applied afterwards.
          _item_1 = new DmpProfileRecord(_tmpHeadId,_tmpIsDefault,_tmpProfileName,_tmpLanguage,_tmpMetadata,_tmpProfileId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reads the same session columns as the plain session fetch but wraps each record in
  // DmpSessionWithQuestion through its one-argument constructor; nothing beyond the
  // DmpSessionRecord columns is selected here.
  private void __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionWithQuestion(
      LongSparseArray<ArrayList<DmpSessionWithQuestion>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipDmpSessionRecordAscomObveroCoreDataLocalDbEntityDmpSessionWithQuestion(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `headId`,`sid`,`sno`,`type`,`nextSid`,`startQuestion`,`sessionDbId` FROM `DmpSessionRecord` WHERE `headId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "headId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHeadId = 0;
      final int _cursorIndexOfSid = 1;
      final int _cursorIndexOfSno = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfNextSid = 4;
      final int _cursorIndexOfStartQuestion = 5;
      final int _cursorIndexOfId = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<DmpSessionWithQuestion> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DmpSessionWithQuestion _item_1;
          final DmpSessionRecord _tmpSession;
          final long _tmpHeadId;
          _tmpHeadId = _cursor.getLong(_cursorIndexOfHeadId);
          final String _tmpSid;
          if (_cursor.isNull(_cursorIndexOfSid)) {
            _tmpSid = null;
          } else {
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
          }
          final int _tmpSno;
          _tmpSno = _cursor.getInt(_cursorIndexOfSno);
          final JsSessionType _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          _tmpType = DmpSessionConverter.toJsSessionType(_tmp);
          final String _tmpNextSid;
          if (_cursor.isNull(_cursorIndexOfNextSid)) {
            _tmpNextSid = null;
          } else {
            _tmpNextSid = _cursor.getString(_cursorIndexOfNextSid);
          }
          final String _tmpStartQuestion;
          if (_cursor.isNull(_cursorIndexOfStartQuestion)) {
            _tmpStartQuestion = null;
          } else {
            _tmpStartQuestion = _cursor.getString(_cursorIndexOfStartQuestion);
          }
          _tmpSession = new DmpSessionRecord(_tmpHeadId,_tmpSid,_tmpSno,_tmpType,_tmpNextSid,_tmpStartQuestion);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _tmpSession.setId(_tmpId);
          // Only the session record is passed to the wrapper.
          _item_1 = new DmpSessionWithQuestion(_tmpSession);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
