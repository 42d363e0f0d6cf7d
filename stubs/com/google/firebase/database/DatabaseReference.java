// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served
// here): get() reads the node once through the REST interface, GET <databaseUrl>/<path>.json.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.squareup.moshi.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.Okio;

/**
 * get() reads the node by an HTTP GET on a pool thread, sending no auth token and keeping no
 * cache, unlike Firebase's Android SDK, which reads over its realtime connection and can answer
 * from its cache.
 */
public class DatabaseReference {
    private static final ExecutorService READS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "database-read");
        thread.setDaemon(true);
        return thread;
    });

    private final String databaseUrl;
    private final String path;

    DatabaseReference(String databaseUrl, String path) {
        this.databaseUrl = databaseUrl;
        this.path = path.startsWith("/") ? path.substring(1) : path;
    }

    /** Reads the node once; the task fails when the server cannot be read or answers an error. */
    public Task<DataSnapshot> get() {
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        READS.execute(() -> {
            try {
                source.setResult(new DataSnapshot(key(), read()));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private String key() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }

    private Object read() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(databaseUrl + "/" + path + ".json").openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Database read of " + path + " answered " + code);
            }
            try (InputStream body = connection.getInputStream()) {
                return JsonReader.of(Okio.buffer(Okio.source(body))).readJsonValue();
            }
        } finally {
            connection.disconnect();
        }
    }
}
