/*
 * Writes and reads VelveTecTechnicalError rows, using blocking calls for writes and RxJava
 * Flowables for reads. Two adapters built in the constructor carry the insert-or-abort SQL and the
 * delete-by-id SQL, and insertAll and delete run them inside a transaction on the caller's thread.
 * getAll and getAllFor return Flowables that watch the table and re-run their query on each
 * change, mapping rows to entities the same way.
 */
package com.dalneria.database.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dalneria.database.entity.VelveTecTechnicalError;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Flowable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

@SuppressWarnings("unchecked")
public final class VelveTecTechnicalErrorDao_Impl implements VelveTecTechnicalErrorDao {
  /**
   * Shared by the adapters, the write transactions and the Flowables, which watch this database's
   * VelveTecTechnicalError table.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VelveTecTechnicalError> __insertionAdapterOfVelveTecTechnicalError;

  private final EntityDeletionOrUpdateAdapter<VelveTecTechnicalError> __deletionAdapterOfVelveTecTechnicalError;

  public VelveTecTechnicalErrorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVelveTecTechnicalError = new EntityInsertionAdapter<VelveTecTechnicalError>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a unique-key clash, such as a repeated non-zero id, throw; the batch is
        // then rolled back, unlike the replace behaviour of the portal log insert. An id of 0 is
        // turned into NULL by nullif.
        return "INSERT OR ABORT INTO `VelveTecTechnicalError` (`timestamp`,`error_code`,`error_description`,`cage_player_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VelveTecTechnicalError value) {
        stmt.bindLong(1, value.getTimestamp());
        if (value.getErrorCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getErrorCode());
        }
        if (value.getErrorDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorDescription());
        }
        if (value.getCagePlayerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCagePlayerId());
        }
        // The id fills the fifth placeholder, the one inside nullif.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfVelveTecTechnicalError = new EntityDeletionOrUpdateAdapter<VelveTecTechnicalError>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id, so the entity must carry the id it was read with.
        return "DELETE FROM `VelveTecTechnicalError` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VelveTecTechnicalError value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final VelveTecTechnicalError... technicalError) {
    // This fails fast when called inside a coroutine-based Room transaction, where a blocking
    // write on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All passed errors go in one transaction. An empty varargs array inserts nothing and still
      // commits, while a clash on any element aborts the whole batch.
      __insertionAdapterOfVelveTecTechnicalError.insert(technicalError);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VelveTecTechnicalError technicalError) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This deletes at most one row; an id with no matching row leaves the table unchanged and
      // raises no error.
      __deletionAdapterOfVelveTecTechnicalError.handle(technicalError);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<VelveTecTechnicalError>> getAll() {
    // No LIMIT is applied, so every emission holds the whole table.
    final String _sql = "SELECT * FROM VelveTecTechnicalError";
    int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Room re-runs the callable each time the named table changes and emits the new list; false
    // means each query runs without a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"VelveTecTechnicalError"}, new Callable<List<VelveTecTechnicalError>>() {
      @Override
      public List<VelveTecTechnicalError> call() throws Exception {
        // Each run opens and closes its own cursor but keeps the statement, because the same
        // statement is queried again on later emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfErrorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "error_description");
          final int _cursorIndexOfCagePlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cage_player_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<VelveTecTechnicalError> _result = new ArrayList<VelveTecTechnicalError>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VelveTecTechnicalError _item;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
            }
            final String _tmpErrorDescription;
            if (_cursor.isNull(_cursorIndexOfErrorDescription)) {
              _tmpErrorDescription = null;
            } else {
              _tmpErrorDescription = _cursor.getString(_cursorIndexOfErrorDescription);
            }
            final String _tmpCagePlayerId;
            if (_cursor.isNull(_cursorIndexOfCagePlayerId)) {
              _tmpCagePlayerId = null;
            } else {
              _tmpCagePlayerId = _cursor.getString(_cursorIndexOfCagePlayerId);
            }
            _item = new VelveTecTechnicalError(_tmpTimestamp,_tmpErrorCode,_tmpErrorDescription,_tmpCagePlayerId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The id is not a constructor argument, so it is set after construction; delete
            // depends on it.
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when the callable is finalized, since it must outlive
        // every re-run of the query.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<VelveTecTechnicalError>> getAllFor(final String cagePlayerId) {
    final String _sql = "SELECT * FROM VelveTecTechnicalError WHERE cage_player_id = ?";
    int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The value is bound once, when the Flowable is built. A null cagePlayerId binds NULL, and
    // cage_player_id = NULL is never true in SQL, so the Flowable then emits only empty lists,
    // even for rows whose cage_player_id is NULL.
    if (cagePlayerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cagePlayerId);
    }
    // Any change to the table re-runs this filtered query, even a change to rows for another
    // player.
    return RxRoom.createFlowable(__db, false, new String[] {"VelveTecTechnicalError"}, new Callable<List<VelveTecTechnicalError>>() {
      @Override
      public List<VelveTecTechnicalError> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfErrorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "error_description");
          final int _cursorIndexOfCagePlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cage_player_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<VelveTecTechnicalError> _result = new ArrayList<VelveTecTechnicalError>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VelveTecTechnicalError _item;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
            }
            final String _tmpErrorDescription;
            if (_cursor.isNull(_cursorIndexOfErrorDescription)) {
              _tmpErrorDescription = null;
            } else {
              _tmpErrorDescription = _cursor.getString(_cursorIndexOfErrorDescription);
            }
            final String _tmpCagePlayerId;
            if (_cursor.isNull(_cursorIndexOfCagePlayerId)) {
              _tmpCagePlayerId = null;
            } else {
              _tmpCagePlayerId = _cursor.getString(_cursorIndexOfCagePlayerId);
            }
            _item = new VelveTecTechnicalError(_tmpTimestamp,_tmpErrorCode,_tmpErrorDescription,_tmpCagePlayerId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * An empty list means this DAO needs no type converters registered.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
