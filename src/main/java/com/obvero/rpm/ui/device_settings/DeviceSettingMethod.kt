/*
 * Lists the device settings actions, each with a label string resource and an icon drawable
 * resource for the settings menu.
 */
package com.obvero.rpm.ui.device_settings

import com.obvero.rpm.R

enum class DeviceSettingMethod(val method: Int,
							   val icon: Int) {
	TEST_CONNECTION(R.string.test_connection, R.drawable.ic_test_connection),
	WATCH_MEASURE_INTERVAL(R.string.measure_interval, R.drawable.ic_measurement_interval),
	WATCH_DEVICE_CALIBRATION(R.string.device_calibration, R.drawable.ic_calibration_operator),
	REMOVE_DEVICE(R.string.remove_device, R.drawable.ic_remove_device),
	ACTIVATED_DEVICE(R.string.active_device, R.drawable.ic_active_device),
	DEVICE_STEAL_SYNC(R.string.stale_data_synchronization, R.drawable.ic_sync_data),
	/**
	 * Shares its label and icon with WATCH_DEVICE_CALIBRATION, so only the constant itself tells
	 * these two rows apart.
	 */
	DEVICE_CALIBRATION(R.string.device_calibration, R.drawable.ic_calibration_operator),
	HYSTERESIS_SETTING(R.string.hysteresis_setting, R.drawable.ic_setting_device),
}
