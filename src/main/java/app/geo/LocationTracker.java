package app.geo;

import android.content.Context;
import android.content.SharedPreferences;

import app.location.LocationChecker;
import app.push2.AppUtils;

/**
 * Starts the push client's location updates once per process, with the check interval, distance
 * and update rate the settings stored (location_check_timeout in minutes, location_distance in
 * metres, location_update_timeout in seconds).
 */
public final class LocationTracker {
    private static boolean started;

    private LocationTracker() {
    }

    public static boolean isStarted() {
        return started;
    }

    public static void start(Context context) {
        started = true;
        long interval = 30;
        float distance = 500f;
        long updateRate = 30;
        if (AppUtils.isPrefsAvailable(context)) {
            SharedPreferences prefs = context.getSharedPreferences("gcmlib_pref", 0);
            interval = prefs.getLong("location_check_timeout", interval);
            distance = prefs.getFloat("location_distance", distance);
            updateRate = prefs.getLong("location_update_timeout", updateRate);
        }
        LocationChecker.getInstance().startLocationUpdates(context, interval, distance, updateRate);
    }
}
