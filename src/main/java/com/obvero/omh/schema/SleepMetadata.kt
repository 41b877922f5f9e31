/*
 * Holds nullable summary values for one sleep session under snake_case JSON names; all six default
 * to null, and SleepQuality.fromSHealth fills them positionally in this declared order.
 */
package com.obvero.omh.schema

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SleepMetadata
    (
        @Expose
    @SerializedName("duration")
    var duration: Long? =null,

        @Expose
    @SerializedName("level")
    var level: Int? =null,

        @Expose
    @SerializedName("score")
    var score: Int? =null,

        @Expose
    @SerializedName("time_offset")
    var timeOffset: Int? =null,

    @Expose
    @SerializedName("bed_time")
    var bedTime : Long? = null,

    @Expose
    @SerializedName("wakeup_time")
    var wakeupTime : Long? = null
)
