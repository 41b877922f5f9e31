/*
 * Caches JsSubmissionRequest submissions in the CachedDmpSubmitted table, each identified by
 * patientId, dmpId and sid and carrying a time, a payload and a sync status, and answers history
 * questions over them. Writes go through an insertion adapter, an update adapter or reusable
 * SharedSQLiteStatements, and always run inside a begin, mark-successful and end transaction once
 * the returned Single or Completable is subscribed. Queries bind their arguments up front into a
 * pooled RoomSQLiteQuery, run through RxRoom.createSingle and rebuild entities field by field,
 * with payload and status passed through DmpSubmittedConverter and SyncStatusConverter.
 * getNearDateHistory also reads DmpSessionVersionRecord, so that table must exist in the same
 * database. clearData is the only write that compiles its SQL on each call, because its
 * placeholder count depends on the list it is given.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obvero.core.data.local.db.converter.SyncStatusConverter;
import com.obvero.core.data.local.db.entity.CachedDmpSubmitted;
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
public final class CachedDmpSubmittedDAO_Impl implements CachedDmpSubmittedDAO {
  private final RoomDatabase __db;

  // Insert adapter for add; the order of its bind calls must match the column list in its SQL.
  private final EntityInsertionAdapter<CachedDmpSubmitted> __insertionAdapterOfCachedDmpSubmitted;

  // Update adapter for update, locating the row by the entity's id.
  private final EntityDeletionOrUpdateAdapter<CachedDmpSubmitted> __updateAdapterOfCachedDmpSubmitted;

  // Shared statement that sets the status of every row sharing a patientId, dmpId and sid.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Shared statement that drops the synced rows of one patient and dmp.
  private final SharedSQLiteStatement __preparedStmtOfResetDmpSubmitted;

  // Shared statement that deletes a single row by id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Shared statement that wipes the whole table.
  private final SharedSQLiteStatement __preparedStmtOfEmptyDb;

  public CachedDmpSubmittedDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedDmpSubmitted = new EntityInsertionAdapter<CachedDmpSubmitted>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the key for a new row; OR ABORT
        // makes an insert with an id already in use throw, so add then fails instead of
        // overwriting.
        return "INSERT OR ABORT INTO `CachedDmpSubmitted` (`patientId`,`dmpId`,`key`,`dmpTemplateId`,`sid`,`time`,`payload`,`sync_status`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          CachedDmpSubmitted entity) {
        // The five text keys are each bound as NULL when absent, because bindString is not given
        // null; positions 1 to 5 follow the column list above.
        if (entity.getPatientId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPatientId());
        }
        if (entity.getDmpId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDmpId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKey());
        }
        if (entity.getDmpTemplateId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDmpTemplateId());
        }
        if (entity.getSid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSid());
        }
        // time is always bound as a number, so this adapter never writes NULL into that column.
        statement.bindLong(6, entity.getTime());
        // The payload is stored as the converter's text, and a null from the converter is bound as
        // NULL.
        final String _tmp = DmpSubmittedConverter.INSTANCE.fromPayload(entity.getPayload());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // The status is stored as text; resetDmpSubmitted compares this text with the literal
        // 'synced', and the other status filters compare it with their arguments.
        final String _tmp_1 = SyncStatusConverter.INSTANCE.fromSyncStatus(entity.getSyncStatus());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        statement.bindLong(9, entity.getId());
      }
    };
    this.__updateAdapterOfCachedDmpSubmitted = new EntityDeletionOrUpdateAdapter<CachedDmpSubmitted>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a row whose update breaks a constraint without raising an error, so
        // update can complete with nothing changed; the id appears in both SET and WHERE.
        return "UPDATE OR IGNORE `CachedDmpSubmitted` SET `patientId` = ?,`dmpId` = ?,`key` = ?,`dmpTemplateId` = ?,`sid` = ?,`time` = ?,`payload` = ?,`sync_status` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          CachedDmpSubmitted entity) {
        if (entity.getPatientId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPatientId());
        }
        if (entity.getDmpId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDmpId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKey());
        }
        if (entity.getDmpTemplateId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDmpTemplateId());
        }
        if (entity.getSid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSid());
        }
        statement.bindLong(6, entity.getTime());
        final String _tmp = DmpSubmittedConverter.INSTANCE.fromPayload(entity.getPayload());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        final String _tmp_1 = SyncStatusConverter.INSTANCE.fromSyncStatus(entity.getSyncStatus());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        // Position 9 rewrites id to its current value and position 10 selects the row; an id with
        // no stored row changes nothing.
        statement.bindLong(9, entity.getId());
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the triple rather than on id, so every cached row sharing patientId, dmpId
        // and sid gets the new status at once.
        final String _query = "update CachedDmpSubmitted set sync_status = ? where patientId = ? and dmpId = ? and sid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetDmpSubmitted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose status text is exactly 'synced'; rows for the same patient and
        // dmp in any other status survive, and the literal has an effect only if it equals the
        // text SyncStatusConverter writes.
        final String _query = "delete from CachedDmpSubmitted where patientId = ? and dmpId = ? and sync_status = 'synced'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CachedDmpSubmitted where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEmptyDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CachedDmpSubmitted";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> add(final CachedDmpSubmitted data) {
    // On subscription the row is inserted and its new row id is emitted.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedDmpSubmitted.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final CachedDmpSubmitted data) {
    // Nothing runs until subscribed, and completion means the update transaction committed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCachedDmpSubmitted.handle(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateStatus(final String patientId, final String dmpId, final String sid,
      final String status) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired and bound inside call, so each subscription binds its own
        // values, and the outer finally releases it even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // Binding order is status, patientId, dmpId, sid, following the placeholders from SET to
        // WHERE; a null key binds NULL and matches no row, so the call still completes without
        // changing anything.
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 2;
        if (patientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, patientId);
        }
        _argIndex = 3;
        if (dmpId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dmpId);
        }
        _argIndex = 4;
        if (sid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sid);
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
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable resetDmpSubmitted(final String patientId, final String dmpId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Bound in the order patientId then dmpId; a null for either matches nothing, so no rows
        // are removed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetDmpSubmitted.acquire();
        int _argIndex = 1;
        if (patientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, patientId);
        }
        _argIndex = 2;
        if (dmpId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dmpId);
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
          __preparedStmtOfResetDmpSubmitted.release(_stmt);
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
            // Emits the number of deleted rows, 0 when no row had that id.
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
  public Completable emptyDb() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Runs only on subscription and deletes every row for every patient.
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
  public Single<List<CachedDmpSubmitted>> getAllCachedOfDmp(final String patientId,
      final String dmpId, final String sid) {
    // Returns every cached row for one patientId, dmpId and sid, oldest first; a null argument
    // matches nothing and gives an empty list.
    final String _sql = "select * from CachedDmpSubmitted where patientId = ? and dmpId = ? and sid = ? order by time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (patientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, patientId);
    }
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    _argIndex = 3;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    return RxRoom.createSingle(new Callable<List<CachedDmpSubmitted>>() {
      @Override
      public List<CachedDmpSubmitted> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name once per run, and a missing column throws.
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfDmpTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpTemplateId");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count; no matching rows produce an empty list that is emitted
          // normally.
          final List<CachedDmpSubmitted> _result = new ArrayList<CachedDmpSubmitted>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedDmpSubmitted _item;
            final String _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
            }
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpDmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfDmpTemplateId)) {
              _tmpDmpTemplateId = null;
            } else {
              _tmpDmpTemplateId = _cursor.getString(_cursorIndexOfDmpTemplateId);
            }
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            // time is read as a plain long with no NULL check, unlike the text columns around it.
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final JsSubmissionRequest _tmpPayload;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPayload);
            }
            // The converters get null when a column is NULL and turn the stored text back into the
            // payload object and the status enum.
            _tmpPayload = DmpSubmittedConverter.INSTANCE.toPayload(_tmp);
            final SyncStatus _tmpSyncStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = SyncStatusConverter.INSTANCE.toSyncStatus(_tmp_1);
            // Constructor arguments follow the entity's field order; the id is not among them, so
            // it is applied afterwards with setId.
            _item = new CachedDmpSubmitted(_tmpPatientId,_tmpDmpId,_tmpKey,_tmpDmpTemplateId,_tmpSid,_tmpTime,_tmpPayload,_tmpSyncStatus);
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

      // The bound query is returned to its pool only when the callable is garbage collected, so
      // every subscription to this Single reuses the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CachedDmpSubmitted>> getAllCached() {
    // Reads the whole table, oldest first, with no arguments to bind.
    final String _sql = "select * from CachedDmpSubmitted order by time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<CachedDmpSubmitted>>() {
      @Override
      public List<CachedDmpSubmitted> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfDmpTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpTemplateId");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // An empty table gives an empty list, not an error.
          final List<CachedDmpSubmitted> _result = new ArrayList<CachedDmpSubmitted>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedDmpSubmitted _item;
            final String _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
            }
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpDmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfDmpTemplateId)) {
              _tmpDmpTemplateId = null;
            } else {
              _tmpDmpTemplateId = _cursor.getString(_cursorIndexOfDmpTemplateId);
            }
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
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
            _item = new CachedDmpSubmitted(_tmpPatientId,_tmpDmpId,_tmpKey,_tmpDmpTemplateId,_tmpSid,_tmpTime,_tmpPayload,_tmpSyncStatus);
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
  public Single<Boolean> isExists(final String patientId, final String dmpId, final String sid) {
    // exists always yields a single row holding 1 or 0, and the limit applies to that outer row; a
    // null key binds NULL and matches nothing, so the result is false.
    final String _sql = "select exists (select * from CachedDmpSubmitted where patientId = ? and dmpId = ? and sid = ?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (patientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, patientId);
    }
    _argIndex = 2;
    if (dmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpId);
    }
    _argIndex = 3;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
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
            // A non-zero value becomes true and 0 becomes false.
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

  @Override
  public Single<List<CachedDmpSubmitted>> getAllHistoryDmpSubmittedInGapTime(final String patientId,
      final long gapStartTime) {
    // Keeps the patient's rows with time strictly after gapStartTime, newest first. For stored
    // times 100, 200 and 300 and a gapStartTime of 200, only the row at 300 comes back, since the
    // row at 200 fails the strict comparison.
    final String _sql = "select * from CachedDmpSubmitted where patientId = ? and time > ? order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (patientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, patientId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gapStartTime);
    return RxRoom.createSingle(new Callable<List<CachedDmpSubmitted>>() {
      @Override
      public List<CachedDmpSubmitted> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfDmpTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpTemplateId");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // When no row lies after gapStartTime, an empty list is emitted.
          final List<CachedDmpSubmitted> _result = new ArrayList<CachedDmpSubmitted>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedDmpSubmitted _item;
            final String _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
            }
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpDmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfDmpTemplateId)) {
              _tmpDmpTemplateId = null;
            } else {
              _tmpDmpTemplateId = _cursor.getString(_cursorIndexOfDmpTemplateId);
            }
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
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
            _item = new CachedDmpSubmitted(_tmpPatientId,_tmpDmpId,_tmpKey,_tmpDmpTemplateId,_tmpSid,_tmpTime,_tmpPayload,_tmpSyncStatus);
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
  public Single<CachedDmpSubmitted> isExistedHistoryDmpSubmittedInThePass(final String patientId,
      final long gapStartTime) {
    // Takes only the newest of the patient's rows after gapStartTime. For stored times 100, 200
    // and 300, a gapStartTime of 50 yields the row at 300, while a gapStartTime of 300 finds no
    // row.
    final String _sql = "select * from CachedDmpSubmitted where patientId = ? and time > ? order by time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (patientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, patientId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gapStartTime);
    return RxRoom.createSingle(new Callable<CachedDmpSubmitted>() {
      @Override
      public CachedDmpSubmitted call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
          final int _cursorIndexOfDmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfDmpTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmpTemplateId");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final CachedDmpSubmitted _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
            }
            final String _tmpDmpId;
            if (_cursor.isNull(_cursorIndexOfDmpId)) {
              _tmpDmpId = null;
            } else {
              _tmpDmpId = _cursor.getString(_cursorIndexOfDmpId);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpDmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfDmpTemplateId)) {
              _tmpDmpTemplateId = null;
            } else {
              _tmpDmpTemplateId = _cursor.getString(_cursorIndexOfDmpTemplateId);
            }
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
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
            _result = new CachedDmpSubmitted(_tmpPatientId,_tmpDmpId,_tmpKey,_tmpDmpTemplateId,_tmpSid,_tmpTime,_tmpPayload,_tmpSyncStatus);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          // No row after gapStartTime leaves the result null, so the Single fails with
          // EmptyResultSetException instead of emitting; subscribers read that error as "nothing
          // newer".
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
  public Single<Long> getNearDateHistory(final String userId) {
    // Picks the later of two timestamps: the newest last_upload_time in DmpSessionVersionRecord
    // for the user and the newest cached time for the same id used as patientId. When one side has
    // no rows, its max is NULL and the CASE returns the other side; only when both exist does the
    // two-argument scalar max compare them. For example, an upload maximum of 1000 and a cached
    // maximum of 1500 give 1500, and no upload rows with a cached maximum of 1500 also give 1500.
    final String _sql = "select case when (select max(last_upload_time) from DmpSessionVersionRecord where userId = ?) is null then (select max(time) from CachedDmpSubmitted where patientId = ?) when (select max(time) from CachedDmpSubmitted where patientId = ?) is null then (select max(last_upload_time) from DmpSessionVersionRecord where userId = ?) else max((select max(last_upload_time) from DmpSessionVersionRecord where userId = ?), (select max(time) from CachedDmpSubmitted where patientId = ?)) end";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Each of the six placeholders is a separate parameter, so userId is bound at every position
    // even though all six carry the same value.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 5;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 6;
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
          if (_cursor.moveToFirst()) {
            // With no rows in either table both maxima are NULL, the CASE yields NULL, and the
            // Single then fails with EmptyResultSetException.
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
  public Completable clearData(final List<String> keepDmpIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The SQL is built per call because the number of placeholders equals the number of ids to
        // keep; a null list throws at size() inside call, and the Completable reports that as an
        // error.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM CachedDmpSubmitted WHERE dmpId NOT IN (");
        final int _inputSize = keepDmpIds.size();
        // Writes one comma-separated placeholder per id, for example three ids give "NOT IN
        // (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call rather than taken from a shared statement, because its text
        // changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order starting at position 1. A null entry binds NULL, and then
        // NOT IN evaluates to NULL for every dmpId outside the list, so no such row is deleted;
        // rows whose own dmpId is NULL are never deleted either.
        for (String _item : keepDmpIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction starts only after all values are bound, so it covers just the delete
        // itself.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
  // Declares no converter classes for the database builder; both converters are reached through
  // their INSTANCE members.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
