/*
 * Starts location tracking according to the Android version. On API 26 and later it calls
 * GeofenceManager.startLocation; earlier versions start GeoLocationService with an explicit
 * Intent. A SecurityException from either path is logged rather than thrown.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ie.imobile.extremepush.location.GeoLocationService;

import app.push2.PushLogger;

/**
 * Class for starting the geoLocation service
 */

public final class GeoLocationStarter {

    public static void startGeoLocationService(Context context) {


        // Built on every call, but only the pre-API-26 branch uses it.
        Intent serviceIntent = new Intent(context, GeoLocationService.class);
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    GeofenceManager.getInstance().startLocation(context);

                } else {
                    context.startService(serviceIntent);
                }

        }catch(SecurityException s){
            PushLogger.logDebug("b", "Problem starting service");
        }
    }
}
