/*
 * Settings rows are defined as an enum, where each entry fixes its icon, its title resource,
 * whether it is a switch and its trailing icon. Each entry also carries two mutable flags. An enum
 * has one instance per entry in the process, so enable and isOnOff are shared by all code that
 * reads them.
 */
package com.obvero.rpm.ui.profile

import com.obvero.rpm.R
import com.obvero.rpm.helper.EnvironmentHelper

/**
 * One row of the settings lists. enable and isOnOff are changed at run time by the view models;
 * switch rows show isOnOff, the others an arrow when rightIcon is set.
 */
enum class SettingItem(
    val icon: Int,
    val nameSrc: Int,
    val isSwitchControl: Boolean = false,
    val rightIcon: Int? = R.drawable.ic_next_24,
    enable: Boolean = true,
) {
    /**
     * The positional arguments true and null make this a switch row with no trailing icon. Rows
     * that pass only an icon and a title get the default trailing icon ic_next_24 and start
     * enabled.
     */
    CONTINUOUS_MONITORING(R.drawable.ic_continuous_monitor, R.string.realtime_monitoring, true, null),
    SCHEDULE(R.drawable.ic_schedule, R.string.scheduler),
    UPDATE_INFORMATION(R.drawable.ic_update_information, R.string.update_information),
    SET_PASSWORD_BY_OTP(R.drawable.ic_change_pwd, R.string.set_password_by_otp),
    CHANGE_PASSWORD(R.drawable.ic_change_pwd, R.string.change_password),
    UNIT_SETTING(R.drawable.ic_unit_settings, R.string.settings_unit_measure),
    LANGUAGE_SETTING(R.drawable.ic_language, R.string.application_language),
    /**
     * The EnvironmentHelper value is read once, when the enum class is initialized, and becomes
     * the starting value of enable.
     */
    APPEARANCE_MODE(R.drawable.ic_appearance_setting, R.string.appearance_mode, enable = EnvironmentHelper.isSupportAppearanceSetting),
    DMP_WIFI_ONLY(R.drawable.ic_dmp_mobile_network, R.string.download_dmp_wifi_only, true, null),
    DMP_DOWNLOAD_LIST(R.drawable.ic_download_list, R.string.download_dmp_list, enable = EnvironmentHelper.isSupportDMPDownloadList),
    DMP_UPDATE_CONFIGURATION(R.drawable.ic_update_dmp, R.string.update_new_dmp_version),
    /**
     * All five constructor arguments are given by position here: a switch, no trailing icon, and a
     * starting enable value taken from EnvironmentHelper.
     */
    DMP_MULTI_SESSION_PER_DAY(R.drawable.ic_multi_session, R.string.multi_session_per_day, true, null, EnvironmentHelper.isSupportMultiSessionDmp),
    DMP_VOICE_CONFIGURATION(R.drawable.ic_voice_configurations, R.string.dmp_voice_configurations),
    HUB_PHONE_LINE_CONFIGURATION(R.drawable.ic_dial_pad, R.string.connection_mode),
    HUB_VPN_CONFIGURATION(R.drawable.ic_vpn_configuration, R.string.vpn_configuration),
    UTILITY_REPORT(R.drawable.ic_report, R.string.report_problem_title),
    UTILITY_PERMISSION_MANAGER(R.drawable.ic_permission_manager, R.string.permissions),
    UTILITY_TUTORIAL(R.drawable.ic_tutorial, R.string.tutorial),
    UTILITY(R.drawable.ic_wizards, R.string.utility_tool),
    UTILITY_CONTACT(R.drawable.ic_contact, R.string.contact_information),
    UTILITY_CHECK_NEW_VERSION(R.drawable.ic_upgrade_24, R.string.update_new_version, enable = EnvironmentHelper.isUpdateAppByApk()),
    UTILITY_BIOMETRIC(R.drawable.ic_biometric, R.string.setup_biometric_lock),
    UTILITY_PERIPHERAL(R.drawable.ic_setting_device, R.string.peripheral_setting),
    UTILITY_LAUNCHER_EXPLORER(R.drawable.ic_home, R.string.launcher_explorer),
    UTILITY_LAUNCHER_CHOOSE(R.drawable.ic_home_black_24dp, R.string.setting_default_launcher),
    UTILITY_SHORTCUT(R.drawable.ic_app_shortcut, R.string.shortcuts),
    UTILITY_HTTPS_PROVIDER(R.drawable.ic_data_transfer, R.string.https_provider, true, null),
    UTILITY_ABOUT(R.drawable.ic_information, R.string.app_info),
    /**
     * Passing false and null gives a plain row with no switch and no trailing icon.
     */
    LOGOUT(R.drawable.ic_logout, R.string.logout, false, null),
    GO_DEV_MODE(R.drawable.ic_build_24, R.string.dev);

    /**
     * Seeded from the constructor parameter, which is not itself a property, so after construction
     * only this var holds the value.
     */
    var enable: Boolean = enable
    /**
     * Starts false for every entry until other code sets it.
     */
    var isOnOff: Boolean = false
}
