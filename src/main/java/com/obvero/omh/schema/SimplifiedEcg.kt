/*
 * Converts between a list of ECG points and a flat measure array of alternating scaled value and
 * time entries, in millivolts, whose time frame runs from the first point's time to the last
 * point's time.
 */
package com.obvero.omh.schema

import com.obvero.omh.HealthUnits
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SimplifiedEcg(
        @Expose
        @SerializedName("simplified_ecg")
    val simplifiedEcg: MeasureFloatArray,
        @Expose
        @SerializedName("effective_time_frame")
    var effectiveTimeFrame: EffectiveTimeFrame
){
    val ecgPoints : List<Point>
    get() {
        val res = mutableListOf<Point>()
        // Reads the flat array two entries at a time, so an odd trailing entry is ignored; each
        // value must be a Float and each time a Long or the cast throws, and values are multiplied
        // by 100 then truncated, so 0.01234f becomes 1.
        for (i in 0 until (simplifiedEcg.value.size/2) ){
            res += Point(
                ((simplifiedEcg.value[(2 * i)] as Float) * 100).toInt(),
                simplifiedEcg.value[(2 * i) + 1] as Long
            )
        }

        return res
    }
    companion object{
        const val TEMP_VALUE = 100f
        /**
         * Flattens the points into alternating value / time entries,
         * with each value divided by [TEMP_VALUE].
         */
        fun fromPoints(points : List<Point>) : SimplifiedEcg{
            // first() and last() throw on an empty list, and the interval follows list order
            // rather than the smallest and largest times.
            val timeIntervalStart = points.first().time
            val timeIntervalEnd = points.last().time

            val array = mutableListOf<Any>()
            for (point in points){
                // Going through toString hands BigDecimal the short decimal text, for example a
                // value of 123 gives 1.23 and then 1.23000; setScale(5) without a rounding mode
                // throws ArithmeticException if more than five decimals remain.
                val ecgV = BigDecimal((point.value / TEMP_VALUE).toString()).setScale(5).toFloat()
                val listElement = listOf<Any>(
                    ecgV,
                    point.time
                )
                array.addAll(listElement )
            }


            return SimplifiedEcg(
                MeasureFloatArray(
                array,
                HealthUnits.MV
            ), EffectiveTimeFrame(
                null,
                TimeInterval(timeIntervalStart,timeIntervalEnd)
            ))
        }
    }
}
