/*
 * Receives row clicks and switch taps from SettingFeatureAdapter, each with its SettingItem.
 */
package com.obvero.rpm.ui.profile

interface SettingMenuListener {
    fun onItemClick(item: SettingItem)
    fun onItemToggle(item: SettingItem)
}
