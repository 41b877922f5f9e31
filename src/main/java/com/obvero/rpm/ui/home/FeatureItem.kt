/*
 * Defines every feature tile of the home and shortcuts screens, each constant pairing its search
 * words with one drawable and one string resource id; the screens read the constants and their two
 * mutable properties directly.
 */
package com.obvero.rpm.ui.home

import com.obvero.rpm.R

/**
 * A feature tile of the home and shortcuts screens. value holds the words the shortcut search
 * matches; enabled and secondaryIcon (an animation shown over the tile) change at run time.
 */
enum class FeatureItem(val value: String, val icon: Int, val nameSrc: Int) {
    HOME_SPECIAL("home", R.drawable.ic_go, R.string.go),
    MY_HEALTH("my health", R.drawable.ic_my_health, R.string.my_health),
    AUTO_PILOT("autopilot", R.drawable.ic_autopilot, R.string.autopilot),
    DMP("dmp", R.drawable.ic_dmp, R.string.dmp_general_name),
    /**
     * Holds the same search words as DMP, so these words alone cannot tell the two tiles apart.
     */
    DMP_ADVANCE("dmp", R.drawable.ic_go_dmp, R.string.dmp),
    DEVICE_MANAGEMENT("devices", R.drawable.ic_device_management, R.string.title_device_management),
    MULTI_MEASUREMENT("measurement", R.drawable.ic_multi_measurement, R.string.multimeasurement),
    LOGBOOK("logbook", R.drawable.ic_logbook, R.string.logbook),
    /**
     * A value can hold several search words separated by spaces, as here.
     */
    SCHEDULER("scheduler reminder", R.drawable.ic_schedule, R.string.scheduler),
    SHORTCUTS("shortcuts", R.drawable.ic_shortcuts, R.string.shortcuts),
    CONTACT_INFO("contact", R.drawable.ic_contact, R.string.contact_info),
    FINGERPRINT("fingerprint biometric", R.drawable.ic_fingerprint, R.string.setup_biometric_lock),
    UNITS_SETTINGS("units", R.drawable.ic_unit_settings, R.string.settings_unit_measure),
    LANGUAGE("language", R.drawable.ic_language, R.string.application_language),
    UPDATE_INFORMATION("profile information", R.drawable.ic_update_information, R.string.update_information),
    SET_PASSWORD_BY_OPT("password otp", R.drawable.ic_change_pwd, R.string.set_password_by_otp),
    REPORT_PROBLEMS("report problem log", R.drawable.ic_report, R.string.report_problem_title),
    UTILITY_TOOL("utility tool", R.drawable.ic_wizards, R.string.utility_tool),
    TUTORIAL("tutorial help", R.drawable.ic_tutorial, R.string.tutorial),
    PERMISSIONS("permissions", R.drawable.ic_permission_manager, R.string.permissions);

    /**
     * Each enum constant is one shared instance, so setting enabled changes it for every screen
     * until it is set again; all tiles start enabled.
     */
    var enabled: Boolean = true
    /**
     * Starts as null for every tile and, like enabled, is shared by every reader of the constant.
     */
    var secondaryIcon: Int? = null
}
