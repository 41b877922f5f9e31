package com.obvero.rpm.ui.peripheral_setting

import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.TimedCacheAdvance
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Stores peripheral settings in SharedPrefs and tracks a per-device hysteresis window, measured in
 * seconds, in the shared time cache.
 */
class PeripheralService @Inject constructor(val sharedPrefs: SharedPrefs) {
  companion object {

    /**
     * This is only a prefix; each device's key is this plus "_" plus its hwid, e.g.
     * "_HYSTERESIS2_KEY_AB12".
     */
    const val HYSTERESIS_KEY = "_HYSTERESIS2_KEY"

    /** Key for the switch button of autopilot enable */
    const val AUTOPILOT_ENABLE_KEY = "_AUTOPILOT_ENABLE_KEY"

    /** Key for the switch button of continuous measurement */
    const val CONTINUOUS_MEASUREMENT_KEY = "_CONTINUOUS_MEASUREMENT_KEY"

    /** Constant of the peripherals constant time caches, unit is in seconds  */
    const val DEFAULT_HYSTERESIS_DURATION = 60L

    /**
     * Listed models default to 300 seconds. Any other model, including an empty or differently
     * cased name, gets 60.
     */
    private val DEFAULT_HYSTERESIS_VIA_MODELS: Map<String, Long> = mapOf(
      "scaleb" to 300L, "thermoa" to 300L,
      "holta" to 300L, "holtb" to 300L, "holtc" to 300L, "pedoa" to 300L, "spiroa" to 300L
    )

    fun defaultHysteresis(model: String) = DEFAULT_HYSTERESIS_VIA_MODELS[model] ?: DEFAULT_HYSTERESIS_DURATION
  }

  private val cachedDevices = TimedCacheAdvance.instanceTimeCached

  fun cacheDevice(hwid: String, model: String) {
    // The lifetime is the saved per-device value if present, otherwise the model default, always
    // in seconds.
    cachedDevices.put(hwid, "device", getCurrentHysteresis(hwid, model), TimeUnit.SECONDS)
  }

  fun isDeviceReady(hwid: String) = cachedDevices.isExpired(hwid)

  fun lastCachedTime(hwid: String) = cachedDevices.getCacheTime(hwid)

  fun getScanSupportedDeviceEnable() = sharedPrefs.getBoolean("_scan_supported_device", false)

  fun onScanSupportedDeviceToggle(flag: Boolean) = sharedPrefs.put("_scan_supported_device", flag)

  /** Get the status auto-pilot enable flag  */
  fun getBgAutopilotEnable() = sharedPrefs.getBoolean(AUTOPILOT_ENABLE_KEY, true)

  /** Get the status continuous measurement enable flag  */
  fun getContinuousMeasurement() = sharedPrefs.getBoolean(CONTINUOUS_MEASUREMENT_KEY, false)

  fun getCurrentHysteresis(deviceHwid: String, model: String): Long = sharedPrefs.getLong(HYSTERESIS_KEY + "_" + deviceHwid, defaultHysteresis(model))

  /**
   * Saves the new duration and pushes it to this device's time-cache entry straight away, both in
   * seconds.
   */
  fun updateHysteresis(deviceHwid: String, duration: Long) {
    sharedPrefs.put(HYSTERESIS_KEY + "_" + deviceHwid, duration)
    TimedCacheAdvance.instanceTimeCached.resetPeripheralTime(deviceHwid, duration, TimeUnit.SECONDS)
  }

  /** Update the status bg auto-pilot enable flag  */
  fun updateAutopilotEnable(flag: Boolean) = sharedPrefs.put(AUTOPILOT_ENABLE_KEY, flag)

  fun updateContinuousMeasurement(flag: Boolean) = sharedPrefs.put(CONTINUOUS_MEASUREMENT_KEY, flag)
}
