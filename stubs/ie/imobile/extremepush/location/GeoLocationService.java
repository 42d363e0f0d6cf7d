// Stand-in for the push library's ie.imobile.extremepush.location.GeoLocationService, the
// pre-API 26 location service (geofences are off by default in this app). Started, it sets up
// location monitoring; a location update sent to it is checked against the server's locations.
package ie.imobile.extremepush.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.google.android.gms.location.LocationResult;

import app.location.GeofenceManager;
import app.push.ApiConnectionManager;

public class GeoLocationService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Location location = intent != null && LocationResult.hasResult(intent)
                ? LocationResult.extractResult(intent).getLastLocation() : null;
        if (location != null) {
            ApiConnectionManager manager = ApiConnectionManager.getInstance();
            manager.taskQueue.offer(manager.new LocationCheckTask(getApplicationContext(), location));
            manager.schedulePending();
        } else {
            GeofenceManager.startLocation(getApplicationContext());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
