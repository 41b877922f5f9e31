/*
 * Lists tutorial path codes; getTutorialAction returns one code directly or joins several with "/"
 * into a nested path.
 */
package com.obvero.rpm.data.model

enum class TutorialKey (@JvmField var code: String) {
    /**
     * Empty codes make these entries give the same "" as an unmapped destination.
     */
    MY_HEALTH(""),
    CONNECT_DEXCOM(""),
    /**
     * This and some codes below start with "/" (DEVICE_DETAIL ends with one), so joining them with
     * "/" would double the slash.
     */
    CALIBRATION(
        "/settings/device-calibration"
    ),
    SETTING(
        "app-settings"
    ),
    HOME(
        "home"
    ),
    ADD_DEVICE("add-device"),
    DEVICE_DETAIL("device-details/"),
    DEVICE_MANUAL_INPUT("manual-input"),
    DEVICE_MEASURE("/take-measurements"),
    DEVICE_SETTING("/settings"),
    /**
     * Settings sub-pages hold the full "app-settings/..." path themselves instead of being joined
     * with SETTING.
     */
    UPDATE_PROFILE("app-settings/update-information"),
    CHANGE_PASSWORD("app-settings/change-password"),
    SET_PASSWORD("app-settings/set-password"),
    AUTO_PILOT("autopilot"),
    OTP_LOGIN("login-otp"),
    LOGIN_INPUT_NAME("login-phone-multiple-account"),
    LOGIN_INPUT_USERNAME("login-name-multiple-account"),
    LOGIN_INPUT_HEALTHCARE_PROVIDER("login-name-multiple-providers"),
    INPUT_OTP_LOGIN("login-input-otp"),
    ADVANCED_LOGIN("login-username"),
    SYNCHRONIZATION(
        "/data-synchronization"
    ),
    DEVICE_MANAGEMENT("device-management"),

    SHORTCUTS("shortcuts"),
    NOTIFICATION("notification"),
    CREATE_NOTIFICATION("new-notification"),
    BYOD_DEVICE("byod-device"),
    UNIT_SETTING(
        "app-settings/unit-settings"
    ),
    REPORT_PROBLEM(
        "app-settings/report-problems"
    ),
    PERMISSION_MANAGER(
        "app-settings/permission-manager"
    ),
    UTILITY_TOOL(
        "app-settings/utility-tool"
    ),
    LANGUAGE(
        "app-settings/language"
    ),
    CONTACT_INFO(
        "app-settings/contact-info"
    ),
    PUBLIC_UTILITY(
        "app-settings/public-utility"
    ),

    DMP_PREVIEW(
        "preview"
    ),
}
