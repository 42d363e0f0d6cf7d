/*
 * Decides whether location can be used: the geo feature must be enabled through AppUtils, and both
 * coarse and fine location permission must be granted. When ContextCompat.checkSelfPermission is
 * missing at run time (NoSuchMethodError), it probes instead. It requests fused location updates
 * for a PendingIntent aimed at GeoLocationService and removes them again, taking a successful
 * request as permission. That PendingIntent is kept in the static field.
 */
package app.push2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import ie.imobile.extremepush.location.GeoLocationService;

import app.gms.GoogleApiConnector;

public final class LocationPermissionChecker {
    public static PendingIntent locationPendingIntent = null;

    public static boolean checkLocationPermission(Context context) {
        context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
        context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");
        boolean locationPermission = false;
        // The feature check runs first, so a disabled feature returns false without looking at
        // permissions.
        if (!AppUtils.isGeoEnabled(context)) {
            PushLogger.logDebug("h", "Location functionality not enabled in PushConnector");
            return false;
        }
        try {
            boolean permCoarse = androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            boolean permFine = androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;

            // Both permissions are required; coarse alone gives false.
            if (permCoarse && permFine) {
                PushLogger.logDebug("h", "Android >= 23: Location permissions granted");
                locationPermission = true;
            } else {
                PushLogger.logDebug("h", "Android >= 23: Location permissions not granted");
            }

        } catch (NoSuchMethodError exception) {
            // Older support library: probe the permission by requesting location updates
            try {
                LocationRequest mReqObj = null;
                mReqObj = LocationRequest.create();
                mReqObj.setPriority(105);
                mReqObj.setInterval(1);
                Intent mLocIntent = new Intent(context, GeoLocationService.class);
                mLocIntent.setAction("location_permission_check");
                locationPendingIntent = PendingIntent.getService(context, 0, mLocIntent, 167772160);
                // Without a created and connected GoogleApiConnector client the probe is skipped,
                // and the result stays false.
                if (GoogleApiConnector.isCreated() && GoogleApiConnector.getInstance().apiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(GoogleApiConnector.getInstance().apiClient, mReqObj, locationPendingIntent);
                    PushLogger.logDebug("h", "Android >= 23: Support-v4 < 23 but location permissions granted");
                    // The probe request is removed again once it has been accepted.
                    LocationServices.FusedLocationApi.removeLocationUpdates(GoogleApiConnector.getInstance().apiClient, locationPendingIntent);
                    locationPermission = true;
                } else {
                    PushLogger.logDebug("h", "Android >= 23: Support-v4 < 23, GoogleApiClient not connected");
                }
            } catch (Exception exception2) {
                // Any exception, such as the SecurityException thrown for a location request made
                // without permission, yields false.
                locationPermission = false;
                PushLogger.logDebug("h", "Android >= 23: Support-v4 < 23 and location permissions manually revoked by user");
            }
        }
        return locationPermission;
    }
}
