/*
 * Single-method callback that hands its implementer a Boolean on/off state.
 */
package com.obvero.coreui.widgets

interface ContinueButtonToggle {
    fun onToggle(isOn: Boolean)
}
