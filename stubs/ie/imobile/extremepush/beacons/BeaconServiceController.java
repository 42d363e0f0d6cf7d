// Stand-in for the push library's ie.imobile.extremepush.beacons.BeaconServiceController. Beacons
// are switched off in this app: commands (0 watch, 1 stop, 2 pause, 3 resume) wait in a until the
// beacon service is bound through g, and b() hands them over then.
package ie.imobile.extremepush.beacons;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Pair;

import app.beacon.BeaconIdentity;
import app.push2.PushLogger;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BeaconServiceController {
    private static BeaconServiceController instance;
    public final ConcurrentLinkedQueue<Pair<Integer, BeaconIdentity>> a = new ConcurrentLinkedQueue<>();
    public WeakReference<Context> c;
    public Handler d;
    public boolean e;
    private boolean bound;
    public final ServiceConnection g = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bound = true;
            b();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    };

    public static synchronized BeaconServiceController a() {
        if (instance == null) {
            instance = new BeaconServiceController();
        }
        return instance;
    }

    public void b() {
        if (!bound && !e) {
            return;
        }
        Pair<Integer, BeaconIdentity> command;
        while ((command = a.poll()) != null) {
            PushLogger.logDebug("BeaconServiceController", "Beacon command " + command.first + " for " + command.second.uuid);
        }
    }
}
