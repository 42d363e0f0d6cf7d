/*
 * Stores, reads and deletes PortalLog rows for coroutine callers: each public method hands its
 * work to CoroutinesRoom.execute and returns its suspending result, and all the work runs inside a
 * Room transaction. The constructor builds two adapters, one holding the insert-or-replace SQL and
 * one the delete-by-id SQL, and each binds an entity's fields to its statement. Both insertAll
 * overloads and delete reuse those adapters. The two reads split the table by whether cageCodeKey
 * is null, cap each result at 1000 rows, and map cursor rows back to PortalLog objects in the same
 * way.
 */
package com.dalneria.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dalneria.database.entity.PortalLog;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class PortalLogsDao_Impl implements PortalLogsDao {
  /**
   * The one database that both adapters and every query run against; each transaction in this
   * class begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insertAll overloads, so its statement SQL and
   * binding order apply to every insert.
   */
  private final EntityInsertionAdapter<PortalLog> __insertionAdapterOfPortalLog;

  /**
   * Used only by delete; it matches rows by id alone, so the other fields of the passed logs play
   * no part.
   */
  private final EntityDeletionOrUpdateAdapter<PortalLog> __deletionAdapterOfPortalLog;

  public PortalLogsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPortalLog = new EntityInsertionAdapter<PortalLog>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so 0 is treated as "no id yet" and any other id
        // is written as given; with OR REPLACE, a row that clashes on a unique key, such as an
        // existing id, is replaced instead of failing.
        return "INSERT OR REPLACE INTO `PortalLog` (`timestamp`,`message`,`type`,`logId`,`cageCodeKey`,`page`,`nativeView`,`playerId`,`sessionId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PortalLog value) {
        stmt.bindLong(1, value.getTimestamp());
        // Each nullable text field binds SQL NULL in place of calling bindString with null;
        // positions 2 to 9 follow the column order of the INSERT above.
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getLogId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogId());
        }
        if (value.getCageCodeKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCageCodeKey());
        }
        if (value.getPage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPage());
        }
        if (value.getNativeView() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNativeView());
        }
        if (value.getPlayerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlayerId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSessionId());
        }
        // The id goes last because it fills the nullif(?, 0) placeholder, the tenth parameter.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__deletionAdapterOfPortalLog = new EntityDeletionOrUpdateAdapter<PortalLog>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so a log whose id no longer exists deletes nothing.
        return "DELETE FROM `PortalLog` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PortalLog value) {
        // This binds the same getId value that the insert sends through nullif, so a log still
        // carrying id 0 matches no stored row unless one was saved under key 0.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object getAllLogsForSending(Continuation<? super List<PortalLog>> continuation) {
    // There is no ORDER BY, so when more than 1000 rows qualify, SQLite decides which 1000 come
    // back and in what order; callers that loop until the result is empty get at most 1000 per
    // call.
    final String _sql = "SELECT * FROM PortalLog  WHERE cageCodeKey IS NOT NULL LIMIT 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true argument asks Room to run the callable as a transaction; the callable also opens
    // its own transaction below.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PortalLog>>() {
      @Override
      public List<PortalLog> call() throws Exception {
        // The transaction is committed only after every row is mapped, so an exception while
        // reading ends it without success.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // here rather than giving wrong values later.
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "logId");
            final int _cursorIndexOfCageCodeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cageCodeKey");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfNativeView = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeView");
            final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The list is sized from the row count, which is at most 1000 because of the LIMIT.
            final List<PortalLog> _result = new ArrayList<PortalLog>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PortalLog _item;
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLogId;
              if (_cursor.isNull(_cursorIndexOfLogId)) {
                _tmpLogId = null;
              } else {
                _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
              }
              final String _tmpCageCodeKey;
              if (_cursor.isNull(_cursorIndexOfCageCodeKey)) {
                _tmpCageCodeKey = null;
              } else {
                _tmpCageCodeKey = _cursor.getString(_cursorIndexOfCageCodeKey);
              }
              final String _tmpPage;
              if (_cursor.isNull(_cursorIndexOfPage)) {
                _tmpPage = null;
              } else {
                _tmpPage = _cursor.getString(_cursorIndexOfPage);
              }
              final String _tmpNativeView;
              if (_cursor.isNull(_cursorIndexOfNativeView)) {
                _tmpNativeView = null;
              } else {
                _tmpNativeView = _cursor.getString(_cursorIndexOfNativeView);
              }
              final String _tmpPlayerId;
              if (_cursor.isNull(_cursorIndexOfPlayerId)) {
                _tmpPlayerId = null;
              } else {
                _tmpPlayerId = _cursor.getString(_cursorIndexOfPlayerId);
              }
              final String _tmpSessionId;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpSessionId = null;
              } else {
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              }
              _item = new PortalLog(_tmpTimestamp,_tmpMessage,_tmpType,_tmpLogId,_tmpCageCodeKey,_tmpPage,_tmpNativeView,_tmpPlayerId,_tmpSessionId);
              // The constructor takes no id, so the stored key is read separately and set
              // afterwards; without this step every returned log would keep its default id and
              // delete would miss its row.
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the statement released even on failure; once released, the
            // statement must not be used again, so each call to this method acquires its own.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLogsWithEmptyCage(Continuation<? super List<PortalLog>> continuation) {
    // This is the complement of getAllLogsForSending: only rows whose cageCodeKey is NULL, with
    // the same 1000-row cap and no ordering.
    final String _sql = "SELECT * FROM PortalLog WHERE cageCodeKey IS NULL LIMIT 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PortalLog>>() {
      @Override
      public List<PortalLog> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "logId");
            final int _cursorIndexOfCageCodeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cageCodeKey");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfNativeView = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeView");
            final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<PortalLog> _result = new ArrayList<PortalLog>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PortalLog _item;
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpLogId;
              if (_cursor.isNull(_cursorIndexOfLogId)) {
                _tmpLogId = null;
              } else {
                _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
              }
              final String _tmpCageCodeKey;
              if (_cursor.isNull(_cursorIndexOfCageCodeKey)) {
                _tmpCageCodeKey = null;
              } else {
                _tmpCageCodeKey = _cursor.getString(_cursorIndexOfCageCodeKey);
              }
              final String _tmpPage;
              if (_cursor.isNull(_cursorIndexOfPage)) {
                _tmpPage = null;
              } else {
                _tmpPage = _cursor.getString(_cursorIndexOfPage);
              }
              final String _tmpNativeView;
              if (_cursor.isNull(_cursorIndexOfNativeView)) {
                _tmpNativeView = null;
              } else {
                _tmpNativeView = _cursor.getString(_cursorIndexOfNativeView);
              }
              final String _tmpPlayerId;
              if (_cursor.isNull(_cursorIndexOfPlayerId)) {
                _tmpPlayerId = null;
              } else {
                _tmpPlayerId = _cursor.getString(_cursorIndexOfPlayerId);
              }
              final String _tmpSessionId;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpSessionId = null;
              } else {
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              }
              _item = new PortalLog(_tmpTimestamp,_tmpMessage,_tmpType,_tmpLogId,_tmpCageCodeKey,_tmpPage,_tmpNativeView,_tmpPlayerId,_tmpSessionId);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final PortalLog[] logs, Continuation<? super Unit> continuation) {
    // Writes get no cancellation signal, unlike the two reads above.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array is inserted in one transaction. For example, if the second of three
          // logs throws, setTransactionSuccessful is never reached and endTransaction rolls back
          // the first as well, so none is stored.
          __insertionAdapterOfPortalLog.insert(logs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<PortalLog> logs, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPortalLog.insert(logs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<PortalLog> logs, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each log is deleted by its id within the one transaction. Ids with no matching row are
          // skipped without error, and the count of deleted rows that handleMultiple returns is
          // discarded.
          __deletionAdapterOfPortalLog.handleMultiple(logs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * An empty list means this DAO needs no type converters registered.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
