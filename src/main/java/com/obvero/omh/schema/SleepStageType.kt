/*
 * Lists the sleep stage labels, each with the string Gson writes for it and a numeric key, and
 * maps integer categories onto them.
 */
package com.obvero.omh.schema

import com.google.gson.annotations.SerializedName

enum class SleepStageType(val code: String, val key: Int) {
        @SerializedName("awake") AWAKE("awake", 1),
        @SerializedName("deep") DEEP("deep", 2),
        @SerializedName("light") LIGHT("light", 3),
        @SerializedName("out_of_bed") OUT_OF_BED("out_of_bed", 4),
        @SerializedName("rem") REM("rem", 5),
        @SerializedName("sleeping") SLEEPING("sleeping", 6),
        @SerializedName("unknown") UNKNOWN("unknown", 7);

        companion object {
                /**
                 * Category 0 gives AWAKE, 1 gives LIGHT, 2 gives REM and 3 gives DEEP, so these
                 * numbers differ from the key field (for example, DEEP has key 2 but category 3);
                 * any other value gives UNKNOWN.
                 */
                fun fromSHealth(category: Int) = when (category) {
                        0 -> AWAKE
                        1 -> LIGHT
                        2 -> REM
                        3 -> DEEP
                        else -> UNKNOWN
                }
        }
}
