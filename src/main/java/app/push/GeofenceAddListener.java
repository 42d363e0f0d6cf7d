/*
 * Completion listener for a geofence add task. On success it logs how many fences the batch held.
 * When fallback locations are stored, it keeps them as old locations if none exist yet, then
 * clears the fallback preference. A failed task is only logged, and any exception along the way,
 * including one from an empty appContext, is caught and logged.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.notify.PushConnector;
import app.push2.PushLogger;
import app.push2.AppUtils;

public final class GeofenceAddListener implements OnCompleteListener<Void> {
    public final GeofenceBatch batch;

    public GeofenceAddListener(GeofenceBatch batch) {
        this.batch = batch;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        try {
            if (task.isSuccessful()) {
                PushLogger.logDebug("LocationsResponseHandler", this.batch.geofences.size() + " geofences added");
                // Old locations are filled only when empty, so a set saved by an earlier success
                // is not overwritten.
                if (AppUtils.getFallbackLocations(PushConnector.appContext.get()) != null) {
                    if (AppUtils.getOldLocations(PushConnector.appContext.get()) == null) {
                        AppUtils.setOldLocations(PushConnector.appContext.get(), AppUtils.getFallbackLocations(PushConnector.appContext.get()));
                    }
                    Context context = PushConnector.appContext.get();
                    if (AppUtils.isPrefsAvailable(context)) {
                        SharedPreferences.Editor edit = context.getSharedPreferences("gcmlib_pref", 0).edit();
                        // Putting null under a key removes that entry from the preferences.
                        edit.putString("SHARED_FALLBACK_LOCATIONS", null);
                        edit.apply();
                    }
                }
                return;
            }
            PushLogger.logDebug("LocationsResponseHandler", this.batch.geofences.size() + " geofences not added");
        } catch (Exception e) {
            PushLogger.logException("LocationsResponseHandler", e);
        }
    }
}
