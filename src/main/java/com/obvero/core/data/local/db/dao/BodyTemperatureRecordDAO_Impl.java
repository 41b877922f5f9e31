/*
 * Stores body temperature readings in the BodyTemperatureRecord table through Room and reads them
 * back for one user and one device. The constructor builds one insert, one delete and one update
 * adapter plus a shared "delete everything" statement, all bound to the same RoomDatabase. Every
 * write wraps its adapter call in begin, mark-successful and end, so an exception rolls the change
 * back. Reads bind user_id and hwid as arguments and rebuild each row into a
 * BodyTemperatureRecord, turning the body_temperature text back into an object through
 * BodyTemperatureConverter. add and the two Single queries touch the database only when
 * subscribed, while delete, update and emptyDb run at once on the calling thread.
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
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obvero.core.data.local.db.converter.BodyTemperatureConverter;
import com.obvero.core.data.local.db.entity.BodyTemperatureRecord;
import com.obvero.omh.schema.BodyTemperature;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BodyTemperatureRecordDAO_Impl implements BodyTemperatureRecordDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BodyTemperatureRecord> __insertionAdapterOfBodyTemperatureRecord;

  private final EntityDeletionOrUpdateAdapter<BodyTemperatureRecord> __deletionAdapterOfBodyTemperatureRecord;

  private final EntityDeletionOrUpdateAdapter<BodyTemperatureRecord> __updateAdapterOfBodyTemperatureRecord;

  // Compiled once and reused by emptyDb; every acquire must be matched by a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfEmptyDb;

  public BodyTemperatureRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBodyTemperatureRecord = new EntityInsertionAdapter<BodyTemperatureRecord>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity gets a key assigned by SQLite while
        // any non-zero id is stored as given; OR ABORT makes a clash with an existing key throw
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `BodyTemperatureRecord` (`hwid`,`user_id`,`time`,`body_temperature`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          BodyTemperatureRecord entity) {
        // A null getter result is bound as SQL NULL rather than passed into bindString or unboxed
        // for bindLong; indexes 1 to 5 follow the column order in createQuery.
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
        // The reading object is stored as the text the converter returns, and a null from the
        // converter leaves the column NULL.
        final String _tmp = BodyTemperatureConverter.fromBodyTemperature(entity.getBodyTemperature());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getId());
      }
    };
    this.__deletionAdapterOfBodyTemperatureRecord = new EntityDeletionOrUpdateAdapter<BodyTemperatureRecord>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by id only, so the other fields of the entity passed to delete play no
        // part.
        return "DELETE FROM `BodyTemperatureRecord` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          BodyTemperatureRecord entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfBodyTemperatureRecord = new EntityDeletionOrUpdateAdapter<BodyTemperatureRecord>(__db) {
      @Override
      protected String createQuery() {
        // Every column, id included, is rewritten on the row whose id matches; OR ABORT makes a
        // constraint violation throw, and the surrounding transaction then rolls back.
        return "UPDATE OR ABORT `BodyTemperatureRecord` SET `hwid` = ?,`user_id` = ?,`time` = ?,`body_temperature` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          BodyTemperatureRecord entity) {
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
        final String _tmp = BodyTemperatureConverter.fromBodyTemperature(entity.getBodyTemperature());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Both positions take the same id: 5 rewrites id to its current value and 6 picks the row,
        // so an entity whose id is not stored changes nothing.
        statement.bindLong(5, entity.getId());
        statement.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfEmptyDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from BodyTemperatureRecord";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> add(final BodyTemperatureRecord record) {
    // The insert runs on whichever thread subscribes and emits the row id of the new row, for
    // example the key SQLite chose when the entity's id was 0.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBodyTemperatureRecord.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final BodyTemperatureRecord device) {
    // Runs synchronously on the caller's thread, behind Room's check against blocking calls made
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBodyTemperatureRecord.handle(device);
      // Reached only if handle did not throw, so endTransaction in the finally commits on success
      // and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BodyTemperatureRecord device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBodyTemperatureRecord.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyDb() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to Room even when the delete or the transaction calls throw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyDb.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyDb.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BodyTemperatureRecord>> getAllRecord(final String userId,
      final String hwid) {
    // A null userId or hwid is bound as NULL, and "= NULL" is never true in SQL, so a null
    // argument gives an empty list.
    final String _sql = "select * from BodyTemperatureRecord where user_id = ? and hwid = ? order by time desc";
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
    // The invalidation tracker re-runs the callable whenever BodyTemperatureRecord changes while
    // the LiveData is active; false means the query runs outside a transaction. The same bound
    // query object serves every re-run, which is why it is released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BodyTemperatureRecord"}, false, new Callable<List<BodyTemperatureRecord>>() {
      @Override
      public List<BodyTemperatureRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name on each run, and a missing column throws.
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfBodyTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "body_temperature");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count up front; no matching rows give an empty list, never null.
          final List<BodyTemperatureRecord> _result = new ArrayList<BodyTemperatureRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BodyTemperatureRecord _item;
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
            final BodyTemperature _tmpBodyTemperature;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBodyTemperature)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBodyTemperature);
            }
            _tmpBodyTemperature = BodyTemperatureConverter.toBodyTemperature(_tmp);
            _item = new BodyTemperatureRecord(_tmpHwid,_tmpUserId,_tmpTime,_tmpBodyTemperature);
            // The id is not a constructor argument, so it is read separately and applied with
            // setId.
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

      // Hands the pooled query back only when the callable is garbage collected, because the
      // LiveData may run it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> getLastRecordTime(final String userId, final String hwid) {
    final String _sql = "select time from BodyTemperatureRecord where user_id = ? and hwid = ? order by time desc limit 1";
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
          // No matching row and a NULL time both leave the result null, and either way the Single
          // fails with EmptyResultSetException instead of emitting, so a user or device with no
          // readings reaches subscribers as an error.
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
    // exists yields 1 or 0 in a single row, and the match needs time equal to the given value
    // exactly.
    final String _sql = "select exists (select * from BodyTemperatureRecord where user_id = ? and hwid = ? and time = ? limit 1)";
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
  // Reports no converter classes that must be handed to the database builder; the converters here
  // are called directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
