package app.network4;

/**
 * Watches whether the device has a network with internet capability.
 */
public interface NetworkMonitor {

    boolean isConnected();

    /** Stops watching; no callback arrives afterwards. */
    void shutdown();

    /** Told of each change, with whether any network can reach the internet. */
    interface Callback {
        void onConnectivityChanged(boolean isConnected);
    }
}
