/*
 * Binds a blood glucose reading onto views: the value or unit text, a risk-coloured background, a
 * meal icon and the start time. display treats readings strictly between 20 and 600 as measurable.
 * Outside that window it shows low or high marker text in place of the value and hides the unit
 * view. The background colours come from the alert checks in BloodGlucoseUtil.
 */
package com.obvero.rpm.helper

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.advance.ClassificationRange
import com.obvero.rpm.R
import com.obvero.rpm.helper.BloodGlucoseUtil.DISPLAY_VALUE
import com.obvero.rpm.helper.BloodGlucoseUtil.HIGH_LIMIT
import com.obvero.rpm.helper.BloodGlucoseUtil.LOW_LIMIT

fun TextView.display(bloodGlucose: BloodGlucose, localizedUnit: LocalizedUnit, viewType: String) {
    val value = bloodGlucose.glucose.value
    // Both bounds are exclusive, so 20 takes the under_lo branch and 600 the over_hi branch, while
    // 21 and 599 show the formatted value.
    if(value > LOW_LIMIT && value < HIGH_LIMIT) {
        if(viewType == DISPLAY_VALUE ) {
            text = localizedUnit.getBloodGlucoseDisplay(value)
        } else {
            text = localizedUnit.bloodGlucoseUnitDisplay
        }
        visibility = View.VISIBLE
    } else if(value <= LOW_LIMIT) {
        if(viewType == DISPLAY_VALUE) {
            setText(R.string.under_lo)
        } else {
            text = ""
            visibility = View.GONE
        }
    } else {
        if(viewType == DISPLAY_VALUE) {
            setText(R.string.over_hi)
        } else {
            text = ""
            visibility = View.GONE
        }
    }
}

fun LinearLayout.backgroundBloodView(blood: BloodGlucose, mediumRisk: ClassificationRange?, highRisk: ClassificationRange?) {
    // Medium is tested first, so a reading that matches both ranges is painted yellow; only
    // readings that fail both get green.
    if (BloodGlucoseUtil.isMediumAlert(blood, mediumRisk)) {
        setBackgroundResource(R.drawable.btn_yellow_circle_background)
    } else if (BloodGlucoseUtil.isHighAlert(blood, highRisk)) {
        setBackgroundResource(R.drawable.btn_red_circle_background)
    } else {
        setBackgroundResource(R.drawable.btn_green_circle_background)
    }
}

fun ImageView.mealInfoIcon(blood: BloodGlucose) {
    // Visibility and icon follow hasMealMarker alone; when it returns false the icon is hidden and
    // no image is set.
    if(BloodGlucoseUtil.hasMealMarker()) {
        visibility = View.VISIBLE
        setImageResource(BloodGlucoseUtil.getMealInfoIcon(blood))
    } else {
        visibility = View.GONE
    }
}

fun TextView.displayDateTime(bloodGlucose: BloodGlucose) {
    // effectiveTimeFrame and its timeInterval must both be present, because a null in either makes
    // the !! throw.
    text = LocaleHelper.formatTimeAA(bloodGlucose.effectiveTimeFrame!!.timeInterval!!.startDateTime)
}
