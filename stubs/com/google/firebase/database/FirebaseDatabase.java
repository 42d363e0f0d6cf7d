// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here):
// only the members the app calls. Reads go to the database's REST interface over HTTP
// (GET <databaseUrl>/<path>.json), so the app reads whatever the server at databaseUrl holds.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private final String databaseUrl;

    private FirebaseDatabase(String databaseUrl) {
        this.databaseUrl = databaseUrl.endsWith("/") ? databaseUrl.substring(0, databaseUrl.length() - 1) : databaseUrl;
    }

    /** The database at the app's configured database URL. */
    public static FirebaseDatabase getInstance(FirebaseApp app) {
        String url = app.getOptions().getDatabaseUrl();
        if (url == null) {
            throw new IllegalStateException("No database URL in the app's options");
        }
        return new FirebaseDatabase(url);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(databaseUrl, path);
    }
}
