/*
 * Turns navigation destinations and device models into tutorial path tags. The companion's
 * getTutorialAction maps a destination id to a path built from TutorialKey codes, joining nested
 * ones with "/". An instance pairs a device model with such an action, and tutorialTag releases
 * the action only when the model is empty or listed in TUT_DEVICE_READY_LIST.
 */
package com.obvero.rpm.data.model

import android.text.TextUtils
import com.obvero.rpm.R
import java.io.Serializable

/**
 * Both fields are nullable and mutable, and tutorialTag is recomputed from their current values on
 * every read; Serializable lets instances be written with Java serialization.
 */
class TutorialArg(var model: String?, var action: String?) : Serializable {


    /**
     * True only for an exact, case-sensitive match in TUT_DEVICE_READY_LIST; a null model gives
     * false because the list holds no null.
     */
    private fun checkReady(): Boolean {
        return when (model) {
            in TUT_DEVICE_READY_LIST -> true
            else -> false
        }
    }

    /**
     * A null or empty model skips the readiness check. Example: model "bpma" with action "home"
     * gives "home"; model "bpme" gives "" whatever the action; model null with action "home" gives
     * "home".
     */
    val tutorialTag: String get() {
        if (!TextUtils.isEmpty(model) && !checkReady()) {
            return ""
        }
        // A null action comes out as the text "null", since string concatenation renders null that
        // way.
        return "" + action
    }

    companion object {

        @JvmStatic
        fun getTutorialAction(naviId: Int): String {
            if (naviId == R.id.navigation_my_health) {
                return TutorialKey.MY_HEALTH.code
            }
            if(naviId == R.id.navigation_home ) {
                return TutorialKey.HOME.code
            }
            if(naviId == R.id.navigation_profile ) {
                return TutorialKey.SETTING.code
            }
            if(naviId == R.id.navigation_connect_device) {
                return TutorialKey.ADD_DEVICE.code
            }
            if(naviId == R.id.navigation_setting_units) {
                return TutorialKey.UNIT_SETTING.code
            }

            if(naviId == R.id.navigation_report_problem) {
                return TutorialKey.REPORT_PROBLEM.code
            }

            if(naviId == R.id.navigation_permissions) {
                return TutorialKey.PERMISSION_MANAGER.code
            }
            if(naviId == R.id.navigation_update_profile) {
                return TutorialKey.UPDATE_PROFILE.code
            }

            if(naviId == R.id.navigation_connect_dexcom) {
                return TutorialKey.CONNECT_DEXCOM.code
            }

            if(naviId == R.id.navigation_language_set) {
                return TutorialKey.LANGUAGE.code
            }

            if(naviId == R.id.navigation_contact) {
                return TutorialKey.CONTACT_INFO.code
            }

            if(naviId == R.id.navigation_change_password) {
                return TutorialKey.CHANGE_PASSWORD.code
            }

            if(naviId == R.id.resetPasswordFragment) {
                return TutorialKey.SET_PASSWORD.code
            }

            if(naviId == R.id.loginOtpFragment) {
                return TutorialKey.OTP_LOGIN.code
            }

            if(naviId == R.id.nameInputFragment) {
                return TutorialKey.LOGIN_INPUT_NAME.code
            }

            if(naviId == R.id.userNameInputFragment) {
                return TutorialKey.LOGIN_INPUT_USERNAME.code
            }

            if(naviId == R.id.healthCareInput) {
                return TutorialKey.LOGIN_INPUT_HEALTHCARE_PROVIDER.code
            }

            if(naviId == R.id.otpInputFragment) {
                return TutorialKey.INPUT_OTP_LOGIN.code
            }
            if(naviId == R.id.loginAdvancedFragment) {
                return TutorialKey.ADVANCED_LOGIN.code
            }
            if(naviId == R.id.navigation_shortcuts) {
                return TutorialKey.SHORTCUTS.code
            }
            if(naviId == R.id.navigation_device_management) {
                return TutorialKey.DEVICE_MANAGEMENT.code
            }
            // A second destination sharing ADD_DEVICE, so both screens give "add-device".
            if(naviId == R.id.navigation_connect_device_step4) {
                return TutorialKey.ADD_DEVICE.code
            }

            // Nested path: gives "app-settings/notification".
            if (naviId == R.id.fragment_scheduler) {
                return TutorialKey.SETTING.code + "/" + TutorialKey.NOTIFICATION.code
            }

            if (naviId == R.id.fragment_reminder_create) {
                // Gives "app-settings/notification/new-notification".
                return TutorialKey.SETTING.code + "/" + TutorialKey.NOTIFICATION.code  + "/" + TutorialKey.CREATE_NOTIFICATION.code
            }

            // Gives "add-device/byod-device".
            if (naviId == R.id.navigation_byod_device_list) {
                return TutorialKey.ADD_DEVICE.code + "/" + TutorialKey.BYOD_DEVICE.code
            }

            if (naviId == R.id.public_setting_fragment) {
                return TutorialKey.PUBLIC_UTILITY.code
            }

            // All four DMP destinations below give the same tag, "preview".
            if (naviId == R.id.navigation_dmp_advance_list) {
                return TutorialKey.DMP_PREVIEW.code
            }

            if (naviId == R.id.navigation_dmp_advance_detail) {
                return TutorialKey.DMP_PREVIEW.code
            }

            if (naviId == R.id.navigation_dmp_video) {
                return TutorialKey.DMP_PREVIEW.code
            }

            if (naviId == R.id.navigation_dmp_review) {
                return TutorialKey.DMP_PREVIEW.code
            }



            return ""
        }

        /**
         * Models for which tutorialTag returns the action; checkReady compares whole strings
         * exactly, so any case or spacing difference fails.
         */
        val TUT_DEVICE_READY_LIST: List<String> = mutableListOf(
            "spo2a",
            "spo2b",
            "spo2c",
            "bpma",
            "bpmb",
            "bpmc",
            "bpmd",
            "bpmf",
            "wsa",
            "scalea",
            "scaleb",
            "scalec",
            "wea",
            "web",
            "wec",
            "glucoa",
            "glucoc",
            "iwatch",
            "thermoa",
            "thermoc",
            "holta",
            "holtb",
            "pedoa",
            "spiroa",
        )
    }
}
