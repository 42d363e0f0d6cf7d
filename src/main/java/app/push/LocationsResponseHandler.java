/*
 * Handles the locationsCheck reply: while the handler's context is still alive and the body is not
 * empty, the raw body is saved as the old locations and parsed into JSON objects for
 * processLocations. processLocations first asks for removal of the geofences registered from the
 * previous reply, which are tracked in the static activeIds list shared by every instance. It then
 * builds one enter/exit geofence for each location with a non-empty id and registers them with a
 * broadcast PendingIntent to GeoLocationBroadcastReceiver. Exceptions thrown while building or
 * registering are logged, not rethrown.
 */
package app.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import cz.msebera.android.httpclient.Header;

import ie.imobile.extremepush.location.GeoLocationBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.push2.AppUtils;
import app.push2.LocationPermissionChecker;
import app.push2.PushLogger;
import app.util.StringUtils;

/**
 * Reply of locationsCheck: the locations near the device ({id, latitude, longitude, radius}). They
 * are stored as the old locations and replace the geofences set up from the previous reply.
 */
public class LocationsResponseHandler extends BaseResponseHandler {
    /**
     * Request ids of the geofences from the last processed reply. The list is static, so a later
     * handler instance can remove what an earlier one added.
     */
    public static final ArrayList<String> activeIds = new ArrayList<>();
    public final WeakReference<Context> contextRef;

    public LocationsResponseHandler(Context context) {
        super("LocationsResponseHandler", "Locations check failed: ");
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        Context context = contextRef.get();
        if (context == null || StringUtils.isEmpty(responseBody)) {
            return;
        }
        // The body is stored before it is processed, so it is kept even when processing stops for
        // lack of location permission.
        AppUtils.setOldLocations(context, responseBody);
        processLocations(StringUtils.parseLocations(context, responseBody));
    }

    public final void processLocations(List<JSONObject> locations) {
        Context context = contextRef.get();
        // Without location permission nothing changes: the previous geofences stay registered and
        // activeIds still lists them.
        if (context == null || !LocationPermissionChecker.checkLocationPermission(context)) {
            return;
        }
        try {
            // The ids are copied before the list is cleared, because the removal runs
            // asynchronously and its listener works on the copy. The list is cleared right after
            // the removal is requested, not when it completes.
            if (!activeIds.isEmpty()) {
                ArrayList<String> old = new ArrayList<>(activeIds);
                LocationServices.getGeofencingClient(context).removeGeofences(old).addOnCompleteListener(new GeofenceRemoveListener(old));
                activeIds.clear();
            }
            List<Geofence> geofences = new ArrayList<>();
            for (JSONObject location : locations) {
                // An entry with a missing or empty id is skipped. An entry that has an id but no
                // latitude or longitude makes getDouble throw, which ends processing in the catch
                // below.
                String id = location.optString("id", "");
                if (id.isEmpty()) {
                    continue;
                }
                // The radius defaults to 100 when the entry has none. The geofence never expires
                // and reports both entering and leaving.
                geofences.add(new Geofence.Builder()
                        .setRequestId(id)
                        .setCircularRegion(location.getDouble("latitude"), location.getDouble("longitude"), (float) location.optDouble("radius", 100))
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build());
                activeIds.add(id);
            }
            // A reply with no usable entries still cleared the old geofences above, so the device
            // is left with none.
            if (geofences.isEmpty()) {
                return;
            }
            // INITIAL_TRIGGER_ENTER makes a geofence the device is already inside report an entry
            // straight away.
            GeofencingRequest request = new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofences)
                    .build();
            Intent intent = new Intent(context, GeoLocationBroadcastReceiver.class);
            intent.setAction("location_geofence");
            // Request code 1 with FLAG_UPDATE_CURRENT means every reply reuses the same
            // PendingIntent. It is mutable so the system can add the geofencing event extras to
            // it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            LocationServices.getGeofencingClient(context).addGeofences(request, pendingIntent)
                    .addOnCompleteListener(new GeofenceAddListener(new GeofenceBatch(geofences)));
        } catch (Exception e) {
            PushLogger.logException("LocationsResponseHandler", e);
        }
    }
}
