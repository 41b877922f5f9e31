/*
 * Enumerates the methods a device can offer, and gives each one a label id, an icon id and a
 * handler flag. Many constants reuse the same label and icon, so only the constant itself tells
 * methods apart. Only five constants set handler to false: HEART_RATE, BLOOD_PRESSURE,
 * OXY_SATURATION, BODY_TEMPERATURE and SETTING.
 */
package com.obvero.core.devices.device_method

import com.obvero.core.R

/**
 * method holds an R.string id and icon holds an R.drawable id. A lookup by either field can match
 * several constants, because many constants share the same pair.
 */
enum class DeviceMethod(
    val method: Int,
    val icon: Int,
    val handler: Boolean
) {
    /**
     * Each of these four measurements has a plain constant and a _REALTIME constant with the same
     * label and icon. Only handler differs between the two: it is false for the plain one and true
     * for the _REALTIME one.
     */
    HEART_RATE(R.string.heart_rate, R.drawable.ic_op_heart_rate, false),
    HEART_RATE_REALTIME(R.string.heart_rate, R.drawable.ic_op_heart_rate, true),
    BLOOD_PRESSURE(R.string.blood_pressure, R.drawable.ic_op_blood_pressure, false),
    BLOOD_PRESSURE_REALTIME(R.string.blood_pressure, R.drawable.ic_op_blood_pressure, true),
    OXY_SATURATION(R.string.oxygen_saturation, R.drawable.ic_op_blood_oxygen, false),
    OXY_SATURATION_REALTIME(R.string.oxygen_saturation, R.drawable.ic_op_blood_oxygen, true),
    BODY_TEMPERATURE(R.string.body_temperature, R.drawable.ic_op_temperature, false),
    BODY_TEMPERATURE_REALTIME(R.string.body_temperature, R.drawable.ic_op_temperature, true),
    BODY_TEMPERATURE_ADVANCED(R.string.temperature, R.drawable.ic_op_temperature, true),
    OXY_SATURATION_ADVANCED(R.string.oxygen_saturation, R.drawable.ic_op_blood_oxygen, true),
    BLOOD_PRESSURE_ADVANCED(R.string.blood_pressure, R.drawable.ic_op_blood_pressure, true),
    MEASURE_ALL(R.string.measure_all, R.drawable.ic_vs_ecg, true),
    CLOUD_DEXCOM_GLUCOSE(R.string.open_dexcom, R.drawable.dexcom_logo, true),
    BODY_WEIGHT_ADVANCED(R.string.body_weight, R.drawable.ic_op_body_weight, true),
    BLOOD_GLUCOSE(R.string.blood_glucose, R.drawable.ic_blood_glucose_operator, true),
    /**
     * All seven sync constants (BLOOD_PRESSURE_SYNC, SYNC_VITOM, SYNC_VBEAT, CONTURE_ONE_SYNC,
     * E80_SYNC, BODY_TEMPERATURE_SYNC, UNI_SCALE_SYNC) share data_sync and ic_sync_data, so only
     * the constant separates them.
     */
    BLOOD_PRESSURE_SYNC(R.string.data_sync, R.drawable.ic_sync_data, true),
    HCV_ECG(R.string.ecg, R.drawable.ic_vs_ecg, true),
    HOLT_ECG(R.string.ecg, R.drawable.ic_vs_ecg, true),
    VBEAT_ECG(R.string.ecg, R.drawable.ic_vs_ecg, true),
    SYNC_VITOM(R.string.data_sync, R.drawable.ic_sync_data, true),
    SYNC_VBEAT(R.string.data_sync, R.drawable.ic_sync_data, true),
    CONTURE_ONE_SYNC(R.string.data_sync, R.drawable.ic_sync_data, true),
    E80_SYNC(R.string.data_sync, R.drawable.ic_sync_data, true),
    BODY_TEMPERATURE_SYNC(R.string.data_sync, R.drawable.ic_sync_data, true),
    MANUAL_INPUT(R.string.manual_input_data, R.drawable.ic_manual_operator, true),
    STEP_COUNT(R.string.step, R.drawable.ic_op_step, true),
    PEAK_FLOW(R.string.peak_flow, R.drawable.ic_op_spirometry, true),
    SETTING(R.string.settings, R.drawable.ic_setting_device, false),
    UNI_SCALE_SYNC(R.string.data_sync, R.drawable.ic_sync_data, true),
}
