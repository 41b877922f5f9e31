/*
 * Sorts SettingItem entries into named sections. Each list is built once, when the object is first
 * used, and keeps only the items whose enable flag is true, so a section can come out empty. The
 * filter keeps the order in which the items are written. PUBLIC_UTILITY_SETTINGS reuses items that
 * also appear in USER_SETTINGS and UTILITY_SETTINGS.
 */
package com.obvero.rpm.ui.profile

object SettingConstant {
    /**
     * enable is read only during initialization, so these lists are not recomputed later.
     */
    val TOP_SETTINGS = listOf(
        SettingItem.CONTINUOUS_MONITORING,
        SettingItem.SCHEDULE
    ).filter { it.enable }

    val USER_SETTINGS = listOf(
        SettingItem.UPDATE_INFORMATION,
        SettingItem.SET_PASSWORD_BY_OTP,
        SettingItem.UNIT_SETTING,
        SettingItem.LANGUAGE_SETTING,
        SettingItem.APPEARANCE_MODE
    ).filter { it.enable }

    val DMP_SETTINGS = listOf(
        SettingItem.DMP_WIFI_ONLY,
        SettingItem.DMP_DOWNLOAD_LIST,
        SettingItem.DMP_UPDATE_CONFIGURATION,
        SettingItem.DMP_MULTI_SESSION_PER_DAY,
        SettingItem.DMP_VOICE_CONFIGURATION
    ).filter { it.enable }

    val HUB_SETTINGS = listOf(
        SettingItem.HUB_PHONE_LINE_CONFIGURATION,
        SettingItem.HUB_VPN_CONFIGURATION
    ).filter { it.enable }

    val UTILITY_SETTINGS = listOf(
        SettingItem.UTILITY_REPORT,
        SettingItem.UTILITY_PERMISSION_MANAGER,
        SettingItem.UTILITY_TUTORIAL,
        SettingItem.UTILITY,
        SettingItem.UTILITY_CONTACT,
        SettingItem.UTILITY_CHECK_NEW_VERSION,
        SettingItem.UTILITY_BIOMETRIC,
        SettingItem.UTILITY_PERIPHERAL,
        SettingItem.UTILITY_LAUNCHER_EXPLORER,
        SettingItem.UTILITY_LAUNCHER_CHOOSE,
        SettingItem.UTILITY_SHORTCUT,
        SettingItem.UTILITY_HTTPS_PROVIDER
    ).filter { it.enable }

    /**
     * Holds LANGUAGE_SETTING, which USER_SETTINGS also holds. Compared with UTILITY_SETTINGS, it
     * leaves out UTILITY, UTILITY_PERIPHERAL and UTILITY_SHORTCUT.
     */
    val PUBLIC_UTILITY_SETTINGS = listOf(
        SettingItem.LANGUAGE_SETTING,
        SettingItem.UTILITY_REPORT,
        SettingItem.UTILITY_PERMISSION_MANAGER,
        SettingItem.UTILITY_TUTORIAL,
        SettingItem.UTILITY_CONTACT,
        SettingItem.UTILITY_CHECK_NEW_VERSION,
        SettingItem.UTILITY_BIOMETRIC,
        SettingItem.UTILITY_LAUNCHER_EXPLORER,
        SettingItem.UTILITY_LAUNCHER_CHOOSE,
        SettingItem.UTILITY_HTTPS_PROVIDER
    ).filter { it.enable }
}
