/*
 * Stores and reads measurement history as two linked tables: a head row per measurement and any
 * number of value rows that point back to it through measure_id. Writes go through the insertion,
 * deletion and update adapters and the one shared status statement built in the constructor, each
 * run inside its own database transaction. Reads join the two tables and turn every joined row
 * into one HistoryRecord. Most methods hand back an RxJava Single or Completable, or a LiveData,
 * so no SQL runs until something subscribes or observes, and it runs again on each new
 * subscription. The two synchronous list reads run on the calling thread.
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

import com.obvero.core.data.local.db.converter.LogConverters;
import com.obvero.core.data.local.db.converter.SyncStatusConverter;
import com.obvero.core.data.local.db.entity.MeasureHistoryHead;
import com.obvero.core.data.local.db.entity.MeasureHistoryValue;
import com.obvero.core.data.local.db.models.HistoryRecord;
import com.obvero.core.data.local.db.models.MeasureDataType;
import com.obvero.core.data.local.db.models.SyncStatus;
import com.obvero.omh.schema.custom.InputType;
import com.obvero.omh.schema.custom.PlatformCode;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for the measure_history_head and measure_history_value tables. Every
 * field is final and set once in the constructor, so one instance can serve many calls. Each
 * adapter holds a single SQL text and a bind method, and the bind order must match the ? order in
 * that text exactly. If you add or reorder a column in one adapter, change its twin too: the
 * insert and update adapters for the same entity bind the same fields in the same order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeasurementHistoryDAO_Impl implements MeasurementHistoryDAO {
  // The database every adapter, shared statement and query runs against. Transactions are opened
  // and closed on this object, and the LiveData queries register with its invalidation tracker so
  // they can be notified when a table changes.
  private final RoomDatabase __db;

  // Writes a whole head row with INSERT OR REPLACE. It is used by addMeasureHistoryHead, which
  // returns the row id of the written row.
  private final EntityInsertionAdapter<MeasureHistoryHead> __insertionAdapterOfMeasureHistoryHead;

  // Writes a whole value row with INSERT OR REPLACE. It is used by addMeasureHistoryValue for one
  // row and by addMeasureHistoryValues for a batch of rows.
  private final EntityInsertionAdapter<MeasureHistoryValue> __insertionAdapterOfMeasureHistoryValue;

  // Deletes one head row, matched only on its measure_id key. The other fields of the entity
  // passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<MeasureHistoryHead> __deletionAdapterOfMeasureHistoryHead;

  // Deletes one value row, matched only on its value_id key. The measure_id link and the measured
  // data are ignored.
  private final EntityDeletionOrUpdateAdapter<MeasureHistoryValue> __deletionAdapterOfMeasureHistoryValue;

  // Rewrites every column of one head row, matched on measure_id. It uses UPDATE OR ABORT, so a
  // conflict stops the statement with an error instead of replacing another row.
  private final EntityDeletionOrUpdateAdapter<MeasureHistoryHead> __updateAdapterOfMeasureHistoryHead;

  // Rewrites every column of one value row, matched on value_id. Like the head update, it aborts
  // on a conflict.
  private final EntityDeletionOrUpdateAdapter<MeasureHistoryValue> __updateAdapterOfMeasureHistoryValue;

  // Reusable UPDATE that changes only the sync_status of one head row. It is acquired and released
  // around each use in updateSyncStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatus;

  // Builds all the adapters and the shared statement up front. No SQL runs here; each adapter only
  // compiles and binds its statement when one of the write methods later calls it.
  public MeasurementHistoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind positions 1 to 16 follow the column list in createQuery below. user_id is slot 1
    // and measure_id is slot 16, which is fed through nullif.
    this.__insertionAdapterOfMeasureHistoryHead = new EntityInsertionAdapter<MeasureHistoryHead>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, MeasureHistoryHead entity) {
        // user_id and company_id are bound with no null check, so a head entity is expected to
        // carry non-null values for both.
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getCompanyId());
        // hwid, device_id and device_model are optional. A null getter binds SQL NULL, and any
        // other value binds as is. For example, a head with no hwid stores NULL in column 3.
        if (entity.getHwId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getHwId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceId());
        }
        if (entity.getDeviceModel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDeviceModel());
        }
        // session_id, start_time, end_time and sequence are bound as plain longs with no null
        // branch. Each head always stores a number in these columns, possibly 0.
        statement.bindLong(6, entity.getSessionId());
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEndTime());
        statement.bindLong(9, entity.getSequence());
        statement.bindString(10, entity.getTs());
        // The SyncStatus enum is stored as the text the converter produces. If the converter gives
        // null, the column gets NULL. The read paths below throw IllegalStateException when such a
        // row comes back.
        final String _tmp = SyncStatusConverter.INSTANCE.fromSyncStatus(entity.getSyncStatus());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        statement.bindString(12, entity.getUtcOffset());
        // The platform code and the input type are stored as converter text in the same way. A
        // null from the converter binds NULL, and the readers treat that as an error.
        final String _tmp_1 = LogConverters.INSTANCE.fromPlatformCode(entity.getRpmPlatform());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
        final String _tmp_2 = LogConverters.INSTANCE.fromInputType(entity.getInputType());
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_2);
        }
        // sent_date is a plain long. The entity id comes last because the SQL places measure_id at
        // the end of the column list.
        statement.bindLong(15, entity.getSentDate());
        // The id is passed through nullif(?, 0) in the SQL. An id of 0 therefore writes NULL into
        // measure_id, so a new entity with the default id gets a key from SQLite, which
        // insertAndReturnId then returns. A nonzero id is written as given; if it clashes with an
        // existing row, OR REPLACE removes the old row first.
        statement.bindLong(16, entity.getId());
      }

      @Override
      protected String createQuery() {
        // The ? placeholders must stay in the same order as the bind calls above. The last one is
        // wrapped in nullif so that an id of 0 means no key was supplied.
        return "INSERT OR REPLACE INTO `measure_history_head` (`user_id`,`company_id`,`hwid`,`device_id`,`device_model`,`session_id`,`start_time`,`end_time`,`sequence`,`ts`,`sync_status`,`utc_offset`,`rpm_platform`,`input_type`,`sent_date`,`measure_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }
    };
    // Value rows bind 11 slots. measure_id, the link to the head, goes first, and value_id, the
    // row's own key, goes last through nullif, in the same way as the head insert.
    this.__insertionAdapterOfMeasureHistoryValue = new EntityInsertionAdapter<MeasureHistoryValue>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, MeasureHistoryValue entity) {
        // measure_id is bound with no check that a matching head exists. Callers normally insert
        // the head first and use the id returned by addMeasureHistoryHead here.
        statement.bindLong(1, entity.getMeasureId());
        // vital_sign, attribute and unit are bound with no null check, so value entities must
        // supply them.
        statement.bindString(2, entity.getVitalSign());
        statement.bindString(3, entity.getAttribute());
        // The data type enum goes through the converter, and a null result binds NULL. Unlike the
        // head enums, the readers accept a null data type and pass it on.
        final String _tmp = LogConverters.INSTANCE.fromMeasureDataType(entity.getDataType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // A measurement can hold an integer, a decimal or a blob, and each is optional. A null
        // getter leaves that column NULL, so one value row can fill only the slot it uses.
        if (entity.getIntValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getIntValue());
        }
        if (entity.getFloatValue() == null) {
          statement.bindNull(6);
        } else {
          // The decimal is written with bindDouble. The readers take it back with getFloat, so
          // values are narrowed to float on the way out. For example, 36.6 comes back as the
          // nearest float, not the exact double.
          statement.bindDouble(6, entity.getFloatValue());
        }
        if (entity.getDataBlob() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getDataBlob());
        }
        statement.bindString(8, entity.getUnit());
        // value_start_time is optional, but value_end_time is bound as a plain long and is always
        // set.
        if (entity.getStartTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStartTime());
        }
        statement.bindLong(10, entity.getEndTime());
        // value_id is bound last for the nullif(?, 0) in the SQL, so 0 lets SQLite assign the key.
        statement.bindLong(11, entity.getId());
      }

      @Override
      protected String createQuery() {
        // The eleven placeholders match the bind order above, with value_id last.
        return "INSERT OR REPLACE INTO `measure_history_value` (`measure_id`,`vital_sign`,`attribute`,`data_type`,`int_value`,`float_value`,`data_blob`,`unit`,`value_start_time`,`value_end_time`,`value_id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }
    };
    // The head delete binds only the key. Deleting a head does not delete its value rows in this
    // statement, and any cascade would have to come from the table definition.
    this.__deletionAdapterOfMeasureHistoryHead = new EntityDeletionOrUpdateAdapter<MeasureHistoryHead>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, MeasureHistoryHead entity) {
        // The single ? is the entity's id. If no head has that id, handle() changes nothing and no
        // error is raised.
        statement.bindLong(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `measure_history_head` WHERE `measure_id` = ?";
      }
    };
    // Deletes a value row by value_id only. The head and any other value rows that share its
    // measure_id stay in place.
    this.__deletionAdapterOfMeasureHistoryValue = new EntityDeletionOrUpdateAdapter<MeasureHistoryValue>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, MeasureHistoryValue entity) {
        statement.bindLong(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `measure_history_value` WHERE `value_id` = ?";
      }
    };
    // The head update binds the same 16 fields as the insert, in the same order, plus a 17th slot
    // for the WHERE clause.
    this.__updateAdapterOfMeasureHistoryHead = new EntityDeletionOrUpdateAdapter<MeasureHistoryHead>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, MeasureHistoryHead entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getCompanyId());
        if (entity.getHwId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getHwId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceId());
        }
        if (entity.getDeviceModel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDeviceModel());
        }
        statement.bindLong(6, entity.getSessionId());
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEndTime());
        statement.bindLong(9, entity.getSequence());
        statement.bindString(10, entity.getTs());
        final String _tmp = SyncStatusConverter.INSTANCE.fromSyncStatus(entity.getSyncStatus());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        statement.bindString(12, entity.getUtcOffset());
        final String _tmp_1 = LogConverters.INSTANCE.fromPlatformCode(entity.getRpmPlatform());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
        final String _tmp_2 = LogConverters.INSTANCE.fromInputType(entity.getInputType());
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_2);
        }
        statement.bindLong(15, entity.getSentDate());
        // The id is bound twice: slot 16 sets measure_id and slot 17 picks the row in WHERE. An
        // entity whose id matches no row updates nothing.
        statement.bindLong(16, entity.getId());
        statement.bindLong(17, entity.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash fail and roll back this statement. The surrounding
        // transaction is then ended without being marked successful.
        return "UPDATE OR ABORT `measure_history_head` SET `user_id` = ?,`company_id` = ?,`hwid` = ?,`device_id` = ?,`device_model` = ?,`session_id` = ?,`start_time` = ?,`end_time` = ?,`sequence` = ?,`ts` = ?,`sync_status` = ?,`utc_offset` = ?,`rpm_platform` = ?,`input_type` = ?,`sent_date` = ?,`measure_id` = ? WHERE `measure_id` = ?";
      }
    };
    // The value update mirrors the value insert and adds a 12th slot. The value_id is written back
    // to itself and also used to find the row.
    this.__updateAdapterOfMeasureHistoryValue = new EntityDeletionOrUpdateAdapter<MeasureHistoryValue>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, MeasureHistoryValue entity) {
        statement.bindLong(1, entity.getMeasureId());
        statement.bindString(2, entity.getVitalSign());
        statement.bindString(3, entity.getAttribute());
        final String _tmp = LogConverters.INSTANCE.fromMeasureDataType(entity.getDataType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getIntValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getIntValue());
        }
        if (entity.getFloatValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getFloatValue());
        }
        if (entity.getDataBlob() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getDataBlob());
        }
        statement.bindString(8, entity.getUnit());
        if (entity.getStartTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStartTime());
        }
        statement.bindLong(10, entity.getEndTime());
        // Slots 11 and 12 both take the value's id: one is the SET target and one is the WHERE
        // key.
        statement.bindLong(11, entity.getId());
        statement.bindLong(12, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `measure_history_value` SET `measure_id` = ?,`vital_sign` = ?,`attribute` = ?,`data_type` = ?,`int_value` = ?,`float_value` = ?,`data_blob` = ?,`unit` = ?,`value_start_time` = ?,`value_end_time` = ?,`value_id` = ? WHERE `value_id` = ?";
      }
    };
    // A shared statement is compiled once and reused. acquire() hands out the compiled statement
    // and release() returns it, so each use must release in a finally block, as updateSyncStatus
    // does.
    this.__preparedStmtOfUpdateSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Slot 1 is the new status text and slot 2 is the head's measure_id. Only the head table
        // changes; the value rows are untouched.
        final String _query = "UPDATE measure_history_head SET sync_status = ? WHERE measure_id = ?";
        return _query;
      }
    };
  }

  // Inserts one head row and emits the row id SQLite reports. fromCallable defers the work until
  // subscription, and each subscription inserts again.
  @Override
  public Single<Long> addMeasureHistoryHead(final MeasureHistoryHead historyHead) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert runs in its own transaction. If insertAndReturnId throws, endTransaction in
        // the finally block rolls back, because setTransactionSuccessful was never reached.
        __db.beginTransaction();
        try {
          // With an id of 0 the key is assigned by SQLite. This returned id is the value that
          // addMeasureHistoryValue later puts in a value row's measure_id.
          final Long _result = __insertionAdapterOfMeasureHistoryHead.insertAndReturnId(historyHead);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction must run on every path. Without it a thrown insert would leave the
          // transaction open on this connection.
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts one value row and emits its row id. As with the head insert, nothing runs until
  // subscription.
  @Override
  public Single<Long> addMeasureHistoryValue(final MeasureHistoryValue historyValue) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // A value row whose measure_id points to no head is still written by this statement. It
          // simply never appears in the inner-join reads below.
          final Long _result = __insertionAdapterOfMeasureHistoryValue.insertAndReturnId(historyValue);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts any number of value rows in one transaction. If any row fails, none are kept. An empty
  // array commits a transaction that writes nothing, and the Completable completes normally.
  @Override
  public Completable addMeasureHistoryValues(final MeasureHistoryValue... historyValue) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter loops over the array with its single compiled statement, rebinding it for
          // each element. Order within the array is the insertion order.
          __insertionAdapterOfMeasureHistoryValue.insert(historyValue);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes one head row by key inside a transaction and completes with no value. A key that
  // matches nothing still completes normally.
  @Override
  public Completable deleteMeasureHistoryHead(final MeasureHistoryHead historyHead) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() binds the key and runs the DELETE. An exception here skips
          // setTransactionSuccessful, so the delete is rolled back.
          __deletionAdapterOfMeasureHistoryHead.handle(historyHead);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes one value row by value_id. The parameter is named historyHead but holds a value
  // entity; only its id is used.
  @Override
  public Completable deleteMeasureHistoryValue(final MeasureHistoryValue historyHead) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handle() is ignored here, so callers cannot tell whether a row was
          // removed.
          __deletionAdapterOfMeasureHistoryValue.handle(historyHead);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Rewrites a head row in full from the given entity. Every column is overwritten, so an entity
  // loaded earlier and then changed keeps any fields it did not change.
  @Override
  public Completable updateMeasureHistoryHead(final MeasureHistoryHead historyHead) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // With OR ABORT, a failing update throws, the finally block rolls back, and the
          // Completable signals the error.
          __updateAdapterOfMeasureHistoryHead.handle(historyHead);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Rewrites a value row in full, matched on value_id. Changing measure_id on the entity moves the
  // value row under another head.
  @Override
  public Completable updateMeasureHistoryValue(final MeasureHistoryValue historyHead) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A missing row is not an error: the update affects zero rows and the Completable still
          // completes.
          __updateAdapterOfMeasureHistoryValue.handle(historyHead);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Sets the sync_status text of one head row and emits how many rows changed. This is 1 when the
  // id exists and 0 when it does not.
  @Override
  public Single<Integer> updateSyncStatus(final long id, final String status) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire() hands out the compiled shared statement. The matching release is in the outer
        // finally block, so it runs even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatus.acquire();
        // status is written as given, without passing through SyncStatusConverter. The readers
        // convert it back with toSyncStatus and throw if that returns null, so the text must be
        // one the converter recognises.
        _stmt.bindString(1, status);
        _stmt.bindLong(2, id);
        // The release is placed outside the transaction's try block, so the statement is given
        // back only after the transaction has ended.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows changed. It is boxed into the Integer
            // that the Single emits.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSyncStatus.release(_stmt);
        }
      }
    });
  }

  // Emits every joined head and value row whose head sync_status equals the given text. The text
  // is compared as stored, so it must match what SyncStatusConverter writes for the wanted status.
  @Override
  public Single<List<HistoryRecord>> loadUnSyncedLogsSingle(final String pending) {
    // The LEFT JOIN keeps heads that have no value rows, giving one record with the value columns
    // NULL. The select list is fixed, so the loop below reads columns by position 0 to 25.
    final String _sql = "\n"
            + "            SELECT h.user_id, h.company_id, h.hwid, h.device_id, h.device_model, h.session_id, h.start_time, h.end_time, h.sequence,\n"
            + "            h.ts, h.sync_status, h.utc_offset, h.rpm_platform, h.input_type, h.sent_date, h.measure_id,\n"
            + "            v.vital_sign, v.attribute, v.data_type, v.int_value, v.float_value, v.data_blob, v.unit, v.value_start_time, v.value_end_time, v.value_id\n"
            + "            FROM measure_history_head AS h LEFT JOIN measure_history_value AS v ON h.measure_id = v.measure_id WHERE h.sync_status = ?\n"
            + "        ";
    // The statement is taken from Room's pool with room for one argument. The argument is bound
    // now, once, and not again on each subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The pending text is bound with no null check, so a null argument is not supported here.
    _statement.bindString(_argIndex, pending);
    // createSingle runs the callable when the Single is subscribed. Each subscription re-runs the
    // same already-bound statement and returns a fresh list.
    return RxRoom.createSingle(new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        // The false flag asks for the cursor as is rather than a copied one, and no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count. Each joined row becomes one record, so a head
          // with three values gives three records that share the head fields.
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item;
            final String _tmpUserId;
            // Reads use fixed indexes that follow the SELECT order: 0 is user_id and 15 is
            // measure_id. Adding or moving a column in the SQL string shifts every index after it.
            _tmpUserId = _cursor.getString(0);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(1);
            final Long _tmpHwId;
            // Optional head columns are checked with isNull first, so they come back as Java null
            // instead of 0 or an empty value.
            if (_cursor.isNull(2)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(2);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(3)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(3);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(4)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(4);
            }
            final long _tmpSessionId;
            // Columns 5 to 8 are read as plain longs without a null check, matching the insert,
            // which always binds numbers there.
            _tmpSessionId = _cursor.getLong(5);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(6);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(7);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(8);
            final String _tmpTs;
            _tmpTs = _cursor.getString(9);
            final SyncStatus _tmpSyncStatus;
            final String _tmp;
            if (_cursor.isNull(10)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(10);
            }
            // The stored text is converted back to the enum. A NULL column, or text the converter
            // cannot map to a status, makes the check below throw and ends the whole read.
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp);
            // The thrown IllegalStateException escapes the callable, the cursor is closed in the
            // finally block, and the Single signals the error instead of a partial list.
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(11);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(12);
            }
            // The platform code follows the same pattern. It is read from column 12 and converted,
            // and a null result aborts the read.
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_1);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_2;
            if (_cursor.isNull(13)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(13);
            }
            // The input type from column 13 is the third required enum. A null conversion here
            // also fails the read.
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_2);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(14);
            final long _tmpId;
            _tmpId = _cursor.getLong(15);
            final String _tmpVitalSign;
            // From column 16 onward the values come from the value table. With the LEFT JOIN they
            // can all be NULL for a head that has no values, which is why each one is checked.
            if (_cursor.isNull(16)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(16);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(17)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(17);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp_3;
            if (_cursor.isNull(18)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(18);
            }
            // The data type is converted but not checked. A NULL or unknown type reaches the
            // record as null without an error.
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp_3);
            final Integer _tmpIntValue;
            if (_cursor.isNull(19)) {
              _tmpIntValue = null;
            } else {
              // int_value is read with getInt, so it is taken as a 32-bit int even though the
              // insert bound it with bindLong.
              _tmpIntValue = _cursor.getInt(19);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(20)) {
              _tmpFloatValue = null;
            } else {
              // float_value is read as a float; see the narrowing noted at the value insert.
              _tmpFloatValue = _cursor.getFloat(20);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(21)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(21);
            }
            final String _tmpUnit;
            if (_cursor.isNull(22)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(22);
            }
            final Long _tmpStartTime_1;
            if (_cursor.isNull(23)) {
              _tmpStartTime_1 = null;
            } else {
              _tmpStartTime_1 = _cursor.getLong(23);
            }
            final Long _tmpEndTime_1;
            if (_cursor.isNull(24)) {
              _tmpEndTime_1 = null;
            } else {
              _tmpEndTime_1 = _cursor.getLong(24);
            }
            final long _tmpId_1;
            // value_id is read as a plain long with no isNull check.
            _tmpId_1 = _cursor.getLong(25);
            // The constructor takes the head id first, then the head fields, then the value id and
            // the value fields. The _1 suffix marks the value table's start time, end time and id.
            _item = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime, _tmpEndTime, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime_1, _tmpEndTime_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed here. The statement is not released here because each
          // subscription reuses it.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when the callable object is garbage-collected,
      // not when the query ends. Until then the Single can be subscribed again with the same
      // arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of every joined record for one user and hwid. It runs on the calling thread, so
  // the caller must keep it off the main thread.
  @Override
  public List<HistoryRecord> getPatientLogsByHwid(final String userId, final long hwid) {
    // The inner join drops heads that have no value rows. SELECT * returns both tables' columns,
    // including measure_id twice, so columns are found by name instead of by position.
    final String _sql = "SELECT * FROM measure_history_head AS h JOIN measure_history_value AS v ON h.measure_id = v.measure_id WHERE h.user_id = ? AND h.hwid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, hwid);
    // This is Room's check that a blocking call is not made from inside a suspending transaction.
    // If it is, it throws before any query runs.
    __db.assertNotSuspendingTransaction();
    // The query runs right away. The statement is released in the finally block at the end of this
    // method, not by a finalizer.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // result set lacks the name, so a renamed column fails at once instead of reading the wrong
      // field.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
      final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
      final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
      final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
      // measure_id appears in both tables. The inner join's condition makes the two equal, so
      // whichever one is found gives the same number.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
      final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
      final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
      final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
      final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
      // value_id is the value table's own key, and the record stores it apart from measure_id.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
      // The list is presized from getCount. An empty result gives an empty list, not an error.
      final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryRecord _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCompanyId;
        _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        final Long _tmpHwId;
        if (_cursor.isNull(_cursorIndexOfHwId)) {
          _tmpHwId = null;
        } else {
          _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final long _tmpSequence;
        _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
        final String _tmpTs;
        _tmpTs = _cursor.getString(_cursorIndexOfTs);
        final SyncStatus _tmpSyncStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
        }
        // As in the other readers, the stored sync text must convert to a SyncStatus, or the read
        // throws.
        _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp);
        if (_tmpSyncStatus == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
        }
        final String _tmpUtcOffset;
        _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
        final PlatformCode _tmpRpmPlatform;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRpmPlatform);
        }
        _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_1);
        if (_tmpRpmPlatform == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
        }
        final InputType _tmpInputType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfInputType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfInputType);
        }
        _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_2);
        if (_tmpInputType == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
        }
        final long _tmpSentDate;
        _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpVitalSign;
        if (_cursor.isNull(_cursorIndexOfVitalSign)) {
          _tmpVitalSign = null;
        } else {
          _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
        }
        final String _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final MeasureDataType _tmpDataType;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDataType);
        }
        _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp_3);
        final Integer _tmpIntValue;
        if (_cursor.isNull(_cursorIndexOfIntValue)) {
          _tmpIntValue = null;
        } else {
          _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
        }
        final Float _tmpFloatValue;
        if (_cursor.isNull(_cursorIndexOfFloatValue)) {
          _tmpFloatValue = null;
        } else {
          _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
        }
        final byte[] _tmpDataBlob;
        if (_cursor.isNull(_cursorIndexOfDataBlob)) {
          _tmpDataBlob = null;
        } else {
          _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final Long _tmpStartTime_1;
        if (_cursor.isNull(_cursorIndexOfStartTime_1)) {
          _tmpStartTime_1 = null;
        } else {
          _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
        }
        final Long _tmpEndTime_1;
        if (_cursor.isNull(_cursorIndexOfEndTime_1)) {
          _tmpEndTime_1 = null;
        } else {
          _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
        }
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
        // The constructor takes the head's measure_id first and the value's value_id as the 17th
        // argument, matching the other readers.
        _item = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime, _tmpEndTime, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime_1, _tmpEndTime_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement then goes back to Room's pool. Both happen
      // even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData form of the user and hwid join. It re-runs whenever either table changes while it is
  // being observed. Here hwid is bound as text, unlike the long taken by getPatientLogsByHwid.
  @Override
  public LiveData<List<HistoryRecord>> getPatientLogsByHwidLive(final String userId,
      final String hwid) {
    final String _sql = "SELECT * FROM measure_history_head AS h JOIN measure_history_value AS v ON h.measure_id = v.measure_id WHERE h.user_id = ? AND h.hwid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    // The hwid string is bound with no null check. SQLite's type affinity on the hwid column
    // decides how it compares with stored values.
    _statement.bindString(_argIndex, hwid);
    // Both table names are given to the invalidation tracker, so a write to either table, for any
    // user, triggers a re-query. The false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"measure_history_head",
        "measure_history_value"}, false, new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        // Each recompute runs the same bound statement again, so a LiveData always reflects the
        // arguments it was created with.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
          final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
          final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
          final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
          final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            final Long _tmpHwId;
            if (_cursor.isNull(_cursorIndexOfHwId)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final SyncStatus _tmpSyncStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp);
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRpmPlatform);
            }
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_1);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInputType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInputType);
            }
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_2);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp_3);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(_cursorIndexOfDataBlob)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Long _tmpStartTime_1;
            if (_cursor.isNull(_cursorIndexOfStartTime_1)) {
              _tmpStartTime_1 = null;
            } else {
              _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
            }
            final Long _tmpEndTime_1;
            if (_cursor.isNull(_cursorIndexOfEndTime_1)) {
              _tmpEndTime_1 = null;
            } else {
              _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
            }
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            _item = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime, _tmpEndTime, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime_1, _tmpEndTime_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement outlives it and is released in
          // finalize.
          _cursor.close();
        }
      }

      // The statement is held for as long as the callable, and so the LiveData, is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of the value rows that belong to one head: the newest head with a value row of
  // the given vital sign, where newest means highest measure_id. It returns all the value rows of
  // that head, not only the matching vital sign.
  @Override
  public List<HistoryRecord> getLatestLogByType(final String userId, final String type) {
    // The value table is listed first, so here the unsuffixed time and id names refer to value
    // columns and the _1 ones to head columns. The subquery reads h.user_id from the outer row, so
    // the user filter is applied through the outer head.
    final String _sql = "SELECT * FROM measure_history_value AS v INNER JOIN measure_history_head AS h ON h.measure_id = v.measure_id WHERE  h.measure_id = (SELECT measure_id FROM measure_history_value AS V WHERE V.vital_sign = ? AND h.user_id = ? ORDER BY V.measure_id DESC LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The vital sign fills the first ? (inside the subquery) and the user id the second. That
    // order comes from the SQL text, not from the parameter list.
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    // A null userId binds SQL NULL, and h.user_id = NULL is never true in SQL, so the list comes
    // back empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The lookups follow the value-first order of SELECT *, but each index is found by name, so
      // the order does not affect the mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
      final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
      final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
      final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      // In this method _cursorIndexOfStartTime points at value_start_time and
      // _cursorIndexOfStartTime_1 at the head's start_time. This is the reverse of the head-first
      // readers.
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      // The head's start and end times land in the _1 variables. The constructor call below puts
      // them back in the head positions.
      final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
      final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
      final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
      final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
      final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpVitalSign;
        if (_cursor.isNull(_cursorIndexOfVitalSign)) {
          _tmpVitalSign = null;
        } else {
          _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
        }
        final String _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final MeasureDataType _tmpDataType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDataType);
        }
        // A null data type is allowed here, as in every reader.
        _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp);
        final Integer _tmpIntValue;
        if (_cursor.isNull(_cursorIndexOfIntValue)) {
          _tmpIntValue = null;
        } else {
          _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
        }
        final Float _tmpFloatValue;
        if (_cursor.isNull(_cursorIndexOfFloatValue)) {
          _tmpFloatValue = null;
        } else {
          _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
        }
        final byte[] _tmpDataBlob;
        if (_cursor.isNull(_cursorIndexOfDataBlob)) {
          _tmpDataBlob = null;
        } else {
          _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCompanyId;
        _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        final Long _tmpHwId;
        if (_cursor.isNull(_cursorIndexOfHwId)) {
          _tmpHwId = null;
        } else {
          _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpStartTime_1;
        _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
        final long _tmpEndTime_1;
        _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
        final long _tmpSequence;
        _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
        final String _tmpTs;
        _tmpTs = _cursor.getString(_cursorIndexOfTs);
        final SyncStatus _tmpSyncStatus;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
        }
        // The sync, platform and input checks are the same as in the head-first readers. Any one
        // of them being null ends the whole read with IllegalStateException.
        _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp_1);
        if (_tmpSyncStatus == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
        }
        final String _tmpUtcOffset;
        _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
        final PlatformCode _tmpRpmPlatform;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRpmPlatform);
        }
        _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_2);
        if (_tmpRpmPlatform == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
        }
        final InputType _tmpInputType;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfInputType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfInputType);
        }
        _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_3);
        if (_tmpInputType == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
        }
        final long _tmpSentDate;
        _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
        // The arguments are rearranged to match the constructor: head start and end come from the
        // _1 variables, and the value start and end go last. The order stays the same as in the
        // other readers even though the column order differs.
        _item = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime_1, _tmpEndTime_1, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime, _tmpEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released at once because this method is synchronous and is not called
      // again.
      _statement.release();
    }
  }

  // Emits the joined records for one user whose head session_id is in the given list, newest
  // measure_id first. The SQL is built per call because the number of ? depends on the list size.
  @Override
  public Single<List<HistoryRecord>> getLogBy(final String userId, final List<Long> sessionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // StringUtil.newStringBuilder gives a builder, and the fixed SQL is appended up to the user id
    // placeholder.
    _stringBuilder.append("SELECT * FROM measure_history_head AS h JOIN measure_history_value AS v ON h.measure_id = v.measure_id WHERE h.user_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND h.session_id IN (");
    final int _inputSize = sessionIds.size();
    // One ? is appended for each session id, separated by commas. For sessionIds [7, 9] the clause
    // reads IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY h.measure_id DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count is one for the user plus one per session id. For the example above that
    // is 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The user id takes slot 1. A null binds NULL, which matches no row.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // Session ids fill slots 2 onward in list order. With [7, 9], 7 goes in slot 2 and 9 in slot
    // 3. Unboxing a null element in this loop throws NullPointerException before any query runs.
    for (long _item : sessionIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The statement is fully bound before the Single exists. Changes to sessionIds after this call
    // do not affect what the query uses.
    return RxRoom.createSingle(new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
          final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
          final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
          final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
          final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
          // Rows arrive ordered by measure_id descending, and the list keeps that order. Value
          // rows of the same head come in the order SQLite returns them.
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item_1;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            final Long _tmpHwId;
            if (_cursor.isNull(_cursorIndexOfHwId)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final SyncStatus _tmpSyncStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            // A head whose stored sync text does not convert fails the whole Single, not just that
            // record.
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp);
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRpmPlatform);
            }
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_1);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInputType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInputType);
            }
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_2);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp_3);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              // int_value is narrowed to int on the read, as in every other reader.
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(_cursorIndexOfDataBlob)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Long _tmpStartTime_1;
            if (_cursor.isNull(_cursorIndexOfStartTime_1)) {
              _tmpStartTime_1 = null;
            } else {
              _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
            }
            final Long _tmpEndTime_1;
            if (_cursor.isNull(_cursorIndexOfEndTime_1)) {
              _tmpEndTime_1 = null;
            } else {
              _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
            }
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            // The variable is named _item_1 because _item is already used as the loop variable
            // over the session ids in this method.
            _item_1 = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime, _tmpEndTime, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime_1, _tmpEndTime_1);
            _result.add(_item_1);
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

  // For each given hwid, finds this user's newest head that has value rows, that is, the largest
  // measure_id. It keeps those heads whose start_time is at least gapTime and emits all their
  // joined value rows.
  @Override
  public Single<List<HistoryRecord>> getLatestLogByDeviceStream(final String userId,
      final List<Long> hwids, final long gapTime) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The subquery groups by hwid and takes max(measure_id) per group, so it yields at most one
    // head per device. A device whose newest head started before gapTime is dropped, not replaced
    // by an older head.
    _stringBuilder.append("SELECT * FROM measure_history_value AS v INNER JOIN measure_history_head AS h ON h.measure_id = v.measure_id WHERE  h.measure_id IN (SELECT max(H.measure_id) FROM measure_history_value AS V INNER JOIN measure_history_head AS H ON V.measure_id = H.measure_id WHERE H.hwid IN (");
    final int _inputSize = hwids.size();
    // One ? is appended per hwid. For three hwids the clause is IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND H.user_id = ");
    _stringBuilder.append("?");
    // After the user placeholder, the outer filter on the head start time adds the last ?.
    _stringBuilder.append(" GROUP BY H.hwid) AND h.start_time >= ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The count is the hwids plus two: one slot for the user id and one for gapTime.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The hwids take slots 1 to n because their IN list comes first in the SQL text. A null
    // element throws on unboxing.
    for (long _item : hwids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The user id sits right after the hwids. With n = 3 it goes in slot 4, and gapTime in slot 5.
    _argIndex = 1 + _inputSize;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2 + _inputSize;
    // gapTime is compared with start_time using >=, so a head that starts exactly at gapTime is
    // kept.
    _statement.bindLong(_argIndex, gapTime);
    return RxRoom.createSingle(new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // This is the value-first column layout again, so the unsuffixed start, end and id
          // indexes point at value columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
          final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
          final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
          final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(_cursorIndexOfDataBlob)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            final Long _tmpHwId;
            if (_cursor.isNull(_cursorIndexOfHwId)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStartTime_1;
            _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
            final long _tmpEndTime_1;
            _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp_1);
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRpmPlatform);
            }
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_2);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInputType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfInputType);
            }
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_3);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
            // As in getLatestLogByType, the head times come from the _1 variables and the value
            // times go last.
            _item_1 = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime_1, _tmpEndTime_1, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime, _tmpEndTime);
            _result.add(_item_1);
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

  // Emits joined records for one user and one hwid whose value row lies wholly within the time
  // window. value_start_time must be at least gapStartTime and value_end_time at most gapEndTime.
  @Override
  public Single<List<HistoryRecord>> getHistoryLogsInGapTime(final String userId, final long hwid,
      final long gapStartTime, final long gapEndTime) {
    // Value rows with a NULL value_start_time fail the >= test and are left out, since a
    // comparison with NULL is not true in SQL.
    final String _sql = "SELECT * FROM measure_history_head as h JOIN measure_history_value as v ON h.measure_id = v.measure_id WHERE h.user_id = ? AND h.hwid = ? AND v.value_start_time >= ? AND v.value_end_time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The four arguments are bound in the order they appear in WHERE: user, hwid, start bound and
    // end bound.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // hwid is bound as a long here, matching how the insert adapter stores it.
    _statement.bindLong(_argIndex, hwid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, gapStartTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, gapEndTime);
    return RxRoom.createSingle(new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
          final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
          final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
          final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
          final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            final Long _tmpHwId;
            if (_cursor.isNull(_cursorIndexOfHwId)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final SyncStatus _tmpSyncStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            // Each record has the same required-enum checks, so a single bad head row fails the
            // whole window.
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp);
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRpmPlatform);
            }
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_1);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInputType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInputType);
            }
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_2);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp_3);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(_cursorIndexOfDataBlob)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Long _tmpStartTime_1;
            if (_cursor.isNull(_cursorIndexOfStartTime_1)) {
              _tmpStartTime_1 = null;
            } else {
              _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
            }
            final Long _tmpEndTime_1;
            if (_cursor.isNull(_cursorIndexOfEndTime_1)) {
              _tmpEndTime_1 = null;
            } else {
              _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
            }
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            // No ORDER BY is given, so the order of records in the list is whatever SQLite
            // returns.
            _item = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime, _tmpEndTime, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime_1, _tmpEndTime_1);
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

  // Emits joined records for one user and one vital sign whose head started at or after gapTime.
  // The vital filter is on each value row, so other vitals of the same head are left out.
  @Override
  public Single<List<HistoryRecord>> getHistoryLogsOfVital(final String userId,
      final String vital, final long gapTime) {
    // The filter mixes tables: the start time is the head's start_time, while vital_sign comes
    // from the value row.
    final String _sql = "SELECT * FROM measure_history_head as h JOIN measure_history_value as v ON h.measure_id = v.measure_id WHERE h.user_id = ? AND h.start_time >= ? AND v.vital_sign = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // userId and vital are bound without null checks, unlike the other Rx readers that test
    // userId, so both must be non-null.
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    // gapTime takes slot 2 because it comes before vital_sign in the WHERE text.
    _statement.bindLong(_argIndex, gapTime);
    _argIndex = 3;
    _statement.bindString(_argIndex, vital);
    return RxRoom.createSingle(new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
          final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
          final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
          final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
          final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            final Long _tmpHwId;
            if (_cursor.isNull(_cursorIndexOfHwId)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final SyncStatus _tmpSyncStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            // Sync, platform and input text must all convert, or the Single signals
            // IllegalStateException.
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp);
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRpmPlatform);
            }
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_1);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInputType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInputType);
            }
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_2);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp_3);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(_cursorIndexOfDataBlob)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Long _tmpStartTime_1;
            if (_cursor.isNull(_cursorIndexOfStartTime_1)) {
              _tmpStartTime_1 = null;
            } else {
              _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
            }
            final Long _tmpEndTime_1;
            if (_cursor.isNull(_cursorIndexOfEndTime_1)) {
              _tmpEndTime_1 = null;
            } else {
              _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
            }
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            // The argument order is the same as in the other head-first readers: head id, head
            // fields, value id, then value fields.
            _item = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime, _tmpEndTime, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime_1, _tmpEndTime_1);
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

  // Rx version of getLatestLogByType. It uses the same SQL and the same two arguments but runs on
  // subscription instead of on the calling thread.
  @Override
  public Single<List<HistoryRecord>> getLatestLogOfVital(final String userId, final String type) {
    // For one user, the subquery takes the value row with the highest measure_id for the given
    // vital sign. The outer query then returns every value row of that head, so the list can hold
    // other vitals of the same measurement.
    final String _sql = "SELECT * FROM measure_history_value AS v INNER JOIN measure_history_head AS h ON h.measure_id = v.measure_id WHERE  h.measure_id = (SELECT measure_id FROM measure_history_value AS V WHERE V.vital_sign = ? AND h.user_id = ? ORDER BY V.measure_id DESC LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The vital sign goes in slot 1 and the user in slot 2, matching their order in the SQL text.
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
          final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
          final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
          final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
          // If no row matches, this is an empty list, and the Single still succeeds.
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(_cursorIndexOfDataBlob)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            final Long _tmpHwId;
            if (_cursor.isNull(_cursorIndexOfHwId)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStartTime_1;
            _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
            final long _tmpEndTime_1;
            _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp_1);
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRpmPlatform);
            }
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_2);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInputType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfInputType);
            }
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_3);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
            // The head times come from the _1 variables because the value table's columns were
            // read first.
            _item = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime_1, _tmpEndTime_1, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime, _tmpEndTime);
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

  // LiveData of every joined record for one user whose value row lies within [gapStartTime,
  // gapEndTime], newest measure_id first. It updates when either table changes while it is being
  // observed.
  @Override
  public LiveData<List<HistoryRecord>> getAllHistoryLogsInGapTime(final String userId,
      final long gapStartTime, final long gapEndTime) {
    // Unlike getHistoryLogsInGapTime, there is no hwid filter, and the results are sorted by
    // measure_id descending.
    final String _sql = "SELECT * FROM measure_history_head as h JOIN measure_history_value as v ON h.measure_id = v.measure_id WHERE h.user_id = ? AND v.value_start_time >= ? AND v.value_end_time <= ? order by v.measure_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null user binds NULL, which gives an empty list, not an error.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gapStartTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, gapEndTime);
    // The tracker watches both tables. Any insert, update or delete in either one re-runs this
    // query with the arguments bound above.
    return __db.getInvalidationTracker().createLiveData(new String[] {"measure_history_head",
        "measure_history_value"}, false, new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
          final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
          final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
          final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
          final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            final Long _tmpHwId;
            if (_cursor.isNull(_cursorIndexOfHwId)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final SyncStatus _tmpSyncStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            // A conversion failure here is thrown from the LiveData's recompute, not through an Rx
            // error channel.
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp);
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRpmPlatform);
            }
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_1);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInputType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInputType);
            }
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_2);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp_3);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(_cursorIndexOfDataBlob)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Long _tmpStartTime_1;
            if (_cursor.isNull(_cursorIndexOfStartTime_1)) {
              _tmpStartTime_1 = null;
            } else {
              _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
            }
            final Long _tmpEndTime_1;
            if (_cursor.isNull(_cursorIndexOfEndTime_1)) {
              _tmpEndTime_1 = null;
            } else {
              _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
            }
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            // The records keep the ORDER BY order, with the newest measurement first.
            _item = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime, _tmpEndTime, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime_1, _tmpEndTime_1);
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

  // Single version of the window read with only a lower bound. It returns every joined record for
  // the user whose value_start_time is at or after gapStartTime, newest measure_id first.
  @Override
  public Single<List<HistoryRecord>> getAllHistoryLogsInGapTimeSingle(final String userId,
      final long gapStartTime) {
    // With no upper bound, everything from gapStartTime to the newest row is returned. A NULL
    // value_start_time still drops the row.
    final String _sql = "\n"
            + "            SELECT * FROM measure_history_head as h JOIN measure_history_value as v ON h.measure_id = v.measure_id \n"
            + "            WHERE h.user_id = ? AND v.value_start_time >= ? order by v.measure_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // gapStartTime is compared with the value row's start time, not the head's.
    _statement.bindLong(_argIndex, gapStartTime);
    return RxRoom.createSingle(new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
          final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
          final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
          final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
          final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            final Long _tmpHwId;
            if (_cursor.isNull(_cursorIndexOfHwId)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final SyncStatus _tmpSyncStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            // One unconvertible head row makes the Single fail instead of skipping that record.
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp);
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRpmPlatform);
            }
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_1);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInputType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInputType);
            }
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_2);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp_3);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(_cursorIndexOfDataBlob)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Long _tmpStartTime_1;
            if (_cursor.isNull(_cursorIndexOfStartTime_1)) {
              _tmpStartTime_1 = null;
            } else {
              _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
            }
            final Long _tmpEndTime_1;
            if (_cursor.isNull(_cursorIndexOfEndTime_1)) {
              _tmpEndTime_1 = null;
            } else {
              _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
            }
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            // Each joined row becomes its own record, so one head with several values appears
            // several times.
            _item = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime, _tmpEndTime, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime_1, _tmpEndTime_1);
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

  // LiveData that is true when the user has at least one head row and false when not. Only the
  // head table is watched, so value-table changes do not trigger it.
  @Override
  public LiveData<Boolean> isExistsDataLive(final String userId) {
    // EXISTS gives 1 or 0 in a single row. A head with no value rows still counts.
    final String _sql = "SELECT EXISTS(SELECT user_id FROM measure_history_head where user_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Only measure_history_head is registered, since the query reads nothing else.
    return __db.getInvalidationTracker().createLiveData(new String[] {"measure_history_head"},
        false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // moveToFirst is false only if the cursor is empty, and the code then emits null instead
          // of false.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Converts 1 to true and 0 to false. Any nonzero value would also read as true.
              _result = _tmp != 0;
            }
          } else {
            // A null result is possible only on these two paths: no row, or a NULL column.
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

  // Emits one session's joined records for a user, ordered by measure_id ascending, oldest first.
  // This is the reverse of the descending reads above.
  @Override
  public Single<List<HistoryRecord>> getAllHistoryLogsBySessionIdSingle(final String userId,
      final long sessionId) {
    // There is no space between = and ? in the SQL; SQLite parses that the same way.
    final String _sql = "SELECT * FROM measure_history_head as h JOIN measure_history_value as v ON h.measure_id = v.measure_id WHERE h.user_id = ? AND h.session_id =? order by v.measure_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // sessionId is compared with head.session_id. Value rows have no session column of their own.
    _statement.bindLong(_argIndex, sessionId);
    return RxRoom.createSingle(new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
          final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
          final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
          final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
          final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryRecord _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            final Long _tmpHwId;
            if (_cursor.isNull(_cursorIndexOfHwId)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final SyncStatus _tmpSyncStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            // As in every reader, a head whose sync text does not convert ends the read with an
            // error.
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp);
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRpmPlatform);
            }
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_1);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInputType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInputType);
            }
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_2);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp_3);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(_cursorIndexOfDataBlob)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Long _tmpStartTime_1;
            if (_cursor.isNull(_cursorIndexOfStartTime_1)) {
              _tmpStartTime_1 = null;
            } else {
              _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
            }
            final Long _tmpEndTime_1;
            if (_cursor.isNull(_cursorIndexOfEndTime_1)) {
              _tmpEndTime_1 = null;
            } else {
              _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
            }
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            // The list is in ascending measure_id order, so the first measurement of the session
            // comes first.
            _item = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime, _tmpEndTime, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime_1, _tmpEndTime_1);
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

  // Emits the newest joined record, by measure_id, whose value_start_time is strictly before
  // gapStartTime. It fails with EmptyResultSetException when no such record exists.
  @Override
  public Single<HistoryRecord> isExistedHistoryLogsInThePassSingle(final String userId,
      final long gapStartTime) {
    // LIMIT 1 with a descending sort keeps just the newest match. The < test means a value
    // starting exactly at gapStartTime is not counted.
    final String _sql = " SELECT * FROM measure_history_head as h JOIN measure_history_value as v ON h.measure_id = v.measure_id \n"
            + "            WHERE h.user_id = ? AND v.value_start_time < ? order by v.measure_id DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gapStartTime);
    return RxRoom.createSingle(new Callable<HistoryRecord>() {
      @Override
      public HistoryRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfHwId = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
          final int _cursorIndexOfRpmPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "rpm_platform");
          final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "input_type");
          final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_id");
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int_value");
          final int _cursorIndexOfFloatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "float_value");
          final int _cursorIndexOfDataBlob = CursorUtil.getColumnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfStartTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_start_time");
          final int _cursorIndexOfEndTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_end_time");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value_id");
          final HistoryRecord _result;
          // moveToFirst is false when nothing matches. _result stays null in that case and the
          // empty check below fires.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCompanyId;
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            final Long _tmpHwId;
            if (_cursor.isNull(_cursorIndexOfHwId)) {
              _tmpHwId = null;
            } else {
              _tmpHwId = _cursor.getLong(_cursorIndexOfHwId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
            final String _tmpTs;
            _tmpTs = _cursor.getString(_cursorIndexOfTs);
            final SyncStatus _tmpSyncStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp);
            if (_tmpSyncStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.core.data.local.db.models.SyncStatus', but it was NULL.");
            }
            final String _tmpUtcOffset;
            _tmpUtcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
            final PlatformCode _tmpRpmPlatform;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRpmPlatform)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRpmPlatform);
            }
            _tmpRpmPlatform = LogConverters.INSTANCE.toPlatformCode(_tmp_1);
            if (_tmpRpmPlatform == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.PlatformCode', but it was NULL.");
            }
            final InputType _tmpInputType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInputType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInputType);
            }
            _tmpInputType = LogConverters.INSTANCE.toInputType(_tmp_2);
            if (_tmpInputType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.obvero.omh.schema.custom.InputType', but it was NULL.");
            }
            final long _tmpSentDate;
            _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
              _tmpAttribute = null;
            } else {
              _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }
            final MeasureDataType _tmpDataType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDataType);
            }
            _tmpDataType = LogConverters.INSTANCE.toMeasureDataType(_tmp_3);
            final Integer _tmpIntValue;
            if (_cursor.isNull(_cursorIndexOfIntValue)) {
              _tmpIntValue = null;
            } else {
              _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            }
            final Float _tmpFloatValue;
            if (_cursor.isNull(_cursorIndexOfFloatValue)) {
              _tmpFloatValue = null;
            } else {
              _tmpFloatValue = _cursor.getFloat(_cursorIndexOfFloatValue);
            }
            final byte[] _tmpDataBlob;
            if (_cursor.isNull(_cursorIndexOfDataBlob)) {
              _tmpDataBlob = null;
            } else {
              _tmpDataBlob = _cursor.getBlob(_cursorIndexOfDataBlob);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Long _tmpStartTime_1;
            if (_cursor.isNull(_cursorIndexOfStartTime_1)) {
              _tmpStartTime_1 = null;
            } else {
              _tmpStartTime_1 = _cursor.getLong(_cursorIndexOfStartTime_1);
            }
            final Long _tmpEndTime_1;
            if (_cursor.isNull(_cursorIndexOfEndTime_1)) {
              _tmpEndTime_1 = null;
            } else {
              _tmpEndTime_1 = _cursor.getLong(_cursorIndexOfEndTime_1);
            }
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            // Only the first row is mapped into the single result; the LIMIT already cut off any
            // others.
            _result = new HistoryRecord(_tmpId, _tmpUserId, _tmpCompanyId, _tmpHwId, _tmpDeviceId, _tmpDeviceModel, _tmpSessionId, _tmpStartTime, _tmpEndTime, _tmpSequence, _tmpTs, _tmpSyncStatus, _tmpUtcOffset, _tmpRpmPlatform, _tmpInputType, _tmpSentDate, _tmpId_1, _tmpVitalSign, _tmpAttribute, _tmpDataType, _tmpIntValue, _tmpFloatValue, _tmpDataBlob, _tmpUnit, _tmpStartTime_1, _tmpEndTime_1);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so no match becomes an EmptyResultSetException carrying the
          // SQL text. Callers tell "nothing earlier" apart by this error type.
          if(_result == null) {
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

  // Emits the largest end_time among the user's head rows. It fails with EmptyResultSetException
  // when the user has no heads.
  @Override
  public Single<Long> getNearDateHistory(final String userId) {
    // The sort is on end_time, not measure_id, so this is the latest end even if that head was
    // inserted earlier.
    final String _sql = "\n"
            + "            SELECT h.end_time FROM measure_history_head as h WHERE h.user_id = ? order by h.end_time DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An empty cursor means no heads for this user. A NULL end_time also ends up as a null
          // _result.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Both cases above, no row and a NULL value, raise the same EmptyResultSetException, so
          // callers cannot tell them apart.
          if(_result == null) {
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

  // Returns an empty list of required converter classes. SyncStatusConverter and LogConverters are
  // used here through their static INSTANCE fields and are not listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
