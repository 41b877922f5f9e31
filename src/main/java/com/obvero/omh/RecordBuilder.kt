/*
 * Turns raw device readings into schema records. Each factory wraps a number in MeasureIntValue or
 * MeasureFloatValue with a fixed HealthUnits unit. It pairs that value with an EffectiveTimeFrame,
 * built from one timestamp for point readings or from a TimeInterval for spans such as heart rate,
 * steps, ECG and peak flow. The SpO2 overloads all funnel into createSPO2WithPleth, which attaches
 * the perfusion index and pleth samples only when they are supplied. Double inputs are narrowed to
 * Float, and both peak-flow factories return null when FEV1 is missing.
 */
package com.obvero.omh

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
import com.obvero.omh.schema.EffectiveTimeFrame
import com.obvero.omh.schema.FatLevel
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.HeartRateVariability
import com.obvero.omh.schema.LeanBodyMass
import com.obvero.omh.schema.MeasureFloatArray
import com.obvero.omh.schema.MeasureFloatValue
import com.obvero.omh.schema.MeasureIntValue
import com.obvero.omh.schema.MuscleMass
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.omh.schema.PeakFlow
import com.obvero.omh.schema.Pleth
import com.obvero.omh.schema.Point
import com.obvero.omh.schema.ProteinPercentage
import com.obvero.omh.schema.RespiratoryRate
import com.obvero.omh.schema.SimplifiedEcg
import com.obvero.omh.schema.SkeletalMuscleMass
import com.obvero.omh.schema.StepCount
import com.obvero.omh.schema.SubcutaneousFatPercentage
import com.obvero.omh.schema.SuggestWeight
import com.obvero.omh.schema.TimeInterval
import com.obvero.omh.schema.VisceralFat
import com.obvero.omh.schema.WaterPercentage

