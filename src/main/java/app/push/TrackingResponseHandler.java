/*
 * Adds a log description, fixed at construction, to a ResponseHandlerWrapper. There is one
 * constructor for a location check, one for a location hit or exit and one for a beacon. On
 * success the handler logs, stores the checked location for a check, and then defers to the
 * wrapper. The wrapper still drops the reply when the context is gone.
 */
package app.push;

import android.content.Context;
import android.location.Location;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.beacon.BeaconIdentity;
import app.push2.AppUtils;
import app.push2.PushLogger;

/**
 * Wraps the handler of a location or beacon call and logs what the call reported. A location
 * check that the server answered records the checked location as the device's last one.
 */
public class TrackingResponseHandler extends ResponseHandlerWrapper {
    public final Location location;
    /**
     * The description also marks the kind of call: the first constructor always makes it start
     * with "locationsCheck", and only a caller-supplied type beginning with that word would do the
     * same.
     */
    public final String description;

    public TrackingResponseHandler(Context context, TextHttpResponseHandler handler, Location location) {
        super(context, handler);
        this.location = location;
        this.description = "locationsCheck at " + describe(location);
    }

    public TrackingResponseHandler(Context context, TextHttpResponseHandler handler, Location location, String locationId, String type) {
        super(context, handler);
        this.location = location;
        this.description = type + " " + locationId + " at " + describe(location);
    }

    /**
     * Beacon calls carry no location, so a successful beacon call never stores one.
     */
    public TrackingResponseHandler(Context context, TextHttpResponseHandler handler, BeaconIdentity beacon, String type) {
        super(context, handler);
        this.location = null;
        this.description = type + " " + beacon.uuid + ", " + beacon.major + ", " + beacon.minor;
    }

    private static String describe(Location location) {
        // For example, latitude 53.3 and longitude -6.2 give "53.3,-6.2".
        return location == null ? "unknown location" : location.getLatitude() + "," + location.getLongitude();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        PushLogger.logDebug("TrackingResponseHandler", "Reported " + description);
        Context context = contextRef.get();
        // The context is checked here as well as in the wrapper, so no location is stored once the
        // context is gone.
        if (context != null && location != null && description.startsWith("locationsCheck")) {
            AppUtils.setLocation(context, location);
        }
        super.onSuccess(statusCode, headers, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
        PushLogger.logDebug("TrackingResponseHandler", "Not reported: " + description);
        super.onFailure(statusCode, headers, responseBody, throwable);
    }
}
