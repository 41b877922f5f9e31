/*
 * Holds a series of ECG samples, each in millivolts with its own time frame, plus one time frame
 * for the whole series, and prints itself as Gson JSON. The ecgPoints getter and fromPoints
 * convert to and from integer Point values by a factor of 100, so 1.23 mV becomes 123 and back.
 */
package com.obvero.omh.schema

import com.obvero.omh.HealthUnits
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ElectroCardioGram(

    @SerializedName("electro_cardio_gram")
    @Expose
    var value: List<ECG>,

    @SerializedName("effective_time_frame")
    @Expose
    var effectiveTimeFrame: EffectiveTimeFrame,

) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * This is recomputed on each access and has no backing field. toInt truncates, so 1.239 mV
     * gives 123 and the round trip drops the third decimal.
     */
    val ecgPoints: List<Point> get() {
        return value.map {
            Point(
                (it.value * 100).toInt(),
                it.dateTime.endTime
            )
        }
    }


    companion object {
        const val TEMP_VALUE = 100f

        /**
         * An empty list throws NoSuchElementException. The interval takes the first and last list
         * entries, not the earliest and latest times, so points must come in time order.
         */
        fun fromPoints(points: List<Point>): ElectroCardioGram {
            val startTime = points.first().time
            val endTime = points.last().time

            return ElectroCardioGram(
                value = points.map {
                    ECG(
                        value = (it.value / TEMP_VALUE),
                        unit = HealthUnits.MV,
                        dateTime = EffectiveTimeFrame(
                            dateTime = it.time
                        )
                    )
                },
                effectiveTimeFrame = EffectiveTimeFrame(
                    timeInterval = TimeInterval(
                        startDateTime = startTime,
                        endDateTime = endTime
                    )
                )
            )
        }
    }

}
