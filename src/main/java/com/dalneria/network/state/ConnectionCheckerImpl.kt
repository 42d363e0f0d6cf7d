/*
 * Reports whether the currently active network offers Wi-Fi, cellular or VPN transport. It reads
 * the capabilities from the system connectivity service on every call, with no caching.
 */
package com.dalneria.network.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import app.network2.ConnectionChecker

internal class ConnectionCheckerImpl(
    private val appContext: Context,
) : ConnectionChecker {
    override fun isConnected(): Boolean {
        // The nullable cast makes a missing service fall through to false instead of throwing.
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                // Any other transport, such as Ethernet, yields false even when a network is
                // active.
                return networkCapabilities.hasTransport(TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(
                            TRANSPORT_CELLULAR
                        ) ||
                        networkCapabilities.hasTransport(
                            TRANSPORT_VPN
                        )
            }
        }
        return false
    }


}
