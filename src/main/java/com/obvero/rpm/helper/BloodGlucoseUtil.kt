/*
 * Sorts blood glucose readings into medium and high alert bands, picks the risk range that applies
 * to a gender and age, and maps meal relations to icons. Ranges use an inclusive gte bound and an
 * exclusive lt bound. The fixed limits LOW_LIMIT and HIGH_LIMIT mark readings that count as high
 * whatever the range says. getRangeRisk yields the ClassificationRange that the two alert checks
 * take.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.local.db.entity.RiskRangeRecord
import com.obvero.core.devices.enums.MealRelation
import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.advance.ClassificationRange
import com.obvero.rpm.R

object BloodGlucoseUtil {
    const val DISPLAY_VALUE = "VALUE"
    const val DISPLAY_UNIT = "UNIT"
    const val LOW_LIMIT = 20
    const val HIGH_LIMIT = 600

    // Returns true if the entry is greater than or equal the low range alert and less than the high alert
    fun isMediumAlert(bloodGlucose: BloodGlucose, mediumRange: ClassificationRange?): Boolean {
        val e = bloodGlucose.glucose.value
        // With no range, 150 falls in the default band of 140 up to but not including 200 and
        // counts as medium, while 200 does not. With a range, both gte and lt must be non-null or
        // the !! throws.
        if (mediumRange == null) {
            // by default
            return e >= 140 && e < 200
        }
        return (e >= mediumRange.value!!.gte!!) && (e < mediumRange.value!!.lt!!)
    }

    // Returns true if the entry is greater than or equal the high alert
    fun isHighAlert(bloodGlucose: BloodGlucose, highRange: ClassificationRange?): Boolean {
        val e = bloodGlucose.glucose.value
        // A reading at or above 600, or at or below 20, is high before any range is consulted, so
        // 650 and 15 are both true even with a null range. Otherwise, with a range of gte 250 and
        // no lt, 300 is high; with lt 400 added, 450 is not.
        var rs = e >= HIGH_LIMIT || e <= LOW_LIMIT
        if (!rs && highRange != null) {
            rs = e >= highRange.value!!.gte!!
            if (highRange.value!!.lt != null) {
                rs = rs && e < highRange.value!!.lt!!
            }
        }
        return rs
    }

    fun getRangeRisk(riskRangeRecords: List<RiskRangeRecord>?, type: String, gender: String, age: Int): ClassificationRange? {
        // Takes the first record for the gender that has ranges; later records for the same gender
        // are never searched.
        val ranges = riskRangeRecords?.firstOrNull { (it.gender == gender && it.classificationRanges != null) }
                ?.classificationRanges

        // Age must lie from gte inclusive to lt exclusive, so a range of 18 to 65 matches ages 18
        // and 64 but not 65; null age bounds make the !! throw.
        return ranges?.firstOrNull { (it.risk == type) && (it.age!!.lt!! > age) && (it.age!!.gte!! <= age) }
    }

    fun getMealInfoIcon(bloodGlucose: BloodGlucose): Int {
        // Missing metadata, a missing meal relation, or any code other than the three listed gives
        // the no-marker icon.
        return bloodGlucose.metadata?.mealRel?.let {
            when(it) {
                MealRelation.FASTING.code -> MealRelation.FASTING.drawableSrc
                MealRelation.BEFORE_MEAL.code -> MealRelation.BEFORE_MEAL.drawableSrc
                MealRelation.AFTER_MEAL.code -> MealRelation.AFTER_MEAL.drawableSrc
                else -> R.drawable.no_marker_icon
            }
        } ?: run {
            R.drawable.no_marker_icon
        }
    }

    fun hasMealMarker(): Boolean {
        return false
    }

    fun getMealRelationSupports(): MutableList<MealRelation?> {
        // The product check selects either the five-entry list or the twelve-entry list, and each
        // call builds a new mutable list.
        return if (EnvironmentHelper.isVaProduct()) {
            arrayListOf(MealRelation.FASTING, MealRelation.BEFORE_MEAL, MealRelation.AFTER_MEAL, MealRelation.BEFORE_BEDTIME,MealRelation.RANDOM)
        } else {
            arrayListOf(MealRelation.FASTING, MealRelation.NOT_FASTING, MealRelation.BEFORE_MEAL, MealRelation.AFTER_MEAL, MealRelation.BEFORE_BREAKFAST, MealRelation.AFTER_BREAKFAST, MealRelation.BEFORE_LUNCH, MealRelation.AFTER_LUNCH, MealRelation.BEFORE_DINNER, MealRelation.AFTER_DINNER,  MealRelation.TWO_HOURS_POSTPRANDIAL,MealRelation.RANDOM)
        }
    }
}
