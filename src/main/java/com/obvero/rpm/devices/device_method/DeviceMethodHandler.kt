/*
 * Routes a chosen device method to the screen that handles it. Nearly every branch starts
 * FragmentFactoryActivity with three extras: a fragment_name string selecting the screen, the
 * device's hwid as device_id, and, for measuring screens, an integer measure_type. The
 * history-sync and manual-input screens get no measure_type. The Dexcom branch instead opens an
 * external app through a custom URI scheme, falls back to its store listing, and shows a warning
 * toast if that also cannot start. Methods without a branch are silently ignored.
 */
package com.obvero.rpm.devices.device_method

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.rpm.R
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import es.dmoral.toasty.Toasty

object DeviceMethodHandler {
    /**
     * Opens the screen that handles the selected method of a device.
     * @param - indicate what kind of vital is clicked by user [DeviceMethod]
     * @param - an [Activity] used to start the screen
     * @param - [HealthDevice]  candidate device
     */
    fun onHandlerDeviceMethod(
        method: DeviceMethod,
        activity: Activity,
        healthDevice: HealthDevice
    ) {
        // Only the listed methods are handled; any other DeviceMethod falls into the empty else
        // and the call does nothing, so a new method needs its own branch here.
        when (method) {
            // The four realtime branches (heart rate, temperature, SpO2, blood pressure) all go
            // through navigateToMeasure, which opens MeasureWatchFragment with measure_type 1, 4,
            // 3 and 2 respectively.
            DeviceMethod.HEART_RATE_REALTIME -> {
                navigateToMeasureHR(activity, healthDevice)
            }

            DeviceMethod.BODY_TEMPERATURE_REALTIME -> {
                navigateToMeasureTemperature(activity, healthDevice)
            }

            DeviceMethod.BLOOD_PRESSURE_REALTIME -> {
                navigateToMeasureBP(activity, healthDevice)
            }

            // MEASURE_ALL opens the same MeasureWatchFragment as the realtime branches but passes
            // measure_type 0.
            DeviceMethod.MEASURE_ALL -> {
                navigateToMeasureAllActivity(activity, healthDevice)
            }

            DeviceMethod.OXY_SATURATION_REALTIME -> {
                navigateToMeasureSPO2(activity, healthDevice)
            }

            DeviceMethod.BLOOD_GLUCOSE -> {
                navigateToGlucose(activity, healthDevice)
            }

            // HCV_ECG, HOLT_ECG and VBEAT_ECG all pass measure_type 7, so only fragment_name tells
            // their screens apart.
            DeviceMethod.HCV_ECG -> {
                navigateToMeasureECG(activity, healthDevice)
            }

            DeviceMethod.OXY_SATURATION_ADVANCED -> {
                navigateToAdvancedSPO2(activity, healthDevice)
            }

            DeviceMethod.BODY_TEMPERATURE_ADVANCED -> {
                navigateToThermo(activity, healthDevice)
            }

            DeviceMethod.HOLT_ECG -> {
                navigateToMeasureHolter(activity, healthDevice)
            }

            DeviceMethod.BODY_WEIGHT_ADVANCED -> {
                navigateToLefuScale(activity, healthDevice)
            }

            DeviceMethod.VBEAT_ECG -> {
                NavigateToVBeatECG(activity, healthDevice)
            }

            // This is the only branch that leaves the app instead of starting
            // FragmentFactoryActivity.
            DeviceMethod.CLOUD_DEXCOM_GLUCOSE -> {
                openDexcomApplication(activity, healthDevice)
            }

            DeviceMethod.BLOOD_PRESSURE_ADVANCED -> {
                navigateToAdvancedBP(activity, healthDevice)
            }

            // SYNC_VITOM and the other sync branches below open history screens that receive only
            // fragment_name and device_id.
            DeviceMethod.SYNC_VITOM -> {
                navigateToSyncHolterHistory(activity, healthDevice)
            }

            DeviceMethod.SYNC_VBEAT -> {
                navigateToSyncVBeatHistory(activity, healthDevice)
            }

            DeviceMethod.BLOOD_PRESSURE_SYNC -> {
                navigateToSyncBPHistory(activity, healthDevice)
            }


            DeviceMethod.CONTURE_ONE_SYNC -> {
                navigateToContureSyncHistory(activity, healthDevice)
            }

            DeviceMethod.E80_SYNC -> {
                navigateToSyncE80(activity, healthDevice)
            }

            DeviceMethod.BODY_TEMPERATURE_SYNC -> {
                navigateToSyncThermo(activity, healthDevice)
            }

            DeviceMethod.MANUAL_INPUT -> {
                navigateToManualInput(activity, healthDevice)
            }

            // STEP_COUNT and PEAK_FLOW do set measure_type, passing 11 and 12.
            DeviceMethod.STEP_COUNT -> {
                navigateToStepCountMeasure(activity, healthDevice)
            }

            DeviceMethod.UNI_SCALE_SYNC -> {
                navigateToSyncUniScaleHistory(activity, healthDevice)
            }

            DeviceMethod.PEAK_FLOW -> {
                navigationToPeakFlowMeasure(activity, healthDevice)
            }

            else -> {}
        }
    }

