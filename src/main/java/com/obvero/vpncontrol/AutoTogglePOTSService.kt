/*
 * Watches for Wi-Fi or cellular networks through a ConnectivityManager callback and drives the VPN
 * activity named in VpnObveroConstant. When a matching network appears it sends a stop action, and
 * when the last tracked one is lost it sends a start action. The companion setup builds an
 * instance, stores the optional listener and registers the callback, and destroy unregisters it,
 * so the two must be paired. The activeNetworks set lets onLost tell whether another matching
 * network is still up, so the listener hears true on each availability and false only once the set
 * empties.
 */
package com.obvero.vpncontrol

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import java.lang.ref.WeakReference

/**
 * Registered as a network callback that tells the package in VpnObveroConstant to stop its VPN
 * when a matching network appears and start it when one is lost.
 */
class AutoTogglePOTSService(
    context: Context
) : ConnectivityManager.NetworkCallback() {
    companion object {

        /**
         * Builds and registers in one call, and returns the instance, which the caller needs later
         * for destroy.
         */
        fun setup(
            context: Context,
            listener: onWifiCellularStateChanged? = null
        ): AutoTogglePOTSService {
            return AutoTogglePOTSService(context).setup(listener)
        }

        const val TAG = "PotsToggle"

        /**
         * These action strings are sent as the intent action to the VPN activity; they are defined
         * here, not in VpnObveroConstant.
         */
        const val VPN_ACTION_STOP = "com.obvero.vpnrt.STOP_VPN"
        const val VPN_ACTION_START = "com.obvero.vpnrt.START_VPN"
    }

    /**
     * As a fun interface, a Kotlin lambda can be passed where a listener is expected.
     */
    fun interface onWifiCellularStateChanged {
        fun onChanged(isConnected: Boolean)
    }

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var listener: onWifiCellularStateChanged? = null
    /**
     * Holds the networks currently reported available; both callbacks touch it only while holding
     * the set's own monitor.
     */
    private val activeNetworks = mutableSetOf<Network>()
    /**
     * Two transport types match a network that has either one; for example, with Wi-Fi and
     * cellular both up the set holds two entries.
     */
    private var networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()
    /**
     * Holds the application context, not the caller's context; if it were collected, get() would
     * return null and the !! would throw.
     */
    private val contextRef = WeakReference(context.applicationContext)

    /**
     * Runs once for each matching network, so the stop intent and listener(true) can repeat while
     * several networks are up.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.d(TAG, "wifi on onAvailable")
        synchronized(activeNetworks) { activeNetworks.add(network) }
        listener?.onChanged(true)
        // An explicit component in another package; FLAG_ACTIVITY_NEW_TASK is required to start an
        // activity from a non-Activity context.
        val intent = Intent().apply {
            setClassName(
                VpnObveroConstant.VPN_PACKAGE_NAME,
                VpnObveroConstant.VPN_ACTIVITY_CLASS
            )
            action = VPN_ACTION_STOP
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A missing target activity or a null context ends here and is only logged.
        try {
            contextRef.get()!!.startActivity(intent)
        } catch (e: Exception) {
            Log.w(TAG, "can not start vpn, reason = ${e.message}")
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.d(TAG, "wifi on onLost")
        // Removing and testing emptiness in one synchronized block keeps an onAvailable from
        // slipping in between; for example, losing Wi-Fi while cellular is still in the set
        // returns early with no start.
        val stillConnected = synchronized(activeNetworks) {
            activeNetworks.remove(network)
            activeNetworks.isNotEmpty()
        }
        if (stillConnected) return
        listener?.onChanged(false)
        val intent = Intent().apply {
            setClassName(
                VpnObveroConstant.VPN_PACKAGE_NAME,
                VpnObveroConstant.VPN_ACTIVITY_CLASS
            )
            action = VPN_ACTION_START
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            contextRef.get()!!.startActivity(intent)
        } catch (e: Exception) {
            Log.w(TAG, "can not stop vpn, reason = ${e.message}")
        }
    }

    /**
     * Sends the start action without touching the set or the listener.
     */
    override fun onUnavailable() {
        super.onUnavailable()
        Log.d(TAG, "wifi on onUnavailable")
        val intent = Intent().apply {
            setClassName(
                VpnObveroConstant.VPN_PACKAGE_NAME,
                VpnObveroConstant.VPN_ACTIVITY_CLASS
            )
            action = VPN_ACTION_START
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        contextRef.get()!!.startActivity(intent)
    }

    private fun setup(
        listener: onWifiCellularStateChanged?
    ): AutoTogglePOTSService {
        Log.d(TAG, "wifi setup --->")
        // The listener is stored before registering, so a callback that fires right after
        // registration already sees it.
        this.listener = listener
        this.connectivityManager.registerNetworkCallback(networkRequest, this)
        return this
    }

    /**
     * Leaves activeNetworks and listener as they are; unregistering a callback that is not
     * registered throws IllegalArgumentException, so call this once per setup.
     */
    fun destroy() {
        Log.d(TAG, "wifi destroy <---")
        connectivityManager.unregisterNetworkCallback(this)
    }

}
