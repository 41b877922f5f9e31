/*
 * Keeps JsSubmissionRequest payloads in the CachedDmpPayload table, each tagged with a sync
 * status, so they can be listed by status, given a new status and removed. Payload and status are
 * written as text through DmpSubmittedConverter and SyncStatusConverter and converted back to
 * objects on every read, except updateStatus, which writes the status text it is given. Every
 * method returns a lazy Rx type: writes run inside a begin, mark-successful and end transaction
 * when subscribed, and queries go through RxRoom.createSingle. The status queries take status text
 * as parameters, so callers decide which values count as pending, failed or synced.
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
import com.obvero.core.data.local.db.converter.SyncStatusConverter;
import com.obvero.core.data.local.db.entity.CachedDmpPayload;
import com.obvero.core.data.local.db.entity.DmpSubmittedConverter;
import com.obvero.core.data.local.db.models.SyncStatus;
import com.obvero.jssurvey.model.response.JsSubmissionRequest;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CachedDmpPayloadDAO_Impl implements CachedDmpPayloadDAO {
  private final RoomDatabase __db;

  // Insert adapter used by add; its SQL and bind order must stay in step, since columns are bound
  // by position.
  private final EntityInsertionAdapter<CachedDmpPayload> __insertionAdapterOfCachedDmpPayload;

  // Update adapter used by update; rows are located by the entity's id.
  private final EntityDeletionOrUpdateAdapter<CachedDmpPayload> __updateAdapterOfCachedDmpPayload;

  // Shared compiled statement for updateStatus, acquired and released around each run.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Shared compiled statement for deleteById, acquired and released around each run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CachedDmpPayloadDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedDmpPayload = new EntityInsertionAdapter<CachedDmpPayload>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the key for a new payload; OR ABORT
        // makes an insert with an id already in use throw, and add then fails.
        return "INSERT OR ABORT INTO `CachedDmpPayload` (`payload`,`sync_status`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          CachedDmpPayload entity) {
        // The payload is stored as the converter's text, and a null from the converter is bound as
        // NULL.
        final String _tmp = DmpSubmittedConverter.INSTANCE.fromPayload(entity.getPayload());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The status enum is stored as text, and the sync_status filters in the queries below
        // compare against that text.
        final String _tmp_1 = SyncStatusConverter.INSTANCE.fromSyncStatus(entity.getSyncStatus());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        statement.bindLong(3, entity.getId());
      }
    };
    this.__updateAdapterOfCachedDmpPayload = new EntityDeletionOrUpdateAdapter<CachedDmpPayload>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE means a row whose update breaks a constraint is skipped without an error, so
        // update can complete while leaving the row as it was; the id fills both SET and WHERE.
        return "UPDATE OR IGNORE `CachedDmpPayload` SET `payload` = ?,`sync_status` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          CachedDmpPayload entity) {
        final String _tmp = DmpSubmittedConverter.INSTANCE.fromPayload(entity.getPayload());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = SyncStatusConverter.INSTANCE.fromSyncStatus(entity.getSyncStatus());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // Position 3 rewrites id to its current value and position 4 selects the row; if no stored
        // row has that id, nothing changes and no error is raised.
        statement.bindLong(3, entity.getId());
        statement.bindLong(4, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update CachedDmpPayload set sync_status = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CachedDmpPayload where id = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> add(final CachedDmpPayload payload) {
    // Runs on subscription and emits the new row id, such as the key SQLite picked for an entity
    // whose id was 0.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedDmpPayload.insertAndReturnId(payload);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final CachedDmpPayload payload) {
    // Nothing happens until subscribed; the Void result is thrown away, and completion means the
    // transaction committed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCachedDmpPayload.handle(payload);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateStatus(final long id, final String status) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired and bound inside call, so each subscription binds the values it was created
        // with; the outer finally returns the statement even if the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // status is written verbatim, not through SyncStatusConverter, so for the row to be picked
        // up later by the status queries alongside rows written by add, it must equal the text
        // fromSyncStatus produces; null stores NULL.
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 2;
        // Placeholder 1 is the new status in SET and placeholder 2 is the id in WHERE; an unknown
        // id changes nothing and still completes.
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteById(final long id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is emitted, so 0 tells the caller no row had that id.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<CachedDmpPayload> getLog(final long id) {
    // Looks up one payload by id; the argument is bound now, but the query runs only on
    // subscription.
    final String _sql = "select * from CachedDmpPayload where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<CachedDmpPayload>() {
      @Override
      public CachedDmpPayload call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name, and a missing column throws.
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final CachedDmpPayload _result;
          if (_cursor.moveToFirst()) {
            final JsSubmissionRequest _tmpPayload;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPayload);
            }
            // The converter receives null when the column is NULL, and its result goes straight
            // into the entity.
            _tmpPayload = DmpSubmittedConverter.INSTANCE.toPayload(_tmp);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp_1);
            // The constructor takes only payload and status, so the id is read separately and
            // applied with setId.
            _result = new CachedDmpPayload(_tmpPayload,_tmpSyncStatus);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          // A missing id leaves the result null, and the Single then fails with
          // EmptyResultSetException instead of emitting.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is kept until the callable is garbage collected, so every subscription to
      // the same Single can reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CachedDmpPayload>> getUnSyncedPayloads(final String pending,
      final String network) {
    // Selects rows whose status text equals either argument, in ascending id order; a null
    // argument matches nothing, because IN never matches NULL.
    final String _sql = "select * from CachedDmpPayload where sync_status in ( ?, ?) order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pending == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pending);
    }
    _argIndex = 2;
    if (network == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, network);
    }
    return RxRoom.createSingle(new Callable<List<CachedDmpPayload>>() {
      @Override
      public List<CachedDmpPayload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count; when nothing matches, an empty list is emitted, not an error.
          final List<CachedDmpPayload> _result = new ArrayList<CachedDmpPayload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedDmpPayload _item;
            final JsSubmissionRequest _tmpPayload;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPayload);
            }
            _tmpPayload = DmpSubmittedConverter.INSTANCE.toPayload(_tmp);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp_1);
            _item = new CachedDmpPayload(_tmpPayload,_tmpSyncStatus);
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
  public Single<List<CachedDmpPayload>> getAllUnSyncedPayloads(final String synced) {
    // Returns every row whose status text differs from the argument, in ascending id order; rows
    // with a NULL sync_status are left out, since the comparison yields NULL, and a null argument
    // leaves out every row.
    final String _sql = "select * from CachedDmpPayload where sync_status != ? order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (synced == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, synced);
    }
    return RxRoom.createSingle(new Callable<List<CachedDmpPayload>>() {
      @Override
      public List<CachedDmpPayload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // As with the other list queries, no matching rows give an empty list.
          final List<CachedDmpPayload> _result = new ArrayList<CachedDmpPayload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedDmpPayload _item;
            final JsSubmissionRequest _tmpPayload;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPayload);
            }
            _tmpPayload = DmpSubmittedConverter.INSTANCE.toPayload(_tmp);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp_1);
            _item = new CachedDmpPayload(_tmpPayload,_tmpSyncStatus);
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
  public Single<List<CachedDmpPayload>> getSyncedFailedByApi(final String api) {
    // The api argument is compared with sync_status for an exact match; there is no ORDER BY, so
    // rows come back in whatever order SQLite returns them.
    final String _sql = "select * from CachedDmpPayload where sync_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (api == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, api);
    }
    return RxRoom.createSingle(new Callable<List<CachedDmpPayload>>() {
      @Override
      public List<CachedDmpPayload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // An empty list is emitted when no row has that status.
          final List<CachedDmpPayload> _result = new ArrayList<CachedDmpPayload>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedDmpPayload _item;
            final JsSubmissionRequest _tmpPayload;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPayload);
            }
            _tmpPayload = DmpSubmittedConverter.INSTANCE.toPayload(_tmp);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp_1);
            _item = new CachedDmpPayload(_tmpPayload,_tmpSyncStatus);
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
  // Declares no converter classes for the database builder; both converters are reached through
  // their INSTANCE members.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
