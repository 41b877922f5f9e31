/*
 * Keeps process-wide state reported by the VPN app: the last VPN on/off flag, the last PPP status
 * string, and a per-key cache of Long timing values. VPNStateReceiver writes the flag and status
 * through the update methods, and the is/get methods read them back. All writes and cache
 * operations hold one shared lock object. The intent builders at the end target the same activity
 * class with FLAG_ACTIVITY_NEW_TASK, as AutoTogglePOTSService does, and differ only in action and
 * extras.
 */
package com.obvero.vpncontrol

import android.content.Intent
import com.obvero.vpnrt.data.model.PPPState

object PotsService {
    // for state
    private var vpnRunning = false
    /**
     * Nullable because updatePppState stores whatever it is given; getPppState replaces null with
     * UNKNOWN's status.
     */
    private var pppState: String? = ""
    private val lock = Object()
    /**
     * Maps a key to a list of distinct values; dataReportTiming reports the largest value.
     */
    private var dataReportTimeCache = HashMap<String, ArrayList<Long>>()

    fun isVPNRunning(): Boolean {
        synchronized(lock) {
            return vpnRunning
        }
    }

    /**
     * Compares the stored string with the status strings of four PPPState entries; any one match
     * means hung up.
     */
    fun isPppHangup(): Boolean {
        return pppState == PPPState.HANGUP.status ||
                pppState == PPPState.DISCONNECTED.status ||
                pppState == PPPState.TERMINATED.status ||
                pppState == PPPState.TERMINATING.status
    }

    fun isPppConnected(): Boolean {
        return pppState == PPPState.CONNECTED.status
    }

    /**
     * Counts four in-progress PPPState statuses as connecting; CONNECTED is checked separately by
     * isPppConnected.
     */
    fun isPppConnecting(): Boolean {
        return pppState == PPPState.DIALING.status ||
                pppState == PPPState.INIT.status ||
                pppState == PPPState.AUTHENTICATING.status ||
                pppState == PPPState.RECONNECTING.status
    }

    fun updatePppState(newState: String?) {
        synchronized(lock) {
            pppState = newState
        }
    }

    fun getPppState(): String {
        synchronized(lock) {
            return pppState ?: PPPState.UNKNOWN.status
        }
    }

    fun updateVpnState(newState: Boolean) {
        synchronized(lock) {
            vpnRunning = newState
        }
    }

    /**
     * The list behaves like a set: cache("a",5), cache("a",5), cache("a",9) leaves [5,9]. The put
     * matters only when the list has just been created.
     */
    fun cacheDataReportTiming(key: String, value: Long) {

        synchronized(lock) {
            var oldData = dataReportTimeCache.get(key)
            if (oldData == null) {
                oldData = ArrayList<Long>()
            }

            if (!oldData.contains(value)) {
                oldData.add(value)
                dataReportTimeCache.put(key, oldData)
            }
        }
    }

    /**
     * Returns 0 for an unknown key or an empty list; for [5,9] it returns 9.
     */
    fun dataReportTiming(key: String): Long {
        synchronized(lock) {
            val oldData = dataReportTimeCache.get(key)?: return 0
            return oldData.maxOrNull() ?: 0
        }
    }

    fun clearReportTiming() {
        synchronized(lock) {
            dataReportTimeCache.clear()
        }
    }

    /**
     * With a value, removes that one entry and keeps the key even if its list empties (so [5] then
     * remove 5 gives 0 from dataReportTiming); without one, drops the whole key.
     */
    fun clearReportTiming(key: String, value: Long? = null) {
        synchronized(lock) {
            if (value != null) {
                val oldData = dataReportTimeCache.get(key)?: return
                oldData.remove(value)
                dataReportTimeCache.put(key, oldData)
            } else {
                dataReportTimeCache.remove(key)
            }

        }
    }

    // generate intent
    fun intentCheckVPNState(): Intent {
        // Uses VPN_ACTION_VPN_STATE, the same action string that VPNStateReceiver matches.
        return Intent().apply {
            setClassName(
                VpnObveroConstant.VPN_PACKAGE_NAME,
                VpnObveroConstant.VPN_ACTIVITY_CLASS
            )
            action = VpnObveroConstant.VPN_ACTION_VPN_STATE
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * The time is put as an Int extra, so whoever reads it must use the Int getter.
     */
    fun intentUpdatePotsNumber(number: String, time: Int): Intent {
        return Intent().apply {
            setClassName(
                VpnObveroConstant.VPN_PACKAGE_NAME,
                VpnObveroConstant.VPN_ACTIVITY_CLASS
            )
            action = VpnObveroConstant.VPN_POTS_UPDATE_DIAL_NUMBER_ACTION
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(VpnObveroConstant.VPN_POTS_DIAL_NUMBER, number)
            putExtra(VpnObveroConstant.VPN_POTS_IDLE_TIME, time)
        }
    }

    /**
     * Carries no extras, only the force-dial action.
     */
    fun intentForceDial(): Intent {
        return Intent().apply {
            setClassName(
                VpnObveroConstant.VPN_PACKAGE_NAME,
                VpnObveroConstant.VPN_ACTIVITY_CLASS
            )
            action = VpnObveroConstant.VPN_POTS_FORCE_DIAL_ACTION
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    fun intentForceHangup(
    ): Intent {
        // Carries no extras, only the force-hangup action.
        return Intent().apply {
            setClassName(
                VpnObveroConstant.VPN_PACKAGE_NAME,
                VpnObveroConstant.VPN_ACTIVITY_CLASS
            )
            action = VpnObveroConstant.VPN_POTS_FORCE_HANGUP_ACTION
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
