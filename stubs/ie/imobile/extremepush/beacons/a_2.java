// Stand-in for the push library's beacon region manager (ie.imobile.extremepush.beacons.a_2, as the
// copies name it). Beacons are switched off in this app: commands (0 start watching a UUID, 1 stop)
// are queued in a and b() hands them to the beacon service controller.
package ie.imobile.extremepush.beacons;

import android.util.Pair;

import app.beacon.BeaconIdentity;

import java.util.concurrent.ConcurrentLinkedQueue;

public class a_2 {
    private static a_2 instance;
    public final ConcurrentLinkedQueue<Pair<Integer, BeaconIdentity>> a = new ConcurrentLinkedQueue<>();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void b() {
        Pair<Integer, BeaconIdentity> command;
        while ((command = a.poll()) != null) {
            BeaconServiceController.a().a.add(command);
        }
        BeaconServiceController.a().b();
    }
}
