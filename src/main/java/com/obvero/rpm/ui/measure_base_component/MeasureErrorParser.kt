/*
 * Turns a measurement failure into user-facing text by matching the exception type to a string
 * resource. The Context overload resolves that resource into a String for MeasureBaseViewModel.
 * Any unknown or null error reads as measure_cancelled.
 */
package com.obvero.rpm.ui.measure_base_component

import android.content.Context

import com.obvero.core.exceptions.AbnormalBpException
import com.obvero.core.exceptions.CorrectionAnomalyException
import com.obvero.core.exceptions.DeviceNotMeasuring
import com.obvero.core.exceptions.EepromAbnormalException
import com.obvero.core.exceptions.FingerNotDetectedException
import com.obvero.core.exceptions.HeartBeatSmallException
import com.obvero.core.exceptions.InflatingTimeTooLongException
import com.obvero.core.exceptions.InvalidDataReceivedException
import com.obvero.core.exceptions.NoSignalException
import com.obvero.core.exceptions.NoiseInterferenceException
import com.obvero.core.exceptions.NotWearingDeviceException
import com.obvero.core.exceptions.PowerLowException
import com.obvero.core.exceptions.ProbeUnpluggedException
import com.obvero.core.exceptions.ResultAbnormalException
import com.obvero.core.exceptions.ScaleStepOffException
import com.obvero.core.exceptions.SleeveLoseException
import com.obvero.core.exceptions.WaitingForDataException
import com.obvero.rpm.R
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException

object MeasureErrorParser {
    fun getErrorMessage(error: Throwable?): Int {
        // Branches are checked top to bottom and the first matching type wins, so a class that
        // extends two of these types gets the earlier message. A null error matches no `is` check
        // and falls to else.
        return when (error) {
            is ScaleStepOffException -> R.string.scale_step_off_exception
            is DeviceNotMeasuring -> R.string.not_measuring_device
            is NotWearingDeviceException -> R.string.not_wearing_device
            is BleDisconnectedException -> R.string.cannot_connect_device
            is FingerNotDetectedException -> R.string.finger_not_detected
            is NoSignalException -> R.string.no_signal_detected
            is ProbeUnpluggedException -> R.string.probe_unplugged

            // vws
            is WaitingForDataException -> R.string.waiting_for_readings
            is InvalidDataReceivedException -> R.string.invalid_data_received

            // bp
            is EepromAbnormalException -> R.string.eeporm_abnormal
            is HeartBeatSmallException -> R.string.heart_beat_small
            is NoiseInterferenceException -> R.string.noise_interference
            is InflatingTimeTooLongException -> R.string.inflating_time_too_long
            is ResultAbnormalException -> R.string.result_abnormal
            is CorrectionAnomalyException -> R.string.correction_anomaly
            is PowerLowException -> R.string.power_low
            is AbnormalBpException -> R.string.abnormal_bp
            is SleeveLoseException -> R.string.blood_pressure_warning

            else -> {
                // Any error not listed, null included, is reported as a cancelled measurement
                // rather than a specific fault.
                R.string.measure_cancelled
            }
        }
    }

    /**
     * Resolves the resource id in the given Context, so the text follows that context's locale and
     * configuration.
     */
    fun getErrorMessage(context: Context, error: Throwable?): String {
        return context.getString(getErrorMessage(error))
    }
}
