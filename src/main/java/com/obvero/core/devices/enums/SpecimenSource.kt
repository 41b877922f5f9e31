/*
 * Enumerates specimen sources with codes and keys 0 to 3, and each code doubles as its Gson name.
 * On a miss, fromCode falls back to RANDOM, while fromKey returns null.
 */
package com.obvero.core.devices.enums

import com.google.gson.annotations.SerializedName

/**
 * Source of a measured specimen
 */

enum class SpecimenSource(val code: String, val key: Int) {
    @SerializedName(value = "random")
    RANDOM("random", 0),

    @SerializedName(value = "whole blood")
    WHOLE_BLOOD("whole blood", 1),

    @SerializedName(value = "plasma")
    PLASMA("plasma", 2),

    @SerializedName(value = "serum")
    SERUM("serum", 3);

    companion object {
        /**
         * An unmatched code such as "Plasma" returns RANDOM, the same result as the code "random"
         * itself.
         */
        fun fromCode(cd: String): SpecimenSource {
            for (item in SpecimenSource.values()) {
                if (item.code == cd) return item
            }

            return RANDOM
        }

        /**
         * Only keys 0 to 3 match, so fromKey(4) returns null.
         */
        fun fromKey(specimenCode: Int): SpecimenSource? {
            for (item in SpecimenSource.values()) {
                if (item.key == specimenCode) return item
            }

            return null
        }
    }
}
