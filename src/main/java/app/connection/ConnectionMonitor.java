/*
 * Contract for querying connection state and registering listeners told when a connection is lost
 * or restored.
 */
package app.connection;

public interface ConnectionMonitor {
    boolean isConnectionEstablished();
    void registerCallback(ConnectionListener listener);
    void unregisterCallback(ConnectionListener listener);

    interface ConnectionListener {
        void onConnectionLost();
        void onConnectionRestored();
    }
}
