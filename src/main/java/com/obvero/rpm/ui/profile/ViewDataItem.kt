/*
 * Describes one section: its type, its SettingItems, a show flag that defaults to true, and
 * optional top and bottom data.
 */
package com.obvero.rpm.ui.profile

data class ViewDataItem(
    val type: ProfileViewType,
    var list: List<SettingItem> = mutableListOf(),
    var isShow: Boolean = true,
    var topData: TopData? = null,
    var bottomData: BottomData? = null
)
