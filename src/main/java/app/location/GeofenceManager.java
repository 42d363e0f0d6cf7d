/*
 * Maintains a single exit-only geofence around the device's last known location. The geofence is
 * registered with Google Play services, so leaving it fires a location_check broadcast to
 * GeoLocationBroadcastReceiver. All methods are static and share the geofences list, the app
 * context in PushConnector.appContext and the API client from GoogleApiConnector. startLocation
 * connects the client or, if it is already connecting or connected, adds the geofence;
 * startLocationMonitoring decides whether a first geofence is needed; replaceGeofence drops the
 * oldest entry and adds one at the newest location. Every method except getInstance catches
 * Exception and only logs it.
 */
package app.location;

import app.util.StringUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.gms.GoogleApiConnector;
import app.notify.PushConnector;

import ie.imobile.extremepush.beacons.BeaconLocationReceiver;
import ie.imobile.extremepush.location.GeoLocationBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.push.ApiConnectionManager;
import app.push.LocationsResponseHandler;

import app.push2.LocationPermissionChecker;
import app.push2.PushLogger;
import app.push2.AppUtils;

/**
 * Class to handle geofence creation
 */

public final class GeofenceManager {

    /**
     * Geofences registered by this class; null until startLocationMonitoring or addGeofence first
     * sets it. The code here only ever leaves zero or one entry in it.
     */
    public static ArrayList<Geofence> geofences;
    public static GeofenceManager instance;
    /**
     * Set to true by startLocationMonitoring when the location permission check fails; nothing
     * here sets it back to false.
     */
    public static boolean awaitingPermission = false;

    /**
     * Lazily creates the shared instance on first call; since every member is static, the instance
     * only serves as a handle for calls such as getInstance().startLocation(context).
     */
    public static GeofenceManager getInstance(){
        if(instance==null)
            instance = new GeofenceManager();

        return instance;
    }

    /**
     * Uses geoCount as a guard: 0 means no geofence is registered yet and one should be added now.
     * Any other value means a geofence exists or will come from startLocation's connect path.
     */
    public static void startLocationMonitoring(){

        int geoCount = 0;
        try {

            // Replays previously saved locations through the same handler that processes a fresh
            // reply, passing status 200 and a null second argument, before any geofence logic
            // runs.
            if (!TextUtils.isEmpty(AppUtils.getOldLocations(PushConnector.appContext.get())))
                new LocationsResponseHandler(PushConnector.appContext.get()).onSuccess(200, null, AppUtils.getOldLocations(PushConnector.appContext.get()));

            if(geofences == null) {
                // With a connected client, an empty list marks the state as ready and leaves
                // geoCount at 0, so the block below adds a geofence at once.
                if (GoogleApiConnector.isCreated() && GoogleApiConnector.getInstance().apiClient.isConnected()) {
                    geofences = new ArrayList<>();
                } else {
                    // Without a connected client, startLocation creates or connects it instead;
                    // setting geoCount to 1 then skips the immediate add below.
                    GeofenceManager.getInstance().startLocation(PushConnector.appContext.get());
                    geoCount = 1;
                }
            } else {
                // An existing list counts its entries. An empty list left from an earlier call,
                // for example after replaceGeofence removed the only entry, gives 0 and triggers a
                // new add.
                geoCount = geofences.size();
            }

            // getLastKnownLocation is queried again at each use, so the geofence centre and the
            // location sent with the check task come from separate reads.
            if (geoCount == 0 && LocationChecker.getInstance().getLastKnownLocation() != null) {
                addGeofence(LocationChecker.getInstance().getLastKnownLocation());
                ApiConnectionManager apiConnectionManager = ApiConnectionManager.getInstance();
                Context applicationContext = PushConnector.appContext.get().getApplicationContext();
                Location location = LocationChecker.getInstance().getLastKnownLocation();
                // Queues a LocationCheckTask for the current location on the connection manager
                // and asks it to run pending tasks, so a location check is scheduled alongside the
                // first geofence.
                apiConnectionManager.taskQueue.offer(apiConnectionManager.new LocationCheckTask(applicationContext, location));
                apiConnectionManager.schedulePending();
            }

            // The permission is checked only after the steps above; a missing permission just
            // raises awaitingPermission and does not undo them.
            if (!LocationPermissionChecker.checkLocationPermission(PushConnector.appContext.get())) {
                awaitingPermission = true;
            }

        } catch(Exception e){
            PushLogger.logDebug("LocationsCheckGeofence", "Failed to begin location monitioring");
        }
    }

