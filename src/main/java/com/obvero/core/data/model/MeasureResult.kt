package com.obvero.core.data.model

import com.obvero.omh.schema.AmbientTemperature
import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.BodyWeight
import com.obvero.omh.schema.ElectroCardioGram
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.omh.schema.StepCount
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

/**
 * The result of a single measurement, containing any of the measurement types
 * @param oxygenSaturation the [OxygenSaturation] result.
 * @param heartRate the [HeartRate] result.
 * @param bloodPressure the [BloodPressure] result.
 * @param bloodGlucose the [BloodGlucose] result.
 * @param electroCardioGram the [ElectroCardioGram] result.
 * @param ambientTemperature the [AmbientTemperature] result.
 * @param bodyTemperature the [BodyTemperature] result.
 * @param bodyWeight the [BodyWeight] result.
 * @param stepCount the [StepCount] result.
 * @param type the type of the result: the [MeasureResultType] enum.
 */
data class MeasureResult(
    @Expose
    @SerializedName("oxygen_saturation")
    var oxygenSaturation: OxygenSaturation? = null,
    @Expose
    @SerializedName("heart_rate")
    var heartRate: HeartRate? = null,
    @Expose
    @SerializedName("blood_pressure")
    var bloodPressure: BloodPressure? = null,
    @Expose
    @SerializedName("blood_glucose")
    var bloodGlucose: BloodGlucose? = null,
    @Expose
    @SerializedName("electro_cardio_gram")
    var electroCardioGram: ElectroCardioGram? = null,
    @Expose
    @SerializedName("ambient_temperature")
    var ambientTemperature: AmbientTemperature? = null,
    @Expose
    @SerializedName("body_temperature")
    var bodyTemperature: BodyTemperature? = null,
    @Expose
    @SerializedName("body_weight")
    var bodyWeight: BodyWeight? = null,
    @Expose
    @SerializedName("step_count")
    var stepCount: StepCount? = null,
    var type: MeasureResultType = MeasureResultType.RESULT
) {
    /**
     * Fluent setter: it overwrites this instance in place and returns the same object, so several
     * calls can be chained. Because the class is a data class with var fields, copies share none
     * of these later changes.
     */
    fun oxygenSaturation(m: OxygenSaturation): MeasureResult {
        oxygenSaturation = m
        return this
    }

    fun heartRate(m: HeartRate): MeasureResult {
        heartRate = m
        return this
    }

    fun bloodPressure(m: BloodPressure): MeasureResult {
        bloodPressure = m
        return this
    }

    fun bloodGlucose(m: BloodGlucose): MeasureResult {
        bloodGlucose = m
        return this
    }

    fun electroCardioGram(m: ElectroCardioGram): MeasureResult {
        electroCardioGram = m
        return this
    }

    fun ambientTemperature(m: AmbientTemperature): MeasureResult {
        ambientTemperature = m
        return this
    }

    fun bodyTemperature(m: BodyTemperature): MeasureResult {
        bodyTemperature = m
        return this
    }

    fun bodyWeight(m: BodyWeight): MeasureResult {
        bodyWeight = m
        return this
    }

    fun stepCount(m: StepCount): MeasureResult {
        stepCount = m
        return this
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Checks whether [other] was taken in the same minute and has the same value, rounded to one decimal.
     */
    fun compareWithTemperature(other: BodyTemperature): Boolean {
        // If either reading lacks a time frame, or this result has no body temperature, the result
        // is false rather than an exception.
        val tB = bodyTemperature?.effectiveTimeFrame?.timeUpToMinute ?: return false
        val tA = other.effectiveTimeFrame?.timeUpToMinute ?: return false
        // Rounds to one decimal, for example 36.64 becomes 366.4, which rounds to 366, giving
        // 36.6. 36.65 becomes 366.5, which rounds to 367, giving 36.7.
        val vB = bodyTemperature?.temperature?.value?.let { (it * 10).roundToInt() / 10.0 } ?: return false
        val vA = (other.temperature.value * 10).roundToInt() / 10.0

        // Both values go through the same rounding, so the exact double comparison only has to
        // match the one-decimal results.
        return (tB == tA) && (vB == vA)
    }
}
