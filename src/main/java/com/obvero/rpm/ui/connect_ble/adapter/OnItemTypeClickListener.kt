/*
 * Receives taps from BLEDeviceTypeAdapter: the tapped type string, or a tap on the trailing
 * see-more row.
 */
package com.obvero.rpm.ui.connect_ble.adapter

interface OnItemTypeClickListener {
    fun onItemClick(data: String)
    fun onSeeMoreClick()
}
