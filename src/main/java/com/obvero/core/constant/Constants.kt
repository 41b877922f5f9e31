/*
 * Gathers fixed values shared across the app: nested objects group environment codes,
 * health-provider names, default flags, persisted storage keys, bundle keys, weekday labels and
 * risk levels, while top-level members hold format patterns, timeouts, worker settings and fixed
 * identifiers. Every member except DAYS_IN_WEEK is a const val, so its value is inlined at each
 * use; a list cannot be const. Nothing here holds state or needs calls in any order.
 */
package com.obvero.core.constant

object Constants {

    /**
     * Each string here equals the code of the matching Environment entry, e.g. HUB_PROD is
     * "hubProd" just as Environment.HUB_PROD.code is.
     */
    object AppEnvironment {
        const val PROD = "prod"
        const val GO_VA = "gova"
        const val VA = "va"
        const val SAM4 = "sam4"
        const val HUB = "hub"
        const val HUB_PROD = "hubProd"
        const val LAB = "lab"
    }

    object HealthProvider {
        const val HTTPS = "https"
        const val MQTT = "mqtt"
    }

    object Defaults {
        const val DEFAULT_SCAN_SUPPORTED_DEVICE = false
        const val DEFAULT_DOWNLOAD_DMP_MOBILE_DATA = false
        const val DEFAULT_FOREGROUND_CONFIG = true
    }

    /**
     * Keys under which values are persisted; editing a string leaves any value saved under the old
     * key unread, so existing installs would lose it.
     */
    object StorageKey {
        const val SESSION = "usession"
        const val TOKEN_NAME = "utoken"
        const val TOKEN_TUTORIAL_NAME = "tutorial_token"
        const val LAST_USER_NAME = "last_user_name"
        const val LAST_USER_PWD = "last_user_pwd"
        const val IS_CONTINUOUS_MONITOR_ON = "is_continuous_monitor_on"
        const val AUDIO_MUTE = "_audio_mute"
        const val AUDIO_SYSTEM_MUTE = "_audio_system_mute"
        const val VOICE_OVER_ENABLE = "_is_voice_over_enable"
        const val APPEARANCE_MODE = "_current_appearance_mode"
        const val DMP_ON_MOBILE_DATA = "_dmp_on_mobile_data"
        const val DMP_MULTI_SESSION_ENABLE = "_dmp_multi_session_enable"
        const val HIDE_AUTO_PILOT_TUTORIAL = "_hide_ap_tut"
        const val CURRENT_SCHEDULE_VERSION = "_current_schedule_version"
        const val CURRENT_CONFIG_VERSION = "_current_config_new_version"
        const val CACHE_CONTACT_VERSION = "cache_contact_version"
        const val CACHE_CONTACT_RAW_ID = "cache_contact_raw_id"
        const val REQUEST_NEW_PASSWORD_BY_DEV = "_request_new_password_by_dev2"
        const val FORCE_FOREGROUND = "force_foreground"
        const val MEASURE_FAILED_COUNTER = "measure_failed_count"
        const val WIRED_CONNECTION_CONFIG = "wired_connection_config"
        const val USING_WIRED_CONNECTION = "using_wired_connection"
        const val HEALTH_PROVIDER = "using_https_provider"
        const val ACTIVE_BAND = "active_band"
        const val CACHE_LOGIN_TIME = "cache_login_time"
        const val CACHE_LOGIN_PARAMS = "cache_login_params"
        const val SCAN_SUPPORTED_DEVICE = "_scan_supported_device"
        const val CACHE_USER_DATA = "cache_user_data"
        const val CACHE_AUTH_STATE = "cache_auth_state"
        const val CACHE_CONSENT_STATUS = "cache_consent_status"
        const val LAST_SYNC_RISK_PAYLOAD_DMP = "_last_sync_risk_payload_dmp"
    }

