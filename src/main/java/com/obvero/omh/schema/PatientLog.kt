/*
 * Holds one patient log entry as a flat record of nullable fields that Gson maps to and from JSON
 * under the @SerializedName keys. Each reading or body-composition value sits in its own typed
 * field, next to identity, device, location and timing fields. The secondary constructor fills
 * only the user and send time and leaves the rest for callers to set. toString renders the whole
 * record as JSON, and mac derives a value from hwId on each read.
 */
package com.obvero.omh.schema

import com.obvero.omh.Utils
import com.obvero.omh.schema.custom.InputType
import com.obvero.omh.schema.custom.PlatformCode
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so the no-argument constructor builds an empty record, and the
 * generated equals, hashCode and copy cover only these constructor properties. ts is typed Any, so
 * Gson writes it by its runtime type, and on reading a JSON number comes back as a Double rather
 * than a Long.
 */
data class PatientLog(
    @Expose@SerializedName("userId")
    var userId : String? = null,
    @Expose@SerializedName("hwId")
    var hwId : Long? = null,
    @Expose@SerializedName("deviceId")
    var deviceId: String? = null,
    @Expose@SerializedName("deviceModel")
    var deviceModel: String? = null,
    @Expose
    @SerializedName("sent_date")
    var sentDate : Long? = null,@Expose@SerializedName("gps") var gps : RPMGps? = null,

    @Expose
    @SerializedName("utc_offset")
    var utcOffset: String? = null,@Expose@SerializedName("rpm_platform") var rpmPlatform : PlatformCode? = null,@Expose@SerializedName("input_type")
    var inputType: InputType? = null,@Expose@SerializedName("oxygen_saturation")
    var oxygenSaturation: OxygenSaturation? = null,@Expose@SerializedName("heart_rate")
    var heartRate: HeartRate? = null,@Expose@SerializedName("respiratory_rate") var respiratoryRate : RespiratoryRate? = null,@Expose@SerializedName("heart_rate_variability") var heartRateVariability: HeartRateVariability? = null,@Expose@SerializedName("blood_pressure") var bloodPressure: BloodPressure? = null,@Expose@SerializedName("blood_glucose") var bloodGlucose: BloodGlucose? = null,@Expose@SerializedName("electro_cardio_gram") var electroCardioGram: ElectroCardioGram? = null,@Expose@SerializedName("simplified_ecg") var simplifiedEcg : SimplifiedEcg? = null,@Expose@SerializedName("ambient_temperature") var ambientTemperature : AmbientTemperature? = null,@Expose@SerializedName("body_temperature") var bodyTemperature: BodyTemperature? = null,@Expose@SerializedName("body_weight")
    var bodyWeight: BodyWeight? = null,@Expose@SerializedName("step_count")
    var stepCount: StepCount? = null,@Expose@SerializedName("peak_flow")
    var peakFlow: PeakFlow? = null,@Expose@SerializedName("ppg_green")
    var ppgGreen: PpgGreen? = null,@Expose@SerializedName("ppg_red")
    var ppgRed: PpgRed? = null,@Expose@SerializedName("ppg_ir")
    var ppgIr: PpgIr? = null,@Expose@SerializedName("sleep_quality") var sleepQuality: SleepQuality? = null,@Expose@SerializedName("body_mass_index") var bodyMassIndex: BodyMassIndex? = null,@Expose@SerializedName("body_fat_percentage")
    var bodyFatPercentage: BodyFatPercentage? = null,// Custom Fields//
    @Expose
    @SerializedName("custom_muscle_mass")
    var muscleMass: MuscleMass? = null,@Expose@SerializedName("custom_water_percentage") var waterPercentage: WaterPercentage? = null,@Expose@SerializedName("custom_visceral_fat") var visceralFat: VisceralFat? = null,@Expose@SerializedName("custom_bone_mass") var boneMass: BoneMass? = null,@Expose@SerializedName("custom_basal_metabolic_rate") var basalMetabolicRate: BasalMetabolicRate? = null,@Expose@SerializedName("custom_protein_percentage") var proteinPercentage: ProteinPercentage? = null,@Expose@SerializedName("custom_subcutaneous_fat_percentage") var subcutaneousFatPercentage: SubcutaneousFatPercentage? = null,@Expose@SerializedName("custom_fat_level") var fatLevel : FatLevel? = null,@Expose@SerializedName("custom_body_type") var bodyType: BodyType? = null,@Expose@SerializedName("custom_suggest_weight") var suggestWeight : SuggestWeight? = null,@Expose@SerializedName("custom_body_fat") var bodyFat: BodyFat? = null,@Expose@SerializedName("custom_lean_body_mass") var leanBodyMass: LeanBodyMass? = null,@Expose@SerializedName("custom_skeletal_muscle_mass") var skeletalMuscleMass: SkeletalMuscleMass? = null,// Time
    @Expose
    @SerializedName("ts")
    var ts : Any? = null,
    @Expose
    @SerializedName("start_time")
    var startTime: Long? = null,@Expose@SerializedName("end_time")
    var endTime: Long? = null,@Expose@SerializedName("session_id")
    var sessionId: Long? = null,@Expose@SerializedName("sequence")
    var sequence: Long? = null,@Expose@SerializedName("measure_time")
    var measureTime: Long? = null,@Expose@SerializedName("companyId")
        var companyId: String? = null,
)
{

    // Delegates to the all-null primary constructor, then sets userId and sentDate, so every other
    // field stays null until assigned.
    constructor(uid: String,time:Long) : this() {
        userId = uid
        sentDate = time
    }

    // Replaces the data class's generated toString, so logging or string concatenation yields JSON
    // instead of the PatientLog(...) form.
    override fun toString(): String {
        // A default Gson ignores @Expose and writes every field, but it skips null fields, so
        // readings that were never set do not appear in the output.
        val gson = Gson()

        return gson.toJson(this)
    }

    // Computed on each access with no backing field, so it is left out of the JSON and of equals.
    // hwId may still be null when it is passed to num2mac.
    val mac
        get() = Utils.num2mac(hwId)

}
