/*
 * Enumerates how a measurement relates to meals. Each constant has a code, a key from 1 to 13, a
 * name string id and a drawable id. The @SerializedName values copy the codes, spaces included, so
 * JSON carries text such as "before meal". The two lookups behave differently on a miss: fromCode
 * falls back to RANDOM, while fromKey returns null.
 */
package com.obvero.core.devices.enums

import com.obvero.core.R
import com.google.gson.annotations.SerializedName

/**
 * Relation of a measurement to meals
 */
enum class MealRelation(val code: String, val key: Int, val nameSrc: Int, val drawableSrc: Int) {

    /**
     * Only FASTING, BEFORE_MEAL and AFTER_MEAL have their own drawables. NOT_FASTING and every
     * constant after AFTER_MEAL use no_marker_icon.
     */
    @SerializedName(value = "fasting")
    FASTING("fasting", 1, R.string.meal_item_fasting, R.drawable.ic_fasting_white),

    @SerializedName(value = "not fasting")
    NOT_FASTING("not fasting", 2, R.string.meal_item_not_fasting, R.drawable.no_marker_icon),

    @SerializedName(value = "before meal")
    BEFORE_MEAL(
        "before meal",
        3,
        R.string.meal_item_before_meal,
        R.drawable.ic_before_meal_white
    ),

    @SerializedName(value = "after meal")
    AFTER_MEAL("after meal", 4, R.string.meal_item_after_meal, R.drawable.ic_after_meal_white),

    @SerializedName(value = "before breakfast")
    BEFORE_BREAKFAST(
        "before breakfast",
        5,
        R.string.meal_item_before_breakfast,
        R.drawable.no_marker_icon
    ),

    @SerializedName(value = "after breakfast")
    AFTER_BREAKFAST(
        "after breakfast",
        6,
        R.string.meal_item_after_breakfast,
        R.drawable.no_marker_icon
    ),

    @SerializedName(value = "before lunch")
    BEFORE_LUNCH("before lunch", 7, R.string.meal_item_before_lunch, R.drawable.no_marker_icon),

    @SerializedName(value = "after lunch")
    AFTER_LUNCH("after lunch", 8, R.string.meal_item_after_lunch, R.drawable.no_marker_icon),

    @SerializedName(value = "before dinner")
    BEFORE_DINNER("before dinner", 9, R.string.meal_item_before_dinner, R.drawable.no_marker_icon),

    @SerializedName(value = "after dinner")
    AFTER_DINNER("after dinner", 10, R.string.meal_item_after_dinner, R.drawable.no_marker_icon),

    @SerializedName(value = "2 hours postprandial")
    TWO_HOURS_POSTPRANDIAL(
        "2 hours postprandial",
        11,
        R.string.meal_item_2_hours_postprandial,
        R.drawable.no_marker_icon
    ),

    /**
     * The code "before bedtime" also appears in SleepRelation, where its key is 4 instead of 12.
     * Keys must not be carried from one of these enums to the other.
     */
    @SerializedName(value = "before bedtime")
    BEFORE_BEDTIME(
        "before bedtime",
        12,
        R.string.meal_item_before_bedtime,
        R.drawable.no_marker_icon
    ),

    @SerializedName(value = "random")
    RANDOM("random", 13, R.string.meal_item_random, R.drawable.no_marker_icon);

    companion object {
        /**
         * Matching is case-sensitive, so "After meal" misses and returns RANDOM. A bad code
         * therefore looks the same as a real "random" code.
         */
        fun fromCode(cd: String): MealRelation {
            for (item in MealRelation.values()) {
                if (item.code == cd) return item
            }

            return RANDOM
        }

        /**
         * Returns null for any key outside 1..13, such as fromKey(0) or fromKey(14).
         */
        fun fromKey(cd: Int): MealRelation? {
            for (item in MealRelation.values()) {
                if (item.key == cd) return item
            }

            return null
        }
    }
}
