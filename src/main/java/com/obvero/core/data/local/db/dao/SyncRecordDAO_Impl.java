/*
 * Stores and reads file sync records in the synced_files table through Room. Every method returns
 * an RxJava Single or Completable built from a Callable, so no SQL runs until something
 * subscribes, and each subscription runs it again. The constructor builds the insert, delete and
 * update adapters and the shared pending-flag statement once, over the same database, and the
 * methods reuse them. Every write runs in its own transaction; the lookup does not. Records are
 * looked up by the hwid, user_id and name triple, and markFileAsSynced clears sync_pending on the
 * rows that match that triple.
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
import com.obvero.core.data.local.db.entity.SyncedFile;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncRecordDAO_Impl implements SyncRecordDAO {
  private final RoomDatabase __db;

  // Inserts with OR IGNORE, so a row that breaks a uniqueness constraint is skipped instead of
  // failing the call.
  private final EntityInsertionAdapter<SyncedFile> __insertionAdapterOfSyncedFile;

  private final EntityDeletionOrUpdateAdapter<SyncedFile> __deletionAdapterOfSyncedFile;

  private final EntityDeletionOrUpdateAdapter<SyncedFile> __updateAdapterOfSyncedFile;

  private final SharedSQLiteStatement __preparedStmtOfMarkFileAsSynced;

  public SyncRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncedFile = new EntityInsertionAdapter<SyncedFile>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid; any other id is
        // inserted as given, and a clash leaves the existing row untouched.
        return "INSERT OR IGNORE INTO `synced_files` (`hwid`,`name`,`path`,`user_id`,`sync_pending`,`created_at`,`updated_at`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          SyncedFile entity) {
        if (entity.getHwid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getHwid());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
        // sync_pending is stored as an integer, 1 for true and 0 for false; getFileRecord reads
        // any non-zero value back as true.
        final int _tmp = entity.getSync_pending() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // created_at is a primitive and is always bound, while a null updated_at is stored as
        // NULL.
        statement.bindLong(6, entity.getCreatedAt());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdatedAt());
        }
        statement.bindLong(8, entity.getId());
      }
    };
    // Deletes by primary key alone; no other field of the entity is read, so a record with only
    // its id set is enough.
    this.__deletionAdapterOfSyncedFile = new EntityDeletionOrUpdateAdapter<SyncedFile>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `synced_files` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          SyncedFile entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSyncedFile = new EntityDeletionOrUpdateAdapter<SyncedFile>(__db) {
      @Override
      protected String createQuery() {
        // Every column, id included, is rewritten in the row whose id matches; OR ABORT makes a
        // constraint clash fail the Completable and roll the change back.
        return "UPDATE OR ABORT `synced_files` SET `hwid` = ?,`name` = ?,`path` = ?,`user_id` = ?,`sync_pending` = ?,`created_at` = ?,`updated_at` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          SyncedFile entity) {
        if (entity.getHwid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getHwid());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
        final int _tmp = entity.getSync_pending() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCreatedAt());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdatedAt());
        }
        // The id is bound twice, once as the new value and once in the WHERE clause, so an update
        // never moves a row to another id.
        statement.bindLong(8, entity.getId());
        statement.bindLong(9, entity.getId());
      }
    };
    // Clears the pending flag on every row that matches all three keys; NULL never equals anything
    // in SQL, so a null argument matches no row.
    this.__preparedStmtOfMarkFileAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE synced_files SET sync_pending = 0 WHERE hwid = ? AND user_id = ? AND name = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> add(final SyncedFile item) {
    // Runs the insert in a transaction when subscribed and emits the new rowid; SQLite reports -1
    // when OR IGNORE skipped the row.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSyncedFile.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final SyncedFile item) {
    // The row count from handle is dropped, so the Completable completes even when no row had that
    // id.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSyncedFile.handle(item);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final SyncedFile item) {
    // As with delete, an update that matches no id still completes normally.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSyncedFile.handle(item);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> markFileAsSynced(final String hwid, final String userId,
      final String name) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts; the outer
        // finally releases it even if the transaction throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFileAsSynced.acquire();
        int _argIndex = 1;
        if (hwid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hwid);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        try {
          __db.beginTransaction();
          try {
            // Emits the number of rows changed, for example 0 when no record matches the three
            // keys.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkFileAsSynced.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<SyncedFile> getFileRecord(final String hwid, final String userId,
      final String name) {
    // The arguments are bound once, when getFileRecord is called; each subscription reruns the
    // query with those same values.
    final String _sql = "SELECT * FROM synced_files WHERE hwid = ? AND user_id = ? AND name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (hwid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hwid);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return RxRoom.createSingle(new Callable<SyncedFile>() {
      @Override
      public SyncedFile call() throws Exception {
        // The query runs outside any explicit transaction, and only the first row is read if
        // several rows share the three keys.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so a missing column throws instead of reading
          // the wrong field.
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final SyncedFile _result;
          if (_cursor.moveToFirst()) {
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final boolean _tmpSync_pending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            _tmpSync_pending = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // The constructor takes no id, so the id is set afterwards from the id column.
            _result = new SyncedFile(_tmpHwid,_tmpName,_tmpPath,_tmpUserId,_tmpSync_pending,_tmpCreatedAt,_tmpUpdatedAt);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          // When no row matches, the Single fails with EmptyResultSetException instead of emitting
          // null, which RxJava does not allow.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, because every
      // new subscription needs it still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
  // No type converter classes are needed, because every column maps to a string, a number or a
  // boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
