/*
 * Numeric view-type codes for profile sections, listed in display order.
 */
package com.obvero.rpm.ui.profile

enum class ProfileViewType(val type: Int) {
    TOP_PROFILE(0),
    USER_SETTING(1),
    DMP_SETTING(2),
    HUB_SETTING(3),
    UTILITY_SETTING(4),
    BOTTOM_SETTING(5)
}
