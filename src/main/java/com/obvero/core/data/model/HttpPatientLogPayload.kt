/*
 * Builds the JSON body for sending one patient log. The companion `from` copies every property of
 * a `PatientLog` into a fresh payload, and `toString` renders that payload with Gson. Each
 * property is nullable and starts as null, so a payload can be created empty and filled field by
 * field, which is what `from` does. Each property's JSON key comes from its `@SerializedName`, not
 * from the Kotlin name. Renaming a property therefore leaves the wire format unchanged, while
 * editing an annotation changes it. A new property also needs a matching line in `from`, or it
 * stays null in every converted payload.
 */
package com.obvero.core.data.model

import com.obvero.omh.schema.AmbientTemperature
import com.obvero.omh.schema.BasalMetabolicRate
import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyFat
import com.obvero.omh.schema.BodyFatPercentage
import com.obvero.omh.schema.BodyMassIndex
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.BodyType
import com.obvero.omh.schema.BodyWeight
import com.obvero.omh.schema.BoneMass
import com.obvero.omh.schema.ElectroCardioGram
import com.obvero.omh.schema.FatLevel
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.HeartRateVariability
import com.obvero.omh.schema.LeanBodyMass
import com.obvero.omh.schema.MuscleMass
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.omh.schema.PatientLog
import com.obvero.omh.schema.PeakFlow
import com.obvero.omh.schema.PpgGreen
import com.obvero.omh.schema.PpgIr
import com.obvero.omh.schema.PpgRed
import com.obvero.omh.schema.ProteinPercentage
import com.obvero.omh.schema.RPMGps
import com.obvero.omh.schema.RespiratoryRate
import com.obvero.omh.schema.SimplifiedEcg
import com.obvero.omh.schema.SkeletalMuscleMass
import com.obvero.omh.schema.SleepQuality
import com.obvero.omh.schema.StepCount
import com.obvero.omh.schema.SubcutaneousFatPercentage
import com.obvero.omh.schema.SuggestWeight
import com.obvero.omh.schema.VisceralFat
import com.obvero.omh.schema.WaterPercentage
import com.obvero.omh.schema.custom.InputType
import com.obvero.omh.schema.custom.PlatformCode
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The keys mix camelCase (userId, hwId, deviceId, companyId) with snake_case. The body-composition
 * fields from muscleMass through skeletalMuscleMass are sent under a custom_ prefix that their
 * property names lack, so muscleMass goes out as custom_muscle_mass while bodyMassIndex goes out
 * as body_mass_index. Anything reading this JSON has to match these keys exactly.
 */
