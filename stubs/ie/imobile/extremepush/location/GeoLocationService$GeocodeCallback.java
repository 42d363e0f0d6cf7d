// Stand-in for the push library's geocode callback of its location service
// (ie.imobile.extremepush.location.GeoLocationService$GeocodeCallback, as the copies import it):
// this$0 is the context the country code is stored for.
package ie.imobile.extremepush.location;

import android.content.Context;

public class GeoLocationService$GeocodeCallback {
    public final Context this$0;

    public GeoLocationService$GeocodeCallback(Context context) {
        this.this$0 = context;
    }
}
