/*
 * Models a sleep session as stages, summary metadata and an overall time frame, and builds these
 * from a JSON string holding a sessions array. Each session becomes one SleepQuality: its scalar
 * fields go into SleepMetadata, and each binningData entry becomes a SleepStage.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SleepQuality(
        @Expose
        @SerializedName("sleep_stages")
        var sleepStages: List<SleepStage>? = null,

        @Expose
        @SerializedName("metadata")
        var sleepMetadata: SleepMetadata? = null,

        @Expose
    @SerializedName("effective_time_frame")
        var effectiveTimeFrame: EffectiveTimeFrame? = null
) {

    companion object {
        /**
         * JsonObject.get returns null for a missing key, so the accessor call after it then
         * throws; every field read here must be present in each session.
         */
        fun fromSHealth(jsonString : String) : List<SleepQuality> = with(Gson().fromJson(jsonString, JsonObject::class.java).get("sessions").asJsonArray){
            map {
                val jo = it.asJsonObject
                val bedTime = jo.get("bedTime").asLong
                val duration = jo.get("duration").asLong
                val level = jo.get("level").asInt
                val score = jo.get("score").asInt
                val timeOffset = jo.get("timeOffset").asInt
                val wakeupTime = jo.get("wakeupTime").asLong

                val binningData = jo.get("binningData").asJsonArray
                val stages = binningData.map {
                    val jo = it.asJsonObject
                    val category = jo.get("category").asInt
                    // Each stage's category integer is mapped by SleepStageType.fromSHealth, and
                    // its from and to values bound that stage's own time frame.
                    val type = SleepStageType.fromSHealth(category)
                    val from = jo.get("from").asLong
                    val to = jo.get("to").asLong
                    SleepStage(type, EffectiveTimeFrame.fromTimeInterval(from,to))
                }

                val metadata = SleepMetadata(duration, level, score, timeOffset, bedTime, wakeupTime)

                // The session's frame runs from bedTime to wakeupTime, independent of where the
                // first and last stages fall.
                SleepQuality(stages, metadata, EffectiveTimeFrame.fromTimeInterval(bedTime, wakeupTime))
            }
        }
    }
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
