/*
 * Two fixed orderings of FeatureItem values, where position in a list is display position.
 */
package com.obvero.rpm.ui.home

/**
 * Tile order of the home and shortcuts screens; the view models drop tiles not enabled.
 */
object FeatureConstant {
    /**
     * SHORTCUTS appears only in this list; the shortcut list does not contain itself.
     */
    val HOME_FEATURES = listOf(
        FeatureItem.DMP_ADVANCE,
        FeatureItem.AUTO_PILOT,
        FeatureItem.MY_HEALTH,
        FeatureItem.DEVICE_MANAGEMENT,
        FeatureItem.MULTI_MEASUREMENT,
        FeatureItem.LOGBOOK,
        FeatureItem.SCHEDULER,
        FeatureItem.SHORTCUTS
    )

    /**
     * Adds settings entries absent from the home list, and puts MY_HEALTH first where the home
     * list puts DMP_ADVANCE first.
     */
    val SHORTCUT_FEATURES = listOf(
        FeatureItem.MY_HEALTH,
        FeatureItem.AUTO_PILOT,
        FeatureItem.DMP_ADVANCE,
        FeatureItem.DEVICE_MANAGEMENT,
        FeatureItem.LOGBOOK,
        FeatureItem.SCHEDULER,
        FeatureItem.CONTACT_INFO,
        FeatureItem.FINGERPRINT,
        FeatureItem.UNITS_SETTINGS,
        FeatureItem.LANGUAGE,
        FeatureItem.UPDATE_INFORMATION,
        FeatureItem.SET_PASSWORD_BY_OPT,
        FeatureItem.REPORT_PROBLEMS,
        FeatureItem.UTILITY_TOOL,
        FeatureItem.TUTORIAL,
        FeatureItem.PERMISSIONS
    )
}