    /**
     * Keys for passing values in a Bundle; sender and receiver must use the same constant for a
     * value to be found.
     */
    object BundleKey {
        const val SESSION_ID = "session_id"
        const val USER_NAME = "user_name"
        const val USER_PWD = "usr_pwd"
        const val HWID = "hwid"
        const val MEASURE_TYPE = "measure_type"
        const val OTP = "otp"
        const val AUTO_START = "auto_start"
        const val AUTO_FINISH = "auto_finish"
        const val IS_SKIP_ACTIVITY = "is_skip_activity"
        const val TITLE = "activity_title"
        const val NOTIFICATION_ID = "notification_id"
        const val NOTIFICATION_TITLE = "notification_title"
        const val NOTIFICATION_MESSAGE = "notification_message"
        const val NOTIFICATION_EXTRAS = "notification_extra"
        const val NOTIFICATION_DMP_ID = "notification_dmp_id"
        const val TUTORIAL_DESTINATION_TAG = "destination_tag"
        const val TUTORIAL_TITLE_TAG = "tutorial_title_tag"
        const val DEVICE_ID = "device_id"
        const val FRAGMENT_NAME = "fragment_name"
        const val IS_FORCE_SYNC = "is_force_sync"
        const val IS_FROM_DMP_FEATURE = "is_from_dmp_feature"
        const val ASSET_URL = "asset_url"
    }

    object ReminderSetting {
        /**
         * Index 0 is Sunday, so index i is the i-th day of a Sunday-first week, 0 through 6.
         */
        val DAYS_IN_WEEK = listOf("Sun","Mon","Tue","Wed","Thu","Fri","Sat")
    }

    object RiskVital {
        const val HIGH_LEVEL = "high"
        const val MEDIUM_LEVEL = "medium"
        const val NORMAL_LEVEL = "normal"
    }

    const val WORKER_FAILED_THRESHOLD = 5
    /**
     * Date-format letters: hh is the 12-hour clock with aa as the AM/PM marker, HH the 24-hour
     * clock, MMMM the full month name and MMM its short form.
     */
    const val SMALL_EEE_FORMAT = "EEE, dd MMM yyyy"
    const val TIME_AA_FORMAT = "hh:mm aa"
    const val MM_DD_YY = "MM/dd/yyyy"
    const val TIME_HHmm_FORMAT = "HH:mm"
    const val TIME_WITH_MILLISECOND_FORMAT = "HH:mm:ss"
    const val FULL_DATETIME_FORMAT = "MMMM dd, yyyy HH:mm"
    const val FULL_DATE_FORMAT = "MMMM dd, yyyy"
    const val FULL_YYYYMMDD_FORMAT = "yyyy-MM-dd"
    const val FULL_DATE_TIME_FORMAT = "MMM d, HH:mm"

    const val AUTOPILOT_URL = "file:///android_asset/autopilot.html"
    /**
     * 30 × 60 × 1000 = 1,800,000 milliseconds, i.e. 30 minutes, which fits in an Int.
     */
    const val SERVER_TIME_THRESHOLD = 30 * 60 * 1000
    const val NETWORK_TIMEOUT = 120
    /**
     * The L suffix makes 120 × 1000 a Long, 120,000 ms, which is NETWORK_TIMEOUT scaled by 1000.
     */
    const val NETWORK_TIMEOUT_MS = 120 * 1000L
    const val DISPLAY_VL_UNIT = "%s %s"
    /**
     * %.01f rounds to one decimal place, so 36.66 becomes "36.7"; %.02f keeps two, giving "36.66".
     */
    const val FLOAT_1DIGITS = "%.01f"
    const val FLOAT_2DIGITS = "%.02f"
    const val DATABASE_NAME = "idlogiq_rpm"

    const val MEASURE_WORKER_TAG = "measureWorkerAndSync"
    const val MEASURE_WORKER_INTERVAL = 15L
    const val SCAN_REQUEST_CODE: Int = 110
    const val ANONYMOUS_USER_ID = "0"
    const val DEXCOM_MAC = "de:c0:00:00:de:c0"
    const val OBVERO = "VitaCare"
    const val DEFAULT_HEIGHT = 0
    const val DEFAULT_PHONE_NUMBER = "8888"
    const val UNDEFINED_HEIGHT = -1
    const val UNDEFINED_INT = -1
    const val GOOGLE_TTS_ENGINE = "com.google.android.tts"
}
