/*
 * Enumerates how a measurement relates to sleep, with codes and keys 0 to 4. On a miss, fromCode
 * falls back to RANDOM_SLEEPING, while fromKey returns null.
 */
package com.obvero.core.devices.enums

import com.google.gson.annotations.SerializedName

/**
 * Relation of a measurement to sleep
 */
enum class SleepRelation(val code: String, val key: Int) {

    /**
     * RANDOM_SLEEPING serializes as "random", the same string MealRelation.RANDOM uses, and it is
     * the fallback of fromCode.
     */
    @SerializedName(value = "random")
    RANDOM_SLEEPING("random", 0),

    @SerializedName(value = "before sleeping")
    BEFORE_SLEEPING("before sleeping", 1),

    @SerializedName(value = "during sleep")
    DURING_SLEEP("during sleep", 2),

    @SerializedName(value = "on waking")
    ON_WAKING("on waking", 3),

    @SerializedName(value = "before bedtime")
    BEFORE_BEDTIME("before bedtime", 4);

    companion object {
        fun fromCode(cd: String): SleepRelation {
            for (item in SleepRelation.values()) {
                if (item.code == cd) return item
            }

            return RANDOM_SLEEPING
        }

        /**
         * Only keys 0 to 4 match, so fromKey(5) or fromKey(-1) returns null.
         */
        fun fromKey(cd: Int): SleepRelation? {
            for (item in SleepRelation.values()) {
                if (item.key == cd) return item
            }

            return null
        }
    }
}
