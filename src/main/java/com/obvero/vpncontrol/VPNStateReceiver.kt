/*
 * Turns broadcasts from the VPN app into PotsService updates and listener callbacks. It handles
 * three actions: a VPN on/off boolean, a PPP status string, and an SSE parcelable that carries a
 * stage and a list of reports. Each branch reads the old value, stores the new one, and calls the
 * listener only when they differ, so a repeated broadcast of the same value stays silent. State is
 * stored even when no listener was given.
 */
package com.obvero.vpncontrol

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.obvero.vpnrt.data.model.PPPMessageModel
import com.obvero.vpnrt.data.model.PPPState
import com.obvero.vpnrt.data.model.ReportData

/**
 * The listener defaults to null, so the receiver can be used just to keep PotsService current.
 */
class VPNStateReceiver (
    val listener : OnVPNStateChanged ?= null,
) : BroadcastReceiver() {
    companion object {
       const val TAG = "VPNStateReceiver"
    }
    interface OnVPNStateChanged {

        fun onVPNOnOff(context: Context, isVpnRunning : Boolean)

        fun onPotsStateChanged(context: Context, state : String?)

        fun onSSELiveMessage(context: Context,  data: List<ReportData>)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Log.i(TAG, "onReceive action=" + action)
        // An intent with no action is ignored; any action not matched below falls through the when
        // with no effect.
        if (action == null) return
        when (action) {
            VpnObveroConstant.VPN_ACTION_VPN_STATE -> {
                // A missing extra reads as false, that is, VPN off.
                val newState =intent.getBooleanExtra(VpnObveroConstant.VPN_STATE_DATA, false)
                val oldState = PotsService.isVPNRunning()
                PotsService.updateVpnState(newState)
                // Example: stored false, broadcast true stores true and calls onVPNOnOff(true); a
                // second true broadcast makes no call.
                if (newState != oldState) {
                    listener?.onVPNOnOff(context, newState)
                }
            }
            VpnObveroConstant.VPN_POTS_STATE_ACTION -> {
                val newState = intent.getStringExtra(VpnObveroConstant.VPN_POTS_STATE_DATA)
                val oldState = PotsService.getPppState()
                PotsService.updatePppState(newState)
                if (newState != oldState) {
                    listener?.onPotsStateChanged(context, newState)
                }

            }
            VpnObveroConstant.VPN_POTS_SSE_ACTION -> {
                // The typed getParcelableExtra(name, Class) exists only from API 33; older devices
                // use the untyped form, and otherwise the two branches do the same thing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val data = intent.getParcelableExtra(VpnObveroConstant.VPN_POTS_SSE_DATA,  PPPMessageModel::class.java)
                    val oldState = PotsService.getPppState()
                    // If the model, its msg or its stage is missing, UNKNOWN's status is stored,
                    // which can still fire onPotsStateChanged.
                    val newState = data?.msg?.stage?.status ?: PPPState.UNKNOWN.status
                    PotsService.updatePppState(newState)
                    if (oldState != newState) {
                        listener?.onPotsStateChanged(context, newState)
                    }
                    Log.i(TAG, "VPNStateReceiver SSE msg=${data?.reports?.size}, msg=${data?.msg}")
                    // Reports are passed on only when the list is present and not empty.
                    data?.reports?.let { itData ->
                        if (itData.isNotEmpty()) {
                            listener?.onSSELiveMessage(context, itData)
                        }
                    }
                } else {
                    val data = intent.getParcelableExtra<PPPMessageModel>(VpnObveroConstant.VPN_POTS_SSE_DATA)
                    val oldState = PotsService.getPppState()
                    val newState = data?.msg?.stage?.status ?: PPPState.UNKNOWN.status
                    PotsService.updatePppState(newState)
                    if (oldState != newState) {
                        listener?.onPotsStateChanged(context, newState)
                    }
                    Log.i(TAG, "VPNStateReceiver SSE msg=${data?.reports?.size}, msg=${data?.msg}")
                    data?.reports?.let { itData ->
                        if (itData.isNotEmpty()) {
                            listener?.onSSELiveMessage(context, itData)
                        }
                    }
                }
            }
        }

    }
}
