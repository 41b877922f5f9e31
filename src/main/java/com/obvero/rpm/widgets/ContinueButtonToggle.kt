/*
 * Listener that receives a single on or off state.
 */
package com.obvero.rpm.widgets

interface ContinueButtonToggle {
    fun onToggle(isOn: Boolean)
}
