/*
 * Stores and reads StringResource rows through Room to serve StringResourceDao. The constructor
 * builds three statement adapters once: a replacing insert, an ignoring insert and a delete by id.
 * Each write method runs one of them inside its own transaction. The reads bind a SELECT once and
 * map each cursor row to a new StringResource in the same way. getAll and getFor return Flowables
 * that query again whenever the StringResource table changes, while getWithKey runs its query a
 * single time from a coroutine. A null key or value is stored as SQL NULL and read back as null.
 */
package com.dalneria.database.dao;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dalneria.database.entity.StringResource;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Flowable;

import kotlin.coroutines.Continuation;

public final class StringResourceDao_Impl implements StringResourceDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<StringResource> __deletionAdapterOfStringResource;
    /**
     * Used by insertAll: with INSERT OR REPLACE, a row that collides on a unique or primary key is
     * removed and the new row is written in its place.
     */
    private final EntityInsertionAdapter<StringResource> __insertionAdapterOfStringResource;
    /**
     * Used by insertMissing: with INSERT OR IGNORE, a colliding existing row is kept and the new
     * item is skipped without an error.
     */
    private final EntityInsertionAdapter<StringResource> __insertionAdapterOfStringResource_1;

    public StringResourceDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfStringResource = new EntityInsertionAdapter<StringResource>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a StringResource with id 0 is
                // written with no explicit id, while one with id 7 is written as 7.
                return "INSERT OR REPLACE INTO `StringResource` (`key`,`value`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StringResource value) {
                // Values are bound by position in the order of the column list: 1 is key, 2 is
                // value, 3 is id.
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
                statement.bindLong(3, value.getId());
            }
        };
        this.__insertionAdapterOfStringResource_1 = new EntityInsertionAdapter<StringResource>(roomDatabase) {
            @Override
            public String createQuery() {
                // Binds exactly as the replacing adapter does; only the conflict clause differs.
                return "INSERT OR IGNORE INTO `StringResource` (`key`,`value`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StringResource value) {
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
                statement.bindLong(3, value.getId());
            }
        };
        this.__deletionAdapterOfStringResource = new EntityDeletionOrUpdateAdapter<StringResource>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `StringResource` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StringResource value) {
                // Only the id is bound, so the key and value of the passed entity have no effect
                // on which row is removed, and an id that matches no row removes nothing.
                statement.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertAll(final StringResource... items) {
        // Throws if the current thread is inside a suspending coroutine transaction, which this
        // blocking call must not join.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All items go in one transaction: if any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every item already written, and an empty array
            // commits with no change.
            this.__insertionAdapterOfStringResource.insert(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertMissing(final StringResource... items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Items that collide on a unique constraint with an existing row, or with an earlier
            // item in the same call, are skipped.
            this.__insertionAdapterOfStringResource_1.insert(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final StringResource stringResource) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfStringResource.handle(stringResource);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flowable<List<StringResource>> getAll() {
        // The query has no arguments and lives as long as the Flowable; it is released only in
        // finalize below.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM StringResource", 0);
        // false means no transaction wraps each read; the table name makes Room run call() again
        // and emit a fresh list after writes to StringResource, and an empty table emits an empty
        // list.
        return RxRoom.createFlowable(this.__db, false, new String[]{"StringResource"}, new Callable<List<StringResource>>() {
            @Override
            public List<StringResource> call() throws Exception {
                Cursor query = DBUtil.query(StringResourceDao_Impl.this.__db, acquire, false);
                try {
                    // Columns are found by name, so the mapping does not depend on column order
                    // but throws if a column is missing.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "value");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // The list is sized to the row count so it does not grow while it is filled.
                    ArrayList<StringResource> arrayList = new ArrayList<StringResource>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        // The constructor takes only key and value, so the id is copied in
                        // afterwards through setId.
                        StringResource stringResource = new StringResource(string, string2);
                        stringResource.setId(query.getInt(columnIndexOrThrow3));
                        arrayList.add(stringResource);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the query to Room's pool when the callable is collected; call() must not
                // release it, because every re-run reuses the same bound query.
                acquire.release();
            }
        });
    }

    /**
     * Uses the same row mapping as getAll, filtered on an exact key match; it still emits again on
     * any change to the table, not only on changes to rows with this key.
     */
    @Override
    public Flowable<List<StringResource>> getFor(String str) {
        // The key is bound once, here, so every re-run of the stream uses the same key. A null key
        // takes the bindNull branch.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM StringResource WHERE `key` = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return RxRoom.createFlowable(this.__db, false, new String[]{"StringResource"}, new Callable<List<StringResource>>() {
            @Override
            public List<StringResource> call() throws Exception {
                Cursor query = DBUtil.query(StringResourceDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "value");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    ArrayList<StringResource> arrayList = new ArrayList<StringResource>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        StringResource stringResource = new StringResource(string, string2);
                        stringResource.setId(query.getInt(columnIndexOrThrow3));
                        arrayList.add(stringResource);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Returns Object because it backs a suspending function: the result is the list or a
     * suspension marker, and the continuation receives the list.
     */
    @Override
    public Object getWithKey(String str, Continuation<? super List<StringResource>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM StringResource WHERE `key` = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Lets Room cancel the running query if the calling coroutine is cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<StringResource>>() {
            @Override
            public List<StringResource> call() throws Exception {
                Cursor query = DBUtil.query(StringResourceDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "value");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    ArrayList<StringResource> arrayList = new ArrayList<StringResource>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        StringResource stringResource = new StringResource(string, string2);
                        stringResource.setId(query.getInt(columnIndexOrThrow3));
                        arrayList.add(stringResource);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // This query runs once, unlike the Flowable queries, so it goes back to the
                    // pool right after the cursor is closed.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because key and value are strings and id is a number, so no type
     * converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
