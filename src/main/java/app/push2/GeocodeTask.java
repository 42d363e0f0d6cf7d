/*
 * Works out the device's country code from a Location off the main thread and stores it when it
 * changes. doInBackground reverse-geocodes the first location to the first address's country code,
 * falling back to the SIM country ISO. onPostExecute compares the result with the value under
 * current device latitude, which DeviceInfoCollector reads as the country; on a change it writes
 * the new value and enqueues a sync through ApiConnectionManager. The callback's this$0 serves as
 * the Context.
 */
package app.push2;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.push.ApiConnectionManager;

import ie.imobile.extremepush.location.GeoLocationService$GeocodeCallback;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class GeocodeTask extends AsyncTask<Location, Void, String> {
    public final Context context;
    public final GeoLocationService$GeocodeCallback listener;

    public GeocodeTask(Context context, GeoLocationService$GeocodeCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final String doInBackground(Location... locations) {
        Location location = locations[0];
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephonyManager.getSimCountryIso();
        // The SIM country ISO is returned unchanged when there is no location, no Geocoder
        // backend, an empty address list or an IOException.
        if (location != null && Geocoder.isPresent()) {
            Geocoder coder = new Geocoder(context, Locale.US);
            try {
                List<Address> addressList = coder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addressList != null && addressList.size() != 0) {
                    // Only one address is requested, and its country code replaces the SIM value.
                    country = addressList.get(0).getCountryCode();
                }
                PushLogger.logDebug("GeocodeUtils", "Country geocode from location: " + country);
            } catch (IOException e) {
                PushLogger.logException("GeocodeUtils", e);
            }
        }
        return country;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        GeoLocationService$GeocodeCallback callback = (GeoLocationService$GeocodeCallback) listener;
        Context serviceContext = callback.this$0;
        // With prefs unavailable the saved value counts as empty, so any non-empty result is a
        // change. In that case the sync is still enqueued, even though nothing is written.
        String savedCountry = AppUtils.isPrefsAvailable(serviceContext)
                ? serviceContext.getSharedPreferences("gcmlib_pref", 0).getString("current device latitude", "")
                : "";
        // Store the new country and push a device update only when it changed
        if (!TextUtils.equals(result, savedCountry)) {
            Context targetContext = callback.this$0;
            if (AppUtils.isPrefsAvailable(targetContext)) {
                SharedPreferences.Editor editor = targetContext.getSharedPreferences("gcmlib_pref", 0).edit();
                editor.putString("current device latitude", result);
                editor.apply();
            }
            ApiConnectionManager.getInstance().enqueueSync(callback.this$0);
        }
    }
}
