/*
 * Stores app notifications in Room and reads one user's notifications back as LiveData. add
 * inserts through the insertion adapter inside a transaction once its Single is subscribed.
 * getAppNotifications binds the user once and hands Room's invalidation tracker a callable that
 * maps every result row into an AppNotification. Observers therefore receive a new list whenever
 * the app_notifications table changes.
 */
package com.obvero.core.data.local.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obvero.core.data.local.db.entity.AppNotification;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppNotificationDAO_Impl implements AppNotificationDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppNotification> __insertionAdapterOfAppNotification;

  public AppNotificationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppNotification = new EntityInsertionAdapter<AppNotification>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) passes an id of 0 as NULL so SQLite assigns the key. Any other id is
        // inserted as given, and a duplicate aborts the insert and fails add.
        return "INSERT OR ABORT INTO `app_notifications` (`name`,`content`,`sent_at`,`is_read`,`url`,`app_url`,`type`,`user_id`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          AppNotification entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
        // sentAt is a primitive long and is always bound; it has no NULL case.
        statement.bindLong(3, entity.getSentAt());
        // isRead is stored as 1 for true and 0 for false.
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        if (entity.getAppUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAppUrl());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getType());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUserId());
        }
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public Single<Long> add(final AppNotification notification) {
    // Nothing is inserted until subscription. The transaction commits only if the insert returns,
    // and the Single yields the new row id.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfAppNotification.insertAndReturnId(notification);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public LiveData<List<AppNotification>> getAppNotifications(final String userId) {
    // There is no ORDER BY, so the list comes in whatever order SQLite returns the rows.
    final String _sql = "select * from app_notifications where user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, which user_id = NULL never matches, so observers get an empty
    // list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Room reruns this callable whenever a write invalidates app_notifications while the LiveData
    // has active observers; the false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"app_notifications"}, false, new Callable<List<AppNotification>>() {
      @Override
      public List<AppNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on every rerun, and a missing column throws.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_at");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "app_url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<AppNotification> _result = new ArrayList<AppNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppNotification _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final long _tmpSentAt;
            // sent_at is read without a NULL check, matching the non-null long it was written
            // from.
            _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            // Any non-zero value reads as true, such as 1 or 2; only 0 is false.
            _tmpIsRead = _tmp != 0;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpAppUrl;
            if (_cursor.isNull(_cursorIndexOfAppUrl)) {
              _tmpAppUrl = null;
            } else {
              _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            // The key is not a constructor parameter, so it is set afterwards through setId.
            _item = new AppNotification(_tmpName,_tmpContent,_tmpSentAt,_tmpIsRead,_tmpUrl,_tmpAppUrl,_tmpType,_tmpUserId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // No rows give an empty list, never an error or null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query returns to RoomSQLiteQuery's pool only when this callable is finalized, so
      // it stays bound for every rerun until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
  // No type converters are needed: every column is a String, a long, or a boolean stored as an
  // integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
