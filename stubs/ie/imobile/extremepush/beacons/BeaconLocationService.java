// Stand-in for the push library's ie.imobile.extremepush.beacons.BeaconLocationService, the
// pre-API 26 beacon scan service. Beacons are switched off in this app; binding it lets the
// controller hand over its queued commands.
package ie.imobile.extremepush.beacons;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class BeaconLocationService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
