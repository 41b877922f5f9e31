/*
 * Maps numeric measurement and task codes to localized strings and resolves colors and fonts from
 * resources. getLockLabel asks BluetoothState for a device's current task code and passes it to
 * getLockName. getLockName and getLockLabel return an empty string for a null context, while
 * getMeasureName throws for unmapped codes.
 */
package com.obvero.core.helper

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import com.obvero.core.R
import com.obvero.core.helper.bluetooth.BluetoothState
import timber.log.Timber

object ResourceHelper {
    fun getMeasureName(context: Context, measureType: Int): String {
        val resources = context.resources
        // Codes 9 and 10 have no entry and, like any other unlisted value, throw a
        // RuntimeException.
        return when (measureType) {
            0 -> resources.getString(R.string.measure_all)
            1 -> resources.getString(R.string.heart_rate)
            2 -> resources.getString(R.string.blood_pressure)
            3 -> resources.getString(R.string.oxygen_saturation)
            4 -> resources.getString(R.string.body_temperature)
            5 -> resources.getString(R.string.body_weight)
            6 -> resources.getString(R.string.blood_glucose)
            7 -> resources.getString(R.string.ecg)
            8 -> resources.getString(R.string.calibration)
            11 -> resources.getString(R.string.step)
            12 -> resources.getString(R.string.peak_flow)
            else -> throw RuntimeException("Please provide the measure name of vital sign: $measureType")
        }
    }

    fun getLockName(context: Context?, taskName: Int): String {
        if (context == null) return ""
        val resources = context.resources
        // Task codes use their own numbering, where 1 rather than 0 means measure-all, and unknown
        // codes fall back to a generic string instead of throwing.
        return when (taskName) {
            1 -> resources.getString(R.string.measure_all)
            2 -> resources.getString(R.string.background_service)
            3 -> resources.getString(R.string.foreground_service)
            4 -> resources.getString(R.string.realtime_measure)
            else -> resources.getString(R.string.unknown_operation)
        }
    }

    @Suppress("deprecation")
    fun getColor(context: Context, colorId: Int): Int {
        return ResourcesCompat.getColor(context.resources, colorId, context.theme)
    }

    fun loadFont(mContext: Context, resourceId: Int): Typeface? {
        return try {
            // From API 26 the platform Resources.getFont is used, and earlier versions go through
            // ResourcesCompat. Any exception, such as a missing font resource, is logged and
            // yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.resources.getFont(resourceId)
            } else {
                ResourcesCompat.getFont(mContext, resourceId)
            }
        } catch (e: Exception) {
            Timber.d("loadTypeface: can not load font")
            null
        }
    }

    fun getLockLabel(context: Context?, hwid: String?): String {
        if (context == null) return ""
        val current = BluetoothState.getCurrentTaskName(hwid)
        return getLockName(context, current)
    }
}
