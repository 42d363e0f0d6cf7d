package com.dalneria.database.dao;

import ah.h_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import c3.b_2;
import c3.c;

import com.dalneria.database.entity.StringResource;

import f3.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import z2.l_2;
import z2.m_2;
import z2.v_2;
import z2.x_2;

import zd.d_2;

/**
 * Room DAO for the StringResource table. Every write runs in its own transaction, and the read
 * methods give back detached StringResource objects built from cursor rows.
 */
public final class StringResourceDao_Impl implements StringResourceDao {
    private final v_2 __db;
    private final l_2<StringResource> __deletionAdapterOfStringResource;
    private final m_2<StringResource> __insertionAdapterOfStringResource;
    private final m_2<StringResource> __insertionAdapterOfStringResource_1;

    public StringResourceDao_Impl(v_2 roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfStringResource = new m_2<StringResource>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so 0 means "no id yet" and the table picks
                // the id. Any other id is written as given. On a conflict the existing row is
                // replaced.
                return "INSERT OR REPLACE INTO `StringResource` (`key`,`value`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(e_2 statement, StringResource value) {
                // A null key or value takes the other branch, so the string binding call never
                // receives null.
                if (value.getKey() == null) {
                    statement.l0(1);
                } else {
                    statement.B(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.l0(2);
                } else {
                    statement.B(2, value.getValue());
                }
                // The id is always bound. The SQL, not this code, turns 0 into NULL.
                statement.Z(3, value.getId());
            }
        };
        this.__insertionAdapterOfStringResource_1 = new m_2<StringResource>(roomDatabase) {
            @Override
            public String createQuery() {
                // Same columns and id handling as the replacing adapter. On a conflict the
                // existing row is kept and the new one is dropped.
                return "INSERT OR IGNORE INTO `StringResource` (`key`,`value`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(e_2 statement, StringResource value) {
                if (value.getKey() == null) {
                    statement.l0(1);
                } else {
                    statement.B(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.l0(2);
                } else {
                    statement.B(2, value.getValue());
                }
                statement.Z(3, value.getId());
            }
        };
        this.__deletionAdapterOfStringResource = new l_2<StringResource>(roomDatabase) {
            @Override
            public String createQuery() {
                // Rows are matched by id only, so key and value on the passed object are ignored.
                // An unsaved object with id 0 deletes nothing.
                return "DELETE FROM `StringResource` WHERE `id` = ?";
            }

            @Override
            public void bind(e_2 statement, StringResource value) {
                statement.Z(1, value.getId());
            }
        };
    }

    @Override
    public void insertAll(final StringResource... items) {
        // This check comes before beginTransaction, so a misuse is reported before any transaction
        // is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All items go in one transaction. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the whole batch. An empty array commits
            // nothing.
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
            // Unlike insertAll, rows that conflict with existing ones stay unchanged. Only new
            // entries are added.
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
    public xc.e_2<List<StringResource>> getAll() {
        // The query object is kept for the life of the returned stream, because call() may run
        // many times. It is released in finalize, not after each run.
        final x_2 acquire = x_2.f(0, "SELECT * FROM StringResource");
        return b3.c.a(this.__db, new String[]{"StringResource"}, new Callable<List<StringResource>>() {
            @Override
            public List<StringResource> call() throws Exception {
                Cursor query = c.b(StringResourceDao_Impl.this.__db, acquire, false);
                try {
                    // Columns are found by name, so the column order from SELECT * does not
                    // matter.
                    int columnIndexOrThrow = b_2.b(query, "key");
                    int columnIndexOrThrow2 = b_2.b(query, "value");
                    int columnIndexOrThrow3 = b_2.b(query, "id");
                    // The list is sized to the row count. No rows gives an empty list, not null.
                    ArrayList<StringResource> arrayList = new ArrayList<StringResource>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        StringResource stringResource = new StringResource(string, string2);
                        // The id is read as an int and set after construction, because the
                        // constructor takes only key and value.
                        stringResource.setId(query.getInt(columnIndexOrThrow3));
                        arrayList.add(stringResource);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if reading a row throws.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public xc.e_2<List<StringResource>> getFor(String str) {
        // The key is bound once, here, so every re-run of the stream uses the same key. A null key
        // takes the l0 branch.
        final x_2 acquire = x_2.f(1, "SELECT * FROM StringResource WHERE `key` = ?");
        if (str == null) {
            acquire.l0(1);
        } else {
            acquire.B(1, str);
        }
        return b3.c.a(this.__db, new String[]{"StringResource"}, new Callable<List<StringResource>>() {
            @Override
            public List<StringResource> call() throws Exception {
                Cursor query = c.b(StringResourceDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndexOrThrow = b_2.b(query, "key");
                    int columnIndexOrThrow2 = b_2.b(query, "value");
                    int columnIndexOrThrow3 = b_2.b(query, "id");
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

    @Override
    public Object getWithKey(String str, d_2<? super List<StringResource>> continuation) {
        // This is a one-shot read. Unlike getFor, the query is released in finally right after its
        // single run.
        final x_2 acquire = x_2.f(1, "SELECT * FROM StringResource WHERE `key` = ?");
        if (str == null) {
            acquire.l0(1);
        } else {
            acquire.B(1, str);
        }
        // A new signal for each call, handed over with the query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return h_2.Q(this.__db, false, cancellationSignal, new Callable<List<StringResource>>() {
            @Override
            public List<StringResource> call() throws Exception {
                Cursor query = c.b(StringResourceDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndexOrThrow = b_2.b(query, "key");
                    int columnIndexOrThrow2 = b_2.b(query, "value");
                    int columnIndexOrThrow3 = b_2.b(query, "id");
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
                    acquire.release();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since the entity holds only strings and an int id.
        return Collections.emptyList();
    }
}