import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object RecordBuilder {
    /**
     * Sentinel meaning no perfusion index was measured; a genuine pi of exactly -1f is
     * indistinguishable from it and is dropped the same way.
     */
    const val UNINITIALIZED_VALUE = -1f

    @JvmStatic
    fun createSPO2(spo2: Int, time: Long): OxygenSaturation {
        // Passes the sentinel so the resulting record carries no pi field.
        return createSPO2(spo2, UNINITIALIZED_VALUE, time)
    }

    @JvmStatic
    fun createSPO2(spo2: Int, pi: Float, time: Long): OxygenSaturation {
        // Null pleths means the record gets no waveform; the pleths field is left as
        // OxygenSaturation's constructor set it.
        return createSPO2WithPleth(spo2, pi, null, time)
    }

    @JvmStatic
    fun createECGs(
        rawEcgs: List<Point>,
        start: Long,
        end: Long
    ): SimplifiedEcg {
        return createECGsWithConverter(rawEcgs, start, end, null)
    }

    /**
     * The default converter value only helps Kotlin callers; Java callers must pass null
     * explicitly or use createECGs.
     */
    @JvmStatic
    fun createECGsWithConverter(
        rawEcgs: List<Point>,
        start: Long,
        end: Long,
        converter: IEcgConverter? = null
    ): SimplifiedEcg {
        // Interleaved pairs: sample value followed by its timestamp
        val ecgArray: MutableList<Any> = ArrayList(rawEcgs.size * 2)
        // Output order follows input order, so the list must already be in time order if consumers
        // expect that; an empty list yields an empty array.
        for (point in rawEcgs) {
            // With a converter the sample is its converted float, otherwise point.value.toFloat();
            // e.g. a raw 512 becomes 512.0 without conversion.
            ecgArray.add(if (converter != null) {
                converter.convert(point.value)
            } else {
                point.value.toFloat()
            })
            ecgArray.add(point.time)
        }

        // The whole series is tagged millivolts, so a converter is expected to emit mV;
        // unconverted raw values get the same unit.
        val smf = MeasureFloatArray(ecgArray, HealthUnits.MV)
        return SimplifiedEcg(smf, EffectiveTimeFrame(null, TimeInterval(start, end)))
    }

    @JvmStatic
    fun createRR(value: Float, time: Long): RespiratoryRate {
        return RespiratoryRate(MeasureFloatValue(value, HealthUnits.BRPM), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createHRV(value: Float, time: Long): HeartRateVariability {
        return HeartRateVariability(MeasureFloatValue(value, HealthUnits.MS), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createSPO2WithPleth(
        spo2: Int,
        pi: Float,
        pleths: List<Pleth>?,
        time: Long
    ): OxygenSaturation {
        val saturation =
            OxygenSaturation(MeasureIntValue(spo2, HealthUnits.PERCENT), EffectiveTimeFrame(time))
        // Compared with != against the sentinel, so NaN is not equal to -1f and would still be
        // stored.
        if (pi != UNINITIALIZED_VALUE) {
            saturation.pi = MeasureFloatValue(pi, HealthUnits.PERCENT)
        }
        // An empty list is treated like null, so a record never carries an empty pleths list.
        if (pleths != null && pleths.isNotEmpty()) {
            saturation.pleths = pleths
        }
        return saturation
    }

    @JvmStatic
    fun createSPO2WithPoints(
        spo2: Int,
        pi: Float,
        points: List<Point>?,
        time: Long
    ): OxygenSaturation {
        // Null points stay null, and an empty points list maps to an empty list, which
        // createSPO2WithPleth then skips.
        return createSPO2WithPleth(
            spo2,
            pi,
            points?.map { createPleth(it.value, it.time) },
            time)
    }

    @JvmStatic
    fun createPleth(pleth: Int, time: Long): Pleth {
        return Pleth(pleth, EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createHeartRate(bpm: Int, start: Long, end: Long): HeartRate {
        // Heart rate is recorded over a span; start and end are passed as given, with no check
        // that start is not after end.
        return HeartRate(MeasureIntValue(bpm, HealthUnits.BPM), EffectiveTimeFrame(null, TimeInterval(start, end)))
    }

    @JvmStatic
    fun createBloodPressure(sys: Int, dia: Int, time: Long): BloodPressure {
        return BloodPressure(MeasureIntValue(sys, HealthUnits.MM_HG), MeasureIntValue(dia, HealthUnits.MM_HG), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createBodyTemperature(temperature: Float, time: Long): BodyTemperature {
        return BodyTemperature(MeasureFloatValue(temperature, HealthUnits.CELSIUS), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createBodyWeight(weight: Double, time: Long): BodyWeight {
        return BodyWeight(MeasureFloatValue(weight.toFloat(), HealthUnits.KG), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createGlucose(value: Float, end: Long): BloodGlucose {
        // Rounds to the nearest integer before storing, e.g. 98.5f becomes 99 and 98.4f becomes
        // 98; a NaN value makes roundToInt throw IllegalArgumentException. The reading is stored
        // as a zero-length interval with start equal to end rather than a single time.
        return BloodGlucose(MeasureIntValue(value.roundToInt(), HealthUnits.MG_PER_DL), EffectiveTimeFrame(null, TimeInterval(end, end)))
    }

    @JvmStatic
    fun createGlucose(value: Int, end: Long): BloodGlucose {
        // Same zero-length interval as the Float overload, but the value is stored without
        // rounding.
        return BloodGlucose(MeasureIntValue(value, HealthUnits.MG_PER_DL), EffectiveTimeFrame(null, TimeInterval(end, end)))
    }

    @JvmStatic
    fun createBodyFat(info: UserInfo, impedance: Int, time: Long): BodyFat {
        // Copies the profile values at call time, so later edits to the mutable UserInfo do not
        // affect this record.
        return BodyFat(
            impedance,
            info.age,
            info.gender,
            info.height,
            info.weight,
            EffectiveTimeFrame(time)
        )
    }

    @JvmStatic
    fun createBodyMassIndex(htBMI: Double, time: Long): BodyMassIndex {
        // Narrowing to Float keeps about seven significant digits, e.g. 22.8571428 becomes roughly
        // 22.857143.
        return BodyMassIndex(MeasureFloatValue(htBMI.toFloat(), HealthUnits.KGPERM2), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createBodyFatPercentage(value: Double, time: Long): BodyFatPercentage {
        return BodyFatPercentage(MeasureFloatValue(value.toFloat(), HealthUnits.PERCENT), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createMuscleMass(value: Double, time: Long): MuscleMass {
        return MuscleMass(MeasureFloatValue(value.toFloat(), HealthUnits.KG), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createWaterPercentage(value: Double, time: Long): WaterPercentage {
        return WaterPercentage(MeasureFloatValue(value.toFloat(), HealthUnits.PERCENT), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createVisceralFat(value: Int, time: Long): VisceralFat {
        // Built without a unit, unlike the mass and percentage factories.
        return VisceralFat(MeasureIntValue(value), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createBoneMass(value: Double, time: Long): BoneMass {
        return BoneMass(MeasureFloatValue(value.toFloat(), HealthUnits.KG), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createBMR(value: Int, time: Long): BasalMetabolicRate {
        return BasalMetabolicRate(MeasureIntValue(value, HealthUnits.KCAL), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createProteinPercentage(value: Double, time: Long): ProteinPercentage {
        return ProteinPercentage(MeasureFloatValue(value.toFloat(), HealthUnits.PERCENT), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createSubcutaneousFatPercentage(value: Double, time: Long): SubcutaneousFatPercentage {
        return SubcutaneousFatPercentage(MeasureFloatValue(value.toFloat(), HealthUnits.PERCENT), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createFatLevel(value: Double, time: Long): FatLevel {
        // Also unitless, though the value is a narrowed Double rather than an Int.
        return FatLevel(MeasureFloatValue(value.toFloat()), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createBodyType(value: Int, time: Long): BodyType {
        // Unitless integer reading, like createVisceralFat.
        return BodyType(MeasureIntValue(value), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createSuggestWeight(value: Double, time: Long): SuggestWeight {
        return SuggestWeight(MeasureFloatValue(value.toFloat(), HealthUnits.KG), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createStepCount(step: Int, start: Long, end: Long): StepCount {
        return StepCount(MeasureIntValue(step, HealthUnits.STEPS), EffectiveTimeFrame(null, TimeInterval(start, end)))
    }

    @JvmStatic
    fun createLeanBodyMass(leanBodyMass: Double, time: Long): LeanBodyMass {
        return LeanBodyMass(MeasureFloatValue(leanBodyMass.toFloat(), HealthUnits.KG), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createSkeletalMuscleMass(skeletalMuscleMass: Double, time: Long): SkeletalMuscleMass {
        return SkeletalMuscleMass(MeasureFloatValue(skeletalMuscleMass.toFloat(), HealthUnits.KG), EffectiveTimeFrame(time))
    }

    @JvmStatic
    fun createPeakFlow(fvc: Double?, fev1: Double?, fev6: Double?, fef2575: Double?, pef: Double?, from: Long, to: Long): PeakFlow? {
        // FEV1 is the one required measure; without it no record is built, even if every other
        // value is present.
        fev1 ?: return null
        val timeInterval = TimeInterval(from, to)
        // Each optional measure stays null when its input is null, so the record includes only the
        // values that were supplied.
        val fvc_ = fvc?.let { MeasureFloatValue(it.toFloat(), HealthUnits.LITER) }
        val fev1_ = MeasureFloatValue(fev1.toFloat(), HealthUnits.LITER)
        val fev6_ = fev6?.let { MeasureFloatValue(it.toFloat(), HealthUnits.LITER) }
        val fef2575_ = fef2575?.let { MeasureFloatValue(it.toFloat(), HealthUnits.LITER_PER_SECOND) }
        val pef_ = pef?.let { MeasureFloatValue(it.toFloat(), HealthUnits.LITER_PER_SECOND) }
        val effetiveTimeFrame = EffectiveTimeFrame(null, timeInterval)
        // The constructor takes FEV1 first; the sixth argument, which the other overload fills
        // with fet, is null here.
        return PeakFlow(fev1_, fvc_, fev6_, fef2575_, pef_, null, effetiveTimeFrame)
    }

    @JvmStatic
    fun createPeakFlow(fvc: Double?, fev1: Double?, fev6: Double?, fef2575: Double?, pef: Double?, fet: Double?, from: Long, to: Long): PeakFlow? {
        fev1 ?: return null
        val timeInterval = TimeInterval(from, to)
        val fev1_ = MeasureFloatValue(fev1.toFloat(), HealthUnits.LITER)
        val fvc_ = fvc?.let { MeasureFloatValue(it.toFloat(), HealthUnits.LITER) }
        val fev6_ = fev6?.let { MeasureFloatValue(it.toFloat(), HealthUnits.LITER) }
        val fef2575_ = fef2575?.let { MeasureFloatValue(it.toFloat(), HealthUnits.LITER_PER_SECOND) }
        val pef_ = pef?.let { MeasureFloatValue(it.toFloat(), HealthUnits.LITER_PER_SECOND) }
        val fet_ = fet?.let { MeasureFloatValue(it.toFloat(), HealthUnits.SECONDS) }
        val effetiveTimeFrame = EffectiveTimeFrame(null, timeInterval)
        return PeakFlow(fev1_, fvc_, fev6_, fef2575_, pef_, fet_, effetiveTimeFrame)
    }
}