    /**
     * Swaps the oldest stored geofence for a new one at the latest location.
     */
    public static void replaceGeofence(WeakReference<Context> context){

        try {
            if (geofences != null && geofences.size()>0) {
                ArrayList<String> geofenceToRemove = new ArrayList<>();
                // Only the first entry's request ID is removed; because the list holds at most one
                // entry, this covers the whole registration.
                geofenceToRemove.add(geofences.get(0).getRequestId());
                // With a live context, the GeofencingClient removal reports its outcome to the
                // listener. If the weak reference has been cleared, the older GeofencingApi call
                // on the shared API client is used instead, and its result is not checked.
                if(context.get() != null)
                    LocationServices.getGeofencingClient(context.get()).removeGeofences(geofenceToRemove)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {

                                    try {
                                        if (task.isSuccessful()) {
                                            // Geofences removed
                                            PushLogger.logDebug("LocationsCheckGeofence", "Old locationsCheck geo removed");
                                        } else {
                                            PushLogger.logDebug("LocationsCheckGeofence", "Old locationsCheck geo not removed");
                                        }
                                    }catch (Exception e){
                                        PushLogger.logException("LocationsCheckGeofence", e);
                                    }
                                }
                            });
                else
                    LocationServices.GeofencingApi.removeGeofences(GoogleApiConnector.getInstance().apiClient, geofenceToRemove);
                // The local list is trimmed right away, without waiting for the removal to finish.
                geofences.remove(0);
            }
            // addGeofence would skip a null location anyway; this check avoids the call.
            if (LocationChecker.getInstance().getLastKnownLocation() != null) {
                addGeofence(LocationChecker.getInstance().getLastKnownLocation());
            }
        } catch(Exception e){
            PushLogger.logDebug("LocationsCheckGeofence", "Failed to begin replace geofences");
        }

    }

    /**
     * The geofence part requires AppUtils.isGeoEnabled, while the beacon step below runs
     * independently of that setting.
     */
    public static void startLocation(Context context) {

        try {

            if(AppUtils.isGeoEnabled(context)) {
                if (!GoogleApiConnector.isCreated()) {
                    GoogleApiConnector.create(context);
                }
                // A connect is started only when the client is neither connecting nor connected.
                // Otherwise a geofence is added at the last known location, and addGeofence
                // ignores that location if it is null.
                if(!(GoogleApiConnector.getInstance().apiClient.isConnecting() || GoogleApiConnector.getInstance().apiClient.isConnected())){
                    GoogleApiConnector.getInstance().connect();
                } else {
                    addGeofence(LocationChecker.getInstance().getLastKnownLocation());
                }
            }

            // Runs only on Android 8.0 (API 26) and later, and only when beacons are disabled.
            if(!AppUtils.isBeaconEnabled(context)){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    BeaconLocationReceiver.a().c(context);
                }
            }
        } catch(Exception e){
            PushLogger.logDebug("LocationsCheckGeofence", "failed to start location");
        }

    }

    /**
     * Registers one geofence centred on the given location, after first feeding any stored
     * fallback locations to LocationsResponseHandler.processLocations; does nothing if the app
     * context is gone or the location is null.
     */
    public static void addGeofence(Location lastKnownLocation) {

        try {
            if (PushConnector.appContext.get() != null && lastKnownLocation != null) {

                if(!TextUtils.isEmpty(AppUtils.getFallbackLocations(PushConnector.appContext.get()))){
                    LocationsResponseHandler responseHandler = new LocationsResponseHandler(PushConnector.appContext.get());
                    responseHandler.processLocations(StringUtils.parseLocations(PushConnector.appContext.get(),AppUtils.getFallbackLocations(PushConnector.appContext.get())));
                }

                // Stores this location through AppUtils before the geofence is registered.
                AppUtils.setLocation(PushConnector.appContext.get(), lastKnownLocation);
                // Default radius in metres, used when the location_distance preference is missing
                // or preferences are unavailable.
                float distance = 500.0f;
                // A new list replaces the previous one, so geofences holds only the geofence built
                // here.
                geofences = new ArrayList<>();
                // Because the request ID is fixed, every add registers under the same ID, and Play
                // services replaces an existing geofence with that ID rather than adding a second
                // one.
                Geofence.Builder builder = new Geofence.Builder()
                        // Set the request ID of the geofence.
                        .setRequestId("XP_Location_GEO")

                        // Set the circular region of this geofence.
                        .setCircularRegion(
                                lastKnownLocation.getLatitude(),
                                lastKnownLocation.getLongitude(),
                                (AppUtils.isPrefsAvailable(PushConnector.appContext.get())) ? (PushConnector.appContext.get().getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("location_distance", distance)) : 500.0f
                        )

                        // Set the expiration duration of the geofence.
                        // Geofence.NEVER_EXPIRE
                        .setExpirationDuration(-1)

                        // Set the transition types of interest.
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT);

                geofences.add(builder.build());

                GeofencingRequest geofencingRequest = new GeofencingRequest.Builder()
                        // The INITIAL_TRIGGER_EXIT flag indicates that geofencing service should trigger a
                        // GEOFENCE_TRANSITION_EXIT notification when the geofence is added and if the device
                        // is already outside that geofence.
                        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)

                        // Add the geofences to be monitored by geofencing service.
                        .addGeofences(geofences)

                        // Return a GeofencingRequest.
                        .build();

                // Transitions arrive as a broadcast with action location_check. Request code 0
                // with FLAG_UPDATE_CURRENT reuses one PendingIntent on every call, and
                // FLAG_MUTABLE lets Play services fill in the geofencing event.
                Intent serviceIntent = new Intent(PushConnector.appContext.get(), GeoLocationBroadcastReceiver.class);
                serviceIntent.setAction("location_check");
                PendingIntent locationUpdatePendingIntent = PendingIntent.getBroadcast(PushConnector.appContext.get(), 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                // Registration is asynchronous; the listener only logs the outcome, and geofences
                // keeps the new entry whether or not the add succeeds.
                LocationServices.getGeofencingClient(PushConnector.appContext.get()).addGeofences(geofencingRequest, locationUpdatePendingIntent).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                        try {
                            if (task.isSuccessful()) {
                                // Geofences added
                                PushLogger.logDebug("LocationsCheckGeofence", "New LocationsCheck geo added");
                            } else {
                                // Failed to add geofences
                                PushLogger.logDebug("LocationsCheckGeofence", "New LocationsCheck geo not added");
                            }
                        }catch (Exception e){
                            PushLogger.logException("LocationsCheckGeofence", e);
                        }
                    }
                });

            }
        } catch(Exception e){
            PushLogger.logDebug("LocationsCheckGeofence","failed to add geofences");
        }


    }
}
