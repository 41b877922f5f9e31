/*
 * Stores and reads download bookkeeping in two SQLite tables through the Room runtime.
 * DownloadRecordHead holds one row per download, and DownloadRecordDetail holds rows that point
 * back to a head through head_id. The constructor only builds adapters and shared statement
 * holders. Each write method later acquires one of them, binds its arguments, runs it inside a
 * transaction on __db and releases it in a finally block. Read methods bind their arguments at
 * call time and defer the query to the returned RxJava Single, Kotlin suspend call or LiveData,
 * which runs it when subscribed, resumed or observed. Full-info reads collect head ids from the
 * cursor, load the matching details with one batched IN query, then rewind the cursor and pair
 * each head with its detail.
 */
package com.obvero.core.data.local.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obvero.core.data.local.db.converter.DownloadCategoryConverter;
import com.obvero.core.data.local.db.converter.DownloadStateConverter;
import com.obvero.core.data.local.db.entity.DownloadRecordDetail;
import com.obvero.core.data.local.db.entity.DownloadRecordFullInfo;
import com.obvero.core.data.local.db.entity.DownloadRecordHead;
import com.obvero.core.data.local.db.models.DownloadCategory;
import com.obvero.core.data.local.db.models.DownloadState;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the DownloadRecordDAO contract against one RoomDatabase. Rx and LiveData methods are
 * lazy and run nothing until subscribed or observed. Suspend methods run through CoroutinesRoom.
 * The methods returning void block the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadRecordDAO_Impl implements DownloadRecordDAO {
  // The single database shared by every adapter and statement below. It also provides the
  // transactions and the invalidation tracker that reruns the LiveData queries when their tables
  // change.
  private final RoomDatabase __db;

  // Inserter used by addHead. Because the statement is INSERT OR ABORT, a clash with an existing
  // id or unique constraint fails the statement and rolls back, instead of replacing the stored
  // row.
  private final EntityInsertionAdapter<DownloadRecordHead> __insertionAdapterOfDownloadRecordHead;

  // Inserter used by addDetail, also INSERT OR ABORT, so a conflicting detail row raises an error
  // rather than overwriting.
  private final EntityInsertionAdapter<DownloadRecordDetail> __insertionAdapterOfDownloadRecordDetail;

  // Second head inserter whose SQL differs only in INSERT OR REPLACE. It is used by
  // insertAllAsync, where a row that clashes on id or a unique key is deleted and written again
  // from the new object.
  private final EntityInsertionAdapter<DownloadRecordHead> __insertionAdapterOfDownloadRecordHead_1;

  // Deletes match on the primary key alone. Every other field of the object passed in is ignored,
  // so a stale copy with the right id still deletes the row.
  private final EntityDeletionOrUpdateAdapter<DownloadRecordHead> __deletionAdapterOfDownloadRecordHead;

  private final EntityDeletionOrUpdateAdapter<DownloadRecordDetail> __deletionAdapterOfDownloadRecordDetail;

  // Update adapters overwrite every column from the object. A caller that changes one field must
  // pass a fully populated object, or the other columns are written as null or zero.
  private final EntityDeletionOrUpdateAdapter<DownloadRecordHead> __updateAdapterOfDownloadRecordHead;

  private final EntityDeletionOrUpdateAdapter<DownloadRecordDetail> __updateAdapterOfDownloadRecordDetail;

  // Shared statements are compiled once on first acquire and then reused. Every method that
  // acquires one must release it in a finally block, or later callers fall back to compiling fresh
  // statements.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadProgressById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadProgressByPath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStartInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadEndInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadHeadInfoByPath;

  // Writes state and time_start together in one statement, used by markStartDownloadAsync.
  private final SharedSQLiteStatement __preparedStmtOfMarkStartDownloadAsync;

  // Shared by markDownloadErrorAsync and markDownloadCompleteAsync. Both write state and time_end;
  // they differ only in the state text the caller supplies.
  private final SharedSQLiteStatement __preparedStmtOfMarkDownloadEndAsync;

  // Reset statement with no WHERE clause; see resetDownloadInfo.
  private final SharedSQLiteStatement __preparedStmtOfResetDownloadInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadMediaDmp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadLocaleDmp;

  // Also acquired by emptyDb, so deleteAllAsync and emptyDb run the identical DELETE of every head
  // row.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAsync;

  // Only wires adapters and statement holders to the database. No SQL is compiled here; each
  // createQuery text is compiled the first time its holder is acquired.
  public DownloadRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadRecordHead = new EntityInsertionAdapter<DownloadRecordHead>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. A head built
        // with id 0 therefore gets a new key, while a head carrying id 12 is stored under 12 and
        // aborts if 12 already exists.
        return "INSERT OR ABORT INTO `DownloadRecordHead` (`category`,`path`,`version`,`state`,`time_start`,`time_end`,`userId`,`sid`,`dmp_key`,`language`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DownloadRecordHead entity) {
        // Category and state are stored as text produced by the converters. A null from the
        // converter is bound as SQL NULL, because bindString does not accept null.
        final String _tmp = DownloadCategoryConverter.INSTANCE.fromDownloadCategory(entity.getCategory());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersion());
        }
        final String _tmp_1 = DownloadStateConverter.INSTANCE.fromDownloadState(entity.getState());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // Start and end times are boxed Longs. A missing time is stored as NULL, which differs
        // from the -1 that resetDownloadInfo writes.
        if (entity.getTimeStart() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTimeStart());
        }
        if (entity.getTimeEnd() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTimeEnd());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserId());
        }
        if (entity.getSid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSid());
        }
        if (entity.getDmpKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDmpKey());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLanguage());
        }
        // The id is always bound as a number. The nullif wrapper in the SQL, not this line,
        // decides whether it becomes a new rowid.
        statement.bindLong(11, entity.getId());
      }
    };
    this.__insertionAdapterOfDownloadRecordDetail = new EntityInsertionAdapter<DownloadRecordDetail>(__db) {
      @Override
      protected String createQuery() {
        // Same nullif rule for detail ids. head_id and progress are primitives, so they are always
        // stored as numbers and never as NULL.
        return "INSERT OR ABORT INTO `DownloadRecordDetail` (`head_id`,`d_path`,`progress`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DownloadRecordDetail entity) {
        // Position 1 is head_id, the key that the relation loader later uses to attach this detail
        // to its head.
        statement.bindLong(1, entity.getHeadId());
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        statement.bindLong(3, entity.getProgress());
        statement.bindLong(4, entity.getId());
      }
    };
    this.__insertionAdapterOfDownloadRecordHead_1 = new EntityInsertionAdapter<DownloadRecordHead>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, inserting a head whose id already exists removes the old row first. The
        // bind order below must stay identical to the ABORT variant because the column lists
        // match.
        return "INSERT OR REPLACE INTO `DownloadRecordHead` (`category`,`path`,`version`,`state`,`time_start`,`time_end`,`userId`,`sid`,`dmp_key`,`language`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DownloadRecordHead entity) {
        // Binding here repeats the ABORT adapter field for field. A new column must be added to
        // both adapters and to the update adapter, in the same position.
        final String _tmp = DownloadCategoryConverter.INSTANCE.fromDownloadCategory(entity.getCategory());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersion());
        }
        final String _tmp_1 = DownloadStateConverter.INSTANCE.fromDownloadState(entity.getState());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (entity.getTimeStart() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTimeStart());
        }
        if (entity.getTimeEnd() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTimeEnd());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserId());
        }
        if (entity.getSid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSid());
        }
        if (entity.getDmpKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDmpKey());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLanguage());
        }
        statement.bindLong(11, entity.getId());
      }
    };
    this.__deletionAdapterOfDownloadRecordHead = new EntityDeletionOrUpdateAdapter<DownloadRecordHead>(__db) {
      @Override
      protected String createQuery() {
        // A single placeholder bound from getId. If no row has that id, handle reports zero rows
        // and raises no error.
        return "DELETE FROM `DownloadRecordHead` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DownloadRecordHead entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deletionAdapterOfDownloadRecordDetail = new EntityDeletionOrUpdateAdapter<DownloadRecordDetail>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DownloadRecordDetail` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DownloadRecordDetail entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDownloadRecordHead = new EntityDeletionOrUpdateAdapter<DownloadRecordHead>(__db) {
      @Override
      protected String createQuery() {
        // id appears both in SET and in WHERE. Binding the same value to positions 11 and 12 keeps
        // the key unchanged while every other column is rewritten.
        return "UPDATE OR ABORT `DownloadRecordHead` SET `category` = ?,`path` = ?,`version` = ?,`state` = ?,`time_start` = ?,`time_end` = ?,`userId` = ?,`sid` = ?,`dmp_key` = ?,`language` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DownloadRecordHead entity) {
        final String _tmp = DownloadCategoryConverter.INSTANCE.fromDownloadCategory(entity.getCategory());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersion());
        }
        final String _tmp_1 = DownloadStateConverter.INSTANCE.fromDownloadState(entity.getState());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (entity.getTimeStart() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTimeStart());
        }
        if (entity.getTimeEnd() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTimeEnd());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserId());
        }
        if (entity.getSid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSid());
        }
        if (entity.getDmpKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDmpKey());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLanguage());
        }
        // Position 11 feeds SET id and position 12 feeds WHERE id. For an object with id 7, the
        // row with id 7 is rewritten and keeps id 7.
        statement.bindLong(11, entity.getId());
        statement.bindLong(12, entity.getId());
      }
    };
    this.__updateAdapterOfDownloadRecordDetail = new EntityDeletionOrUpdateAdapter<DownloadRecordDetail>(__db) {
      @Override
      protected String createQuery() {
        // Rewrites head_id, d_path, progress and id for the detail whose id matches. A head_id
        // change moves the detail to another head.
        return "UPDATE OR ABORT `DownloadRecordDetail` SET `head_id` = ?,`d_path` = ?,`progress` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          DownloadRecordDetail entity) {
        statement.bindLong(1, entity.getHeadId());
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        statement.bindLong(3, entity.getProgress());
        statement.bindLong(4, entity.getId());
        // Positions 4 and 5 both carry the detail id, so the row is found and its key stays the
        // same.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateDownloadProgressById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by head id. The Single emits how many rows changed: 1 for an existing head, 0
        // otherwise.
        final String _query = "UPDATE DownloadRecordHead SET download_progress = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadProgressByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by path rather than id, so every head that shares the path receives the same
        // progress value.
        final String _query = "UPDATE DownloadRecordHead SET download_progress = ? WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadStartInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets only time_start for every head with the given path. State is left as it was.
        final String _query = "UPDATE DownloadRecordHead SET time_start = ? WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadEndInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets only time_end for every head with the given path.
        final String _query = "UPDATE DownloadRecordHead SET time_end = ? WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadHeadInfoByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the state column as raw text for every head with the path. No converter runs on
        // this value.
        final String _query = "UPDATE DownloadRecordHead SET state = ? WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkStartDownloadAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting state and time_start in one statement keeps them consistent. A reader never sees
        // the new state paired with the old start time.
        final String _query = "UPDATE DownloadRecordHead SET state = ?, time_start = ? WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDownloadEndAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same UPDATE serves both the error and the completion marks. Only the bound state and
        // time distinguish the outcome.
        final String _query = "UPDATE DownloadRecordHead SET state = ?, time_end = ? WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetDownloadInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every head row is touched. Progress becomes 0, both times
        // become -1, and state becomes the bound value.
        final String _query = "UPDATE DownloadRecordHead SET download_progress = 0, time_start = -1, time_end = -1, state = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDownloadMediaDmp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All four conditions must hold. A NULL bound to any placeholder matches no row, because
        // SQL equality with NULL is never true, and nothing is deleted.
        final String _query = "DELETE FROM DownloadRecordHead WHERE path = ? AND sid = ? AND userId = ? AND category = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDownloadLocaleDmp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rule as the media variant but without the sid condition. Heads with the given path,
        // userId and category are removed whatever their sid.
        final String _query = "DELETE FROM DownloadRecordHead WHERE path = ? AND userId = ? AND category = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every head row, with no filter.
        final String _query = "DELETE FROM DownloadRecordHead";
        return _query;
      }
    };
  }

  // Nothing runs until subscription, and each subscription inserts again: subscribing twice adds
  // two rows. Single.fromCallable runs on the subscribing thread unless the caller applies a
  // scheduler. The Single emits the new rowid, or an error on conflict.
  @Override
  public Single<Long> addHead(final DownloadRecordHead record) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful must run before endTransaction. If insertAndReturnId throws, it
        // is skipped and endTransaction rolls back, so a failed insert leaves no partial row.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDownloadRecordHead.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Emits the rowid of the new detail. That value becomes the detail's id, which the caller can
  // keep for later updateDetail or deleteDetail calls.
  @Override
  public Single<Long> addDetail(final DownloadRecordDetail record) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDownloadRecordDetail.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Suspends the caller while the whole list is written in one transaction. If any row throws, the
  // whole list is rolled back. Under REPLACE, a list with two heads of id 5 ends with the later
  // one stored.
  @Override
  public Object insertAllAsync(final List<DownloadRecordHead> heads,
      final Continuation<? super Unit> $completion) {
    // The true argument asks CoroutinesRoom to run the callable in a transaction context. The
    // explicit begin and end inside still mark the batch as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert walks the list in order, reusing one compiled statement and rebinding it per
          // element.
          __insertionAdapterOfDownloadRecordHead_1.insert(heads);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocks the calling thread. The assertion rejects calls made from inside a suspending Room
  // transaction on this database before any write is attempted.
  @Override
  public void deleteHead(final DownloadRecordHead record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's id and executes the DELETE. An id absent from the table deletes
      // nothing and raises no error.
      __deletionAdapterOfDownloadRecordHead.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same blocking pattern as deleteHead, keyed on the detail id only.
  @Override
  public void deleteDetail(final DownloadRecordDetail record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadRecordDetail.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // If no row has the object's id, nothing changes and no error is raised. OR ABORT only acts when
  // the new values break a constraint, and then the transaction rolls back.
  @Override
  public void updateHead(final DownloadRecordHead record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadRecordHead.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The detail is rewritten in full from the object; progress and d_path are both taken from it.
  @Override
  public void updateDetail(final DownloadRecordDetail record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadRecordDetail.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binding happens inside the callable, after acquire, so every subscription binds fresh values
  // onto the shared statement. The inner finally ends the transaction and the outer one releases
  // the statement, even when the update throws.
  @Override
  public Single<Integer> updateDownloadProgressById(final int headId, final int progress) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire returns the cached statement when it is free, or compiles a separate one while
        // another caller still holds it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadProgressById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, headId);
        try {
          __db.beginTransaction();
          try {
            // The emitted count is the number of rows whose progress was written; 0 means no head
            // had that id.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDownloadProgressById.release(_stmt);
        }
      }
    });
  }

  // A null path binds NULL, which matches no row, so the Single emits 0 rather than failing.
  @Override
  public Single<Integer> updateDownloadProgressByPath(final String path, final int progress) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadProgressByPath.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDownloadProgressByPath.release(_stmt);
        }
      }
    });
  }

  // Writes startTime into time_start for every head with the path. For example, two heads sharing
  // the path both get the same value and the Single emits 2.
  @Override
  public Single<Integer> updateDownloadStartInfo(final String path, final long startTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStartInfo.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 2;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDownloadStartInfo.release(_stmt);
        }
      }
    });
  }

  // Mirrors updateDownloadStartInfo for time_end and emits the number of heads updated.
  @Override
  public Single<Integer> updateDownloadEndInfo(final String path, final long endTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadEndInfo.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, endTime);
        _argIndex = 2;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDownloadEndInfo.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateDownloadHeadInfoByPath(final String path, final String state) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadHeadInfoByPath.acquire();
        int _argIndex = 1;
        if (state == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, state);
        }
        _argIndex = 2;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDownloadHeadInfoByPath.release(_stmt);
        }
      }
    });
  }

  // Suspends until the update commits. The affected row count from executeUpdateDelete is
  // discarded, so a path with no matching head completes silently.
  @Override
  public Object markStartDownloadAsync(final String path, final String state, final long now,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkStartDownloadAsync.acquire();
        int _argIndex = 1;
        if (state == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, state);
        }
        _argIndex = 2;
        // Position 2 is time_start. It stays a primitive long here, so this path never stores NULL
        // for the start time.
        _stmt.bindLong(_argIndex, now);
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkStartDownloadAsync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocks the calling thread despite its name, and the assertion forbids use inside a suspending
  // transaction. It writes state and time_end for every head with the path.
  @Override
  public void markDownloadErrorAsync(final String path, final String state, final long now) {
    __db.assertNotSuspendingTransaction();
    // Shares its holder with markDownloadCompleteAsync. Concurrent callers each still get a usable
    // statement, because acquire compiles a fresh one when the cached one is busy.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDownloadEndAsync.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, now);
    _argIndex = 3;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDownloadEndAsync.release(_stmt);
    }
  }

  // The same statement and steps as markDownloadErrorAsync. Only the caller-supplied state text
  // separates a completed download from a failed one.
  @Override
  public void markDownloadCompleteAsync(final String path, final String state, final long now) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDownloadEndAsync.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, now);
    _argIndex = 3;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDownloadEndAsync.release(_stmt);
    }
  }

  // The Completable completes after every head row has been rewritten. For example, with three
  // heads all three end with progress 0, time_start and time_end -1, and the given state.
  @Override
  public Completable resetDownloadInfo(final String initState) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The callable returns null because Completable.fromCallable only signals completion. Any
        // exception from execute surfaces as onError.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetDownloadInfo.acquire();
        int _argIndex = 1;
        if (initState == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, initState);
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
          __preparedStmtOfResetDownloadInfo.release(_stmt);
        }
      }
    });
  }

  // The Completable completes whether or not a row matched. Any null argument binds NULL, which
  // matches no row, so nothing is removed.
  @Override
  public Completable deleteDownloadMediaDmp(final String userId, final String dmpKey,
      final String sid, final String categoryMedia) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadMediaDmp.acquire();
        int _argIndex = 1;
        if (dmpKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dmpKey);
        }
        _argIndex = 2;
        if (sid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sid);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 4;
        if (categoryMedia == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, categoryMedia);
        }
        // Deletes run inside a transaction so that a failure rolls back cleanly. The statement is
        // released in the outer finally either way.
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
          __preparedStmtOfDeleteDownloadMediaDmp.release(_stmt);
        }
      }
    });
  }

  // Same lifecycle as deleteDownloadMediaDmp, with three conditions instead of four.
  @Override
  public Completable deleteDownloadLocaleDmp(final String userId, final String dmpKey,
      final String categoryLocale) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadLocaleDmp.acquire();
        int _argIndex = 1;
        if (dmpKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dmpKey);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (categoryLocale == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, categoryLocale);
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
          __preparedStmtOfDeleteDownloadLocaleDmp.release(_stmt);
        }
      }
    });
  }

  // Suspends until every head row is deleted. It shares its statement holder with emptyDb.
  @Override
  public Object deleteAllAsync(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAsync.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllAsync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Rx form of deleteAllAsync, running the identical DELETE when subscribed.
  @Override
  public Completable emptyDb() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAsync.acquire();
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
          __preparedStmtOfDeleteAllAsync.release(_stmt);
        }
      }
    });
  }

  // Arguments are bound into a pooled RoomSQLiteQuery when this method is called, not on
  // subscribe. Each subscription reruns the same bound query. No matching head yields an empty
  // list, ordered by id ascending when present.
  @Override
  public Single<List<DownloadRecordHead>> getDmpDownloadHeadByUser(final String userId,
      final String categoryLocale, final String categoryMedia) {
    final String _sql = "SELECT * FROM DownloadRecordHead WHERE userId = ? AND (category = ? OR category = ?) ORDER BY id ASC";
    // The 3 reserves three bind slots, matching the three placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (categoryLocale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryLocale);
    }
    _argIndex = 3;
    if (categoryMedia == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryMedia);
    }
    // RxRoom.createSingle invokes the callable on subscription. The query object returns to the
    // pool only when finalize runs, after the callable is garbage-collected.
    return RxRoom.createSingle(new Callable<List<DownloadRecordHead>>() {
      @Override
      public List<DownloadRecordHead> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor is read without copying. Rows are mapped one at a time through the shared
          // converter below.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DownloadRecordHead> _result = new ArrayList<DownloadRecordHead>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DownloadRecordHead _item;
              // The converter looks up columns by name and sets any missing column to null instead
              // of throwing.
              _item = __entityCursorConverter_comObveroCoreDataLocalDbEntityDownloadRecordHead(_cursor);
              _result.add(_item);
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The LiveData reruns the query whenever DownloadRecordHead changes. Changes limited to
  // DownloadRecordDetail do not trigger it.
  @Override
  public LiveData<List<DownloadRecordHead>> getDmpDownloadHeadByUserLive(final String userId,
      final String categoryLocale, final String categoryMedia) {
    final String _sql = "SELECT * FROM DownloadRecordHead WHERE userId = ? AND (category = ? OR category = ?) ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (categoryLocale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryLocale);
    }
    _argIndex = 3;
    if (categoryMedia == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryMedia);
    }
    // true runs each refresh inside a transaction. The String array names the tables the
    // invalidation tracker watches for this observer.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DownloadRecordHead"}, true, new Callable<List<DownloadRecordHead>>() {
      @Override
      public List<DownloadRecordHead> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DownloadRecordHead> _result = new ArrayList<DownloadRecordHead>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DownloadRecordHead _item;
              _item = __entityCursorConverter_comObveroCoreDataLocalDbEntityDownloadRecordHead(_cursor);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one head on five equality conditions. If none matches, or any argument is null, the
  // Single fails with EmptyResultSetException.
  @Override
  public Single<DownloadRecordFullInfo> getDownloadFullInfo(final String userId, final String path,
      final String category, final String version, final String language) {
    final String _sql = "SELECT * FROM DownloadRecordHead WHERE path = ? AND category = ? AND version = ? AND language = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 3;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    _argIndex = 4;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 5;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<DownloadRecordFullInfo>() {
      @Override
      public DownloadRecordFullInfo call() throws Exception {
        __db.beginTransaction();
        try {
          // The read runs inside a transaction so that the head query and the detail query see the
          // same database state.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails fast with an exception if the row shape lacks any entity
            // column. The list readers below use getColumnIndex and yield null instead.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dmp_key");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // First pass: collect each head id as a key with a null value. LongSparseArray keeps
            // keys unique, so repeated ids are fetched once.
            final LongSparseArray<DownloadRecordDetail> _collectionDetail = new LongSparseArray<DownloadRecordDetail>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionDetail.put(_tmpKey, null);
            }
            // Rewind to before the first row so the second pass can read from the start after the
            // detail query.
            _cursor.moveToPosition(-1);
            // Replaces each null value with the detail whose head_id equals that key. Heads with
            // no detail keep null.
            __fetchRelationshipDownloadRecordDetailAscomObveroCoreDataLocalDbEntityDownloadRecordDetail(_collectionDetail);
            final DownloadRecordFullInfo _result;
            // Only the first row becomes the result. If several heads match all five fields, the
            // rest are dropped, though their details were still loaded.
            if (_cursor.moveToFirst()) {
              final DownloadRecordHead _tmpHead;
              final DownloadCategory _tmpCategory;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCategory);
              }
              // A null column value is passed to the converter as null; the resulting category is
              // whatever the converter returns for null.
              _tmpCategory = DownloadCategoryConverter.INSTANCE.toDownloadCategory(_tmp);
              final String _tmpPath;
              if (_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = null;
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final DownloadState _tmpState;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfState);
              }
              _tmpState = DownloadStateConverter.INSTANCE.toDownloadState(_tmp_1);
              final Long _tmpTimeStart;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmpTimeStart = null;
              } else {
                _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
              }
              final Long _tmpTimeEnd;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmpTimeEnd = null;
              } else {
                _tmpTimeEnd = _cursor.getLong(_cursorIndexOfTimeEnd);
              }
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpSid;
              if (_cursor.isNull(_cursorIndexOfSid)) {
                _tmpSid = null;
              } else {
                _tmpSid = _cursor.getString(_cursorIndexOfSid);
              }
              final String _tmpDmpKey;
              if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                _tmpDmpKey = null;
              } else {
                _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
              }
              final String _tmpLanguage;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              }
              // The constructor takes the ten data columns only. The id is applied through setId
              // afterwards, so the object's id stays at its default until then.
              _tmpHead = new DownloadRecordHead(_tmpCategory,_tmpPath,_tmpVersion,_tmpState,_tmpTimeStart,_tmpTimeEnd,_tmpUserId,_tmpSid,_tmpDmpKey,_tmpLanguage);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _tmpHead.setId(_tmpId);
              final DownloadRecordDetail _tmpDetail;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // get returns null when no detail row points at this head, so the full info then
              // carries a null detail.
              _tmpDetail = _collectionDetail.get(_tmpKey_1);
              _result = new DownloadRecordFullInfo(_tmpHead,_tmpDetail);
            } else {
              _result = null;
            }
            // An empty cursor leaves _result null. The exception then reaches the subscriber as
            // onError instead of a null emission, which Single does not allow.
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like getDmpDownloadHeadByUser but pairs each head with its detail. No match gives an empty
  // list rather than an error.
  @Override
  public Single<List<DownloadRecordFullInfo>> getDmpDownloadFullInfoByUser(final String userId,
      final String categoryLocale, final String categoryMedia) {
    final String _sql = "SELECT * FROM DownloadRecordHead WHERE userId = ? AND (category = ? OR category = ?) ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (categoryLocale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryLocale);
    }
    _argIndex = 3;
    if (categoryMedia == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryMedia);
    }
    return RxRoom.createSingle(new Callable<List<DownloadRecordFullInfo>>() {
      @Override
      public List<DownloadRecordFullInfo> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndex returns -1 for a missing column. Each field below checks for -1 and
            // uses null rather than throwing.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
            final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndex(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndex(_cursor, "time_end");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndex(_cursor, "sid");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndex(_cursor, "dmp_key");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final LongSparseArray<DownloadRecordDetail> _collectionDetail = new LongSparseArray<DownloadRecordDetail>();
            // The same two-pass scheme as getDownloadFullInfo: gather ids, batch-load details,
            // rewind, then build results.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionDetail.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDownloadRecordDetailAscomObveroCoreDataLocalDbEntityDownloadRecordDetail(_collectionDetail);
            // The list is presized to the row count; its order follows the ORDER BY id ASC of the
            // query.
            final List<DownloadRecordFullInfo> _result = new ArrayList<DownloadRecordFullInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DownloadRecordFullInfo _item;
              final DownloadRecordHead _tmpHead;
              final DownloadCategory _tmpCategory;
              if (_cursorIndexOfCategory == -1) {
                _tmpCategory = null;
              } else {
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCategory);
                }
                _tmpCategory = DownloadCategoryConverter.INSTANCE.toDownloadCategory(_tmp);
              }
              final String _tmpPath;
              if (_cursorIndexOfPath == -1) {
                _tmpPath = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfPath)) {
                  _tmpPath = null;
                } else {
                  _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
              }
              final String _tmpVersion;
              if (_cursorIndexOfVersion == -1) {
                _tmpVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
              }
              final DownloadState _tmpState;
              if (_cursorIndexOfState == -1) {
                _tmpState = null;
              } else {
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfState);
                }
                _tmpState = DownloadStateConverter.INSTANCE.toDownloadState(_tmp_1);
              }
              final Long _tmpTimeStart;
              if (_cursorIndexOfTimeStart == -1) {
                _tmpTimeStart = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                  _tmpTimeStart = null;
                } else {
                  _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
                }
              }
              final Long _tmpTimeEnd;
              if (_cursorIndexOfTimeEnd == -1) {
                _tmpTimeEnd = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                  _tmpTimeEnd = null;
                } else {
                  _tmpTimeEnd = _cursor.getLong(_cursorIndexOfTimeEnd);
                }
              }
              final String _tmpUserId;
              if (_cursorIndexOfUserId == -1) {
                _tmpUserId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
              }
              final String _tmpSid;
              if (_cursorIndexOfSid == -1) {
                _tmpSid = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfSid)) {
                  _tmpSid = null;
                } else {
                  _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
              }
              final String _tmpDmpKey;
              if (_cursorIndexOfDmpKey == -1) {
                _tmpDmpKey = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                  _tmpDmpKey = null;
                } else {
                  _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
                }
              }
              final String _tmpLanguage;
              if (_cursorIndexOfLanguage == -1) {
                _tmpLanguage = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                  _tmpLanguage = null;
                } else {
                  _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
              }
              _tmpHead = new DownloadRecordHead(_tmpCategory,_tmpPath,_tmpVersion,_tmpState,_tmpTimeStart,_tmpTimeEnd,_tmpUserId,_tmpSid,_tmpDmpKey,_tmpLanguage);
              // The id is set only when the column exists; otherwise the head keeps its default
              // id.
              if (_cursorIndexOfId != -1) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpHead.setId(_tmpId);
              }
              final DownloadRecordDetail _tmpDetail;
              final long _tmpKey_1;
              // The detail lookup reuses the row's id. For example, a head with id 7 picks up the
              // detail stored under key 7, or null if head 7 has no detail.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpDetail = _collectionDetail.get(_tmpKey_1);
              _item = new DownloadRecordFullInfo(_tmpHead,_tmpDetail);
              _result.add(_item);
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData counterpart of getDmpDownloadFullInfoByUser, refreshed on changes to either table.
  @Override
  public LiveData<List<DownloadRecordFullInfo>> getDmpDownloadFullInfoByUserLive(
      final String userId, final String categoryLocale, final String categoryMedia) {
    final String _sql = "SELECT * FROM DownloadRecordHead WHERE userId = ? AND (category = ? OR category = ?) ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (categoryLocale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryLocale);
    }
    _argIndex = 3;
    if (categoryMedia == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryMedia);
    }
    // Both tables are watched because the result depends on detail rows too. A progress write to
    // DownloadRecordDetail reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DownloadRecordDetail",
        "DownloadRecordHead"}, true, new Callable<List<DownloadRecordFullInfo>>() {
      @Override
      public List<DownloadRecordFullInfo> call() throws Exception {
        // Each refresh runs the same three steps inside its own transaction: scan ids, fetch
        // details, build the list.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
            final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndex(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndex(_cursor, "time_end");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndex(_cursor, "sid");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndex(_cursor, "dmp_key");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final LongSparseArray<DownloadRecordDetail> _collectionDetail = new LongSparseArray<DownloadRecordDetail>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionDetail.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            // The detail map is rebuilt from scratch on every refresh, so details removed since
            // the last emission disappear from the next one.
            __fetchRelationshipDownloadRecordDetailAscomObveroCoreDataLocalDbEntityDownloadRecordDetail(_collectionDetail);
            final List<DownloadRecordFullInfo> _result = new ArrayList<DownloadRecordFullInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DownloadRecordFullInfo _item;
              final DownloadRecordHead _tmpHead;
              final DownloadCategory _tmpCategory;
              if (_cursorIndexOfCategory == -1) {
                _tmpCategory = null;
              } else {
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCategory);
                }
                _tmpCategory = DownloadCategoryConverter.INSTANCE.toDownloadCategory(_tmp);
              }
              final String _tmpPath;
              if (_cursorIndexOfPath == -1) {
                _tmpPath = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfPath)) {
                  _tmpPath = null;
                } else {
                  _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
              }
              final String _tmpVersion;
              if (_cursorIndexOfVersion == -1) {
                _tmpVersion = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
              }
              final DownloadState _tmpState;
              if (_cursorIndexOfState == -1) {
                _tmpState = null;
              } else {
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfState);
                }
                _tmpState = DownloadStateConverter.INSTANCE.toDownloadState(_tmp_1);
              }
              final Long _tmpTimeStart;
              if (_cursorIndexOfTimeStart == -1) {
                _tmpTimeStart = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                  _tmpTimeStart = null;
                } else {
                  _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
                }
              }
              final Long _tmpTimeEnd;
              if (_cursorIndexOfTimeEnd == -1) {
                _tmpTimeEnd = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                  _tmpTimeEnd = null;
                } else {
                  _tmpTimeEnd = _cursor.getLong(_cursorIndexOfTimeEnd);
                }
              }
              final String _tmpUserId;
              if (_cursorIndexOfUserId == -1) {
                _tmpUserId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
              }
              final String _tmpSid;
              if (_cursorIndexOfSid == -1) {
                _tmpSid = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfSid)) {
                  _tmpSid = null;
                } else {
                  _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
              }
              final String _tmpDmpKey;
              if (_cursorIndexOfDmpKey == -1) {
                _tmpDmpKey = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                  _tmpDmpKey = null;
                } else {
                  _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
                }
              }
              final String _tmpLanguage;
              if (_cursorIndexOfLanguage == -1) {
                _tmpLanguage = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                  _tmpLanguage = null;
                } else {
                  _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
              }
              _tmpHead = new DownloadRecordHead(_tmpCategory,_tmpPath,_tmpVersion,_tmpState,_tmpTimeStart,_tmpTimeEnd,_tmpUserId,_tmpSid,_tmpDmpKey,_tmpLanguage);
              if (_cursorIndexOfId != -1) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpHead.setId(_tmpId);
              }
              final DownloadRecordDetail _tmpDetail;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpDetail = _collectionDetail.get(_tmpKey_1);
              _item = new DownloadRecordFullInfo(_tmpHead,_tmpDetail);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // IN (?) with a single placeholder behaves like dmp_key = ?, so one key is matched per call.
  // There is no ORDER BY, so the row order is whatever SQLite returns.
  @Override
  public Single<List<DownloadRecordHead>> getDownloadHeadOfDmpByUser(final String userId,
      final String dmpKey, final String categoryLocale, final String categoryMedia) {
    final String _sql = "SELECT * FROM DownloadRecordHead WHERE userId = ? AND dmp_key IN (?) AND (category = ? OR category = ?) ";
    // Four slots for userId, dmpKey and the two categories, in placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (dmpKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dmpKey);
    }
    _argIndex = 3;
    if (categoryLocale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryLocale);
    }
    _argIndex = 4;
    if (categoryMedia == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryMedia);
    }
    return RxRoom.createSingle(new Callable<List<DownloadRecordHead>>() {
      @Override
      public List<DownloadRecordHead> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column lookups use the throwing form, so a missing column fails the Single instead
            // of yielding nulls.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dmp_key");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<DownloadRecordHead> _result = new ArrayList<DownloadRecordHead>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DownloadRecordHead _item;
              final DownloadCategory _tmpCategory;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCategory);
              }
              _tmpCategory = DownloadCategoryConverter.INSTANCE.toDownloadCategory(_tmp);
              final String _tmpPath;
              if (_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = null;
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final DownloadState _tmpState;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfState);
              }
              _tmpState = DownloadStateConverter.INSTANCE.toDownloadState(_tmp_1);
              final Long _tmpTimeStart;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmpTimeStart = null;
              } else {
                _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
              }
              final Long _tmpTimeEnd;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmpTimeEnd = null;
              } else {
                _tmpTimeEnd = _cursor.getLong(_cursorIndexOfTimeEnd);
              }
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpSid;
              if (_cursor.isNull(_cursorIndexOfSid)) {
                _tmpSid = null;
              } else {
                _tmpSid = _cursor.getString(_cursorIndexOfSid);
              }
              final String _tmpDmpKey;
              if (_cursor.isNull(_cursorIndexOfDmpKey)) {
                _tmpDmpKey = null;
              } else {
                _tmpDmpKey = _cursor.getString(_cursorIndexOfDmpKey);
              }
              final String _tmpLanguage;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              }
              // Built inline rather than through the shared converter, with indexes resolved once
              // before the loop rather than per row.
              _item = new DownloadRecordHead(_tmpCategory,_tmpPath,_tmpVersion,_tmpState,_tmpTimeStart,_tmpTimeEnd,_tmpUserId,_tmpSid,_tmpDmpKey,_tmpLanguage);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              // setId runs after construction, because the id is not a constructor parameter.
              _item.setId(_tmpId);
              _result.add(_item);
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // EXISTS yields exactly one row holding 0 or 1. Two matching heads still give 1, and therefore
  // true. A null argument matches nothing and gives false.
  @Override
  public Object isRecordExistedAsync(final String path, final String category, final String version,
      final String language, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS (SELECT * FROM DownloadRecordHead WHERE path = ? AND category = ? AND version = ? AND language = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 3;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    _argIndex = 4;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // A cancellation signal is created for the suspend call and handed to CoroutinesRoom with the
    // callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this single read. CoroutinesRoom runs it off the
    // caller's thread and resumes the continuation with the Boolean.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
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
            // Maps the integer to a Boolean: 1 becomes true and 0 becomes false. Null stays null,
            // but EXISTS does not return NULL.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released here, not in finalize, because a suspend call runs the callable
          // exactly once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Rx form of isRecordExistedAsync. Because EXISTS always returns one non-null row, the Single
  // emits true or false.
  @Override
  public Single<Boolean> isExistsDMP(final String path, final String category, final String version,
      final String language) {
    final String _sql = "SELECT EXISTS (SELECT * FROM DownloadRecordHead WHERE path = ? AND category = ? AND version = ? AND language = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 3;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    _argIndex = 4;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every head of the user whose dmp_key is not among keepKeys. A null keepKeys throws at
  // size() and reaches the subscriber as onError.
  @Override
  public Completable removeDownloadRecords(final String userId, final List<String> keepKeys) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DownloadRecordHead WHERE userId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND dmp_key NOT IN (");
        // One placeholder per key. For keys a and b, the SQL ends with NOT IN (?,?): userId binds
        // to slot 1 and the keys to slots 2 and 3. An empty list gives NOT IN (), which SQLite
        // treats as true for every row, so all of the user's heads are deleted.
        final int _inputSize = keepKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on every call, because the placeholder count changes with the list size. The
        // statement is therefore not taken from a shared holder.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // A null key binds NULL. Under SQL NOT IN, a NULL anywhere in the list makes the test
        // never true, so such a call deletes nothing.
        for (String _item : keepKeys) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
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
  // Returns an empty list, so no converter instances need to be supplied to the database builder.
  // The converters used here are reached through their INSTANCE singletons.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the current cursor row to a head. It resolves column indexes by name on every call, and
  // any missing column leaves its field null.
  private DownloadRecordHead __entityCursorConverter_comObveroCoreDataLocalDbEntityDownloadRecordHead(
      Cursor cursor) {
    final DownloadRecordHead _entity;
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(cursor, "category");
    final int _cursorIndexOfPath = CursorUtil.getColumnIndex(cursor, "path");
    final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(cursor, "version");
    final int _cursorIndexOfState = CursorUtil.getColumnIndex(cursor, "state");
    final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndex(cursor, "time_start");
    final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndex(cursor, "time_end");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "userId");
    final int _cursorIndexOfSid = CursorUtil.getColumnIndex(cursor, "sid");
    final int _cursorIndexOfDmpKey = CursorUtil.getColumnIndex(cursor, "dmp_key");
    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(cursor, "language");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final DownloadCategory _tmpCategory;
    if (_cursorIndexOfCategory == -1) {
      _tmpCategory = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCategory)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCategory);
      }
      _tmpCategory = DownloadCategoryConverter.INSTANCE.toDownloadCategory(_tmp);
    }
    final String _tmpPath;
    if (_cursorIndexOfPath == -1) {
      _tmpPath = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPath)) {
        _tmpPath = null;
      } else {
        _tmpPath = cursor.getString(_cursorIndexOfPath);
      }
    }
    final String _tmpVersion;
    if (_cursorIndexOfVersion == -1) {
      _tmpVersion = null;
    } else {
      if (cursor.isNull(_cursorIndexOfVersion)) {
        _tmpVersion = null;
      } else {
        _tmpVersion = cursor.getString(_cursorIndexOfVersion);
      }
    }
    final DownloadState _tmpState;
    if (_cursorIndexOfState == -1) {
      _tmpState = null;
    } else {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfState)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfState);
      }
      _tmpState = DownloadStateConverter.INSTANCE.toDownloadState(_tmp_1);
    }
    final Long _tmpTimeStart;
    if (_cursorIndexOfTimeStart == -1) {
      _tmpTimeStart = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTimeStart)) {
        _tmpTimeStart = null;
      } else {
        _tmpTimeStart = cursor.getLong(_cursorIndexOfTimeStart);
      }
    }
    final Long _tmpTimeEnd;
    if (_cursorIndexOfTimeEnd == -1) {
      _tmpTimeEnd = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTimeEnd)) {
        _tmpTimeEnd = null;
      } else {
        _tmpTimeEnd = cursor.getLong(_cursorIndexOfTimeEnd);
      }
    }
    final String _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      }
    }
    final String _tmpSid;
    if (_cursorIndexOfSid == -1) {
      _tmpSid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSid)) {
        _tmpSid = null;
      } else {
        _tmpSid = cursor.getString(_cursorIndexOfSid);
      }
    }
    final String _tmpDmpKey;
    if (_cursorIndexOfDmpKey == -1) {
      _tmpDmpKey = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDmpKey)) {
        _tmpDmpKey = null;
      } else {
        _tmpDmpKey = cursor.getString(_cursorIndexOfDmpKey);
      }
    }
    final String _tmpLanguage;
    if (_cursorIndexOfLanguage == -1) {
      _tmpLanguage = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLanguage)) {
        _tmpLanguage = null;
      } else {
        _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
      }
    }
    // The id is applied after construction, and only when the column is present.
    _entity = new DownloadRecordHead(_tmpCategory,_tmpPath,_tmpVersion,_tmpState,_tmpTimeStart,_tmpTimeEnd,_tmpUserId,_tmpSid,_tmpDmpKey,_tmpLanguage);
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    return _entity;
  }

  // Fills _map in place: each head-id key gets the detail whose head_id equals it, or stays null.
  // An empty map returns at once without querying.
  private void __fetchRelationshipDownloadRecordDetailAscomObveroCoreDataLocalDbEntityDownloadRecordDetail(
      LongSparseArray<DownloadRecordDetail> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // More keys than Room's bind limit of 999 are split into chunks, and this method recurses on
    // each chunk. For example, 2500 keys run as 999, 999 and 502, and the results are merged back
    // into _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipDownloadRecordDetailAscomObveroCoreDataLocalDbEntityDownloadRecordDetail(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the column positions that the hardcoded indexes 0 to 3 below
    // rely on.
    _stringBuilder.append("SELECT `head_id`,`d_path`,`progress`,`id` FROM `DownloadRecordDetail` WHERE `head_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // One bind argument per key. The 0 + size form reflects that the query has no other
    // parameters.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the sparse array's order, which is ascending because LongSparseArray keeps
    // keys sorted.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "head_id");
      // Without a head_id column no row can be matched to a key, so every value is left null.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHeadId = 0;
      final int _cursorIndexOfPath = 1;
      final int _cursorIndexOfProgress = 2;
      final int _cursorIndexOfId = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // put overwrites. When two details share one head_id, whichever SQLite returns later wins;
        // for example details 4 and 9 on head 7 leave only one of them attached.
        if (_map.containsKey(_tmpKey)) {
          final DownloadRecordDetail _item_1;
          final long _tmpHeadId;
          _tmpHeadId = _cursor.getLong(_cursorIndexOfHeadId);
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final int _tmpProgress;
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
          // The detail is built from head_id, d_path and progress. Its id is applied afterwards
          // through setId.
          _item_1 = new DownloadRecordDetail(_tmpHeadId,_tmpPath,_tmpProgress);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed even when mapping throws, so a failed relation load does not leave it
      // open.
      _cursor.close();
    }
  }
}
