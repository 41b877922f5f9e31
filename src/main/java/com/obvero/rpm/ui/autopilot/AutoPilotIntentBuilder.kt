/*
 * Maps a HealthDevice to the intent that opens its measurement screen in FragmentFactoryActivity.
 * create picks a builder by the device's type string. Each builder sets a fragment name and a
 * fixed integer measure type under shared extra keys. create then adds the hardware id and the
 * auto-start and auto-finish flags. Unknown types give null, so callers must handle a missing
 * intent.
 */
package com.obvero.rpm.ui.autopilot

import android.content.Context
import android.content.Intent
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.rpm.ui.activity.FragmentFactoryActivity

object AutoPilotIntentBuilder {
    fun create(
        context: Context,
        device: HealthDevice,
        autoStart: Boolean = true,
        autoFinish: Boolean = false
    ): Intent? {
        // Matching is exact and case-sensitive, so "BPM" or "bpm " falls to else and returns null
        // with no extras.
        val intent = when (device.type) {
            "physical_glucose" -> buildGlucoseIntent(context)
            "spirometer" -> buildSpirometerIntent(context)
            "holter" -> buildHolterIntent(context)
            "thermo" -> buildThermoIntent(context)
            "bpm" -> buildBPMIntent(context)
            "spo2" -> buildSPO2Intent(context)
            "scale" -> buildScaleIntent(context)
            "pedometer" -> buildPedometerIntent(context)
            else -> null
        }
        // The common extras are added after the type-specific ones, so every non-null intent
        // carries all five keys. For example, a "scale" device with default flags gives
        // fragment_name=MeasureScaleFragment, measure_type=5, device_id=hwid, auto_start=true and
        // auto_finish=false.
        intent?.let {
            it.putExtra(DEVICE_ID_TAG, device.hwid)
            it.putExtra(AUTO_START_MEASURING_TAG, autoStart)
            it.putExtra(AUTO_FINISH_MEASURING_TAG, autoFinish)
        }
        return intent
    }

    /**
     * Extras are read back only by key, so whatever consumes these intents has to use the same key
     * strings. A rename on one side alone silently yields missing values.
     */
    private const val FRAGMENT_NAME_TAG = "fragment_name"
    private const val MEASURE_TYPE_TAG = "measure_type"

    private const val DEVICE_ID_TAG = "device_id"
    private const val AUTO_START_MEASURING_TAG = "auto_start"
    private const val AUTO_FINISH_MEASURING_TAG = "auto_finish"

    /**
     * Fragment names are plain literal strings, so nothing checks them against a real class at
     * compile time.
     */
    private const val FRAGMENT_MEASURE_BPM_FRAGMENT = "MeasureBPMFragment"
    private const val FRAGMENT_MEASURE_GLUCOSE_FRAGMENT = "MeasureGlucoseFragment"
    private const val FRAGMENT_MEASURE_SPO2_FRAGMENT = "MeasureSPO2Fragment"
    private const val FRAGMENT_MEASURE_SCALE_FRAGMENT = "MeasureScaleFragment"
    private const val FRAGMENT_MEASURE_HOLTER_FRAGMENT = "MeasureHolterFragment"
    private const val FRAGMENT_MEASURE_BODY_TEMPERATURE_FRAGMENT =
        "MeasureBodyTemperatureFragment"
    private const val FRAGMENT_PEDOMETER_FRAGMENT = "PedometerFragment"
    private const val FRAGMENT_SPIROMETER_FRAGMENT = "SpirometerFragment"

    /**
     * The builders differ only in fragment name and measure type. Supporting another device type
     * means adding a builder and a matching branch in create.
     */
    private fun buildThermoIntent(context: Context): Intent {
        val intent = Intent(context, FragmentFactoryActivity::class.java)
        intent.putExtra(FRAGMENT_NAME_TAG, FRAGMENT_MEASURE_BODY_TEMPERATURE_FRAGMENT)
        // The measure type is stored as an Int, so readers must fetch it with getIntExtra. A
        // different getter returns its default instead.
        intent.putExtra(MEASURE_TYPE_TAG, 4)
        return intent
    }

    private fun buildSpirometerIntent(context: Context): Intent {
        val intent = Intent(context, FragmentFactoryActivity::class.java)
        intent.putExtra(FRAGMENT_NAME_TAG, FRAGMENT_SPIROMETER_FRAGMENT)
        intent.putExtra(MEASURE_TYPE_TAG, 12)
        return intent
    }

    private fun buildPedometerIntent(context: Context): Intent {
        val intent = Intent(context, FragmentFactoryActivity::class.java)
        intent.putExtra(FRAGMENT_NAME_TAG, FRAGMENT_PEDOMETER_FRAGMENT)
        intent.putExtra(MEASURE_TYPE_TAG, 11)
        return intent
    }

    private fun buildHolterIntent(context: Context): Intent {
        val intent = Intent(context, FragmentFactoryActivity::class.java)
        intent.putExtra(FRAGMENT_NAME_TAG, FRAGMENT_MEASURE_HOLTER_FRAGMENT)
        intent.putExtra(MEASURE_TYPE_TAG, 7)
        return intent
    }

    private fun buildSPO2Intent(context: Context): Intent {
        val intent = Intent(context, FragmentFactoryActivity::class.java)
        intent.putExtra(FRAGMENT_NAME_TAG, FRAGMENT_MEASURE_SPO2_FRAGMENT)
        intent.putExtra(MEASURE_TYPE_TAG, 3)
        return intent
    }

    private fun buildBPMIntent(context: Context): Intent {
        val intent = Intent(context, FragmentFactoryActivity::class.java)
        intent.putExtra(FRAGMENT_NAME_TAG, FRAGMENT_MEASURE_BPM_FRAGMENT)
        intent.putExtra(MEASURE_TYPE_TAG, 2)
        return intent
    }

    private fun buildScaleIntent(context: Context): Intent {
        val intent = Intent(context, FragmentFactoryActivity::class.java)
        intent.putExtra(FRAGMENT_NAME_TAG, FRAGMENT_MEASURE_SCALE_FRAGMENT)
        intent.putExtra(MEASURE_TYPE_TAG, 5)
        return intent
    }

    private fun buildGlucoseIntent(context: Context): Intent {
        val intent = Intent(context, FragmentFactoryActivity::class.java)
        intent.putExtra(FRAGMENT_NAME_TAG, FRAGMENT_MEASURE_GLUCOSE_FRAGMENT)
        intent.putExtra(MEASURE_TYPE_TAG, 6)
        return intent
    }
}
