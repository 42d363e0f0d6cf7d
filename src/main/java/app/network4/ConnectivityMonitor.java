/*
 * Tracks whether any network offers internet access and reports changes to a Callback. The
 * constructor registers a system network callback for networks with the internet capability, so
 * monitoring runs from construction until shutdown unregisters it. Each availability or loss event
 * triggers a fresh scan of all networks, and the combined result is passed to the callback.
 * isConnected performs the same scan on demand.
 */
package app.network4;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("MissingPermission")
public final class ConnectivityMonitor implements NetworkMonitor {

    public final ConnectivityManager.NetworkCallback networkCallback;
    public final ConnectivityManager connectivityManager;
    public final Callback callback;


    public ConnectivityMonitor(ConnectivityManager connectivityManager, Callback callback) {
        this.connectivityManager = connectivityManager;
        this.callback = callback;

        // Both events recompute the overall state instead of forwarding the single network's
        // status.
        this.networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                ConnectivityMonitor.notifyAvailability(ConnectivityMonitor.this, network, true);
            }

            @Override
            public void onLost(Network network) {
                ConnectivityMonitor.notifyAvailability(ConnectivityMonitor.this, network, false);
            }
        };

        NetworkRequest request = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build();

        // Registration happens in the constructor, so each instance must be paired with one
        // shutdown call to stop receiving events.
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    @Override
    public boolean isConnected() {
        boolean connected = false;

        // With no networks the loop never runs and the result is false.
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // The flag is reassigned on each pass, but the break on true makes the final value
            // true exactly when some network has internet.
            connected = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            if (connected) {
                break;
            }
        }

        return connected;
    }

    /**
     * The event's network counts with the event's own state, since a lost network may still be
     * listed with its old capabilities. Example: Wi-Fi is lost while mobile data still has
     * internet; Wi-Fi counts as false, mobile data as true, so the callback receives true.
     */
    public static void notifyAvailability(ConnectivityMonitor instance, Network network, boolean isConnected) {
        boolean connected = false;

        Network[] allNetworks = instance.connectivityManager.getAllNetworks();
        int length = allNetworks.length;
        int index = 0;
        while (index < length) {
            boolean networkCapabilities;
            Network network2 = allNetworks[index];
            index++;
            if (Intrinsics.areEqual(network2, network)) {
                // the network this event is about counts with the event's state
                networkCapabilities = isConnected;
            } else {
                NetworkCapabilities networkCapabilities2 = instance.connectivityManager.getNetworkCapabilities(network2);
                networkCapabilities = networkCapabilities2 != null && networkCapabilities2.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            if (networkCapabilities) {
                connected = true;
                break;
            }
        }
        // Called on every event, even when the overall state has not changed.
        instance.callback.onConnectivityChanged(connected);
    }

    @Override
    public void shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback);

    }
}
