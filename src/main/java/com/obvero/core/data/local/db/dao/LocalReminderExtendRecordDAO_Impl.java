/*
 * Maps LocalReminderExtendRecord objects to and from the LocalReminderExtendRecord table of a Room
 * database, and exposes each operation as a lazy RxJava Single or Completable, or as LiveData for
 * the live list. Writes go through three entity adapters (insert, delete by id, update by id) and
 * three reusable single-statement updates. Each write runs inside a begin, mark-success, end
 * transaction on the shared RoomDatabase, so a thrown exception rolls the change back. Reads bind
 * their arguments into a pooled RoomSQLiteQuery and walk a Cursor, turning the stored text columns
 * back into dates, rules, settings and lists through static converters, then build one record per
 * row and set its id afterwards. The two clear methods build their DELETE text at call time,
 * because the number of kept ids is only known then. No database work happens until the returned
 * stream is subscribed or the LiveData is observed.
 */
package com.obvero.core.data.local.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obvero.core.data.api.response.RecurringRule;
import com.obvero.core.data.api.response.RecurringRuleMetaData;
import com.obvero.core.data.api.response.ScheduleSettings;
import com.obvero.core.data.local.db.converter.ListCalendarConverter;
import com.obvero.core.data.local.db.converter.RRuleMetadataConverter;
import com.obvero.core.data.local.db.converter.RecurringRuleConverter;
import com.obvero.core.data.local.db.converter.ReminderSourceConverter;
import com.obvero.core.data.local.db.converter.ScheduleSettingsConverter;
import com.obvero.core.data.local.db.converter.TimestampConverter;
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord;
import com.obvero.core.data.local.db.entity.ReminderSource;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the DAO interface against the single RoomDatabase passed to the constructor. Every
 * adapter and shared statement below is tied to that same database, so all operations here share
 * its transactions and its invalidation tracker. The unchecked and deprecation warnings are
 * suppressed for the whole class, so the compiler stays silent about any such use in the methods
 * below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalReminderExtendRecordDAO_Impl implements LocalReminderExtendRecordDAO {
  // Database that every statement is compiled against and every transaction is opened on. The
  // LiveData query also registers with its invalidation tracker, so writes made through this DAO
  // make active observers re-run their query.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR IGNORE: a row that would break a key or uniqueness constraint
  // is skipped silently instead of raising an error, and add reports that case only through the
  // row id it emits.
  private final EntityInsertionAdapter<LocalReminderExtendRecord> __insertionAdapterOfLocalReminderExtendRecord;

  // Delete adapter that identifies the target row purely by the entity's id; every other field of
  // the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<LocalReminderExtendRecord> __deletionAdapterOfLocalReminderExtendRecord;

  // Update adapter that rewrites every column of the row whose id equals the entity's id, using
  // UPDATE OR ABORT so that a constraint conflict surfaces as an exception.
  private final EntityDeletionOrUpdateAdapter<LocalReminderExtendRecord> __updateAdapterOfLocalReminderExtendRecord;

  // Reusable compiled DELETE with no WHERE clause, used by emptyDb; it is acquired and released
  // around each run so that concurrent callers do not share bindings.
  private final SharedSQLiteStatement __preparedStmtOfEmptyDb;

  // Reusable UPDATE that changes only the enable column of one row by id, so a toggle does not
  // need a full record.
  private final SharedSQLiteStatement __preparedStmtOfEnableReminder;

  // Reusable UPDATE that writes a caller-supplied string straight into muteOnDates for one row by
  // id, bypassing the list converter used by the entity adapters.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMuteOnDates;

  // Creates every adapter and shared statement up front. Each one compiles its SQL text only when
  // it is first acquired, so building this object performs no database work and can happen before
  // the database is opened for use.
  public LocalReminderExtendRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalReminderExtendRecord = new EntityInsertionAdapter<LocalReminderExtendRecord>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder positions 1 to 23 follow the column list exactly, and bind fills them by
        // number, so the two must change together. The id goes through nullif, so an id of 0 is
        // stored as NULL and the database assigns the key, while any other id is kept. Example: a
        // new record with id 0 gives nullif(0, 0) = NULL; a record with id 42 gives 42.
        return "INSERT OR IGNORE INTO `LocalReminderExtendRecord` (`userId`,`dateCreated`,`version`,`startTime`,`endTime`,`recurringStartTime`,`recurringEndTime`,`timezone`,`title`,`note`,`isRecurring`,`recurringRule`,`reminder`,`enable`,`dmpId`,`dmpAlias`,`dmpReminderId`,`schedule_id`,`source`,`scheduleSettings`,`rruleMetaData`,`muteOnDates`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          LocalReminderExtendRecord entity) {
        // Every nullable field is bound as SQL NULL when absent rather than skipped, so each of
        // the 23 positions receives a value on every insert. Plain strings such as userId,
        // version, timezone, title and note are stored as given.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        // Dates are never stored as numbers here: TimestampConverter turns each Date into text,
        // and whenever it yields null the column gets NULL. The read methods reverse this with
        // TimestampConverter.fromTimestamp, so both sides must agree on the text format.
        final String _tmp = TimestampConverter.toString(entity.getDateCreated());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersion());
        }
        final String _tmp_1 = TimestampConverter.toString(entity.getStartTime());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = TimestampConverter.toString(entity.getEndTime());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3 = TimestampConverter.toString(entity.getRecurringStartTime());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final String _tmp_4 = TimestampConverter.toString(entity.getRecurringEndTime());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTimezone());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        if (entity.getNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNote());
        }
        // The nullable Boolean stays three-valued in storage: true becomes 1, false becomes 0 and
        // null stays NULL, so a later read can tell an unset flag from false.
        final Integer _tmp_5 = entity.isRecurring() == null ? null : (entity.isRecurring() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_5);
        }
        // The recurring rule object is serialized to one string column; any change to
        // RecurringRuleConverter's format affects both this write and every read below.
        final String _tmp_6 = RecurringRuleConverter.toString(entity.getRecurringRule());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_6);
        }
        // The reminder value is an integer column bound through bindLong; on the way back it is
        // read with getInt into an Integer.
        if (entity.getReminder() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getReminder());
        }
        // enable uses the same 1, 0 or NULL encoding as isRecurring, which is also the encoding
        // enableReminder writes directly.
        final Integer _tmp_7 = entity.getEnable() == null ? null : (entity.getEnable() ? 1 : 0);
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_7);
        }
        if (entity.getDmpId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDmpId());
        }
        if (entity.getDmpAlias() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDmpAlias());
        }
        if (entity.getDmpReminderId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDmpReminderId());
        }
        // The Java field scheduleId lands in the column named schedule_id, so hand-written SQL and
        // the lookup methods below must use the column name, not the field name.
        if (entity.getScheduleId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getScheduleId());
        }
        // The ReminderSource value is stored as the text ReminderSourceConverter produces; the
        // string source arguments of the lookup and clear methods are compared against exactly
        // this text.
        final String _tmp_8 = ReminderSourceConverter.toString(entity.getSource());
        if (_tmp_8 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_8);
        }
        // ScheduleSettings and the rrule metadata are each flattened to a single string column
        // through their own converters, so the row holds no separate columns for their inner
        // fields.
        final String _tmp_9 = ScheduleSettingsConverter.toString(entity.getScheduleSettings());
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_9);
        }
        final String _tmp_10 = RRuleMetadataConverter.toString(entity.getRruleMetaData());
        if (_tmp_10 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_10);
        }
        // The muteOnDates list is joined into one string by ListCalendarConverter;
        // updateMuteOnDates writes this column directly and must therefore supply text in the same
        // shape.
        final String _tmp_11 = ListCalendarConverter.fromListCalendar(entity.getMuteOnDates());
        if (_tmp_11 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_11);
        }
        // id is bound without a null check and last, matching its place at the end of the column
        // list; a value of 0 becomes NULL through nullif in the SQL above.
        statement.bindLong(23, entity.getId());
      }
    };
    this.__deletionAdapterOfLocalReminderExtendRecord = new EntityDeletionOrUpdateAdapter<LocalReminderExtendRecord>(__db) {
      @Override
      protected String createQuery() {
        // Only id selects the row; if no row has that id, the statement deletes nothing and raises
        // no error.
        return "DELETE FROM `LocalReminderExtendRecord` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          LocalReminderExtendRecord entity) {
        // A single placeholder means only the entity's id is read during binding, so a record with
        // just its id set is enough for a delete.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfLocalReminderExtendRecord = new EntityDeletionOrUpdateAdapter<LocalReminderExtendRecord>(__db) {
      @Override
      protected String createQuery() {
        // Every column, id included, is set from the entity, and the row is found by WHERE id. OR
        // ABORT stops this one statement on a constraint conflict and throws, which the caller's
        // transaction then rolls back.
        return "UPDATE OR ABORT `LocalReminderExtendRecord` SET `userId` = ?,`dateCreated` = ?,`version` = ?,`startTime` = ?,`endTime` = ?,`recurringStartTime` = ?,`recurringEndTime` = ?,`timezone` = ?,`title` = ?,`note` = ?,`isRecurring` = ?,`recurringRule` = ?,`reminder` = ?,`enable` = ?,`dmpId` = ?,`dmpAlias` = ?,`dmpReminderId` = ?,`schedule_id` = ?,`source` = ?,`scheduleSettings` = ?,`rruleMetaData` = ?,`muteOnDates` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          LocalReminderExtendRecord entity) {
        // Positions 1 to 22 are bound in the same order and with the same converters as the
        // insert, so a value survives an update and a read unchanged.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        final String _tmp = TimestampConverter.toString(entity.getDateCreated());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersion());
        }
        final String _tmp_1 = TimestampConverter.toString(entity.getStartTime());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = TimestampConverter.toString(entity.getEndTime());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3 = TimestampConverter.toString(entity.getRecurringStartTime());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final String _tmp_4 = TimestampConverter.toString(entity.getRecurringEndTime());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        if (entity.getTimezone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTimezone());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        if (entity.getNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNote());
        }
        final Integer _tmp_5 = entity.isRecurring() == null ? null : (entity.isRecurring() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_5);
        }
        final String _tmp_6 = RecurringRuleConverter.toString(entity.getRecurringRule());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_6);
        }
        if (entity.getReminder() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getReminder());
        }
        final Integer _tmp_7 = entity.getEnable() == null ? null : (entity.getEnable() ? 1 : 0);
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_7);
        }
        if (entity.getDmpId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDmpId());
        }
        if (entity.getDmpAlias() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDmpAlias());
        }
        if (entity.getDmpReminderId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDmpReminderId());
        }
        if (entity.getScheduleId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getScheduleId());
        }
        final String _tmp_8 = ReminderSourceConverter.toString(entity.getSource());
        if (_tmp_8 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_8);
        }
        final String _tmp_9 = ScheduleSettingsConverter.toString(entity.getScheduleSettings());
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_9);
        }
        final String _tmp_10 = RRuleMetadataConverter.toString(entity.getRruleMetaData());
        if (_tmp_10 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_10);
        }
        final String _tmp_11 = ListCalendarConverter.fromListCalendar(entity.getMuteOnDates());
        if (_tmp_11 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_11);
        }
        // Position 23 sets id and position 24 selects the row; because both receive the same
        // value, an update can never move a record to another id.
        statement.bindLong(23, entity.getId());
        statement.bindLong(24, entity.getId());
      }
    };
    this.__preparedStmtOfEmptyDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the rows of every user, not only the current one, because the statement has no
        // filter.
        final String _query = "DELETE FROM LocalReminderExtendRecord";
        return _query;
      }
    };
    this.__preparedStmtOfEnableReminder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The enable flag is the first placeholder and the id the second, which is the order
        // enableReminder must bind them in.
        final String _query = "UPDATE LocalReminderExtendRecord set enable = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMuteOnDates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // muteOnDates is set from a raw string here, not from a list, so the text is stored
        // exactly as passed.
        final String _query = "UPDATE LocalReminderExtendRecord set muteOnDates = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns a Single that inserts the record only when subscribed, and again on each new
  // subscription. It emits the new row id; because the insert uses OR IGNORE, a skipped row emits
  // -1 instead of failing. For example, a record with id 0 in an empty table typically emits 1.
  @Override
  public Single<Long> add(final LocalReminderExtendRecord reminder) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction groups the insert so that an exception thrown while binding, such as
        // from a converter, leaves no partial change behind.
        __db.beginTransaction();
        try {
          // insertAndReturnId acquires the adapter's shared statement, binds the entity, runs it
          // and returns the last inserted row id as a Long.
          final Long _result = __insertionAdapterOfLocalReminderExtendRecord.insertAndReturnId(reminder);
          // Marking success before endTransaction is what commits; if the insert throws, this line
          // is skipped and endTransaction rolls the change back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both paths, so the transaction is always closed and the database is not left
          // inside an open transaction.
          __db.endTransaction();
        }
      }
    });
  }

  // Completable that, on subscription, deletes the row whose id equals the passed record's id. It
  // completes normally even when no row matched, because the count returned by handle is
  // discarded.
  @Override
  public Completable delete(final LocalReminderExtendRecord dmpConfig) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds only the id and runs the DELETE; the row count it returns is not used.
          __deletionAdapterOfLocalReminderExtendRecord.handle(dmpConfig);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Completable that overwrites every column of the row with the record's id. Fields that are null
  // on the passed record become NULL in the row, so a partly filled record erases the columns it
  // leaves empty. A record whose id matches no row changes nothing and still completes.
  @Override
  public Completable update(final LocalReminderExtendRecord reminder) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // UPDATE OR ABORT throws on a constraint conflict; the exception leaves call before
          // setTransactionSuccessful and reaches the subscriber as an error.
          __updateAdapterOfLocalReminderExtendRecord.handle(reminder);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Completable that deletes every row in the table when subscribed, whichever user it belongs to.
  @Override
  public Completable emptyDb() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction starts and released in the outer
        // finally, after endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyDb.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the deleted row count, which this method discards.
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

  // Single that sets the enable flag of one row and emits the number of rows changed: the count of
  // rows whose id matched, and 0 when none did. Callers can detect a missing reminder from a 0
  // without an error being raised.
  @Override
  public Single<Integer> enableReminder(final Long id, final boolean enable) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfEnableReminder.acquire();
        // Placeholders are numbered from 1 in the order they appear in the SQL: 1 is enable, 2 is
        // id.
        int _argIndex = 1;
        // Uses the same encoding as the entity adapters: true is stored as 1 and false as 0.
        final int _tmp = enable ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null id binds NULL, and id = NULL is never true in SQL, so nothing changes and the
        // Single emits 0.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            // The changed-row count from executeUpdateDelete becomes the emitted value after the
            // transaction commits.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in finally returns the shared statement for the next caller whether the
          // update succeeded or threw.
          __preparedStmtOfEnableReminder.release(_stmt);
        }
      }
    });
  }

  // Single that replaces the muteOnDates text of one row and emits the number of rows changed. The
  // string goes in unchanged, so it must already be in the form ListCalendarConverter produces;
  // otherwise toListCalendar receives text it did not write when the row is next read.
  @Override
  public Single<Integer> updateMuteOnDates(final Long id, final String muteOnDates) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMuteOnDates.acquire();
        int _argIndex = 1;
        // A null muteOnDates stores NULL; the read methods then pass null to
        // ListCalendarConverter.toListCalendar.
        if (muteOnDates == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, muteOnDates);
        }
        // The id is the second placeholder; a null id matches no row, as in enableReminder.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            // Emits 0 when no row has that id, so the caller can tell a missing record apart from
            // a successful write.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released after the transaction ends, on both success and failure.
          __preparedStmtOfUpdateMuteOnDates.release(_stmt);
        }
      }
    });
  }

  // LiveData list of one user's records ordered by startTime. The query runs when the LiveData
  // becomes active and runs again each time this database reports a change to the
  // LocalReminderExtendRecord table while it is observed.
  @Override
  public LiveData<List<LocalReminderExtendRecord>> getAllRemindersLive(final String userId) {
    // startTime holds converter text, so ORDER BY compares strings in TimestampConverter's format
    // rather than instants; rows with a NULL startTime sort first under SQLite's ascending order.
    final String _sql = "SELECT * FROM LocalReminderExtendRecord WHERE userId = ? ORDER BY startTime ASC";
    // Takes a query object from Room's pool, sized for one argument, and reuses it for every
    // re-run of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL; since userId = NULL is never true, the list is then always empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table name array sets which invalidations trigger a re-run, and false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LocalReminderExtendRecord"}, false, new Callable<List<LocalReminderExtendRecord>>() {
      @Override
      public List<LocalReminderExtendRecord> call() throws Exception {
        // false means the cursor is used directly rather than copied, and no cancellation signal
        // is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per run, before the row loop, and
          // getColumnIndexOrThrow throws if a column is missing, such as after a rename of that
          // column in the table.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRecurringStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringStartTime");
          final int _cursorIndexOfRecurringEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringEndTime");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
          final int _cursorIndexOfRecurringRule = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringRule");
          final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
          final int _cursorIndexOfDmpReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpReminderId");
          // The schedule_id column feeds the scheduleId constructor argument; the name difference
          // is intentional and mirrors the insert.
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfScheduleSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleSettings");
          final int _cursorIndexOfRruleMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "rruleMetaData");
          final int _cursorIndexOfMuteOnDates = CursorUtil.getColumnIndexOrThrow(_cursor, "muteOnDates");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized to the cursor's row count up front, so adding the rows does not grow
          // it.
          final List<LocalReminderExtendRecord> _result = new ArrayList<LocalReminderExtendRecord>(_cursor.getCount());
          // moveToNext starts before the first row and returns false once rows run out, so a user
          // with no rows gives an empty list.
          while (_cursor.moveToNext()) {
            final LocalReminderExtendRecord _item;
            final String _tmpUserId;
            // isNull is checked before each read so that a NULL column stays null; for integer
            // columns getInt would otherwise report 0.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpDateCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            }
            // fromTimestamp receives null for a NULL column, and its result, null or a Date, goes
            // into the record unchanged.
            _tmpDateCreated = TimestampConverter.fromTimestamp(_tmp);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Date _tmpStartTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = TimestampConverter.fromTimestamp(_tmp_1);
            final Date _tmpEndTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = TimestampConverter.fromTimestamp(_tmp_2);
            final Date _tmpRecurringStartTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecurringStartTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRecurringStartTime);
            }
            _tmpRecurringStartTime = TimestampConverter.fromTimestamp(_tmp_3);
            final Date _tmpRecurringEndTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecurringEndTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRecurringEndTime);
            }
            _tmpRecurringEndTime = TimestampConverter.fromTimestamp(_tmp_4);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Boolean _tmpIsRecurring;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsRecurring)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecurring);
            }
            // Any nonzero stored value reads back as true, 0 as false and NULL as null; for
            // example 1 becomes true and 0 becomes false.
            _tmpIsRecurring = _tmp_5 == null ? null : _tmp_5 != 0;
            final RecurringRule _tmpRecurringRule;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecurringRule)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecurringRule);
            }
            // The stored rule text is turned back into a RecurringRule through the converter that
            // wrote it; NULL reaches the converter as null.
            _tmpRecurringRule = RecurringRuleConverter.toRecurringRule(_tmp_6);
            final Integer _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
              _tmpReminder = null;
            } else {
              // The reminder is read as an int, so a value stored outside the int range through
              // bindLong would not read back the same.
              _tmpReminder = _cursor.getInt(_cursorIndexOfReminder);
            }
            final Boolean _tmpEnable;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnable)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
            }
            // enable uses the same nonzero rule as isRecurring, matching what enableReminder
            // writes.
            _tmpEnable = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpDmpAlias;
            if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
              _tmpDmpAlias = null;
            } else {
              _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
            }
            final String _tmpDmpReminderId;
            if (_cursor.isNull(_cursorIndexOfDmpReminderId)) {
              _tmpDmpReminderId = null;
            } else {
              _tmpDmpReminderId = _cursor.getString(_cursorIndexOfDmpReminderId);
            }
            final String _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
            }
            final ReminderSource _tmpSource;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
            }
            _tmpSource = ReminderSourceConverter.toReminderSource(_tmp_8);
            final ScheduleSettings _tmpScheduleSettings;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfScheduleSettings)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfScheduleSettings);
            }
            _tmpScheduleSettings = ScheduleSettingsConverter.toScheduleSettings(_tmp_9);
            final RecurringRuleMetaData _tmpRruleMetaData;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRruleMetaData)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRruleMetaData);
            }
            _tmpRruleMetaData = RRuleMetadataConverter.toRecurringRuleMetaData(_tmp_10);
            final ArrayList<String> _tmpMuteOnDates;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfMuteOnDates)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfMuteOnDates);
            }
            // toListCalendar rebuilds the ArrayList<String> from the stored text, whether that
            // text came from an entity write or from updateMuteOnDates.
            _tmpMuteOnDates = ListCalendarConverter.toListCalendar(_tmp_11);
            // The constructor takes the 22 columns in column-list order and no id; the argument
            // order must follow the constructor's parameters, not the cursor's order.
            _item = new LocalReminderExtendRecord(_tmpUserId,_tmpDateCreated,_tmpVersion,_tmpStartTime,_tmpEndTime,_tmpRecurringStartTime,_tmpRecurringEndTime,_tmpTimezone,_tmpTitle,_tmpNote,_tmpIsRecurring,_tmpRecurringRule,_tmpReminder,_tmpEnable,_tmpDmpId,_tmpDmpAlias,_tmpDmpReminderId,_tmpScheduleId,_tmpSource,_tmpScheduleSettings,_tmpRruleMetaData,_tmpMuteOnDates);
            final long _tmpId;
            // id is read with getLong and no null check; the insert's nullif means the database
            // assigns a value whenever 0 was passed.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The id is applied after construction because the constructor has no id parameter.
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // The list is complete once the cursor is exhausted, and an empty list is a valid
          // result.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter throws while a row is being
          // mapped.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is finalized, which keeps the bound
      // statement available for every re-run while the LiveData is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Single that emits one record of a user with the given dmp_id, the one with the lowest
  // startTime text, or fails with EmptyResultSetException when no row matches.
  @Override
  public Single<LocalReminderExtendRecord> getItem(final String userId, final String dmp_id) {
    // All matching rows are ordered, but only the first one is read, so this returns the
    // earliest-starting match under text ordering.
    final String _sql = "SELECT * FROM LocalReminderExtendRecord WHERE userId = ? AND dmpId = ? ORDER BY startTime ASC";
    // Pooled query sized for two arguments, matching the two placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // dmp_id binds the second placeholder; a null value matches no row and leads to the
    // empty-result error.
    _argIndex = 2;
    if (dmp_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmp_id);
    }
    // createSingle runs the callable on each subscription and turns an exception, including the
    // EmptyResultSetException below, into an error signal.
    return RxRoom.createSingle(new Callable<LocalReminderExtendRecord>() {
      @Override
      public LocalReminderExtendRecord call() throws Exception {
        // The cursor reads committed rows; this method opens no transaction of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRecurringStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringStartTime");
          final int _cursorIndexOfRecurringEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringEndTime");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
          final int _cursorIndexOfRecurringRule = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringRule");
          final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
          final int _cursorIndexOfDmpReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpReminderId");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfScheduleSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleSettings");
          final int _cursorIndexOfRruleMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "rruleMetaData");
          final int _cursorIndexOfMuteOnDates = CursorUtil.getColumnIndexOrThrow(_cursor, "muteOnDates");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final LocalReminderExtendRecord _result;
          // moveToFirst returns false when no row matched; any later rows are never read.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpDateCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            }
            // Each stored date string goes back through TimestampConverter.fromTimestamp, the
            // reverse of the write-side toString.
            _tmpDateCreated = TimestampConverter.fromTimestamp(_tmp);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Date _tmpStartTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = TimestampConverter.fromTimestamp(_tmp_1);
            final Date _tmpEndTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = TimestampConverter.fromTimestamp(_tmp_2);
            final Date _tmpRecurringStartTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecurringStartTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRecurringStartTime);
            }
            _tmpRecurringStartTime = TimestampConverter.fromTimestamp(_tmp_3);
            final Date _tmpRecurringEndTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecurringEndTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRecurringEndTime);
            }
            _tmpRecurringEndTime = TimestampConverter.fromTimestamp(_tmp_4);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Boolean _tmpIsRecurring;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsRecurring)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecurring);
            }
            // Same rule as the list queries: 0 gives false, any other number gives true, NULL
            // gives null.
            _tmpIsRecurring = _tmp_5 == null ? null : _tmp_5 != 0;
            final RecurringRule _tmpRecurringRule;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecurringRule)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecurringRule);
            }
            // RecurringRuleConverter.toRecurringRule is given null for a NULL column.
            _tmpRecurringRule = RecurringRuleConverter.toRecurringRule(_tmp_6);
            final Integer _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
              _tmpReminder = null;
            } else {
              _tmpReminder = _cursor.getInt(_cursorIndexOfReminder);
            }
            final Boolean _tmpEnable;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnable)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
            }
            // enable becomes a three-valued Boolean, so a caller must handle null as well as true
            // and false.
            _tmpEnable = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpDmpAlias;
            if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
              _tmpDmpAlias = null;
            } else {
              _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
            }
            final String _tmpDmpReminderId;
            if (_cursor.isNull(_cursorIndexOfDmpReminderId)) {
              _tmpDmpReminderId = null;
            } else {
              _tmpDmpReminderId = _cursor.getString(_cursorIndexOfDmpReminderId);
            }
            final String _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
            }
            final ReminderSource _tmpSource;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
            }
            _tmpSource = ReminderSourceConverter.toReminderSource(_tmp_8);
            final ScheduleSettings _tmpScheduleSettings;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfScheduleSettings)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfScheduleSettings);
            }
            _tmpScheduleSettings = ScheduleSettingsConverter.toScheduleSettings(_tmp_9);
            final RecurringRuleMetaData _tmpRruleMetaData;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRruleMetaData)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRruleMetaData);
            }
            _tmpRruleMetaData = RRuleMetadataConverter.toRecurringRuleMetaData(_tmp_10);
            final ArrayList<String> _tmpMuteOnDates;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfMuteOnDates)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfMuteOnDates);
            }
            _tmpMuteOnDates = ListCalendarConverter.toListCalendar(_tmp_11);
            // The record is built from the first row only, with the same argument order as the
            // list mapping.
            _result = new LocalReminderExtendRecord(_tmpUserId,_tmpDateCreated,_tmpVersion,_tmpStartTime,_tmpEndTime,_tmpRecurringStartTime,_tmpRecurringEndTime,_tmpTimezone,_tmpTitle,_tmpNote,_tmpIsRecurring,_tmpRecurringRule,_tmpReminder,_tmpEnable,_tmpDmpId,_tmpDmpAlias,_tmpDmpReminderId,_tmpScheduleId,_tmpSource,_tmpScheduleSettings,_tmpRruleMetaData,_tmpMuteOnDates);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            // No row leaves the result null, which the next check turns into an error.
            _result = null;
          }
          if (_result == null) {
            // The error message carries the SQL text, so logs show which lookup found nothing, but
            // not the bound values.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when this callable is garbage collected, not when the Single
      // completes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot Single with the same query and ordering as getAllRemindersLive; it reads the table
  // once per subscription and does not follow later changes.
  @Override
  public Single<List<LocalReminderExtendRecord>> getAllReminders(final String userId) {
    // Same SQL as the live version, so both return records of a user in the same order.
    final String _sql = "SELECT * FROM LocalReminderExtendRecord WHERE userId = ? ORDER BY startTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Unlike the live variant, this query does not register with the invalidation tracker, so
    // re-subscribe to get fresh data.
    return RxRoom.createSingle(new Callable<List<LocalReminderExtendRecord>>() {
      @Override
      public List<LocalReminderExtendRecord> call() throws Exception {
        // The query runs on whatever thread subscribes, so callers usually set a scheduler.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRecurringStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringStartTime");
          final int _cursorIndexOfRecurringEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringEndTime");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
          final int _cursorIndexOfRecurringRule = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringRule");
          final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
          final int _cursorIndexOfDmpReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpReminderId");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfScheduleSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleSettings");
          final int _cursorIndexOfRruleMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "rruleMetaData");
          final int _cursorIndexOfMuteOnDates = CursorUtil.getColumnIndexOrThrow(_cursor, "muteOnDates");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the number of matching rows.
          final List<LocalReminderExtendRecord> _result = new ArrayList<LocalReminderExtendRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalReminderExtendRecord _item;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpDateCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = TimestampConverter.fromTimestamp(_tmp);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Date _tmpStartTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = TimestampConverter.fromTimestamp(_tmp_1);
            final Date _tmpEndTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = TimestampConverter.fromTimestamp(_tmp_2);
            final Date _tmpRecurringStartTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecurringStartTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRecurringStartTime);
            }
            _tmpRecurringStartTime = TimestampConverter.fromTimestamp(_tmp_3);
            final Date _tmpRecurringEndTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecurringEndTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRecurringEndTime);
            }
            _tmpRecurringEndTime = TimestampConverter.fromTimestamp(_tmp_4);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Boolean _tmpIsRecurring;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsRecurring)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecurring);
            }
            _tmpIsRecurring = _tmp_5 == null ? null : _tmp_5 != 0;
            final RecurringRule _tmpRecurringRule;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecurringRule)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecurringRule);
            }
            // The rule text goes back through the converter that wrote it during insert or update.
            _tmpRecurringRule = RecurringRuleConverter.toRecurringRule(_tmp_6);
            final Integer _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
              _tmpReminder = null;
            } else {
              _tmpReminder = _cursor.getInt(_cursorIndexOfReminder);
            }
            final Boolean _tmpEnable;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnable)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
            }
            _tmpEnable = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpDmpAlias;
            if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
              _tmpDmpAlias = null;
            } else {
              _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
            }
            final String _tmpDmpReminderId;
            if (_cursor.isNull(_cursorIndexOfDmpReminderId)) {
              _tmpDmpReminderId = null;
            } else {
              _tmpDmpReminderId = _cursor.getString(_cursorIndexOfDmpReminderId);
            }
            final String _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
            }
            final ReminderSource _tmpSource;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
            }
            // The stored source text is mapped back to a ReminderSource by
            // ReminderSourceConverter.
            _tmpSource = ReminderSourceConverter.toReminderSource(_tmp_8);
            final ScheduleSettings _tmpScheduleSettings;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfScheduleSettings)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfScheduleSettings);
            }
            _tmpScheduleSettings = ScheduleSettingsConverter.toScheduleSettings(_tmp_9);
            final RecurringRuleMetaData _tmpRruleMetaData;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRruleMetaData)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRruleMetaData);
            }
            _tmpRruleMetaData = RRuleMetadataConverter.toRecurringRuleMetaData(_tmp_10);
            final ArrayList<String> _tmpMuteOnDates;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfMuteOnDates)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfMuteOnDates);
            }
            _tmpMuteOnDates = ListCalendarConverter.toListCalendar(_tmp_11);
            // Each row becomes one record with its 22 fields; id is set just after.
            _item = new LocalReminderExtendRecord(_tmpUserId,_tmpDateCreated,_tmpVersion,_tmpStartTime,_tmpEndTime,_tmpRecurringStartTime,_tmpRecurringEndTime,_tmpTimezone,_tmpTitle,_tmpNote,_tmpIsRecurring,_tmpRecurringRule,_tmpReminder,_tmpEnable,_tmpDmpId,_tmpDmpAlias,_tmpDmpReminderId,_tmpScheduleId,_tmpSource,_tmpScheduleSettings,_tmpRruleMetaData,_tmpMuteOnDates);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // A user with no rows receives an empty list rather than an error.
          return _result;
        } finally {
          // The cursor is closed on both normal exit and exception.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Single emitting one record that matches user, source, dmpId and schedule id, or failing with
  // EmptyResultSetException when none does. LIMIT 1 without ORDER BY means that when several rows
  // match, which one is returned is not fixed.
  @Override
  public Single<LocalReminderExtendRecord> getReminderBy(final String userId, final String dmpId,
      final String scheduleId, final String source) {
    // All four conditions must hold; a null in any argument makes its comparison never true, so
    // the lookup then fails.
    final String _sql = "SELECT * FROM LocalReminderExtendRecord WHERE userId = ? AND source = ? AND dmpId = ? AND schedule_id = ? LIMIT 1";
    // Pooled query sized for the four placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // source binds the second placeholder and dmpId the third, following the SQL order rather than
    // the method's parameter order, so the two orders must be kept in step when either changes.
    _argIndex = 2;
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    // dmpId is bound third and scheduleId fourth, matching dmpId = ? and schedule_id = ? in the
    // WHERE clause.
    _argIndex = 3;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    _argIndex = 4;
    if (scheduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleId);
    }
    // Runs the query on subscription and surfaces an empty match as an error instead of a null
    // value.
    return RxRoom.createSingle(new Callable<LocalReminderExtendRecord>() {
      @Override
      public LocalReminderExtendRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRecurringStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringStartTime");
          final int _cursorIndexOfRecurringEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringEndTime");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
          final int _cursorIndexOfRecurringRule = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringRule");
          final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
          final int _cursorIndexOfDmpReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpReminderId");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfScheduleSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleSettings");
          final int _cursorIndexOfRruleMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "rruleMetaData");
          final int _cursorIndexOfMuteOnDates = CursorUtil.getColumnIndexOrThrow(_cursor, "muteOnDates");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final LocalReminderExtendRecord _result;
          // With LIMIT 1 the cursor holds at most one row.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpDateCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = TimestampConverter.fromTimestamp(_tmp);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Date _tmpStartTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = TimestampConverter.fromTimestamp(_tmp_1);
            final Date _tmpEndTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = TimestampConverter.fromTimestamp(_tmp_2);
            final Date _tmpRecurringStartTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecurringStartTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRecurringStartTime);
            }
            _tmpRecurringStartTime = TimestampConverter.fromTimestamp(_tmp_3);
            final Date _tmpRecurringEndTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecurringEndTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRecurringEndTime);
            }
            _tmpRecurringEndTime = TimestampConverter.fromTimestamp(_tmp_4);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Boolean _tmpIsRecurring;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsRecurring)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecurring);
            }
            _tmpIsRecurring = _tmp_5 == null ? null : _tmp_5 != 0;
            final RecurringRule _tmpRecurringRule;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecurringRule)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecurringRule);
            }
            _tmpRecurringRule = RecurringRuleConverter.toRecurringRule(_tmp_6);
            final Integer _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
              _tmpReminder = null;
            } else {
              _tmpReminder = _cursor.getInt(_cursorIndexOfReminder);
            }
            final Boolean _tmpEnable;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnable)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
            }
            // Same three-valued decode for enable as in the other lookups.
            _tmpEnable = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpDmpAlias;
            if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
              _tmpDmpAlias = null;
            } else {
              _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
            }
            final String _tmpDmpReminderId;
            if (_cursor.isNull(_cursorIndexOfDmpReminderId)) {
              _tmpDmpReminderId = null;
            } else {
              _tmpDmpReminderId = _cursor.getString(_cursorIndexOfDmpReminderId);
            }
            final String _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
            }
            final ReminderSource _tmpSource;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
            }
            // source is decoded with ReminderSourceConverter, the reverse of how the adapters
            // stored it, so it matches the source string used to filter.
            _tmpSource = ReminderSourceConverter.toReminderSource(_tmp_8);
            final ScheduleSettings _tmpScheduleSettings;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfScheduleSettings)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfScheduleSettings);
            }
            _tmpScheduleSettings = ScheduleSettingsConverter.toScheduleSettings(_tmp_9);
            final RecurringRuleMetaData _tmpRruleMetaData;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRruleMetaData)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRruleMetaData);
            }
            _tmpRruleMetaData = RRuleMetadataConverter.toRecurringRuleMetaData(_tmp_10);
            final ArrayList<String> _tmpMuteOnDates;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfMuteOnDates)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfMuteOnDates);
            }
            _tmpMuteOnDates = ListCalendarConverter.toListCalendar(_tmp_11);
            _result = new LocalReminderExtendRecord(_tmpUserId,_tmpDateCreated,_tmpVersion,_tmpStartTime,_tmpEndTime,_tmpRecurringStartTime,_tmpRecurringEndTime,_tmpTimezone,_tmpTitle,_tmpNote,_tmpIsRecurring,_tmpRecurringRule,_tmpReminder,_tmpEnable,_tmpDmpId,_tmpDmpAlias,_tmpDmpReminderId,_tmpScheduleId,_tmpSource,_tmpScheduleSettings,_tmpRruleMetaData,_tmpMuteOnDates);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            // No matching row leaves the result null, which is then reported as an error.
            _result = null;
          }
          // Turns an empty match into EmptyResultSetException, which createSingle delivers as
          // onError.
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

  // Single emitting a record that matches user, source and schedule id, or failing when none does.
  // There is no LIMIT or ORDER BY, so every match is fetched but only the first row in the cursor
  // is mapped.
  @Override
  public Single<LocalReminderExtendRecord> getReminderByScheduleRule(final String userId,
      final String scheduleId, final String source) {
    // dmpId is not part of the filter, so any dmp values on the matched row are ignored.
    final String _sql = "SELECT * FROM LocalReminderExtendRecord WHERE userId = ? AND source = ? AND schedule_id = ?";
    // Pooled query sized for three arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // source binds the second placeholder and scheduleId the third, following the SQL order, not
    // the method's parameter order.
    _argIndex = 2;
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    _argIndex = 3;
    if (scheduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleId);
    }
    // Each subscription re-runs the query with the same bound values.
    return RxRoom.createSingle(new Callable<LocalReminderExtendRecord>() {
      @Override
      public LocalReminderExtendRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRecurringStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringStartTime");
          final int _cursorIndexOfRecurringEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringEndTime");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
          final int _cursorIndexOfRecurringRule = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringRule");
          final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
          final int _cursorIndexOfDmpReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpReminderId");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfScheduleSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleSettings");
          final int _cursorIndexOfRruleMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "rruleMetaData");
          final int _cursorIndexOfMuteOnDates = CursorUtil.getColumnIndexOrThrow(_cursor, "muteOnDates");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final LocalReminderExtendRecord _result;
          // Only the first row is used even if several share the schedule id.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpDateCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = TimestampConverter.fromTimestamp(_tmp);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Date _tmpStartTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = TimestampConverter.fromTimestamp(_tmp_1);
            final Date _tmpEndTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = TimestampConverter.fromTimestamp(_tmp_2);
            final Date _tmpRecurringStartTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecurringStartTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRecurringStartTime);
            }
            _tmpRecurringStartTime = TimestampConverter.fromTimestamp(_tmp_3);
            final Date _tmpRecurringEndTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecurringEndTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRecurringEndTime);
            }
            _tmpRecurringEndTime = TimestampConverter.fromTimestamp(_tmp_4);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Boolean _tmpIsRecurring;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsRecurring)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecurring);
            }
            _tmpIsRecurring = _tmp_5 == null ? null : _tmp_5 != 0;
            final RecurringRule _tmpRecurringRule;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecurringRule)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecurringRule);
            }
            _tmpRecurringRule = RecurringRuleConverter.toRecurringRule(_tmp_6);
            final Integer _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
              _tmpReminder = null;
            } else {
              _tmpReminder = _cursor.getInt(_cursorIndexOfReminder);
            }
            final Boolean _tmpEnable;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnable)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
            }
            _tmpEnable = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpDmpAlias;
            if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
              _tmpDmpAlias = null;
            } else {
              _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
            }
            final String _tmpDmpReminderId;
            if (_cursor.isNull(_cursorIndexOfDmpReminderId)) {
              _tmpDmpReminderId = null;
            } else {
              _tmpDmpReminderId = _cursor.getString(_cursorIndexOfDmpReminderId);
            }
            final String _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
            }
            final ReminderSource _tmpSource;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
            }
            // The source column is converted the same way as in every other lookup.
            _tmpSource = ReminderSourceConverter.toReminderSource(_tmp_8);
            final ScheduleSettings _tmpScheduleSettings;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfScheduleSettings)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfScheduleSettings);
            }
            _tmpScheduleSettings = ScheduleSettingsConverter.toScheduleSettings(_tmp_9);
            final RecurringRuleMetaData _tmpRruleMetaData;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRruleMetaData)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRruleMetaData);
            }
            _tmpRruleMetaData = RRuleMetadataConverter.toRecurringRuleMetaData(_tmp_10);
            final ArrayList<String> _tmpMuteOnDates;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfMuteOnDates)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfMuteOnDates);
            }
            _tmpMuteOnDates = ListCalendarConverter.toListCalendar(_tmp_11);
            // The record is built from the first row, and its id is set just after.
            _result = new LocalReminderExtendRecord(_tmpUserId,_tmpDateCreated,_tmpVersion,_tmpStartTime,_tmpEndTime,_tmpRecurringStartTime,_tmpRecurringEndTime,_tmpTimezone,_tmpTitle,_tmpNote,_tmpIsRecurring,_tmpRecurringRule,_tmpReminder,_tmpEnable,_tmpDmpId,_tmpDmpAlias,_tmpDmpReminderId,_tmpScheduleId,_tmpSource,_tmpScheduleSettings,_tmpRruleMetaData,_tmpMuteOnDates);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          // Zero matching rows is reported as an error rather than an empty value.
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

  // Single emitting a record that matches user, dmpId, dmpReminderId and source, or failing when
  // none does. The placeholder order matches the method's parameter order here.
  @Override
  public Single<LocalReminderExtendRecord> getReminderByDmp(final String userId, final String dmpId,
      final String dmpReminderId, final String source) {
    // There is no LIMIT or ORDER BY; the cursor may hold several rows, but only the first one is
    // mapped.
    final String _sql = "SELECT * FROM LocalReminderExtendRecord WHERE userId = ? AND dmpId = ? AND dmpReminderId = ? AND source = ?";
    // Pooled query sized for four arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Arguments are bound in order 1 to 4; a null in any of them matches no row.
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    _argIndex = 3;
    if (dmpReminderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpReminderId);
    }
    _argIndex = 4;
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    // The callable runs on each subscription and its exception becomes the Single's error.
    return RxRoom.createSingle(new Callable<LocalReminderExtendRecord>() {
      @Override
      public LocalReminderExtendRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRecurringStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringStartTime");
          final int _cursorIndexOfRecurringEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringEndTime");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
          final int _cursorIndexOfRecurringRule = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringRule");
          final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
          final int _cursorIndexOfDmpReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpReminderId");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfScheduleSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleSettings");
          final int _cursorIndexOfRruleMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "rruleMetaData");
          final int _cursorIndexOfMuteOnDates = CursorUtil.getColumnIndexOrThrow(_cursor, "muteOnDates");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final LocalReminderExtendRecord _result;
          // moveToFirst decides between a result and the empty-result error.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpDateCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = TimestampConverter.fromTimestamp(_tmp);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Date _tmpStartTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = TimestampConverter.fromTimestamp(_tmp_1);
            final Date _tmpEndTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = TimestampConverter.fromTimestamp(_tmp_2);
            final Date _tmpRecurringStartTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecurringStartTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRecurringStartTime);
            }
            _tmpRecurringStartTime = TimestampConverter.fromTimestamp(_tmp_3);
            final Date _tmpRecurringEndTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecurringEndTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRecurringEndTime);
            }
            _tmpRecurringEndTime = TimestampConverter.fromTimestamp(_tmp_4);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Boolean _tmpIsRecurring;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsRecurring)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecurring);
            }
            _tmpIsRecurring = _tmp_5 == null ? null : _tmp_5 != 0;
            final RecurringRule _tmpRecurringRule;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecurringRule)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecurringRule);
            }
            _tmpRecurringRule = RecurringRuleConverter.toRecurringRule(_tmp_6);
            final Integer _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
              _tmpReminder = null;
            } else {
              _tmpReminder = _cursor.getInt(_cursorIndexOfReminder);
            }
            final Boolean _tmpEnable;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnable)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
            }
            _tmpEnable = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpDmpAlias;
            if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
              _tmpDmpAlias = null;
            } else {
              _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
            }
            final String _tmpDmpReminderId;
            if (_cursor.isNull(_cursorIndexOfDmpReminderId)) {
              _tmpDmpReminderId = null;
            } else {
              _tmpDmpReminderId = _cursor.getString(_cursorIndexOfDmpReminderId);
            }
            final String _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
            }
            final ReminderSource _tmpSource;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
            }
            // The source column is decoded with the same converter that wrote it.
            _tmpSource = ReminderSourceConverter.toReminderSource(_tmp_8);
            final ScheduleSettings _tmpScheduleSettings;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfScheduleSettings)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfScheduleSettings);
            }
            _tmpScheduleSettings = ScheduleSettingsConverter.toScheduleSettings(_tmp_9);
            final RecurringRuleMetaData _tmpRruleMetaData;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRruleMetaData)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRruleMetaData);
            }
            _tmpRruleMetaData = RRuleMetadataConverter.toRecurringRuleMetaData(_tmp_10);
            final ArrayList<String> _tmpMuteOnDates;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfMuteOnDates)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfMuteOnDates);
            }
            _tmpMuteOnDates = ListCalendarConverter.toListCalendar(_tmp_11);
            // The record is built from the first row, with the same constructor argument order as
            // the other queries.
            _result = new LocalReminderExtendRecord(_tmpUserId,_tmpDateCreated,_tmpVersion,_tmpStartTime,_tmpEndTime,_tmpRecurringStartTime,_tmpRecurringEndTime,_tmpTimezone,_tmpTitle,_tmpNote,_tmpIsRecurring,_tmpRecurringRule,_tmpReminder,_tmpEnable,_tmpDmpId,_tmpDmpAlias,_tmpDmpReminderId,_tmpScheduleId,_tmpSource,_tmpScheduleSettings,_tmpRruleMetaData,_tmpMuteOnDates);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          // No matching row is reported through EmptyResultSetException.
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

  // Single emitting the record with the given id, or failing with EmptyResultSetException when
  // that id has no row.
  @Override
  public Single<LocalReminderExtendRecord> getReminder(final Long id) {
    // id is the column the delete and update adapters match on, so this reads the row those
    // operations would touch.
    final String _sql = "SELECT * FROM LocalReminderExtendRecord WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches nothing, so the Single then fails instead of emitting.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The lookup runs on each subscription, so a re-subscribe after update reads the new values.
    return RxRoom.createSingle(new Callable<LocalReminderExtendRecord>() {
      @Override
      public LocalReminderExtendRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRecurringStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringStartTime");
          final int _cursorIndexOfRecurringEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringEndTime");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
          final int _cursorIndexOfRecurringRule = CursorUtil.getColumnIndexOrThrow(_cursor, "recurringRule");
          final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfDmpAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpAlias");
          final int _cursorIndexOfDmpReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpReminderId");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfScheduleSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleSettings");
          final int _cursorIndexOfRruleMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "rruleMetaData");
          final int _cursorIndexOfMuteOnDates = CursorUtil.getColumnIndexOrThrow(_cursor, "muteOnDates");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final LocalReminderExtendRecord _result;
          // At most the first row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpDateCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = TimestampConverter.fromTimestamp(_tmp);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Date _tmpStartTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = TimestampConverter.fromTimestamp(_tmp_1);
            final Date _tmpEndTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = TimestampConverter.fromTimestamp(_tmp_2);
            final Date _tmpRecurringStartTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecurringStartTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRecurringStartTime);
            }
            _tmpRecurringStartTime = TimestampConverter.fromTimestamp(_tmp_3);
            final Date _tmpRecurringEndTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecurringEndTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRecurringEndTime);
            }
            _tmpRecurringEndTime = TimestampConverter.fromTimestamp(_tmp_4);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Boolean _tmpIsRecurring;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsRecurring)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecurring);
            }
            // A stored 0 gives false, any other number true, NULL null.
            _tmpIsRecurring = _tmp_5 == null ? null : _tmp_5 != 0;
            final RecurringRule _tmpRecurringRule;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecurringRule)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecurringRule);
            }
            _tmpRecurringRule = RecurringRuleConverter.toRecurringRule(_tmp_6);
            final Integer _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
              _tmpReminder = null;
            } else {
              _tmpReminder = _cursor.getInt(_cursorIndexOfReminder);
            }
            final Boolean _tmpEnable;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnable)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
            }
            _tmpEnable = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpDmpAlias;
            if (_cursor.isNull(_cursorIndexOfDmpAlias)) {
              _tmpDmpAlias = null;
            } else {
              _tmpDmpAlias = _cursor.getString(_cursorIndexOfDmpAlias);
            }
            final String _tmpDmpReminderId;
            if (_cursor.isNull(_cursorIndexOfDmpReminderId)) {
              _tmpDmpReminderId = null;
            } else {
              _tmpDmpReminderId = _cursor.getString(_cursorIndexOfDmpReminderId);
            }
            final String _tmpScheduleId;
            if (_cursor.isNull(_cursorIndexOfScheduleId)) {
              _tmpScheduleId = null;
            } else {
              _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
            }
            final ReminderSource _tmpSource;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSource);
            }
            _tmpSource = ReminderSourceConverter.toReminderSource(_tmp_8);
            final ScheduleSettings _tmpScheduleSettings;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfScheduleSettings)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfScheduleSettings);
            }
            _tmpScheduleSettings = ScheduleSettingsConverter.toScheduleSettings(_tmp_9);
            final RecurringRuleMetaData _tmpRruleMetaData;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRruleMetaData)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRruleMetaData);
            }
            _tmpRruleMetaData = RRuleMetadataConverter.toRecurringRuleMetaData(_tmp_10);
            final ArrayList<String> _tmpMuteOnDates;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfMuteOnDates)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfMuteOnDates);
            }
            _tmpMuteOnDates = ListCalendarConverter.toListCalendar(_tmp_11);
            // The id is not a constructor argument; it is applied on the next lines from the id
            // column.
            _result = new LocalReminderExtendRecord(_tmpUserId,_tmpDateCreated,_tmpVersion,_tmpStartTime,_tmpEndTime,_tmpRecurringStartTime,_tmpRecurringEndTime,_tmpTimezone,_tmpTitle,_tmpNote,_tmpIsRecurring,_tmpRecurringRule,_tmpReminder,_tmpEnable,_tmpDmpId,_tmpDmpAlias,_tmpDmpReminderId,_tmpScheduleId,_tmpSource,_tmpScheduleSettings,_tmpRruleMetaData,_tmpMuteOnDates);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          // Reaching here with a null result means no row had that id.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Completable that deletes rows of the given source whose dmpReminderId is not in
  // keepReminderIds. Example: keep ["a","b"] with source S removes every S row except those with
  // dmpReminderId "a" or "b". Rows of other sources are never touched.
  @Override
  public Completable clearDmpReminderKeepIds(final List<String> keepReminderIds,
      final String dmpSource) {
    // The SQL is built inside the callable, so each subscription uses the list's size and contents
    // at that moment, not at the time of the call.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Builds the DELETE text by hand, because an IN list needs one placeholder per kept id.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The source placeholder comes first, so it is bound at index 1 before the kept ids.
        _stringBuilder.append("DELETE FROM LocalReminderExtendRecord WHERE source = ");
        _stringBuilder.append("?");
        // Rows whose dmpReminderId is NULL are kept, since NULL NOT IN a non-empty list evaluates
        // to NULL, not true.
        _stringBuilder.append(" AND dmpReminderId NOT IN (");
        // A null list throws NullPointerException here, which the Completable reports as an error.
        final int _inputSize = keepReminderIds.size();
        // Appends comma-separated placeholders; for 3 ids the text ends in NOT IN (?,?,?). An
        // empty list yields NOT IN (), which SQLite treats as true, so every row of that source is
        // deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled anew on each run, because its text depends on the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null dmpSource binds NULL, and source = NULL is never true, so nothing is deleted.
        if (dmpSource == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dmpSource);
        }
        // Kept ids take indexes 2 onward; for ["a","b"] that is 2 → "a" and 3 → "b".
        _argIndex = 2;
        for (String _item : keepReminderIds) {
          // A null entry binds NULL into the IN list, and then NOT IN is never true for any row,
          // so nothing is deleted at all.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          // Advances to the next placeholder after each entry, so the indexes stay in step with
          // the list's order.
          _argIndex++;
        }
        // Wrapping the delete in a transaction means a failure removes no rows.
        __db.beginTransaction();
        try {
          // The deleted-row count is not reported to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Completable that deletes rows of the given source whose schedule_id is not in
  // keepSchedulerIds, built the same way as clearDmpReminderKeepIds but keyed on the schedule id
  // column.
  @Override
  public Completable clearScheduleRule(final List<String> keepSchedulerIds,
      final String schedulerSource) {
    // Nothing runs until subscription, and each subscription rebuilds the SQL from the list at
    // that moment.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM LocalReminderExtendRecord WHERE source = ");
        _stringBuilder.append("?");
        // Filters on the schedule_id column name, not the Java field name scheduleId.
        _stringBuilder.append(" AND schedule_id NOT IN (");
        // A null keepSchedulerIds throws here and ends the Completable with an error.
        final int _inputSize = keepSchedulerIds.size();
        // One placeholder per kept id; an empty list gives NOT IN (), which deletes every row of
        // that source.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The source binds at index 1; null matches no row, so nothing is deleted.
        if (schedulerSource == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, schedulerSource);
        }
        _argIndex = 2;
        // Ids bind from index 2 in list order; a null entry keeps NOT IN from ever being true, so
        // no row is deleted.
        for (String _item : keepSchedulerIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The delete commits only if executeUpdateDelete returns normally.
        __db.beginTransaction();
        try {
          // The number of removed rows is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
  // Lists the converter classes this DAO needs supplied as instances.
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because every converter here is called through static methods and no instance is
    // needed.
    return Collections.emptyList();
  }
}
