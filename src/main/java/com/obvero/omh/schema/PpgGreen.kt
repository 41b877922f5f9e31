/*
 * Converts a list of Point samples to one green-channel record and back. fromPoints flattens them
 * into one array and records a time interval whose bounds come from the first and last elements.
 * toPoints reads that array back in pairs.
 */
package com.obvero.omh.schema

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PpgGreen(
    @Expose
    @SerializedName("ppg_green")
    val ppgGreen: MeasureIntArray,
    @Expose
    @SerializedName("effective_time_frame")
    val effectiveTimeFrame: EffectiveTimeFrame
) {

    companion object {

        fun fromPoints(
            points: List<Point>
        ): PpgGreen {

            // An empty list throws here, and the bounds follow list order, not the smallest and
            // largest times.
            val effectiveTimeFrame = EffectiveTimeFrame(
                timeInterval = TimeInterval(
                    startDateTime = points.first().time,
                    endDateTime = points.last().time
                )
            )

            // Flattened as value, time, value, time, ...
            val pgValues = mutableListOf<Any>()

            points.forEach { sensorDataPoint ->
                pgValues.addAll(listOf(sensorDataPoint.value, sensorDataPoint.time))
            }

            return PpgGreen(
                ppgGreen = MeasureIntArray(pgValues),
                effectiveTimeFrame = effectiveTimeFrame
            )
        }
    }

    fun toPoints(): List<Point> {
        val dataPoints = mutableListOf<Point>()
        // Each pair is an Int then a Long. For [7, 1000, 9, 1010] this yields two points, and an
        // odd trailing element is dropped.
        repeat(ppgGreen.value.size / 2) { index ->
            val value = ppgGreen.value[(index * 2)] as Int
            val time = ppgGreen.value[(index * 2) + 1] as Long
            dataPoints.add(Point(value = value, time = time))
        }
        return dataPoints
    }
}
