/*
 * Tells DiffUtil how to compare home device items. Items are the same when their hwid matches, and
 * contents are the same when hwid and remaining time both match. When only the remaining time
 * differs, a Bundle payload carries the new value so a partial update is possible.
 */
package com.obvero.rpm.ui.home

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil

class HomeDeviceViewItemDiffCallback : DiffUtil.ItemCallback<HomeDeviceViewItem>() {
    override fun areItemsTheSame(oldItem: HomeDeviceViewItem, newItem: HomeDeviceViewItem): Boolean {
        return oldItem.device.hwid == newItem.device.hwid
    }

    override fun areContentsTheSame(oldItem: HomeDeviceViewItem, newItem: HomeDeviceViewItem): Boolean {
        // Only hwid and remaining time are compared, so changes in other device fields or in the
        // timer object count as unchanged.
        return oldItem.device.hwid == newItem.device.hwid && oldItem.remainTimeInMilliseconds == newItem.remainTimeInMilliseconds
    }

    override fun getChangePayload(oldItem: HomeDeviceViewItem, newItem: HomeDeviceViewItem): Any? {
        return if (oldItem.device.hwid == newItem.device.hwid) {
            if (oldItem.remainTimeInMilliseconds == newItem.remainTimeInMilliseconds) {
                // The default ItemCallback payload is null, which asks for a full rebind.
                super.getChangePayload(oldItem, newItem)
            } else {
                // Example: with the same hwid, going from 5000 ms to 4000 ms yields a Bundle where
                // REMAIN_TIME_CHANGE maps to 4000.
                Bundle().apply {
                    if (oldItem.remainTimeInMilliseconds != newItem.remainTimeInMilliseconds) {
                        putLong(REMAIN_TIME_CHANGE, newItem.remainTimeInMilliseconds)
                    }
                }
            }
        } else {
            super.getChangePayload(oldItem, newItem)
        }
    }
}