class HttpPatientLogPayload(

    @SerializedName("userId")
    @Expose
    var userId: String? = null,

    @SerializedName("hwId")
    @Expose
    var hwId: String? = null,

    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null,

    @SerializedName("deviceModel")
    @Expose
    var deviceModel: String? = null,

    @SerializedName("sent_date")
    @Expose
    var sentDate: Long? = null,

    @SerializedName("gps")
    @Expose
    var gps: RPMGps? = null,

    @SerializedName("utc_offset")
    @Expose
    var utcOffset: String? = null,

    @SerializedName("rpm_platform")
    @Expose
    var rpmPlatform: PlatformCode? = null,

    @SerializedName("input_type")
    @Expose
    var inputType: InputType? = null,

    @SerializedName("oxygen_saturation")
    @Expose
    var oxygenSaturation: OxygenSaturation? = null,

    @SerializedName("heart_rate")
    @Expose
    var heartRate: HeartRate? = null,

    @SerializedName("respiratory_rate")
    @Expose
    var respiratoryRate: RespiratoryRate? = null,

    @SerializedName("heart_rate_variability")
    @Expose
    var heartRateVariability: HeartRateVariability? = null,

    @SerializedName("blood_pressure")
    @Expose
    var bloodPressure: BloodPressure? = null,

    @SerializedName("blood_glucose")
    @Expose
    var bloodGlucose: BloodGlucose? = null,

    @SerializedName("electro_cardio_gram")
    @Expose
    var electroCardioGram: ElectroCardioGram? = null,

    @SerializedName("simplified_ecg")
    @Expose
    var simplifiedEcg: SimplifiedEcg? = null,

    @SerializedName("ambient_temperature")
    @Expose
    var ambientTemperature: AmbientTemperature? = null,

    @SerializedName("body_temperature")
    @Expose
    var bodyTemperature: BodyTemperature? = null,

    @SerializedName("body_weight")
    @Expose
    var bodyWeight: BodyWeight? = null,

    @SerializedName("step_count")
    @Expose
    var stepCount: StepCount? = null,

    @SerializedName("peak_flow")
    @Expose
    var peakFlow: PeakFlow? = null,

    @SerializedName("ppg_green")
    @Expose
    var ppgGreen: PpgGreen? = null,

    @SerializedName("ppg_red")
    @Expose
    var ppgRed: PpgRed? = null,

    @SerializedName("ppg_ir")
    @Expose
    var ppgIr: PpgIr? = null,

    @SerializedName("sleep_quality")
    @Expose
    var sleepQuality: SleepQuality? = null,

    @SerializedName("body_mass_index")
    @Expose
    var bodyMassIndex: BodyMassIndex? = null,

    @SerializedName("body_fat_percentage")
    @Expose
    var bodyFatPercentage: BodyFatPercentage? = null,

    @SerializedName("custom_muscle_mass")
    @Expose
    var muscleMass: MuscleMass? = null,

    @SerializedName("custom_water_percentage")
    @Expose
    var waterPercentage: WaterPercentage? = null,

    @SerializedName("custom_visceral_fat")
    @Expose
    var visceralFat: VisceralFat? = null,

    @SerializedName("custom_bone_mass")
    @Expose
    var boneMass: BoneMass? = null,

    @SerializedName("custom_basal_metabolic_rate")
    @Expose
    var basalMetabolicRate: BasalMetabolicRate? = null,

    @SerializedName("custom_protein_percentage")
    @Expose
    var proteinPercentage: ProteinPercentage? = null,

    @SerializedName("custom_subcutaneous_fat_percentage")
    @Expose
    var subcutaneousFatPercentage: SubcutaneousFatPercentage? = null,

    @SerializedName("custom_fat_level")
    @Expose
    var fatLevel: FatLevel? = null,

    @SerializedName("custom_body_type")
    @Expose
    var bodyType: BodyType? = null,

    @SerializedName("custom_suggest_weight")
    @Expose
    var suggestWeight: SuggestWeight? = null,

    @SerializedName("custom_body_fat")
    @Expose
    var bodyFat: BodyFat? = null,

    @SerializedName("custom_lean_body_mass")
    @Expose
    var leanBodyMass: LeanBodyMass? = null,

    @SerializedName("custom_skeletal_muscle_mass")
    @Expose
    var skeletalMuscleMass: SkeletalMuscleMass? = null,

    @SerializedName("ts")
    @Expose
    var ts: Any? = null,

    @SerializedName("start_time")
    @Expose
    var startTime: Long? = null,

    @SerializedName("end_time")
    @Expose
    var endTime: Long? = null,

    @SerializedName("session_id")
    @Expose
    var sessionId: Long? = null,

    @SerializedName("sequence")
    @Expose
    var sequence: Long? = null,

    @SerializedName("measure_time")
    @Expose
    var measureTime: Long? = null,

    @SerializedName("companyId")
    @Expose
    var companyId: String? = null
) {

    // Returns the serialized JSON rather than a debug description, so logging a payload or putting
    // it in a string template prints the full body.
    override fun toString(): String {
        // A plain Gson() ignores @Expose, because that annotation only filters fields when the
        // builder enables excludeFieldsWithoutExposeAnnotation. By default it also leaves out null
        // properties, so a payload with only userId and heartRate set serializes to just "userId"
        // and "heart_rate". A new Gson instance is built on every call.
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object {
        /**
         * Assigns each property straight from the log, with no checks or fallback values, so a
         * null in the log stays null here and then drops out of the JSON.
         */
        fun from(log: PatientLog): HttpPatientLogPayload {
            // The all-default constructor lets this start from no arguments, so every property
            // begins as null before the assignments below overwrite it.
            val p = HttpPatientLogPayload()
            p.userId = log.userId
            // hwId is the only value converted here, via toString(). The safe call keeps a null
            // hwId as null, so it is omitted from the JSON instead of becoming the text "null".
            p.hwId = log.hwId?.toString()
            p.deviceId = log.deviceId
            p.deviceModel = log.deviceModel
            p.sentDate = log.sentDate
            p.gps = log.gps
            p.utcOffset = log.utcOffset
            p.rpmPlatform = log.rpmPlatform
            p.inputType = log.inputType
            p.oxygenSaturation = log.oxygenSaturation
            p.heartRate = log.heartRate
            p.respiratoryRate = log.respiratoryRate
            p.heartRateVariability = log.heartRateVariability
            p.bloodPressure = log.bloodPressure
            p.bloodGlucose = log.bloodGlucose
            p.electroCardioGram = log.electroCardioGram
            p.simplifiedEcg = log.simplifiedEcg
            p.ambientTemperature = log.ambientTemperature
            p.bodyTemperature = log.bodyTemperature
            p.bodyWeight = log.bodyWeight
            p.stepCount = log.stepCount
            p.peakFlow = log.peakFlow
            p.ppgGreen = log.ppgGreen
            p.ppgRed = log.ppgRed
            p.ppgIr = log.ppgIr
            p.sleepQuality = log.sleepQuality
            p.bodyMassIndex = log.bodyMassIndex
            p.bodyFatPercentage = log.bodyFatPercentage
            p.muscleMass = log.muscleMass
            p.waterPercentage = log.waterPercentage
            p.visceralFat = log.visceralFat
            p.boneMass = log.boneMass
            p.basalMetabolicRate = log.basalMetabolicRate
            p.proteinPercentage = log.proteinPercentage
            p.subcutaneousFatPercentage = log.subcutaneousFatPercentage
            p.fatLevel = log.fatLevel
            p.bodyType = log.bodyType
            p.suggestWeight = log.suggestWeight
            p.bodyFat = log.bodyFat
            p.leanBodyMass = log.leanBodyMass
            p.skeletalMuscleMass = log.skeletalMuscleMass
            // ts is declared as Any?, so Gson chooses how to write it from the runtime type of
            // whatever the log holds. A number and a string stored here produce differently shaped
            // JSON under the same "ts" key.
            p.ts = log.ts
            p.startTime = log.startTime
            p.endTime = log.endTime
            p.sessionId = log.sessionId
            p.sequence = log.sequence
            p.measureTime = log.measureTime
            // The payload is returned as is, with no check that userId, companyId or any
            // measurement is present.
            p.companyId = log.companyId
            return p
        }
    }
}
