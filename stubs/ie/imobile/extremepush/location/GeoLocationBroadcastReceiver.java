// Stand-in for the push library's ie.imobile.extremepush.location.GeoLocationBroadcastReceiver, the
// API 26+ receiver of location updates and geofence exits (geofences are off by default in this
// app): an update is checked against the server's locations, an exit moves the geofence.
package ie.imobile.extremepush.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationResult;

import app.location.GeofenceManager;
import app.push.ApiConnectionManager;

import java.lang.ref.WeakReference;

public class GeoLocationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Location location = null;
        if (LocationResult.hasResult(intent)) {
            location = LocationResult.extractResult(intent).getLastLocation();
        } else {
            GeofencingEvent event = GeofencingEvent.fromIntent(intent);
            if (event != null && !event.hasError()) {
                location = event.getTriggeringLocation();
                GeofenceManager.replaceGeofence(new WeakReference<>(context.getApplicationContext()));
            }
        }
        if (location != null) {
            ApiConnectionManager manager = ApiConnectionManager.getInstance();
            manager.taskQueue.offer(manager.new LocationCheckTask(context.getApplicationContext(), location));
            manager.schedulePending();
        }
    }
}
