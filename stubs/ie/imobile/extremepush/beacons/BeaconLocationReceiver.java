// Stand-in for the push library's ie.imobile.extremepush.beacons.BeaconLocationReceiver, the
// API 26+ beacon scan receiver. Beacons are switched off in this app; it keeps the application
// context (m) and whether scanning was started.
package ie.imobile.extremepush.beacons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push2.PushLogger;

public class BeaconLocationReceiver extends BroadcastReceiver {
    private static BeaconLocationReceiver instance;
    public static Context m;
    private static boolean scanning;

    public static synchronized BeaconLocationReceiver a() {
        if (instance == null) {
            instance = new BeaconLocationReceiver();
        }
        return instance;
    }

    public static void c(Context context) {
        if (context != null) {
            m = context.getApplicationContext();
        }
    }

    public static void e() {
        scanning = false;
    }

    public void f() {
        scanning = m != null;
        PushLogger.logDebug("BeaconLocationReceiver", "Beacon scanning " + (scanning ? "started" : "not started"));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        c(context);
    }
}