    /**
     * Opens the Dexcom application, or its store page when it cannot be started.
     * @param - an [Activity] context to start the dexcom activity
     * @param - [HealthDevice]  candidate device
     */
    private fun openDexcomApplication(
        activity: Activity,
        device: HealthDevice
    ) {
        // startActivity throws when no installed app handles the dexcomg6 scheme. Any exception
        // then sends the user to the store page instead of ending the call with an error.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("dexcomg6://measure")
            activity.startActivity(intent)
        } catch (e: Exception) {
            openGooglePlayInstaller(activity)
        }
    }

    private fun navigateToLefuScale(activity: Activity, device: HealthDevice) {
        // Extras are read by key, so the order of the putExtra calls, which differs between these
        // helpers, has no effect.
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        // The scale screen gets measure_type 5 together with MeasureScaleFragment.
        i.putExtra("measure_type", 5)
        i.putExtra("fragment_name", "MeasureScaleFragment")
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToGlucose(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "MeasureGlucoseFragment")
        // The glucose screen gets measure_type 6.
        i.putExtra("measure_type", 6)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToMeasureAllActivity(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "MeasureWatchFragment")
        // measure_type 0 here matches the MEASURE_ALL branch; navigateToMeasure builds the same
        // intent with other numbers.
        i.putExtra("measure_type", 0)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    /**
     * Takes a plain Context, so FLAG_ACTIVITY_NEW_TASK is set. Starting an activity from a
     * non-activity context requires it, and it does no harm when the context is an Activity.
     */
    private fun openGooglePlayInstaller(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("market://details?id=com.dexcom.g6")
        // If the store app cannot be started either, the exception is caught and a long warning
        // toast is shown, so this fallback never throws to the caller.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Toasty.warning(
                context, R.string.cannot_start_dexcom,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun navigateToMeasureECG(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "MeasureECGFragment")
        i.putExtra("measure_type", 7)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToMeasureHolter(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "MeasureHolterFragment")
        // The Holter screen shares measure_type 7 with the other ECG screens.
        i.putExtra("measure_type", 7)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun NavigateToVBeatECG(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "MeasureVBeatFragment")
        i.putExtra("measure_type", 7)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToSyncHolterHistory(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "SyncHolterFragment")
        // The history sync screen is told only which device to use; no measure_type is put.
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToSyncVBeatHistory(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "SyncVBeatFragment")
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToAdvancedBP(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "MeasureBPMFragment")
        // Advanced blood pressure reuses measure_type 2 from the realtime branch but opens
        // MeasureBPMFragment.
        i.putExtra("measure_type", 2)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToStepCountMeasure(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "PedometerFragment")
        // The pedometer screen takes measure_type 11.
        i.putExtra("measure_type", 11)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigationToPeakFlowMeasure(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "SpirometerFragment")
        // The spirometer screen takes measure_type 12.
        i.putExtra("measure_type", 12)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    /**
     * These four wrappers only choose the number passed to navigateToMeasure; heart rate uses 1.
     */
    private fun navigateToMeasureHR(activity: Activity, device: HealthDevice) {
        navigateToMeasure(activity, 1, device)
    }

    private fun navigateToMeasureTemperature(activity: Activity, device: HealthDevice) {
        navigateToMeasure(activity, 4, device)
    }

    private fun navigateToMeasureSPO2(activity: Activity, device: HealthDevice) {
        navigateToMeasure(activity, 3, device)
    }

    private fun navigateToMeasureBP(activity: Activity, device: HealthDevice) {
        navigateToMeasure(activity, 2, device)
    }

    /**
     * The shared builder for MeasureWatchFragment. vitalSign goes into measure_type unchanged, so
     * navigateToMeasureSPO2 yields measure_type 3 and navigateToMeasureBP yields 2.
     */
    private fun navigateToMeasure(
        activity: Activity,
        vitalSign: Int,
        device: HealthDevice
    ) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "MeasureWatchFragment")
        i.putExtra("measure_type", vitalSign)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToAdvancedSPO2(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        // Advanced SpO2 shares measure_type 3 with realtime SpO2; only the fragment name differs.
        i.putExtra("fragment_name", "MeasureSPO2Fragment")
        i.putExtra("measure_type", 3)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToThermo(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        // Advanced temperature shares measure_type 4 with the realtime temperature branch but uses
        // MeasureBodyTemperatureFragment.
        i.putExtra("fragment_name", "MeasureBodyTemperatureFragment")
        i.putExtra("measure_type", 4)
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToSyncBPHistory(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        // Blood pressure history sync omits the measure_type that both blood pressure measuring
        // screens receive.
        i.putExtra("fragment_name", "SyncHistoryFragmentBp")
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToSyncUniScaleHistory(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "SyncUniScaleFragment")
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    private fun navigateToManualInput(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        // Like the sync helpers, manual input carries only the fragment name and the hwid.
        i.putExtra("fragment_name", "DeviceManualInputFragment")
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    // to sync glucose history measurement
    private fun navigateToContureSyncHistory(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        // No measure_type is put, unlike the glucose measuring screen, which gets 6.
        i.putExtra("fragment_name", "SyncContureOneHistoryFragment")
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    // to sync E80 history
    private fun navigateToSyncE80(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        i.putExtra("fragment_name", "SyncE80Fragment")
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }

    // to sync thermo history
    private fun navigateToSyncThermo(activity: Activity, device: HealthDevice) {
        val i = Intent(activity, FragmentFactoryActivity::class.java)
        // Temperature history sync does not get the measure_type 4 that the live temperature
        // screens receive.
        i.putExtra("fragment_name", "SyncTemperatureFragment")
        i.putExtra("device_id", device.hwid)
        activity.startActivity(i)
    }
}
