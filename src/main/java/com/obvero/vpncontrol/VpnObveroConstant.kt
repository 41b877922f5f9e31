/*
 * Holds the target component, action strings and extra keys that the intents in this package use
 * and that VPNStateReceiver matches, plus default values for the dial number and idle time.
 */
package com.obvero.vpncontrol

/**
 * Action and extra strings shared with the com.obvero.vpnrt app. Both sides must use identical
 * values or intents are silently ignored.
 */
object VpnObveroConstant {
    /**
     * Used together with VPN_ACTIVITY_CLASS in setClassName; each intent built in this package
     * targets that one activity.
     */
    const val VPN_PACKAGE_NAME = "com.obvero.vpnrt"
    const val VPN_ACTIVITY_CLASS = "com.obvero.vpnrt.StartAccessoryActivity"
    const val VPN_ACTION_VPN_STATE = "com.obvero.vpnrt.vpn_state_action"
    const val VPN_POTS_STATE_ACTION = "com.obvero.vpnrt.pots.state_action"
    const val VPN_POTS_SSE_ACTION = "com.obvero.vpnrt.pots.sse_action"
    const val VPN_POTS_STATE_DATA = "pots_state"
    const val VPN_POTS_SSE_DATA = "sse_data"
    const val VPN_STATE_DATA = "vpn_state"
    const val VPN_POTS_UPDATE_DIAL_NUMBER_ACTION = "com.obvero.vpnrt.pots.update_dial_number_action"
    const val VPN_POTS_FORCE_DIAL_ACTION = "com.obvero.vpnrt.pots.force_dial_action"
    const val VPN_POTS_FORCE_HANGUP_ACTION = "com.obvero.vpnrt.pots.force_hangup_action"
    const val VPN_POTS_DIAL_NUMBER = "pots_dia_number"
    const val VPN_POTS_IDLE_TIME = "pots_idle_time"
    /**
     * These defaults match the extra types: a String number and an Int time, as in
     * intentUpdatePotsNumber.
     */
    const val VPN_POTS_NUMBER_DEFAULT = "2062"
    const val VPN_POTS_IDLE_TIME_DEFAULT = 600
}
