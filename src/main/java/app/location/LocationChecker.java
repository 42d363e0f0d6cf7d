/*
 * Obtains locations from the fused location provider through the shared Google API client.
 * getLastKnownLocation reads the provider's cached fix and returns null when the client is absent
 * or disconnected, or when the call throws. startLocationUpdates registers up to two update
 * requests, sent to GeoLocationBroadcastReceiver on Android 8.0 and later or to GeoLocationService
 * before that. The first is a low-power location_check request using a minute-based interval and a
 * distance; the second is an optional balanced-accuracy location_update request at a rate given in
 * seconds. Without location permission the method retries itself on a Handler, and all callers
 * share the static retryCount.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Handler;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import app.gms.GoogleApiConnector;
import app.notify.PushConnector;

import ie.imobile.extremepush.location.GeoLocationBroadcastReceiver;
import ie.imobile.extremepush.location.GeoLocationService;

import java.lang.ref.WeakReference;

import app.push2.LocationPermissionChecker;
import app.push2.PushLogger;
import app.push2.AppUtils;

/**
 * api class for obtaining Location information
 */
public final class LocationChecker {

    public static LocationChecker instance;
    /**
     * Counts delayed retries while permission is missing; reset to 0 when permission is granted or
     * after the third retry.
     */
    public static int retryCount;

    /**
     * Lazily created; all state is static, so the instance is only a handle for calls.
     */
    public static LocationChecker getInstance(){
        if(instance == null)
            instance = new LocationChecker();

        return instance;
    }

    /**
     * Returns the currently last known location
     *
     * @return Last Location obtained as <code>android.location.Location</code>. Will be null if it is not available.
     */
    public static Location getLastKnownLocation(){

        // Stays null unless a connected client returns a fix, and the fused provider can itself
        // return null when it has no recent location.
        Location lastKnownLocation = null;

        try {
            if(GoogleApiConnector.isCreated()) {

                if(GoogleApiConnector.getInstance().apiClient.isConnected()) {
                    PushLogger.logDebug("a", "Google API Connected - getLastKnownLocation");
                    lastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(GoogleApiConnector.getInstance().apiClient);
                }else {
                    PushLogger.logDebug("a", "Google API NOT Connected - getLastKnownLocation");
                }

            }

        } catch (Exception e) {
            // A SecurityException from a revoked permission lands here, as does any other
            // exception; both are logged and null is returned.
            PushLogger.logDebug("a","Location runtime permission revoked?");
            PushLogger.logError("a", e.getMessage());
        }

        return lastKnownLocation;
    }

    /**
     * Sets the location task for check functions and location updates
     * @param context The context of the app
     * @param interval The frequency of location check in minutes
     * @param distance The minimum distance in meters to trigger a location check
     * @param updateRate The frequency of location updates in seconds
     */
    public final void startLocationUpdates(final Context context, final long interval, final float distance,
                                     final long updateRate) {

        // The application context, not the caller's, is stored so GeofenceManager can reach it
        // later through PushConnector.appContext.
        if(context != null)
            PushConnector.appContext=new WeakReference<>(context.getApplicationContext());

        if(LocationPermissionChecker.checkLocationPermission(context)) {

            // A granted permission ends any retry sequence.
            retryCount = 0;

            try {
                final LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority( LocationRequest.PRIORITY_LOW_POWER);
                // Converts minutes to milliseconds in long arithmetic: an interval of 15 gives
                // 900000 ms, and the fastest interval below is half of that, 450000 ms.
                locationRequest.setInterval(60 * 1000 * interval);
                locationRequest.setFastestInterval(60 * 1000 * interval / 2);
                // Updates are also gated on movement: with a distance of 100, a fix is delivered
                // only after moving at least 100 m.
                locationRequest.setSmallestDisplacement(distance);

                PendingIntent locationUpdatePendingIntent;
                // From API 26 the request goes to a broadcast receiver, earlier to a service. Both
                // use action location_check, which keeps this PendingIntent distinct from the
                // location_update one below even though both use request code 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent serviceIntent = new Intent(context, GeoLocationBroadcastReceiver.class);
                    serviceIntent.setAction("location_check");
                    locationUpdatePendingIntent = PendingIntent.getBroadcast(context, 0, serviceIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE );
                } else {
                    Intent serviceIntent = new Intent(context, GeoLocationService.class);
                    serviceIntent.setAction("location_check");
                    locationUpdatePendingIntent = PendingIntent.getService(context, 0, serviceIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                }
                // Updates are requested only if the client is already connected; otherwise the
                // call only logs, and nothing here retries it.
                if(GoogleApiConnector.getInstance().apiClient.isConnected()) {
                    PushLogger.logDebug("a", "Google API Connected - setLocationCheckUpdates");
                    LocationServices.FusedLocationApi.requestLocationUpdates(GoogleApiConnector.getInstance().apiClient, locationRequest, locationUpdatePendingIntent);
                }else {
                    PushLogger.logDebug("a", "Google API NOT Connected - setLocationCheckUpdates");
                }

            } catch (Exception e) {
                PushLogger.logDebug("a","Location runtime permission revoked?");
                PushLogger.logError("a", e.getMessage());
            }

            // Stays false when preferences are unavailable, so the second request is then not
            // suppressed.
            boolean isLowPower = false;
            if(AppUtils.isPrefsAvailable(context)){
                SharedPreferences settings = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
                isLowPower = settings.getBoolean("low_power_geo", false);
            }

            // The second request needs low_power_geo off and a positive updateRate; an updateRate
            // of 0 disables it.
            if(!isLowPower && updateRate > 0) {

                try {
                    final LocationRequest locationRequest = LocationRequest.create();
                    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                    // Converts seconds to milliseconds: an updateRate of 30 gives 30000 ms. No
                    // fastest interval or displacement is set on this request.
                    locationRequest.setInterval(1000 * updateRate);

                    PendingIntent locationUpdatePendingIntent;
                    // Same targets as above but with action location_update, so the two requests
                    // get separate PendingIntents.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent serviceIntent = new Intent(context, GeoLocationBroadcastReceiver.class);
                        serviceIntent.setAction("location_update");
                        locationUpdatePendingIntent = PendingIntent.getBroadcast(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    } else {
                        Intent serviceIntent = new Intent(context, GeoLocationService.class);
                        serviceIntent.setAction("location_update");
                        locationUpdatePendingIntent = PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    if(GoogleApiConnector.getInstance().apiClient.isConnected()) {
                        PushLogger.logDebug("a", "Google API Connected - setLocationCheckRate");
                        LocationServices.FusedLocationApi.requestLocationUpdates(GoogleApiConnector.getInstance().apiClient, locationRequest, locationUpdatePendingIntent);
                    }else {
                        PushLogger.logDebug("a", "Google API NOT Connected - setLocationCheckRate");
                    }

                } catch (Exception e) {
                    PushLogger.logDebug("a","Location runtime permission revoked?");
                    PushLogger.logError("a", e.getMessage());
                }
            }


        }else{
            // new Handler() binds to the calling thread's Looper, so each retry runs on that
            // thread after the delay.
            final Handler handler = new Handler();
            // Waits interval*1000 ms, which reads the interval as seconds: an interval of 15 waits
            // 15 s. Up to three retries run, each calling this method again; the next run, with
            // retryCount at 3, resets it to 0 and stops.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(retryCount<3) {
                        ++retryCount;
                        PushLogger.logDebug("a", "Retrying location check");
                        startLocationUpdates(context, interval, distance, updateRate);
                    } else {
                        retryCount = 0;
                    }

                }
            }, (interval*1000));
        }

    }
}
