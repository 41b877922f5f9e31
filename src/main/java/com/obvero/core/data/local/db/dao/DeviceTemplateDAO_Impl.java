/*
 * Stores and reads DeviceTemplateRecord rows through Room. Each row pairs a device_type string
 * with a vital-sign list that VitalSignsBYODConvert flattens into one text column and rebuilds on
 * read. Inserts and the full-table delete are deferred RxJava sources that do nothing until
 * subscribed. delete and update run at once on the calling thread. Every write opens its own
 * transaction and ends it in a finally block, so a thrown error rolls that write back. The only
 * read returns every row as a Single list.
 */
package com.obvero.core.data.local.db.dao;

import android.database.Cursor;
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
import com.obvero.core.data.api.response.VitalSignsBYOD;
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord;
import com.obvero.core.data.local.db.entity.VitalSignsBYODConvert;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceTemplateDAO_Impl implements DeviceTemplateDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceTemplateRecord> __insertionAdapterOfDeviceTemplateRecord;

  private final EntityDeletionOrUpdateAdapter<DeviceTemplateRecord> __deletionAdapterOfDeviceTemplateRecord;

  private final EntityDeletionOrUpdateAdapter<DeviceTemplateRecord> __updateAdapterOfDeviceTemplateRecord;

  private final SharedSQLiteStatement __preparedStmtOfEmptyDb;

  public DeviceTemplateDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceTemplateRecord = new EntityInsertionAdapter<DeviceTemplateRecord>(__db) {
      @Override
      protected String createQuery() {
        // nullif maps an id of 0 to NULL, so SQLite generates the key. A record with id 0 gets a
        // new id, while a record with id 5 is written as 5 and aborts if row 5 already exists.
        return "INSERT OR ABORT INTO `DeviceTemplateRecord` (`device_type`,`vital_sign`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DeviceTemplateRecord entity) {
        if (entity.getDeviceType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDeviceType());
        }
        // The vital-sign list is stored as the converter's string, and a null from the converter
        // stores NULL, so this column can be empty even when device_type is set.
        final String _tmp = VitalSignsBYODConvert.fromVitalSignsBYODs(entity.getVitalSigns());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getId());
      }
    };
    // Deletes by id alone and ignores every other field of the record; an id with no matching row
    // deletes nothing and raises no error.
    this.__deletionAdapterOfDeviceTemplateRecord = new EntityDeletionOrUpdateAdapter<DeviceTemplateRecord>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DeviceTemplateRecord` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DeviceTemplateRecord entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDeviceTemplateRecord = new EntityDeletionOrUpdateAdapter<DeviceTemplateRecord>(__db) {
      @Override
      protected String createQuery() {
        // The update sets id and matches on id with the same value, so the key never changes. A
        // record whose id matches no row changes nothing.
        return "UPDATE OR ABORT `DeviceTemplateRecord` SET `device_type` = ?,`vital_sign` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DeviceTemplateRecord entity) {
        if (entity.getDeviceType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDeviceType());
        }
        final String _tmp = VitalSignsBYODConvert.fromVitalSignsBYODs(entity.getVitalSigns());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getId());
        statement.bindLong(4, entity.getId());
      }
    };
    // One compiled delete-all statement, lent out through acquire and returned through release, so
    // repeated emptyDb calls reuse it rather than compiling it again.
    this.__preparedStmtOfEmptyDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from DeviceTemplateRecord";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> add(final DeviceTemplateRecord record) {
    // Nothing runs until subscription. The Single then emits the row id of the inserted record, or
    // fails with the constraint error if the insert aborts on a key clash.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceTemplateRecord.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final DeviceTemplateRecord record) {
    // Fails fast when the current coroutine holds a suspending Room transaction, where this
    // blocking write is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceTemplateRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DeviceTemplateRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDeviceTemplateRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable emptyDb() {
    // Removes every template row in one transaction, and only once the Completable is subscribed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is returned in the outer finally, so even a failed delete leaves it free
        // for the next call.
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

  @Override
  public Single<List<DeviceTemplateRecord>> getAllDeviceTemplate() {
    final String _sql = "select * from DeviceTemplateRecord";
    // The query has no parameters. It is taken from Room's pool here and given back only in
    // finalize, so each new subscription can run it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DeviceTemplateRecord>>() {
      @Override
      public List<DeviceTemplateRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfVitalSigns = CursorUtil.getColumnIndexOrThrow(_cursor, "vital_sign");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // An empty table gives an empty list rather than an error.
          final List<DeviceTemplateRecord> _result = new ArrayList<DeviceTemplateRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceTemplateRecord _item;
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final ArrayList<VitalSignsBYOD> _tmpVitalSigns;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVitalSigns)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVitalSigns);
            }
            _tmpVitalSigns = VitalSignsBYODConvert.toVitalSignsBYODs(_tmp);
            // The constructor takes only the type and the vital signs, so the key is applied
            // afterwards through setId.
            _item = new DeviceTemplateRecord(_tmpDeviceType,_tmpVitalSigns);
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

      // Runs when the Callable is garbage collected; until then the pooled query stays held by
      // this Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
  // Empty because the converter above is called statically rather than through an instance that
  // Room would have to supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
