/*
 * Holds an oxygen saturation value, a required effective time frame, an optional pi value and an
 * optional list of pleths, serialized to JSON by Gson. fromPoints turns plain points into pleths
 * and plethPoints turns pleths back into points; equality and hashing cover all four properties.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OxygenSaturation(
        @Expose
        @SerializedName("oxygen_saturation") var oxygenSaturation : MeasureIntValue? = null,
        @Expose
        @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame,
        @Expose
        @SerializedName("pi") var pi: MeasureFloatValue? = null,
        @Expose
        @SerializedName("pleth") var pleths: List<Pleth>? = null) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Null in gives null out. Order is kept, and each point's time becomes the pleth's
         * dateTime only.
         */
        fun fromPoints(points: List<Point>?): List<Pleth>? {
            //TODO: is endtime properly set here?
            return points?.map { Pleth(
                    value = it.value,
                    effectiveTimeFrame = EffectiveTimeFrame(dateTime =  it.time)
            ) }
        }
    }

    /**
     * Computed on each read and without a backing field, so Gson does not serialize it; each point
     * takes its pleth's endTime, or 0 when the time frame or its endTime is null.
     */
    val plethPoints: List<Point>? get() {
        return pleths?.map { Point(it.value, it.effectiveTimeFrame?.endTime?:0) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OxygenSaturation) return false

        if (this.oxygenSaturation != other.oxygenSaturation) return false
        if (this.effectiveTimeFrame != other.effectiveTimeFrame) return false
        if (this.pi != other.pi) return false
        if (this.pleths != other.pleths) return false

        return true
    }

    override fun hashCode(): Int {
        var result = oxygenSaturation?.hashCode() ?: 0
        // No null check, since effectiveTimeFrame cannot be null.
        result = 31 * result + effectiveTimeFrame.hashCode()
        result = 31 * result + (pi?.hashCode() ?: 0)
        result = 31 * result + (pleths?.hashCode() ?: 0)
        return result
    }
}
