/*
 * Keeps vital sign range records per device model in the VitalSignRangeRecord table, each tagged
 * with a version string. Inserts, the version check and the cleanup are deferred RxJava calls that
 * run only on subscription. The per-model lookup runs at once on the calling thread. The list of
 * ranges passes through VitalSignRangeConvert, which turns it into a string on insert and rebuilds
 * it on read. dropOldData removes every record whose version differs from the one passed in.
 */
package com.obvero.core.data.local.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obvero.core.data.local.db.converter.VitalSignRangeConvert;
import com.obvero.core.data.local.db.entity.VitalSignRangeRecord;
import com.obvero.omh.schema.advance.VitalSignRange;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VitalSignRangeDAO_Impl implements VitalSignRangeDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VitalSignRangeRecord> __insertionAdapterOfVitalSignRangeRecord;

  private final SharedSQLiteStatement __preparedStmtOfDropOldData;

  public VitalSignRangeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes a constraint clash fail the Single; nullif turns an id of 0 into NULL, so
    // SQLite assigns the id.
    this.__insertionAdapterOfVitalSignRangeRecord = new EntityInsertionAdapter<VitalSignRangeRecord>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `VitalSignRangeRecord` (`model`,`vital_sign`,`version`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          VitalSignRangeRecord entity) {
        if (entity.getModel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getModel());
        }
        // The list is stored as the string VitalSignRangeConvert makes of it, and a null result is
        // stored as NULL.
        final String _tmp = VitalSignRangeConvert.fromVitalSignRanges(entity.getVitalSign());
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
        statement.bindLong(4, entity.getId());
      }
    };
    // Deletes rows whose version differs from the argument; a NULL on either side compares as
    // unknown in SQL, so rows with no version stay, and a null argument deletes nothing.
    this.__preparedStmtOfDropOldData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VitalSignRangeRecord WHERE version != ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> add(final VitalSignRangeRecord vitalSignRange) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfVitalSignRangeRecord.insertAndReturnId(vitalSignRange);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable dropOldData(final String keepVersion) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDropOldData.acquire();
        int _argIndex = 1;
        if (keepVersion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, keepVersion);
        }
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDropOldData.release(_stmt);
        }
      }
    });
  }

  @Override
  public VitalSignRangeRecord getVitalSignRangeByModel(final String model) {
    // Sorts the model's rows by version, highest first, and takes one, so only the top version
    // comes back.
    final String _sql = "SELECT * FROM VitalSignRangeRecord WHERE model = ? ORDER BY version DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    // Unlike the other methods, this one queries immediately on the calling thread and returns the
    // record itself, or null when the model has no rows.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final VitalSignRangeRecord _result;
      if (_cursor.moveToFirst()) {
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final ArrayList<VitalSignRange> _tmpVitalSign;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfVitalSign)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfVitalSign);
        }
        // toVitaSignRanges receives null when the column is NULL, and the record takes whatever
        // list it returns.
        _tmpVitalSign = VitalSignRangeConvert.toVitaSignRanges(_tmp);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result = new VitalSignRangeRecord(_tmpModel,_tmpVitalSign,_tmpVersion);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement is released as soon as the cursor closes, since this query never runs again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Boolean> checkExistedVersion(final String version) {
    // EXISTS always yields exactly one row holding 0 or 1, so the Single emits true or false and
    // the empty-result error is not reached; a null version matches nothing and gives false.
    final String _sql = "SELECT EXISTS (SELECT * FROM VitalSignRangeRecord WHERE version = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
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

      // Release waits for garbage collection so that each subscription can rerun the bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
  // Returns an empty list, because VitalSignRangeConvert is called directly in bind and in the
  // read above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
