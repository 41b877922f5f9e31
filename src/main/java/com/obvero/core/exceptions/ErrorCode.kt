/*
 * Lists each ErrorCode that a BaseException can carry, and each entry pairs a code string with a
 * message. BaseException passes that message to RuntimeException unless an explicit message is
 * given. The four M-prefixed entries and B001 have short codes with readable messages. Most of the
 * other entries repeat one snake_case string as both the code and the message, and these code
 * strings do not always match the entry name.
 */
package com.obvero.core.exceptions

enum class ErrorCode(val code: String, val message: String) {
    MEASURE_TIMEOUT("M001", "Device measure timeout"),
    NOT_WEAR_DEVICE("M002", "Not wearing device"),
    DEVICE_NOT_MEASURING("M003", "Device not currently measuring"),
    SCALE_STEP_OFF_EXCEPTION("M004", "Scale step off exception"),
    NULL_BLUETOOTH_ADAPTER("B001", "Bluetooth is not available"),
    NO_SIGNAL_DETECTED("no_signal_detected", "no_signal_detected"),
    REGISTER_DEVICE_FAIL("register_device_fail", "register_device_fail"),
    INTERNAL_SERVER_FAIL("internal_server_error", "internal_server_error"),
    NO_PERMISSION_ACCOUNT_FAIL("no_permission_account", "no_permission_account"),
    /**
     * Here the code and the message differ: "unknown" versus "Unknown Exception".
     */
    UNKNOWN_CODE("unknown", "Unknown Exception"),
    FINGER_NOT_DETECTED("finger_not_detected", "finger_not_detected"),
    PROBE_UNPLUGGED("probe_unplugged", "probe_unplugged"),
    INFLATING_TIME_TOO_LONG("inflating_time_too_long", "inflating_time_too_long"),
    NOISE_INTERFERENCE("noise_interference", "noise_interference"),
    HEART_BEAT_SMALL("heart_beat_small", "heart_beat_small"),
    EEPROM_ABNORMAL("eeporm_abnormal", "eeporm_abnormal"),
    SLEEVE_LOSE("sleeve_loose", "sleeve_loose"),
    RESULT_ABNORMAL("result_abnormal", "result_abnormal"),
    CORRECTION_ANOMALY("correction_anomaly", "correction_anomaly"),
    POWER_LOW("power_low", "power_low"),
    ABNORMAL_BP("abnormal_bp", "abnormal_bp"),
    /**
     * The code "waiting_for_readings" does not match the entry name WAITING_FOR_DATA.
     */
    WAITING_FOR_DATA("waiting_for_readings", "waiting_for_readings"),
    INVALID_DATA_RECEIVED("invalid_data_received", "invalid_data_received"),
    DEVICE_PAIRING_REQUIRED("device_pairing_required", "device_pairing_required"),
    DEVICE_TIMEOUT("device_timeout", "device_timeout"),
    UN_EXP("unexpected_error", "unexpected_error")
}
