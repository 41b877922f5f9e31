/*
 * Stores and reads RiskRangeRecord rows in a Room database. Inserts go through one insertion
 * adapter inside a transaction. A shared DELETE statement removes every row whose version differs
 * from a kept one. Two queries read rows back: one as LiveData that re-runs whenever the
 * RiskRangeRecord table changes, and one as a Single that answers whether a version is present.
 * Nothing touches the database until the returned Single, Completable or LiveData is subscribed to
 * or observed. ClassificationRangeConverter turns the classification ranges into one string column
 * on the way in and back into a list on the way out.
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
import com.obvero.core.data.local.db.converter.ClassificationRangeConverter;
import com.obvero.core.data.local.db.entity.RiskRangeRecord;
import com.obvero.omh.schema.advance.ClassificationRange;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RiskRangeRecordDAO_Impl implements RiskRangeRecordDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RiskRangeRecord> __insertionAdapterOfRiskRangeRecord;

  // This DELETE statement is compiled once and shared, so every acquire must be paired with a
  // release, as dropOldData does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDropOldData;

  public RiskRangeRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRiskRangeRecord = new EntityInsertionAdapter<RiskRangeRecord>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds NULL for an id of 0, so an entity that has not been saved does not
        // insert a literal 0; any other id is inserted as given. OR ABORT makes a clash with an
        // existing row fail instead of replacing that row.
        return "INSERT OR ABORT INTO `RiskRangeRecord` (`vitalSign`,`gender`,`classificationRanges`,`version`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          RiskRangeRecord entity) {
        if (entity.getVitalSign() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getVitalSign());
        }
        if (entity.getGender() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGender());
        }
        // The converter flattens the range list into a single string for column 3, and a null
        // result is stored as SQL NULL.
        final String _tmp = ClassificationRangeConverter.fromClassificationRanges(entity.getClassificationRanges());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersion());
        }
        // The id is a primitive long and can never be null here, so the only special case is 0,
        // which the nullif in the query handles.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfDropOldData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RiskRangeRecord WHERE version != ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> add(final RiskRangeRecord device) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The single insert runs in its own transaction. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back;
        // otherwise the new row id is emitted.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRiskRangeRecord.insertAndReturnId(device);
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
        // With a null keepVersion the query becomes version != NULL, which is never true in SQL,
        // so nothing is deleted. Rows whose version is NULL survive any keepVersion for the same
        // reason.
        if (keepVersion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, keepVersion);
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
          // The outer finally returns the shared statement even when the delete or the transaction
          // throws, so a later call can acquire it again.
          __preparedStmtOfDropOldData.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<RiskRangeRecord>> getVitalRiskRange(final String vitalSign) {
    // Rows are ordered by version descending, so the first list element has the greatest version
    // under the column's ordering.
    final String _sql = "SELECT * FROM RiskRangeRecord WHERE vitalSign = ? ORDER BY version DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vitalSign == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vitalSign);
    }
    // The callable runs again each time the RiskRangeRecord table is invalidated, for example
    // after add or dropOldData. The same bound query is reused on every run and is released only
    // in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[] {"RiskRangeRecord"}, false, new Callable<List<RiskRangeRecord>>() {
      @Override
      public List<RiskRangeRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on each run, so the column order of SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfVitalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "vitalSign");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfClassificationRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationRanges");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The cursor's count is used as the initial capacity. A vitalSign with no rows yields an
          // empty list, not null.
          final List<RiskRangeRecord> _result = new ArrayList<RiskRangeRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RiskRangeRecord _item;
            final String _tmpVitalSign;
            if (_cursor.isNull(_cursorIndexOfVitalSign)) {
              _tmpVitalSign = null;
            } else {
              _tmpVitalSign = _cursor.getString(_cursorIndexOfVitalSign);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final ArrayList<ClassificationRange> _tmpClassificationRanges;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfClassificationRanges)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfClassificationRanges);
            }
            // The converter receives null when the stored column is NULL.
            _tmpClassificationRanges = ClassificationRangeConverter.toClassificationRanges(_tmp);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _item = new RiskRangeRecord(_tmpVitalSign,_tmpGender,_tmpClassificationRanges,_tmpVersion);
            // The id is not a constructor argument, so it is read separately and set on the entity
            // after construction.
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
        _statement.release();
      }
    });
  }

  @Override
  public Single<Boolean> checkExistedVersion(final String version) {
    // EXISTS always produces exactly one row holding 0 or 1, so the empty-result branch below
    // serves only as a guard. A null version compares false against every row and yields false.
    final String _sql = "SELECT EXISTS (SELECT * FROM RiskRangeRecord WHERE version = ?)";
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
            // A nonzero value, which EXISTS gives when at least one row matches, maps to true.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          if (_result == null) {
            // Throwing inside the callable makes the Single emit this exception through onError
            // instead of a value.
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
  // The converter is called through static methods, so no converter instances have to be supplied,
  // and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
