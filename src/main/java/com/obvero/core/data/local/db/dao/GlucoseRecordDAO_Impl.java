/*
 * Stores and reads glucose readings in the GlucoseRecord table through the RoomDatabase passed to
 * the constructor. Writes go through a prepared insert adapter or a shared DELETE statement, each
 * inside its own transaction. Reads bind user_id and hwid, then return either a LiveData list that
 * re-queries when the table changes or a one-shot RxJava Single. The blood_glucose column holds
 * text, so every write turns a BloodGlucose into a string with BloodGlucoseConverter and every
 * read turns it back. The database is the only state the methods share; query statements are bound
 * once per call and released when finished with.
 */
package com.obvero.core.data.local.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obvero.core.data.local.db.converter.BloodGlucoseConverter;
import com.obvero.core.data.local.db.entity.GlucoseRecord;
import com.obvero.omh.schema.BloodGlucose;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlucoseRecordDAO_Impl implements GlucoseRecordDAO {
  // Database that every statement, transaction and invalidation tracker in this class goes
  // through.
  private final RoomDatabase __db;

  // Inserts one GlucoseRecord per call; only add uses it, and add supplies the surrounding
  // transaction.
  private final EntityInsertionAdapter<GlucoseRecord> __insertionAdapterOfGlucoseRecord;

  // Reusable DELETE statement for emptyDb. Every acquire must be paired with a release so the
  // compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfEmptyDb;

  public GlucoseRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlucoseRecord = new EntityInsertionAdapter<GlucoseRecord>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of failing, and insertAndReturnId
        // then reports -1. nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is
        // inserted with a NULL id while an id of 42 is inserted as 42.
        return "INSERT OR IGNORE INTO `GlucoseRecord` (`hwid`,`user_id`,`time`,`blood_glucose`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          GlucoseRecord entity) {
        // Indexes follow the column list in the INSERT: 1 hwid, 2 user_id, 3 time, 4
        // blood_glucose, 5 id. Nullable fields are written as SQL NULL rather than skipped.
        if (entity.getHwid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getHwid());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTime());
        }
        // The reading is stored as the converter's text; a null result is written as NULL.
        final String _tmp = BloodGlucoseConverter.fromBloodGlucose(entity.getBloodGlucose());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // id is a primitive and is always bound; the nullif in the SQL is what makes 0 mean "no
        // id".
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfEmptyDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GlucoseRecord";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> add(final GlucoseRecord device) {
    // Cold Single: nothing is inserted until subscription, and each subscription inserts again and
    // emits the row id.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls back, so the Single fails and no partial write remains.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfGlucoseRecord.insertAndReturnId(device);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void emptyDb() {
    // Synchronous method, so it fails fast if called while a suspending transaction is active on
    // this database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyDb.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row, for all users and devices; there is no WHERE clause.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement is returned even if the delete
      // throws.
      __preparedStmtOfEmptyDb.release(_stmt);
    }
  }

  @Override
  public LiveData<List<GlucoseRecord>> getAllGlucoseRecord(final String userId, final String hwid) {
    // Newest reading first. A NULL userId or hwid binds NULL, and "= NULL" is never true in SQL,
    // so such a call yields an empty list.
    final String _sql = "SELECT * FROM GlucoseRecord WHERE user_id = ? AND hwid = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (hwid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hwid);
    }
    // The LiveData watches the GlucoseRecord table. Any write, such as add or emptyDb, makes it
    // run the callable again and emit a fresh list. The false flag means the read is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"GlucoseRecord"}, false, new Callable<List<GlucoseRecord>>() {
      @Override
      public List<GlucoseRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name on each run, so SELECT * does not depend on column order.
          // A missing column throws.
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfBloodGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_glucose");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count. No matches give an empty list, not an error.
          final List<GlucoseRecord> _result = new ArrayList<GlucoseRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GlucoseRecord _item;
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Long _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            }
            final BloodGlucose _tmpBloodGlucose;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBloodGlucose)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBloodGlucose);
            }
            // The converter receives null whenever the column is NULL.
            _tmpBloodGlucose = BloodGlucoseConverter.toBloodGlucose(_tmp);
            _item = new GlucoseRecord(_tmpHwid,_tmpUserId,_tmpTime,_tmpBloodGlucose);
            // id is not a constructor argument, so it is set on the entity after construction.
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement must survive repeated re-queries by the LiveData, so it is only
        // released when this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> getLastRecordTime(final String userId, final String hwid) {
    // LIMIT 1 with ORDER BY time DESC returns the largest time for the pair. For example, readings
    // at 100 and 300 yield 300.
    final String _sql = "SELECT time from GlucoseRecord WHERE user_id = ? AND hwid = ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (hwid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hwid);
    }
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // Both "no row" and "time is NULL" leave _result null and end in
          // EmptyResultSetException. The Single therefore fails rather than emitting null when the
          // pair has no readings.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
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

  @Override
  public Single<Boolean> isExists(final String userId, final String hwid, final long time) {
    // EXISTS always returns a single row holding 0 or 1, so a true or false value is emitted for
    // any arguments.
    final String _sql = "SELECT EXISTS (SELECT * FROM GlucoseRecord WHERE user_id = ? AND hwid = ? AND time = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (hwid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hwid);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    return RxRoom.createSingle(new Callable<Boolean>() {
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
            // Nonzero means at least one row with that exact user, device and time exists. Only
            // the missing-row or NULL cases reach the exception below.
            _result = _tmp == null ? null : _tmp != 0;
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
  // Empty: converters here are called as static methods, so none has to be supplied when the
  // database is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
