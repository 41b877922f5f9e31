/*
 * Stores and queries AlarmPendingRequest rows in Room through RxJava types. The constructor builds
 * an insertion adapter, a deletion adapter and two reusable statements on the same RoomDatabase.
 * Every write method wraps its work in a Single or Completable that does nothing until it is
 * subscribed. It then runs inside a transaction that commits only if no exception is thrown. The
 * three read methods bind their arguments at call time and return Singles whose callable maps each
 * cursor row to an AlarmPendingRequest, setting the id after construction. Every read filters by
 * user_id, so it sees only one user's requests.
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
import com.obvero.core.data.local.db.entity.AlarmPendingRequest;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmPendingRequestDAO_Impl implements AlarmPendingRequestDAO {
  // This is the one database that every adapter and statement is built on and every transaction
  // begins on.
  private final RoomDatabase __db;

  // Inserts with INSERT OR ABORT. nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the
  // key: an entity with id 0 gets a new id, while id 7 is inserted as 7 and the insert aborts if 7
  // already exists.
  private final EntityInsertionAdapter<AlarmPendingRequest> __insertionAdapterOfAlarmPendingRequest;

  private final EntityDeletionOrUpdateAdapter<AlarmPendingRequest> __deletionAdapterOfAlarmPendingRequest;

  private final SharedSQLiteStatement __preparedStmtOfResetSequence;

  private final SharedSQLiteStatement __preparedStmtOfEmptyDb;

  public AlarmPendingRequestDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmPendingRequest = new EntityInsertionAdapter<AlarmPendingRequest>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `AlarmPendingRequest` (`user_id`,`local_reminder_id`,`created_at`,`remind_at`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          AlarmPendingRequest entity) {
        // The four nullable fields bind SQL NULL when absent, and positions 1 to 4 follow the
        // column order of the query.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getLocalReminderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getLocalReminderId());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCreatedAt());
        }
        if (entity.getRemindAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getRemindAt());
        }
        // id is a primitive long and is always bound; the nullif in the query decides whether its
        // value is used.
        statement.bindLong(5, entity.getId());
      }
    };
    // Deletes by id only and ignores the entity's other fields, so any object carrying the right
    // id removes the row.
    this.__deletionAdapterOfAlarmPendingRequest = new EntityDeletionOrUpdateAdapter<AlarmPendingRequest>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `AlarmPendingRequest` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          AlarmPendingRequest entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // This statement removes every row of the table for all users; resetSequence runs it.
    this.__preparedStmtOfResetSequence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AlarmPendingRequest";
        return _query;
      }
    };
    // This statement removes only the table's SQLITE_SEQUENCE entry and leaves the rows in place.
    // For an AUTOINCREMENT table, SQLite then numbers the next id from the largest id still
    // present plus one. emptyDb runs it.
    this.__preparedStmtOfEmptyDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SQLITE_SEQUENCE WHERE name='AlarmPendingRequest'";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> add(final AlarmPendingRequest request) {
    // Nothing is inserted until subscription, and each subscription inserts again; the Single
    // yields the new row id.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfAlarmPendingRequest.insertAndReturnId(request);
          // The transaction is marked successful only after the insert returns; if the insert
          // throws, endTransaction in finally rolls it back and the Single errors.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final AlarmPendingRequest request) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deleting an id that has no row changes nothing and still completes normally.
          __deletionAdapterOfAlarmPendingRequest.handle(request);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable resetSequence() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, after the transaction has ended, so it is handed back even when the delete
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetSequence.acquire();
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
          __preparedStmtOfResetSequence.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable emptyDb() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Uses the same acquire, transaction and release nesting as resetSequence, but runs the
        // SQLITE_SEQUENCE statement.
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

  // Returns all pending requests of one user. There is no ORDER BY, so the order is whatever
  // SQLite returns.
  @Override
  public Single<List<AlarmPendingRequest>> getAlarmPendingRequests(final String userId) {
    final String _sql = "select * from AlarmPendingRequest where user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and user_id = NULL is never true in SQL, so the result is then an
    // empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The arguments are bound once here, so every subscription to this Single runs the query with
    // the same userId.
    return RxRoom.createSingle(new Callable<List<AlarmPendingRequest>>() {
      @Override
      public List<AlarmPendingRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, and a missing column throws, which fails
          // the Single.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLocalReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_reminder_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfRemindAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is presized to the row count. With no rows, the loop never runs and an empty
          // list is returned rather than an error.
          final List<AlarmPendingRequest> _result = new ArrayList<AlarmPendingRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlarmPendingRequest _item;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Long _tmpLocalReminderId;
            if (_cursor.isNull(_cursorIndexOfLocalReminderId)) {
              _tmpLocalReminderId = null;
            } else {
              _tmpLocalReminderId = _cursor.getLong(_cursorIndexOfLocalReminderId);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Long _tmpRemindAt;
            if (_cursor.isNull(_cursorIndexOfRemindAt)) {
              _tmpRemindAt = null;
            } else {
              _tmpRemindAt = _cursor.getLong(_cursorIndexOfRemindAt);
            }
            // The constructor takes the four data fields; the key is copied in afterwards through
            // setId.
            _item = new AlarmPendingRequest(_tmpUserId,_tmpLocalReminderId,_tmpCreatedAt,_tmpRemindAt);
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
          // The cursor is closed in finally on every path, including a failure while mapping a
          // row.
          _cursor.close();
        }
      }

      // The bound query goes back to RoomSQLiteQuery's pool only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same row mapping as getAlarmPendingRequests, narrowed to one reminder of one user.
  @Override
  public Single<List<AlarmPendingRequest>> getPendingRequestOfReminder(final String userId,
      final long local_reminder_id) {
    final String _sql = "select * from AlarmPendingRequest where user_id = ? and local_reminder_id = ?";
    // There are two placeholders, bound in query order: userId first, then local_reminder_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, local_reminder_id);
    return RxRoom.createSingle(new Callable<List<AlarmPendingRequest>>() {
      @Override
      public List<AlarmPendingRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLocalReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_reminder_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfRemindAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<AlarmPendingRequest> _result = new ArrayList<AlarmPendingRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlarmPendingRequest _item;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Long _tmpLocalReminderId;
            if (_cursor.isNull(_cursorIndexOfLocalReminderId)) {
              _tmpLocalReminderId = null;
            } else {
              _tmpLocalReminderId = _cursor.getLong(_cursorIndexOfLocalReminderId);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Long _tmpRemindAt;
            if (_cursor.isNull(_cursorIndexOfRemindAt)) {
              _tmpRemindAt = null;
            } else {
              _tmpRemindAt = _cursor.getLong(_cursorIndexOfRemindAt);
            }
            _item = new AlarmPendingRequest(_tmpUserId,_tmpLocalReminderId,_tmpCreatedAt,_tmpRemindAt);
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
  public Single<AlarmPendingRequest> getAlarmPendingRequest(final String userId, final long id) {
    // user_id and id must both match, so an id that belongs to another user behaves like a missing
    // row.
    final String _sql = "select * from AlarmPendingRequest where user_id = ? and id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<AlarmPendingRequest>() {
      @Override
      public AlarmPendingRequest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLocalReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_reminder_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfRemindAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_at");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final AlarmPendingRequest _result;
          // Only the first matching row is mapped; an empty cursor leaves _result null.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Long _tmpLocalReminderId;
            if (_cursor.isNull(_cursorIndexOfLocalReminderId)) {
              _tmpLocalReminderId = null;
            } else {
              _tmpLocalReminderId = _cursor.getLong(_cursorIndexOfLocalReminderId);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Long _tmpRemindAt;
            if (_cursor.isNull(_cursorIndexOfRemindAt)) {
              _tmpRemindAt = null;
            } else {
              _tmpRemindAt = _cursor.getLong(_cursorIndexOfRemindAt);
            }
            _result = new AlarmPendingRequest(_tmpUserId,_tmpLocalReminderId,_tmpCreatedAt,_tmpRemindAt);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          if (_result == null) {
            // When no row matches, the Single fails with EmptyResultSetException instead of
            // emitting null, which a Single cannot carry.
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
  // The list is empty because the queries here need no type converters: every column maps to a
  // String, Long or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
