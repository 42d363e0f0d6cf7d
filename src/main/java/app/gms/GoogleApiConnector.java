/*
 * Keeps one process-wide GoogleApiClient. create must run before getInstance, which returns null
 * until then; connect then starts the asynchronous connection, whose callbacks come back to this
 * same object. Suspensions and failures are only logged with their cause or error code, and
 * nothing here retries.
 */
package app.gms;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import app.location.GeofenceManager;
import app.push2.PushLogger;

/**
 * Holds the push client's one GoogleApiClient for the location APIs. Once connected it starts the
 * geofence around the last known location.
 */
public final class GoogleApiConnector implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static GoogleApiConnector instance;
    public final GoogleApiClient apiClient;
    private final Context context;

    private GoogleApiConnector(Context context) {
        // The application context is stored because the instance is static and outlives any
        // Activity that calls create.
        this.context = context.getApplicationContext();
        this.apiClient = new GoogleApiClient.Builder(this.context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    /**
     * Synchronized so concurrent first calls build one client; later calls ignore the context they
     * pass.
     */
    public static synchronized void create(Context context) {
        if (instance == null) {
            instance = new GoogleApiConnector(context);
        }
    }

    public static boolean isCreated() {
        return instance != null;
    }

    /**
     * Not synchronized and null before create, so callers check isCreated first.
     */
    public static GoogleApiConnector getInstance() {
        return instance;
    }

    public void connect() {
        apiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        PushLogger.logDebug("GoogleApiConnector", "Google API connected");
        GeofenceManager.startLocation(context);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        PushLogger.logDebug("GoogleApiConnector", "Google API connection suspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        PushLogger.logDebug("GoogleApiConnector", "Google API connection failed: " + result.getErrorCode());
    }
}
