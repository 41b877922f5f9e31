package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/***
 Represents a measurement of the speed of expiration, as measured on a peak flow meter.

 @property fev1 Forced expiratory volume in ONE second, the amount of air that can be forcibly exhaled from the lungs in one second.
 @property fvc Forced Vital Capacity, the amount of air that can be forcibly exhaled from the lungs after taking the deepest breath possible.
 @property fev6 The measurement of forced expiratory volume of a full six seconds of exhalation from the time of maximal inhalation.
 @property fet The amount of time it took to complete the maneuver.
 @property fef2575 Forced Expiratory Flow 25-75%: The forced expiratory flow during the middle portion of the expired forced vital capacity.
 @property pef Peak Expiratory Flow: The maximum speed of expiration, as measured with a peak flow meter.
 */
data class PeakFlow(
        @Expose
        @SerializedName("fev1") var fev1: MeasureFloatValue,
        @Expose
        @SerializedName("fvc") var fvc: MeasureFloatValue? = null,
        @Expose
        @SerializedName("fev6") var fev6: MeasureFloatValue? = null,
        @Expose
        @SerializedName("fef2575") var fef2575: MeasureFloatValue? = null,
        @Expose
        @SerializedName("pef") var pef: MeasureFloatValue? = null,
        @Expose
        @SerializedName("fet") var fet: MeasureFloatValue? = null,
        @Expose
        @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame) {
    /**
     * Gson with its default settings, so every field is written and null optionals are dropped
     * from the output.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeakFlow) return false

        // Fields are compared in the same order they are hashed below. All must match, including
        // the null optionals.
        if (this.fev1 != other.fev1) return false
        if (this.fvc != other.fvc) return false
        if (this.fev6 != other.fev6) return false
        if (this.fef2575 != other.fef2575) return false
        if (this.pef != other.pef) return false
        if (this.fet != other.fet) return false
        if (this.effectiveTimeFrame != other.effectiveTimeFrame) return false

        return true
    }

    override fun hashCode(): Int {
        // fev1 and effectiveTimeFrame are non-null and hashed directly. Each optional contributes
        // 0 when null, so instances differing only by which optionals are null can still collide.
        var result = fev1.hashCode()
        result = 31 * result + (fvc?.hashCode() ?: 0)
        result = 31 * result + (fev6?.hashCode() ?: 0)
        result = 31 * result + (fef2575?.hashCode() ?: 0)
        result = 31 * result + (pef?.hashCode() ?: 0)
        result = 31 * result + (fet?.hashCode() ?: 0)
        // Keep this list in step with equals, or equal objects could hash differently.
        result = 31 * result + effectiveTimeFrame.hashCode()
        return result
    }
}
