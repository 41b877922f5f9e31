/*
 * Lists the capability flags that Environment entries group into per-environment feature sets;
 * each value is only a name and carries no data.
 */
package com.obvero.core.constant

enum class AppFeature {
    BASIC,
    DEXCOM,
    LAUNCHER,
    LAUNCHER_PROD,
    VA,
    DMP,
    POTS,
    ALWAYS_AUTO_PILOT,
    BYOD,
    SCAN_NEARBY,
    INTENSIVE_FETCH_DMP,
    REMINDER,
    VERSION_CHECK,
    MULTI_MEASUREMENT,
    AUTO_TOGGLE_POTS,
    HELP_BUTTONS,
    DISCLAIMER_AGREE,
    UPDATE_DOB,
    UPDATE_APP_BY_APK,
    FINGER_SUPPORT,
    HTTPS_PROVIDER,
    MQTT_PROVIDER,
    LOGIN_VIA_DEVICE;
}
