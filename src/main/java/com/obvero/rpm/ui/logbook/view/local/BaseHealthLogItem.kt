/*
 * Wraps either one history record or a systolic/diastolic record pair and turns it into the
 * display value, unit and end time for a logbook entry. getAttribute resolves the attribute string
 * and getCapability maps it to a VSCapability. valueString, unit and getValueEndTime each branch
 * on that capability, so they throw whenever the attribute cannot be resolved or matched.
 */
package com.obvero.rpm.ui.logbook.view.local

import android.content.Context
import com.obvero.core.data.local.db.models.HistoryRecord
import com.obvero.core.data.local.db.models.MeasureDataType
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.scale.uni.UniScaleResponse
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.units.LocalizedUnit

data class BaseHealthLogItem(
    val contentItem: HistoryRecord? = null,
    val diaContentItem: HistoryRecord? = null,
    val sysContentItem: HistoryRecord? = null
) {
    /**
     * contentItem's attribute wins even when a sys/dia pair is also set. Without it, both halves
     * of the pair must be non-null or this throws.
     */
    fun getAttribute(): String {
        contentItem?.attribute?.let {
            return it
        }
        if (diaContentItem != null && sysContentItem != null) {
            // A sys/dia pair without its own attribute is treated as blood pressure
            return VSCapability.BLOOD_PRESSURE.value
        }
        throw Exception("Not support this attribute for $contentItem")
    }

    /**
     * Throws when the attribute string has no matching VSCapability, and every formatter below
     * inherits that exception.
     */
    fun getCapability(): VSCapability {
        return VSCapability.fromValue(getAttribute())
            ?: throw Exception("Not support this capability for $contentItem")
    }

    fun valueString(context: Context, localizedUnit: LocalizedUnit): String {
        when (getCapability()) {
            VSCapability.BLOOD_PRESSURE -> {
                // Missing halves render as 0, so sys 120 with no diastolic record gives "120/0".
                val sys = sysContentItem?.intValue ?: 0
                val dia = diaContentItem?.intValue ?: 0

                return "$sys/$dia"
            }

            VSCapability.BLOOD_GLUCOSE -> {
                return (contentItem?.intValue ?: 0).let {
                    localizedUnit.getBloodGlucoseDisplay(it)
                }
            }

            VSCapability.BODY_TEMPERATURE,
            VSCapability.AMBIENT_TEMPERATURE -> {
                return (contentItem?.floatValue ?: 0f).let {
                    localizedUnit.getTemperatureDisplay2Digit(it)
                }
            }

            VSCapability.BODY_WEIGHT, VSCapability.CUSTOM_SUGGEST_WEIGHT,
            VSCapability.CUSTOM_MUSCLE_MASS, VSCapability.CUSTOM_LEAN_BODY_MASS,
            VSCapability.CUSTOM_BONE_MASS -> {
                return (contentItem?.floatValue?.toDouble() ?: 0.0).let {
                    localizedUnit.getWeightDisplay(it)
                }
            }

            VSCapability.PI -> {
                return StringHelper.formatPiValue(contentItem?.floatValue)
            }

            else -> {
                // Fallback formatting: FLOAT records read floatValue and all other types read
                // intValue converted to Float. Both default to 0 before formatFloat2.
                var result: String
                if (contentItem?.dataType == MeasureDataType.FLOAT) {
                    result = StringHelper.formatFloat2(contentItem?.floatValue ?: 0f)
                } else {
                    result = StringHelper.formatFloat2(contentItem?.intValue?.toFloat() ?: 0f)
                }

                // Body type replaces the numeric text with a label from UniScaleResponse, but only
                // when intValue is present. Otherwise the formatted number stays.
                if (getCapability() == VSCapability.CUSTOM_BODY_TYPE) {
                    contentItem?.intValue?.let {
                        result = UniScaleResponse.getBodyType(context, it)
                    }
                }

                return result
            }
        }
    }

    fun unit(localizedUnit: LocalizedUnit): String {
        when (getCapability()) {
            VSCapability.BLOOD_PRESSURE -> {
                // Blood pressure takes its unit from the systolic record only, and falls back to
                // an empty string.
                return sysContentItem?.unit ?: ""
            }

            VSCapability.BLOOD_GLUCOSE -> {
                return localizedUnit.bloodGlucoseUnitDisplay
            }

            VSCapability.BODY_TEMPERATURE,
            VSCapability.AMBIENT_TEMPERATURE -> {
                return localizedUnit.temperatureUnitDisplay
            }

            VSCapability.BODY_WEIGHT, VSCapability.CUSTOM_SUGGEST_WEIGHT,
            VSCapability.CUSTOM_MUSCLE_MASS, VSCapability.CUSTOM_LEAN_BODY_MASS,
            VSCapability.CUSTOM_BONE_MASS -> {
                return localizedUnit.weightUnitDisplay
            }

            // BMI shows no unit text, even if its record carries one.
            VSCapability.BODY_MASS_INDEX -> {
                return ""
            }

            else -> {
                return contentItem?.unit ?: ""
            }
        }
    }

    /**
     * Blood pressure reads the systolic record's end time. `!!` throws NullPointerException when
     * the chosen record or its end time is null.
     */
    fun getValueEndTime(): Long {
        if (getCapability() == VSCapability.BLOOD_PRESSURE) {
            return sysContentItem?.valueEndTime!!
        }
        return contentItem?.valueEndTime!!
    }
}
