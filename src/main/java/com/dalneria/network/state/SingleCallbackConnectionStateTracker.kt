/*
 * Tracks connectivity by registering one network callback per transport, Wi-Fi and cellular, and
 * folding their state into a bitmask. Restored and lost events reach registered listeners on the
 * main thread. A loss is confirmed after a two-second delay and dropped if a network returns in
 * the meantime. If no listener is registered, the latest event is stored and replayed to the next
 * listener that registers.
 */
package com.dalneria.network.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import app.connection.ConnectionMonitor
import app.connection.ConnectionMonitor.ConnectionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicReference

internal class SingleCallbackConnectionStateTracker(
    /**'NetworkCallback' type is being created for each possible network connection type within service.
     */
    private val appContext: Context,

    ) : ConnectionMonitor {
    /**
     * Each AtomicReference wrapper is a new object, so registering the same listener twice adds
     * two entries and that listener is notified twice.
     */
    private val callbacks = CopyOnWriteArraySet<AtomicReference<ConnectionListener>>()
    /**
     * Only the latest undelivered event is kept; a newer event overwrites an older one.
     */
    private val pendingAvailabilityNotification:
            AtomicReference<PendingAvailability?> = AtomicReference()
    /**
     * The transport constants also serve as bit positions in availability: cellular (0) sets 0b01
     * and Wi-Fi (1) sets 0b10, so both active gives 0b11.
     */
    private val suitableNetworkTransportTypes = listOf(
        NetworkCapabilities.TRANSPORT_WIFI,
        NetworkCapabilities.TRANSPORT_CELLULAR
    )
    // Each bit represent each NETWORK TYPE
    @VisibleForTesting
    internal var availability = 0b00000000
    @VisibleForTesting
    internal val mainThreadHandler = Handler(Looper.getMainLooper())

    init {
        startTracking()
    }

    //Notification kept until a callback is registered
    @VisibleForTesting
    internal enum class PendingAvailability { AVAILABLE, UNAVAILABLE }

    /**
     * Each callback keeps its own set of networks, so the transport's bit is cleared only when the
     * last network of that type is lost.
     */
    private fun observeNetwork(connectivityManager: ConnectivityManager, transportType: Int) {
        connectivityManager.registerNetworkCallback(
            NetworkRequest
                .Builder()
                .addTransportType(transportType)
                .build(),
            object : ConnectivityManager.NetworkCallback() {
                private val networks = mutableSetOf<Network>()

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    networks.add(network)
                    // The check runs before the bit is set, so a restored event is posted only on
                    // the change from no transport to some.
                    if (availability == 0) {
                        mainThreadHandler.post { onConnectionRestored() }
                    }
                    availability = availability or (1 shl transportType)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    networks.remove(network)
                    if (networks.isNotEmpty()) return
                    // Example: starting from 0b11, losing the last Wi-Fi network leaves 0b01,
                    // which is nonzero, so no loss is reported.
                    availability = availability and (1 shl transportType).inv()
                    if (availability == 0) {
                        mainThreadHandler.post { onConnectionLost() }
                    }
                }
            }
        )
    }

    /**
     * Delivers a restored event to every listener, or stores it as pending when no listener is
     * registered.
     */
    @VisibleForTesting
    internal fun onConnectionRestored() {
        if (callbacks.isEmpty()) {
            pendingAvailabilityNotification.set(PendingAvailability.AVAILABLE)
        } else {
            callbacks.forEach { it.get().onConnectionRestored() }
        }
    }

    private fun sendOnConnectionLost() {
        if (callbacks.isEmpty()) {
            pendingAvailabilityNotification.set(PendingAvailability.UNAVAILABLE)
        } else {
            callbacks.forEach { it.get().onConnectionLost() }
        }
    }

    private fun startTracking() {
        val connectivityManager = ContextCompat.getSystemService(
            appContext, ConnectivityManager::class.java
        )
        // If the connectivity service is unavailable, no callbacks are registered and availability
        // stays 0, so the check below starts the loss path.
        for (transportType in suitableNetworkTransportTypes) {
            connectivityManager?.let { observeNetwork(it, transportType) }
        }
        //Check the status on the main thread and send on_connection_lost when no network is available
        mainThreadHandler.post(
            Runnable {
                if (availability == 0) {
                    onConnectionLost()
                }
            }
        )
    }

    override fun registerCallback(callback: ConnectionListener) {
        val weakListener = AtomicReference(callback)
        callbacks.add(weakListener)
        // A listener that registers while an event is pending receives that event through a posted
        // call, not synchronously.
        notifyPendingAvailabilityIfNeeded(callback)
    }

    override fun unregisterCallback(callback: ConnectionListener) {
        // Removes every wrapper holding this listener, including duplicates from repeated
        // registration.
        callbacks.removeAll(callbacks.filter { it.get() == callback })
    }

    override fun isConnectionEstablished(): Boolean = availability != 0

    @VisibleForTesting
    internal fun onConnectionLost() {
        delayedConnectionLost()
    }

    /**
     * Rechecks after DELAYED_TIME milliseconds, so a brief drop followed by reconnection produces
     * no lost event.
     */
    private fun delayedConnectionLost() {
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable {
                //Runs with a short delay after the connection lost event
                if (!isConnectionEstablished()) {
                    sendOnConnectionLost()
                }
            }, DELAYED_TIME
        )
    }

    private fun notifyPendingAvailabilityIfNeeded(connectionListener: ConnectionListener) {
        // The pending event is cleared after delivery, so only the first listener to register
        // afterwards receives it.
        mainThreadHandler.post {
            pendingAvailabilityNotification.get()?.let {
                when (it) {
                    PendingAvailability.AVAILABLE -> connectionListener.onConnectionRestored()
                    PendingAvailability.UNAVAILABLE -> connectionListener.onConnectionLost()
                }
                pendingAvailabilityNotification.set(null)
            }
        }
    }

    companion object {
        private const val DELAYED_TIME = 2000L

    }
}
