/*
 * Stores and queries paired health devices in the healthdevice table through the RoomDatabase
 * passed to the constructor. One insert adapter and eight shared UPDATE statements are built up
 * front. Each write acquires its statement, binds arguments in placeholder order, runs it inside a
 * transaction and releases it, and most writes are wrapped in a Single that does nothing until
 * subscribed. Reads map each cursor row to a HealthDevice from 21 named columns, converting
 * sync_pending between boolean and 0/1 and watch_calib through WatchCalibrationConverter. Results
 * come three ways: LiveData that re-queries on table changes, a one-shot Single, or a blocking
 * call returning the row or null, with the status column as the main filter.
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
import com.obvero.core.data.local.db.converter.WatchCalibrationConverter;
import com.obvero.core.data.local.db.entity.HealthDevice;
import com.obvero.core.data.model.WatchCalibration;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthDeviceDAO_Impl implements HealthDeviceDAO {
  // Database used by every statement, transaction and LiveData in this class. It is the only state
  // the methods share besides the prepared statements below.
  private final RoomDatabase __db;

  // Writes a complete HealthDevice row. Used only by add, which wraps it in a transaction.
  private final EntityInsertionAdapter<HealthDevice> __insertionAdapterOfHealthDevice;

  // Shared UPDATE behind disableOtherDevice. A shared statement keeps compiled SQL for reuse, so
  // each acquire below is matched by a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDisableOtherDevice;

  // Shared UPDATE behind setDeviceStatus. It matches on hwid alone, so rows with that hwid change
  // whichever user they belong to.
  private final SharedSQLiteStatement __preparedStmtOfSetDeviceStatus;

  // Shared UPDATE behind removeDevice. It writes status and ask_to_sync_old_data in one statement
  // so the two never disagree after a partial write.
  private final SharedSQLiteStatement __preparedStmtOfRemoveDevice;

  // Shared UPDATE behind updateMeasuresInterval, matched by hwid.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMeasuresInterval;

  // Shared UPDATE behind updateUpdatedAt. Unlike the others, it matches on the numeric
  // hw_identifier column.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUpdatedAt;

  // Shared UPDATE behind updateLastSync, matched by hwid.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastSync;

  // Shared UPDATE behind updateAskToSyncOldData, the only write here that runs synchronously on
  // the caller's thread.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAskToSyncOldData;

  // Shared UPDATE behind updateDeviceCalib. The stored value is the converter's text form of a
  // WatchCalibration.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceCalib;

  // Only builds statement objects; no SQL runs and no rows are touched when the DAO is
  // constructed. Each anonymous subclass supplies the SQL text its statement runs once acquired.
  public HealthDeviceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealthDevice = new EntityInsertionAdapter<HealthDevice>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict raise an error instead of skipping or replacing, so
        // add's Single fails and its transaction rolls back. The 21 placeholders map in order to
        // the 21 listed columns, and bind must fill them in that same order. hw_identifier is
        // bound exactly as given, with no nullif translation.
        return "INSERT OR ABORT INTO `healthdevice` (`hw_identifier`,`type`,`model`,`hwid`,`rssi`,`name`,`user_id`,`manufacturer`,`manufacturer_data`,`device_name`,`password`,`measure_interval`,`sync_pending`,`updated_at`,`metadata`,`status`,`last_sync`,`watch_calib`,`paired_at`,`capabilities_manual`,`ask_to_sync_old_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          HealthDevice entity) {
        // Primitive getters are bound directly: hw_identifier, rssi, measure_interval, last_sync,
        // paired_at and ask_to_sync_old_data. Every String or Long getter is checked first and
        // written as SQL NULL when absent.
        statement.bindLong(1, entity.getHwIdentifier());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getModel());
        }
        if (entity.getHwid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHwid());
        }
        statement.bindLong(5, entity.getRssi());
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserId());
        }
        if (entity.getManufacturer() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getManufacturer());
        }
        if (entity.getManufacturerData() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getManufacturerData());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDeviceName());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPassword());
        }
        statement.bindLong(12, entity.getMeasureInterval());
        // sync_pending is stored as an integer, 1 for true and 0 for false. Reads use != 0, so any
        // nonzero value comes back as true.
        final int _tmp = entity.getSyncPending() ? 1 : 0;
        statement.bindLong(13, _tmp);
        // updated_at is a nullable Long, so "no value" is stored as NULL rather than 0, and reads
        // keep that distinction.
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getUpdatedAt());
        }
        if (entity.getMetadata() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getMetadata());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getStatus());
        }
        statement.bindLong(17, entity.getLastSync());
        // watch_calib holds the converter's text. A null conversion result stores NULL, and reads
        // pass that NULL back to toWatchCalibration as null.
        final String _tmp_1 = WatchCalibrationConverter.fromWatchCalibration(entity.getWatchCalib());
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_1);
        }
        statement.bindLong(19, entity.getPairedAt());
        if (entity.getCapabilitiesManual() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCapabilitiesManual());
        }
        // The last placeholder, index 21, always gets the int ask_to_sync_old_data value.
        statement.bindLong(21, entity.getAskToSyncOldData());
      }
    };
    this.__preparedStmtOfDisableOtherDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets status on one user's devices of one type, except the named hwid and rows already in
        // removedStatus. Example: user U has watches A and B marked active and C marked removed.
        // Calling with hwid A, status off and removedStatus removed sets B to off and leaves A and
        // C unchanged. Rows with a NULL hwid or status never pass the != tests.
        final String _query = "UPDATE healthdevice set status = ? WHERE user_id = ? AND hwid != ? AND type = ? AND status != ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeviceStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets status on every row carrying the given hwid, with no user filter.
        final String _query = "UPDATE healthdevice set status = ? WHERE hwid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row is kept and only status and ask_to_sync_old_data change, so queries that do not
        // exclude that status still return it.
        final String _query = "UPDATE healthdevice set status = ?, ask_to_sync_old_data = ?  WHERE hwid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMeasuresInterval = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets measure_interval on every row with the given hwid.
        final String _query = "UPDATE healthdevice SET measure_interval = ? WHERE hwid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUpdatedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by the integer hw_identifier, not by the hwid string the other updates use.
        final String _query = "UPDATE healthdevice set updated_at = ? WHERE hw_identifier = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets last_sync on every row with the given hwid.
        final String _query = "UPDATE healthdevice SET last_sync = ? WHERE hwid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAskToSyncOldData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets ask_to_sync_old_data on every row with the given hwid.
        final String _query = "UPDATE healthdevice set ask_to_sync_old_data = ? WHERE hwid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceCalib = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces watch_calib on every row with the given hwid.
        final String _query = "UPDATE healthdevice set watch_calib = ? WHERE hwid = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> add(final HealthDevice device) {
    // Cold Single: nothing is written until subscription, and every subscription inserts again. It
    // emits the id reported by insertAndReturnId.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, such as an OR ABORT conflict, setTransactionSuccessful is skipped
        // and endTransaction in finally rolls back; the Single then fails with that exception.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfHealthDevice.insertAndReturnId(device);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> disableOtherDevice(final String userId, final String hwid,
      final String type, final String status, final String removedStatus) {
    // Arguments arrive as userId, hwid, type, status, removedStatus, but the SQL needs status
    // first. Binding is therefore status=1, userId=2, hwid=3, type=4, removedStatus=5, and
    // swapping any two would silently update the wrong rows.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired inside the callable, so it happens per subscription on the
        // subscribing thread, not when disableOtherDevice is called.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDisableOtherDevice.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (hwid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hwid);
        }
        _argIndex = 4;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        _argIndex = 5;
        if (removedStatus == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, removedStatus);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows changed. The Single emits that count,
            // for example 0 when every other device of that type is already in removedStatus.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally releases the statement even when binding succeeded but the update or
          // transaction threw.
          __preparedStmtOfDisableOtherDevice.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> setDeviceStatus(final String hwid, final String status) {
    // Emits the number of rows whose status was set. An unknown or null hwid matches nothing and
    // gives 0.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Placeholder order in the SQL is status then hwid, which is the reverse of the parameter
        // list.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeviceStatus.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 2;
        if (hwid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hwid);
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
          __preparedStmtOfSetDeviceStatus.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> removeDevice(final String hwid, final String status,
      final int askSyncAllData) {
    // Emits the number of rows changed. askSyncAllData is written to ask_to_sync_old_data, bound
    // second to match the SQL's order of status, flag, hwid.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDevice.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, askSyncAllData);
        _argIndex = 3;
        if (hwid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hwid);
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
          __preparedStmtOfRemoveDevice.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateMeasuresInterval(final String hwid, final int interval) {
    // Emits the count of rows updated. interval is bound first because it comes before hwid in the
    // SQL.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMeasuresInterval.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, interval);
        _argIndex = 2;
        if (hwid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hwid);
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
          __preparedStmtOfUpdateMeasuresInterval.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateUpdatedAt(final Long hwIdentifier, final Long time) {
    // Both arguments are boxed Longs. A null time stores NULL in updated_at, while a null
    // hwIdentifier binds NULL, which matches no row and makes the Single emit 0.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUpdatedAt.acquire();
        int _argIndex = 1;
        if (time == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, time);
        }
        _argIndex = 2;
        if (hwIdentifier == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, hwIdentifier);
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
          __preparedStmtOfUpdateUpdatedAt.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateLastSync(final String hwid, final long time) {
    // time is primitive and always bound. A null hwid matches no row and the Single emits 0.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastSync.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (hwid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hwid);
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
          __preparedStmtOfUpdateLastSync.release(_stmt);
        }
      }
    });
  }

  @Override
  public int updateAskToSyncOldData(final String hwid, final int answer) {
    // Fails fast if called while a suspending transaction is active on this database, since this
    // method blocks.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAskToSyncOldData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, answer);
    _argIndex = 2;
    if (hwid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hwid);
    }
    try {
      __db.beginTransaction();
      try {
        // Count of rows changed: 0 when no row has that hwid, and more than one if the hwid is
        // stored for several users.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAskToSyncOldData.release(_stmt);
    }
  }

  @Override
  public Single<Integer> updateDeviceCalib(final String hwid, final WatchCalibration calib) {
    // The calibration is converted to text before binding. A null result writes NULL, clearing the
    // stored calibration for that hwid.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceCalib.acquire();
        int _argIndex = 1;
        final String _tmp = WatchCalibrationConverter.fromWatchCalibration(calib);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (hwid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hwid);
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
          __preparedStmtOfUpdateDeviceCalib.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<HealthDevice>> getHealthDevices(final String userId,
      final String removedStatus) {
    // status != ? is never true when status is NULL, so rows with no status are dropped along with
    // removed ones. A null removedStatus drops every row.
    final String _sql = "SELECT * FROM healthdevice WHERE user_id = ? AND status != ?";
    // Arguments are bound once here, and the same bound statement serves every re-query the
    // LiveData performs later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (removedStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, removedStatus);
    }
    // The LiveData watches healthdevice, so any write through this DAO, such as add or
    // setDeviceStatus, invalidates it and re-runs the callable. The false flag means the read is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"healthdevice"}, false, new Callable<List<HealthDevice>>() {
      @Override
      public List<HealthDevice> call() throws Exception {
        // Each run opens its own cursor and closes it in finally once the list is built or an
        // error occurs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, so the mapping does not rely on column order in
          // SELECT *. A missing column throws before any row is read.
          final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
          final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
          final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
          final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
          final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
          // Presized to the row count. No matching rows give an empty list, which the LiveData
          // delivers like any other value.
          final List<HealthDevice> _result = new ArrayList<HealthDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HealthDevice _item;
            final long _tmpHwIdentifier;
            // hw_identifier, rssi, measure_interval, last_sync, paired_at and ask_to_sync_old_data
            // are read without a NULL check. Every String, Long and converted column is tested
            // with isNull first so NULL reaches the entity as null.
            _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpManufacturerData;
            if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
              _tmpManufacturerData = null;
            } else {
              _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpMeasureInterval;
            _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
            final boolean _tmpSyncPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            // Nonzero becomes true, mirroring the 1 or 0 the insert adapter writes.
            _tmpSyncPending = _tmp != 0;
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpLastSync;
            _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
            final WatchCalibration _tmpWatchCalib;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
            }
            // toWatchCalibration receives null when watch_calib is NULL, so its own null handling
            // decides what the entity holds.
            _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
            final long _tmpPairedAt;
            _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
            final String _tmpCapabilitiesManual;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
              _tmpCapabilitiesManual = null;
            } else {
              _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
            }
            final int _tmpAskToSyncOldData;
            _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
            // Arguments follow the column order of the insert. Adding a column means changing the
            // insert, every index lookup block and every one of these constructor calls together.
            _item = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement must outlive individual runs because the LiveData may re-query many
        // times. It is released only when this callable object is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HealthDevice>> getActiveHealthDevices(final String userId,
      final String activeStatus) {
    // ORDER BY type DESC compares the type text. For example, types watch and band arrive as watch
    // then band, and NULL types sort last.
    final String _sql = "SELECT * FROM healthdevice WHERE user_id = ? AND status = ? ORDER BY type DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (activeStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activeStatus);
    }
    // Re-runs on any healthdevice change, so a status switch by disableOtherDevice or
    // setDeviceStatus is reflected without a new call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"healthdevice"}, false, new Callable<List<HealthDevice>>() {
      @Override
      public List<HealthDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
          final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
          final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
          final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
          final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
          // Empty when the user has no device in activeStatus; the observer gets an empty list,
          // not null.
          final List<HealthDevice> _result = new ArrayList<HealthDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HealthDevice _item;
            final long _tmpHwIdentifier;
            _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpManufacturerData;
            if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
              _tmpManufacturerData = null;
            } else {
              _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpMeasureInterval;
            _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
            final boolean _tmpSyncPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            _tmpSyncPending = _tmp != 0;
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpLastSync;
            _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
            final WatchCalibration _tmpWatchCalib;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
            }
            _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
            final long _tmpPairedAt;
            _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
            final String _tmpCapabilitiesManual;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
              _tmpCapabilitiesManual = null;
            } else {
              _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
            }
            final int _tmpAskToSyncOldData;
            _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
            // Same 21-value construction as in getHealthDevices; keep the two in step when columns
            // change.
            _item = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalization for the same reason as in getHealthDevices: the LiveData may
        // still re-query.
        _statement.release();
      }
    });
  }

  @Override
  public Single<HealthDevice> getActiveBand(final String userId, final String type,
      final String status) {
    // LIMIT 1 after ORDER BY paired_at DESC makes the database pick the newest; ties on paired_at
    // leave the choice to SQLite.
    final String _sql = "SELECT * FROM healthdevice WHERE user_id = ? AND type = ? AND status = ? ORDER BY paired_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // The Single defers the query to subscription and re-runs the callable on each subscription,
    // reusing the statement bound above.
    return RxRoom.createSingle(new Callable<HealthDevice>() {
      @Override
      public HealthDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
          final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
          final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
          final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
          final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
          final HealthDevice _result;
          // Only the first row is mapped, and LIMIT 1 ensures there is at most one.
          if (_cursor.moveToFirst()) {
            final long _tmpHwIdentifier;
            _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpManufacturerData;
            if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
              _tmpManufacturerData = null;
            } else {
              _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpMeasureInterval;
            _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
            final boolean _tmpSyncPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            _tmpSyncPending = _tmp != 0;
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpLastSync;
            _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
            final WatchCalibration _tmpWatchCalib;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
            }
            _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
            final long _tmpPairedAt;
            _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
            final String _tmpCapabilitiesManual;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
              _tmpCapabilitiesManual = null;
            } else {
              _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
            }
            final int _tmpAskToSyncOldData;
            _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
            _result = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
          } else {
            _result = null;
          }
          // With no match the Single fails with EmptyResultSetException carrying the SQL text
          // instead of emitting null. Callers must treat that error as "no device".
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
        // Released only on finalization, because a re-subscribed Single still needs the bound
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<HealthDevice>> getActiveDevices(final String userId,
      final String activeStatus) {
    final String _sql = "SELECT * FROM healthdevice WHERE user_id = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (activeStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activeStatus);
    }
    // Unlike getActiveHealthDevices, this Single reads once per subscription and does not follow
    // later table changes.
    return RxRoom.createSingle(new Callable<List<HealthDevice>>() {
      @Override
      public List<HealthDevice> call() throws Exception {
        // Same per-row mapping as the LiveData queries; NULL handling, sync_pending and
        // watch_calib behave as described in getHealthDevices.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
          final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
          final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
          final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
          final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
          // Presized to the cursor count; an empty cursor gives an empty list.
          final List<HealthDevice> _result = new ArrayList<HealthDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HealthDevice _item;
            final long _tmpHwIdentifier;
            _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpManufacturerData;
            if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
              _tmpManufacturerData = null;
            } else {
              _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpMeasureInterval;
            _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
            final boolean _tmpSyncPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            _tmpSyncPending = _tmp != 0;
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpLastSync;
            _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
            final WatchCalibration _tmpWatchCalib;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
            }
            _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
            final long _tmpPairedAt;
            _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
            final String _tmpCapabilitiesManual;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
              _tmpCapabilitiesManual = null;
            } else {
              _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
            }
            final int _tmpAskToSyncOldData;
            _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
            // Arguments in the same column order as the other queries; any change to
            // HealthDevice's constructor must be mirrored here.
            _item = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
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
        // Tied to the callable's lifetime so repeated subscriptions can reuse the bound arguments.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<HealthDevice>> getPendingDevices(final String userId,
      final String pendingStatus) {
    final String _sql = "SELECT * FROM healthdevice WHERE user_id = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (pendingStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pendingStatus);
    }
    return RxRoom.createSingle(new Callable<List<HealthDevice>>() {
      @Override
      public List<HealthDevice> call() throws Exception {
        // The query runs on the subscribing thread each time the Single is subscribed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
          final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
          final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
          final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
          final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
          // No device in that status gives an empty list rather than an error.
          final List<HealthDevice> _result = new ArrayList<HealthDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HealthDevice _item;
            final long _tmpHwIdentifier;
            _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpManufacturerData;
            if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
              _tmpManufacturerData = null;
            } else {
              _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpMeasureInterval;
            _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
            final boolean _tmpSyncPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            _tmpSyncPending = _tmp != 0;
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpLastSync;
            _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
            final WatchCalibration _tmpWatchCalib;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
            }
            _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
            final long _tmpPairedAt;
            _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
            final String _tmpCapabilitiesManual;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
              _tmpCapabilitiesManual = null;
            } else {
              _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
            }
            final int _tmpAskToSyncOldData;
            _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
            // Mapping matches getActiveDevices column for column.
            _item = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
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
        // Released on finalization, as in the other Single queries.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<HealthDevice>> getUserHealthDevices(final String userId) {
    // A null userId binds NULL and matches no row, giving an empty list.
    final String _sql = "SELECT * FROM healthdevice WHERE user_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<List<HealthDevice>>() {
      @Override
      public List<HealthDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
          final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
          final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
          final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
          final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
          // List size equals the number of the user's rows across all statuses.
          final List<HealthDevice> _result = new ArrayList<HealthDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HealthDevice _item;
            final long _tmpHwIdentifier;
            _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpManufacturerData;
            if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
              _tmpManufacturerData = null;
            } else {
              _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpMeasureInterval;
            _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
            final boolean _tmpSyncPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            _tmpSyncPending = _tmp != 0;
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpLastSync;
            _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
            final WatchCalibration _tmpWatchCalib;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
            }
            _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
            final long _tmpPairedAt;
            _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
            final String _tmpCapabilitiesManual;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
              _tmpCapabilitiesManual = null;
            } else {
              _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
            }
            final int _tmpAskToSyncOldData;
            _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
            // Built with the same column-ordered arguments as the other list queries.
            _item = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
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
        // Statement lifetime follows the callable's, allowing repeat subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<HealthDevice>> getDevices(final String userId) {
    final String _sql = "SELECT * FROM healthdevice WHERE user_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<List<HealthDevice>>() {
      @Override
      public List<HealthDevice> call() throws Exception {
        // Executes when subscribed, not when getDevices is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
          final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
          final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
          final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
          final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
          // An empty list means the user has no stored devices in any status.
          final List<HealthDevice> _result = new ArrayList<HealthDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HealthDevice _item;
            final long _tmpHwIdentifier;
            _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpManufacturerData;
            if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
              _tmpManufacturerData = null;
            } else {
              _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpMeasureInterval;
            _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
            final boolean _tmpSyncPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            _tmpSyncPending = _tmp != 0;
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpLastSync;
            _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
            final WatchCalibration _tmpWatchCalib;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
            }
            _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
            final long _tmpPairedAt;
            _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
            final String _tmpCapabilitiesManual;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
              _tmpCapabilitiesManual = null;
            } else {
              _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
            }
            final int _tmpAskToSyncOldData;
            _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
            // Same column order as every other mapping in this class.
            _item = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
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
        // Finalization-time release, as with the other deferred queries.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<HealthDevice> getDeviceById(final String hwid) {
    final String _sql = "SELECT * FROM healthdevice WHERE hwid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hwid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hwid);
    }
    // Any change to the healthdevice table, even to another device, triggers a re-query and a new
    // emission.
    return __db.getInvalidationTracker().createLiveData(new String[] {"healthdevice"}, false, new Callable<HealthDevice>() {
      @Override
      public HealthDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
          final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
          final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
          final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
          final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
          final HealthDevice _result;
          // If several rows share the hwid, only the first the cursor returns is used. The SQL has
          // no ORDER BY, so which one is not fixed.
          if (_cursor.moveToFirst()) {
            final long _tmpHwIdentifier;
            _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpManufacturerData;
            if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
              _tmpManufacturerData = null;
            } else {
              _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpMeasureInterval;
            _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
            final boolean _tmpSyncPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            _tmpSyncPending = _tmp != 0;
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpLastSync;
            _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
            final WatchCalibration _tmpWatchCalib;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
            }
            _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
            final long _tmpPairedAt;
            _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
            final String _tmpCapabilitiesManual;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
              _tmpCapabilitiesManual = null;
            } else {
              _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
            }
            final int _tmpAskToSyncOldData;
            _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
            _result = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
          } else {
            // No row maps to null, which the LiveData delivers to observers as-is.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalization because the LiveData may re-query at any later time.
        _statement.release();
      }
    });
  }

  @Override
  public HealthDevice getDeviceByDeviceIdAwaitAsync(final long deviceId) {
    final String _sql = "SELECT * FROM healthdevice WHERE hw_identifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // deviceId is a primitive long, so there is no NULL branch; every call binds a number.
    _statement.bindLong(_argIndex, deviceId);
    // Fails fast if called while a suspending transaction is active, since this read blocks.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
      final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
      final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
      final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
      final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
      final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
      final HealthDevice _result;
      // Only the first row is mapped; a missing row yields null rather than an exception.
      if (_cursor.moveToFirst()) {
        final long _tmpHwIdentifier;
        _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpHwid;
        if (_cursor.isNull(_cursorIndexOfHwid)) {
          _tmpHwid = null;
        } else {
          _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
        }
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpManufacturer;
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _tmpManufacturer = null;
        } else {
          _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        }
        final String _tmpManufacturerData;
        if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
          _tmpManufacturerData = null;
        } else {
          _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final int _tmpMeasureInterval;
        _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
        final boolean _tmpSyncPending;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
        _tmpSyncPending = _tmp != 0;
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final String _tmpMetadata;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmpMetadata = null;
        } else {
          _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final long _tmpLastSync;
        _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
        final WatchCalibration _tmpWatchCalib;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
        }
        _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
        final long _tmpPairedAt;
        _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
        final String _tmpCapabilitiesManual;
        if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
          _tmpCapabilitiesManual = null;
        } else {
          _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
        }
        final int _tmpAskToSyncOldData;
        _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
        _result = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here rather than at finalization because this query runs exactly once. The cursor
      // is closed first.
      _statement.release();
    }
  }

  @Override
  public HealthDevice getDeviceByIdAwaitAsync(final String hwid) {
    final String _sql = "SELECT * FROM healthdevice WHERE hwid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hwid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hwid);
    }
    // Fails fast if called while a suspending transaction is active, as in the other blocking
    // lookup.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
      final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
      final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
      final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
      final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
      final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
      final HealthDevice _result;
      // With several rows per hwid, the first returned wins, as in getDeviceById.
      if (_cursor.moveToFirst()) {
        final long _tmpHwIdentifier;
        _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpHwid;
        if (_cursor.isNull(_cursorIndexOfHwid)) {
          _tmpHwid = null;
        } else {
          _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
        }
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpManufacturer;
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _tmpManufacturer = null;
        } else {
          _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        }
        final String _tmpManufacturerData;
        if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
          _tmpManufacturerData = null;
        } else {
          _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final int _tmpMeasureInterval;
        _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
        final boolean _tmpSyncPending;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
        _tmpSyncPending = _tmp != 0;
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final String _tmpMetadata;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmpMetadata = null;
        } else {
          _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final long _tmpLastSync;
        _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
        final WatchCalibration _tmpWatchCalib;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
        }
        _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
        final long _tmpPairedAt;
        _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
        final String _tmpCapabilitiesManual;
        if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
          _tmpCapabilitiesManual = null;
        } else {
          _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
        }
        final int _tmpAskToSyncOldData;
        _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
        _result = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
      } else {
        // No match gives null; callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // One-shot query, so the statement is released as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public Single<HealthDevice> getDeviceByIdSingle(final String hwid) {
    final String _sql = "SELECT * FROM healthdevice WHERE hwid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hwid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hwid);
    }
    return RxRoom.createSingle(new Callable<HealthDevice>() {
      @Override
      public HealthDevice call() throws Exception {
        // Runs on each subscription, reusing the statement bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHwIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_identifier");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfHwid = CursorUtil.getColumnIndexOrThrow(_cursor, "hwid");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfManufacturerData = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_data");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMeasureInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "measure_interval");
          final int _cursorIndexOfSyncPending = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_pending");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfWatchCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_calib");
          final int _cursorIndexOfPairedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paired_at");
          final int _cursorIndexOfCapabilitiesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities_manual");
          final int _cursorIndexOfAskToSyncOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_to_sync_old_data");
          final HealthDevice _result;
          if (_cursor.moveToFirst()) {
            final long _tmpHwIdentifier;
            _tmpHwIdentifier = _cursor.getLong(_cursorIndexOfHwIdentifier);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpHwid;
            if (_cursor.isNull(_cursorIndexOfHwid)) {
              _tmpHwid = null;
            } else {
              _tmpHwid = _cursor.getString(_cursorIndexOfHwid);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpManufacturerData;
            if (_cursor.isNull(_cursorIndexOfManufacturerData)) {
              _tmpManufacturerData = null;
            } else {
              _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
            }
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpMeasureInterval;
            _tmpMeasureInterval = _cursor.getInt(_cursorIndexOfMeasureInterval);
            final boolean _tmpSyncPending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncPending);
            _tmpSyncPending = _tmp != 0;
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpLastSync;
            _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
            final WatchCalibration _tmpWatchCalib;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWatchCalib)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWatchCalib);
            }
            _tmpWatchCalib = WatchCalibrationConverter.toWatchCalibration(_tmp_1);
            final long _tmpPairedAt;
            _tmpPairedAt = _cursor.getLong(_cursorIndexOfPairedAt);
            final String _tmpCapabilitiesManual;
            if (_cursor.isNull(_cursorIndexOfCapabilitiesManual)) {
              _tmpCapabilitiesManual = null;
            } else {
              _tmpCapabilitiesManual = _cursor.getString(_cursorIndexOfCapabilitiesManual);
            }
            final int _tmpAskToSyncOldData;
            _tmpAskToSyncOldData = _cursor.getInt(_cursorIndexOfAskToSyncOldData);
            _result = new HealthDevice(_tmpHwIdentifier,_tmpType,_tmpModel,_tmpHwid,_tmpRssi,_tmpName,_tmpUserId,_tmpManufacturer,_tmpManufacturerData,_tmpDeviceName,_tmpPassword,_tmpMeasureInterval,_tmpSyncPending,_tmpUpdatedAt,_tmpMetadata,_tmpStatus,_tmpLastSync,_tmpWatchCalib,_tmpPairedAt,_tmpCapabilitiesManual,_tmpAskToSyncOldData);
          } else {
            _result = null;
          }
          // An absent device becomes an error on the Single rather than a null value.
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
        // Released at finalization so repeat subscriptions keep working.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Boolean> isExists(final String userId, final String hwid, final String activeStatus,
      final String pendingStatus) {
    // EXISTS returns one row holding 0 or 1 in every case. A NULL status argument never matches
    // its slot in the IN list.
    final String _sql = "SELECT EXISTS (SELECT * FROM healthdevice WHERE user_id = ? AND hwid = ? AND status in (?, ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    if (activeStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activeStatus);
    }
    _argIndex = 4;
    if (pendingStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pendingStatus);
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
            // 0 becomes false and any nonzero value true. The null branches, which lead to
            // EmptyResultSetException, are reached only if the cursor has no row or the value is
            // NULL.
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
        // Finalization-time release, matching the other Single queries.
        _statement.release();
      }
    });
  }
  // Empty: this DAO calls WatchCalibrationConverter through static methods, so nothing has to be
  // supplied when the database is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
