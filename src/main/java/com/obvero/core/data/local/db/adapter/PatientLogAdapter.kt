/*
 * Converts patient logs between the nested PatientLog record and a two-table store. That store
 * holds one MeasureHistoryHead row per log and a flat list of MeasureHistoryValue rows, each keyed
 * by a vital-sign code and an attribute code and carrying one int, float or blob. On the way in,
 * headFromPatientLog and valuesFromPatientLog flatten a log into rows. On the way out, fromHistory
 * groups rows by vital sign, then by attribute, and rebuilds each measure from the first row of
 * each group through RecordBuilder or the schema factories. convertToPatientLogs returns one log
 * per head, while convertToPatientLogsViaSessionId first merges each session's readings with
 * avgList, which writes the means into the records it is given, so the vital-sign, attribute and
 * data-type codes written on the way in must match the ones read on the way out.
 */
package com.obvero.core.data.local.db.adapter

import com.obvero.core.data.local.db.converter.PointArrayConverter
import com.obvero.core.data.local.db.converter.SleepQualityConverter
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.local.db.entity.MeasureHistoryHead
import com.obvero.core.data.local.db.entity.MeasureHistoryValue
import com.obvero.core.data.local.db.models.HistoryRecord
import com.obvero.core.data.local.db.models.MeasureDataType
import com.obvero.core.data.local.db.models.SyncStatus
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.enums.MealRelation
import com.obvero.core.devices.enums.SleepRelation
import com.obvero.core.devices.enums.SpecimenSource
import com.obvero.core.helper.GsonProvider
import com.obvero.omh.HealthUnits
import com.obvero.omh.RecordBuilder
import com.obvero.omh.UserInfo
import com.obvero.omh.schema.AmbientTemperature
import com.obvero.omh.schema.EffectiveTimeFrame
import com.obvero.omh.schema.ElectroCardioGram
import com.obvero.omh.schema.GlucoseMetaData
import com.obvero.omh.schema.MeasureFloatValue
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.omh.schema.PatientLog
import com.obvero.omh.schema.PpgGreen
import com.obvero.omh.schema.PpgIr
import com.obvero.omh.schema.PpgRed
import com.obvero.omh.schema.SimplifiedEcg
import com.obvero.omh.schema.custom.InputType
import com.obvero.omh.schema.custom.PlatformCode
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * Holds no state of its own. Every method builds new objects from its arguments, except avgList,
 * which changes fields on the first record of each attribute group it receives.
 */
object PatientLogAdapter {

    /**
     * Converts a patient log into the header row.
     */
    @JvmStatic
    fun headFromPatientLog(
        log: PatientLog,
        syncStatus : SyncStatus = SyncStatus.PENDING
    ): MeasureHistoryHead {
        // Nullable header fields fall back to fixed defaults: empty strings for userId, companyId
        // and utcOffset, 0 for hwId, times and sequence, and the MOBILE platform and WIRELESS
        // input type. A null start or end time is therefore stored as 0, which fromHistory turns
        // back into null. sessionId has no default, so a log without one throws here. ts is stored
        // as a JSON string by a fresh Gson instance and parsed again with GsonProvider on the way
        // out.
        return MeasureHistoryHead(userId = log.userId ?: "",
            companyId = log.companyId ?: "",
            hwId = log.hwId ?: 0,
            deviceId = log.deviceId,
            deviceModel = log.deviceModel,
            sessionId = log.sessionId!!,
            startTime = log.startTime ?: 0,
            endTime = log.endTime ?: 0,
            sequence = log.sequence ?: 0,
            ts = Gson().toJson(log.ts),
            syncStatus = syncStatus,
            utcOffset = log.utcOffset ?: "",
            rpmPlatform = log.rpmPlatform ?: PlatformCode.MOBILE,
            inputType = log.inputType ?: InputType.WIRELESS)
    }

    /**
     * Requires a non-null wrapped log, otherwise the !! below throws. The wrapper's syncPending
     * flag picks the header's status: true gives PENDING and false gives SYNCED, so only those two
     * statuses can come from this path.
     */
    @JvmStatic
    fun headFromLocalPatient(log : LocalPatientLog) : MeasureHistoryHead {
        val status = if (log.syncPending) SyncStatus.PENDING else SyncStatus.SYNCED
        return headFromPatientLog(log.log!!,status)
    }

    /**
     * Expands a patient log into Entity-Attribute-Value rows.
     *
     * @param measureId  Id of the head row the values belong to.
     */
    @JvmStatic
    fun valuesFromPatientLog(log: PatientLog, measureId: Long = 0L): List<MeasureHistoryValue> {
        // Rows are appended in the fixed order of the blocks below, and a measure contributes no
        // row when its object or main value is null. Every row receives the same measureId, which
        // is 0 unless the caller passes the id of the stored head. startTime stays nullable, but a
        // missing endTime is stored as 0, and a missing unit is stored as an empty string.
        val out = mutableListOf<MeasureHistoryValue>()

        // ── Heart Rate ───────────────────────────────────────────────────────
        log.heartRate?.let { hr ->
            hr.heartRate?.value?.let { value ->
                out += MeasureHistoryValue(
                    measureId,
                    VSCapability.HEART_RATE.value,
                    VSCapability.HEART_RATE.value,
                    MeasureDataType.INT,
                    intValue = value,
                    floatValue = null,
                    dataBlob = null,
                    unit = hr.heartRate?.unit?.code ?: "",
                    startTime = hr.effectiveTimeFrame?.startTime,
                    endTime = hr.effectiveTimeFrame?.endTime ?: 0L
                )
            }
        }

        // ── Oxygen Saturation + dependent attributes ──────────────────────────
        log.oxygenSaturation?.let { spo2 ->
            spo2.oxygenSaturation?.value?.let { value ->
                out += MeasureHistoryValue(
                    measureId,
                    VSCapability.OXYGEN_SATURATION.value,
                    VSCapability.OXYGEN_SATURATION.value,
                    MeasureDataType.INT,
                    intValue = value,
                    floatValue = null,
                    dataBlob = null,
                    unit = spo2.oxygenSaturation?.unit?.code ?: "",
                    startTime = spo2.effectiveTimeFrame?.startTime,
                    endTime = spo2.effectiveTimeFrame?.endTime ?: 0L
                )
                // Perfusion index and pleth rows are nested inside the SpO2 value's let, so a log
                // that has PI or pleth data but no SpO2 value stores neither of them. Both rows
                // reuse the SpO2 time frame.
                spo2.pi?.value?.let { piValue ->
                    out += MeasureHistoryValue(
                        measureId,
                        VSCapability.OXYGEN_SATURATION.value,
                        VSCapability.PI.value,
                        MeasureDataType.FLOAT,
                        intValue = null,
                        floatValue = piValue,
                        dataBlob = null,
                        unit = spo2.pi?.unit?.code ?: "",
                        startTime = spo2.effectiveTimeFrame?.startTime,
                        endTime = spo2.effectiveTimeFrame?.endTime ?: 0L
                    )
                }
                // The emptiness check reads pleths, but the blob is built from plethPoints, so the
                // two must describe the same waveform. With an empty or null pleths list, no pleth
                // row is written even if plethPoints holds data.
                if (!spo2.pleths.isNullOrEmpty()) {
                    out += MeasureHistoryValue(
                        measureId,
                        VSCapability.OXYGEN_SATURATION.value,
                        VSCapability.PLETH.value,
                        MeasureDataType.BLOB,
                        intValue = null,
                        floatValue = null,
                        dataBlob = PointArrayConverter.fromPointList(spo2.plethPoints),
                        unit = "",
                        startTime = spo2.effectiveTimeFrame?.startTime,
                        endTime = spo2.effectiveTimeFrame?.endTime ?: 0L
                    )
                }
            }
        }

        // ── Blood Pressure ───────────────────────────────────────────────────
        log.bloodPressure?.let { bp ->
            if (bp.diastolic != null && bp.systolic != null) {
                // Both pressures must be present before either row is written, so a half reading
                // is dropped as a whole. Each row keeps its own unit, and fromHistory later takes
                // the record's time from the systolic row only.
                out += MeasureHistoryValue(
                    measureId, VSCapability.BLOOD_PRESSURE.value,
                    VSCapability.DIASTOLIC_BLOOD_PRESSURE.value, MeasureDataType.INT,
                    intValue = bp.diastolic?.value,
                    floatValue = null,
                    dataBlob = null,
                    unit = bp.diastolic?.unit?.code ?: "",
                    startTime = bp.effectiveTimeFrame?.startTime,
                    endTime = bp.effectiveTimeFrame?.endTime ?: 0L
                )
                out += MeasureHistoryValue(
                    measureId, VSCapability.BLOOD_PRESSURE.value,
                    VSCapability.SYSTOLIC_BLOOD_PRESSURE.value, MeasureDataType.INT,
                    intValue = bp.systolic?.value,
                    floatValue = null,
                    dataBlob = null,
                    unit = bp.systolic?.unit?.code ?: "",
                    startTime = bp.effectiveTimeFrame?.startTime,
                    endTime = bp.effectiveTimeFrame?.endTime ?: 0L
                )
            }
        }

        // Weight, body temperature and respiratory rate are stored as FLOAT rows whose attribute
        // equals their vital sign. fromHistory reads floatValue for these, so the data type
        // written here and the field read there have to match.
        log.bodyWeight?.let { bw ->
            bw.mBodyWeight?.value?.let { value ->
                out += MeasureHistoryValue(
                    measureId,
                    VSCapability.BODY_WEIGHT.value,
                    VSCapability.BODY_WEIGHT.value,
                    MeasureDataType.FLOAT,
                    intValue = null,
                    floatValue = value,
                    dataBlob = null,
                    unit = bw.mBodyWeight?.unit?.code ?: "",
                    startTime = bw.effectiveTimeFrame?.startTime,
                    endTime = bw.effectiveTimeFrame?.endTime ?: 0L
                )
            }
        }

        log.bodyTemperature?.let { bt ->
            bt.temperature?.value?.let { value ->
                out += MeasureHistoryValue(
                    measureId,
                    VSCapability.BODY_TEMPERATURE.value,
                    VSCapability.BODY_TEMPERATURE.value,
                    MeasureDataType.FLOAT,
                    intValue = null,
                    floatValue = value,
                    dataBlob = null,
                    unit = bt.temperature?.unit?.code ?: "",
                    startTime = bt.effectiveTimeFrame?.startTime,
                    endTime = bt.effectiveTimeFrame?.endTime ?: 0L
                )
            }
        }

        // Respiratory rate reads its times from timeInterval rather than effectiveTimeFrame,
        // unlike the other measures.
        log.respiratoryRate?.let { rr ->
            rr.rr?.value?.let { value ->
                out += MeasureHistoryValue(
                    measureId,
                    VSCapability.RESPIRATORY_RATE.value,
                    VSCapability.RESPIRATORY_RATE.value,
                    MeasureDataType.FLOAT,
                    intValue = null,
                    floatValue = value,
                    dataBlob = null,
                    unit = rr.rr?.unit?.code ?: "",
                    startTime = rr.timeInterval?.startTime,
                    endTime = rr.timeInterval?.endTime ?: 0L
                )
            }
        }

        // ── Blood Glucose + metadata attributes ──────────────────────────────
        log.bloodGlucose?.let { bg ->
            bg.glucose?.value?.let { value ->
                out += MeasureHistoryValue(
                    measureId, VSCapability.BLOOD_GLUCOSE.value,
                    VSCapability.BLOOD_GLUCOSE.value, MeasureDataType.INT,
                    intValue = value,
                    floatValue = null,
                    dataBlob = null,
                    unit = bg.glucose?.unit?.code ?: "",
                    startTime = bg.effectiveTimeFrame?.startTime,
                    endTime = bg.effectiveTimeFrame?.endTime ?: 0L
                )
                // Meal, sleep and specimen codes are turned into their enum keys by
                // fromCode(...).key and stored as INT rows. fromHistory maps them back with
                // fromKey, and avgList keeps the first reading of these attributes instead of
                // averaging them. All three rows are written only when the glucose value itself is
                // present.
                bg.metadata?.mealRel?.let { mealRel ->
                    out += MeasureHistoryValue(
                        measureId, VSCapability.BLOOD_GLUCOSE.value,
                        VSCapability.BLOOD_GLUCOSE_MEAL.value, MeasureDataType.INT,
                        intValue = MealRelation.fromCode(mealRel).key,
                        floatValue = null,
                        dataBlob = null,
                        unit = "",
                        startTime = bg.effectiveTimeFrame?.startTime,
                        endTime = bg.effectiveTimeFrame?.endTime ?: 0L
                    )
                }
                bg.metadata?.sleepRel?.let { sleepRel ->
                    out += MeasureHistoryValue(
                        measureId, VSCapability.BLOOD_GLUCOSE.value,
                        VSCapability.BLOOD_GLUCOSE_SLEEP.value, MeasureDataType.INT,
                        intValue = SleepRelation.fromCode(sleepRel).key,
                        floatValue = null,
                        dataBlob = null,
                        unit = "",
                        startTime = bg.effectiveTimeFrame?.startTime,
                        endTime = bg.effectiveTimeFrame?.endTime ?: 0L
                    )
                }
                bg.metadata?.specimenSrc?.let { specSrc ->
                    out += MeasureHistoryValue(
                        measureId, VSCapability.BLOOD_GLUCOSE.value,
                        VSCapability.BLOOD_GLUCOSE_SPECIMEN.value, MeasureDataType.INT,
                        intValue = SpecimenSource.fromCode(specSrc).key,
                        floatValue = null,
                        dataBlob = null,
                        unit = "",
                        startTime = bg.effectiveTimeFrame?.startTime,
                        endTime = bg.effectiveTimeFrame?.endTime ?: 0L
                    )
                }
            }
        }

        // A row is written only when the ECG's value is non-empty. The blob is built from
        // ecgPoints and always carries the MV unit code, whatever unit the source used.
        log.electroCardioGram?.let { ecg ->
            if(ecg.value.isNullOrEmpty().not()) {
                out += MeasureHistoryValue(
                    measureId, VSCapability.ECG.value, VSCapability.ECG.value,
                    MeasureDataType.BLOB,
                    intValue = null, floatValue = null,
                    dataBlob = PointArrayConverter.fromPointList(ecg.ecgPoints),
                    unit = HealthUnits.MV.code,
                    startTime = ecg.effectiveTimeFrame?.startTime,
                    endTime = ecg.effectiveTimeFrame?.endTime ?: 0L
                )
            }
        }

        // Simplified ECG is filed under the ECG vital sign with its own attribute. On the way back
        // it shares one group with a full ECG, and fromHistory restores only one of the two.
        log.simplifiedEcg?.let { ecg ->
            ecg.simplifiedEcg?.let {
                if(it.value.isNullOrEmpty().not()) {
                    out += MeasureHistoryValue(
                        measureId, VSCapability.ECG.value, VSCapability.SIMPLIFIED_ECG.value,
                        MeasureDataType.BLOB,
                        intValue = null, floatValue = null,
                        dataBlob = PointArrayConverter.fromPointList(ecg.ecgPoints),
                        unit = it.unit?.code ?: "",
                        startTime = ecg.effectiveTimeFrame?.startTime,
                        endTime = ecg.effectiveTimeFrame?.endTime ?: 0L
                    )
                }
            }
        }

        // Each spirometry figure becomes its own FLOAT row under PEAK_FLOW, and all of them share
        // the peak-flow time frame. Any figure may be missing, but fromHistory needs the PEF row,
        // with a start time, to rebuild the record at all.
        log.peakFlow?.let { pf ->
            pf.pef?.value?.let {
                out += MeasureHistoryValue(measureId, VSCapability.PEAK_FLOW.value, VSCapability.PEF.value, MeasureDataType.FLOAT,
                    intValue = null, floatValue = it, dataBlob = null, unit = pf.pef?.unit?.code ?: "",
                    startTime = pf.effectiveTimeFrame?.startTime, endTime = pf.effectiveTimeFrame?.endTime ?: 0L)
            }
            pf.fet?.value?.let {
                out += MeasureHistoryValue(measureId, VSCapability.PEAK_FLOW.value, VSCapability.FET.value, MeasureDataType.FLOAT,
                    intValue = null, floatValue = it, dataBlob = null, unit = pf.fet?.unit?.code ?: "",
                    startTime = pf.effectiveTimeFrame?.startTime, endTime = pf.effectiveTimeFrame?.endTime ?: 0L)
            }
            pf.fev1?.value?.let {
                out += MeasureHistoryValue(measureId, VSCapability.PEAK_FLOW.value, VSCapability.FEV1.value, MeasureDataType.FLOAT,
                    intValue = null, floatValue = it, dataBlob = null, unit = pf.fev1?.unit?.code ?: "",
                    startTime = pf.effectiveTimeFrame?.startTime, endTime = pf.effectiveTimeFrame?.endTime ?: 0L)
            }
            pf.fev6?.value?.let {
                out += MeasureHistoryValue(measureId, VSCapability.PEAK_FLOW.value, VSCapability.FEV6.value, MeasureDataType.FLOAT,
                    intValue = null, floatValue = it, dataBlob = null, unit = pf.fev6?.unit?.code ?: "",
                    startTime = pf.effectiveTimeFrame?.startTime, endTime = pf.effectiveTimeFrame?.endTime ?: 0L)
            }
            pf.fef2575?.value?.let {
                out += MeasureHistoryValue(measureId, VSCapability.PEAK_FLOW.value, VSCapability.FEF2575.value, MeasureDataType.FLOAT,
                    intValue = null, floatValue = it, dataBlob = null, unit = pf.fef2575?.unit?.code ?: "",
                    startTime = pf.effectiveTimeFrame?.startTime, endTime = pf.effectiveTimeFrame?.endTime ?: 0L)
            }
            pf.fvc?.value?.let {
                out += MeasureHistoryValue(measureId, VSCapability.PEAK_FLOW.value, VSCapability.FVC.value, MeasureDataType.FLOAT,
                    intValue = null, floatValue = it, dataBlob = null, unit = pf.fvc?.unit?.code ?: "",
                    startTime = pf.effectiveTimeFrame?.startTime, endTime = pf.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        // Step count uses a single safe-call chain instead of a nested let, and its unit is always
        // the STEPS code rather than the unit on the source value.
        log.stepCount?.mStepCount?.value?.let {
            out += MeasureHistoryValue(measureId, VSCapability.STEP_COUNT.value, VSCapability.STEP_COUNT.value, MeasureDataType.INT,
                intValue = it, floatValue = null, dataBlob = null, unit = HealthUnits.STEPS.code,
                startTime = log.stepCount?.effectiveTimeFrame?.startTime, endTime = log.stepCount?.effectiveTimeFrame?.endTime ?: 0L)
        }

        // Green, red and IR channels share the PPG vital sign, each under its own attribute, and
        // each blob comes from the channel object's toPoints(). Unit is always RAW. fromHistory
        // restores only one channel per group, so a log that holds several channels comes back
        // with one of them.
        log.ppgGreen?.let { ppg ->
            ppg.ppgGreen?.let {
                if(it.value.isNullOrEmpty().not()) {
                    out += MeasureHistoryValue(
                        measureId, VSCapability.PPG.value, VSCapability.PPG_GREEN.value,
                        MeasureDataType.BLOB,
                        intValue = null, floatValue = null,
                        dataBlob = PointArrayConverter.fromPointList(ppg.toPoints()),
                        unit = com.obvero.omh.HealthUnits.RAW.code,
                        startTime = ppg.effectiveTimeFrame?.startTime,
                        endTime = ppg.effectiveTimeFrame?.endTime ?: 0L
                    )
                }
            }
        }

        log.ppgRed?.let { ppg ->
            ppg.ppgRed?.let {
                if(it.value.isNullOrEmpty().not()) {
                    out += MeasureHistoryValue(
                        measureId, VSCapability.PPG.value, VSCapability.PPG_RED.value,
                        MeasureDataType.BLOB,
                        intValue = null, floatValue = null,
                        dataBlob = PointArrayConverter.fromPointList(ppg.toPoints()),
                        unit = com.obvero.omh.HealthUnits.RAW.code,
                        startTime = ppg.effectiveTimeFrame?.startTime,
                        endTime = ppg.effectiveTimeFrame?.endTime ?: 0L
                    )
                }
            }
        }

        log.ppgIr?.let { ppg ->
            ppg.ppgIr?.let {
                if(it.value.isNullOrEmpty().not()) {
                    out += MeasureHistoryValue(
                        measureId, VSCapability.PPG.value, VSCapability.PPG_IR.value,
                        MeasureDataType.BLOB,
                        intValue = null, floatValue = null,
                        dataBlob = PointArrayConverter.fromPointList(ppg.toPoints()),
                        unit = com.obvero.omh.HealthUnits.RAW.code,
                        startTime = ppg.effectiveTimeFrame?.startTime,
                        endTime = ppg.effectiveTimeFrame?.endTime ?: 0L
                    )
                }
            }
        }

        // ── Body Composition ─────────────────────────────────────────────────
        log.bodyMassIndex?.let { bmi ->
            bmi.mBodyMassIndex?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.BODY_MASS_INDEX.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = bmi.mBodyMassIndex?.unit?.code ?: "",
                    startTime = bmi.effectiveTimeFrame?.startTime, endTime = bmi.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        // Each body-composition figure is an independent row under BODY_COMPOSITION, written only
        // when its own value is non-null, and every one of them takes its own time frame.
        log.bodyFatPercentage?.let { bfp ->
            bfp.mBodyFatPercentage?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.BODY_FAT_PERCENTAGE.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = bfp.mBodyFatPercentage?.unit?.code ?: "",
                    startTime = bfp.effectiveTimeFrame?.startTime, endTime = bfp.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        log.muscleMass?.let { mm ->
            mm.mMuscleMass?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_MUSCLE_MASS.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = mm.mMuscleMass?.unit?.code ?: "",
                    startTime = mm.effectiveTimeFrame?.startTime, endTime = mm.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        log.waterPercentage?.let { wp ->
            wp.mWaterPercentage?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_WATER_PERCENTAGE.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = wp.mWaterPercentage?.unit?.code ?: "",
                    startTime = wp.effectiveTimeFrame?.startTime, endTime = wp.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        // Visceral fat, basal metabolic rate and body type are written as INT rows, and the other
        // composition figures as FLOAT. The matching branches in fromHistory read intValue or
        // floatValue accordingly.
        log.visceralFat?.let { vf ->
            vf.mVisceralFat?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_VISCERAL_FAT.value,
                    MeasureDataType.INT, intValue = value, floatValue = null, dataBlob = null, unit = vf.mVisceralFat?.unit?.code ?: "",
                    startTime = vf.effectiveTimeFrame?.startTime, endTime = vf.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        log.boneMass?.let { bm ->
            bm.mBoneMass?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_BONE_MASS.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = bm.mBoneMass?.unit?.code ?: "",
                    startTime = bm.effectiveTimeFrame?.startTime, endTime = bm.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        log.basalMetabolicRate?.let { bmr ->
            bmr.mBasalMetabolicRate?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_BASAL_METABOLIC_RATE.value,
                    MeasureDataType.INT, intValue = value, floatValue = null, dataBlob = null, unit = bmr.mBasalMetabolicRate?.unit?.code ?: "",
                    startTime = bmr.effectiveTimeFrame?.startTime, endTime = bmr.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        log.proteinPercentage?.let { pp ->
            pp.mProteinPercentage?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_PROTEIN_PERCENTAGE.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = pp.mProteinPercentage?.unit?.code ?: "",
                    startTime = pp.effectiveTimeFrame?.startTime, endTime = pp.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        log.subcutaneousFatPercentage?.let { sfp ->
            sfp.mSubcutaneousFatPercentage?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_SUBCUTANEOUS_FAT_PERCENTAGE.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = sfp.mSubcutaneousFatPercentage?.unit?.code ?: "",
                    startTime = sfp.effectiveTimeFrame?.startTime, endTime = sfp.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        log.fatLevel?.let { fl ->
            fl.mFatLevel?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_FAT_LEVEL.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = fl.mFatLevel?.unit?.code ?: "",
                    startTime = fl.effectiveTimeFrame?.startTime, endTime = fl.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        log.bodyType?.let { bt ->
            bt.mBodyType?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_BODY_TYPE.value,
                    MeasureDataType.INT, intValue = value, floatValue = null, dataBlob = null, unit = bt.mBodyType?.unit?.code ?: "",
                    startTime = bt.effectiveTimeFrame?.startTime, endTime = bt.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        log.suggestWeight?.let { sw ->
            sw.mSuggestWeight?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_SUGGEST_WEIGHT.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = sw.mSuggestWeight?.unit?.code ?: "",
                    startTime = sw.effectiveTimeFrame?.startTime, endTime = sw.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        // Body Fat
        log.bodyFat?.let { bf ->
            bf.impedance?.let {
                // Impedance, age, gender, height and weight are each written on their own when
                // non-null, and impedance, age and gender have no unit. fromHistory rebuilds body
                // fat only when the impedance row exists, and then needs all four of the other
                // rows, so a partial set can be stored but cannot always be read back.
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_BODY_FAT_IMPEDANCE.value,
                    MeasureDataType.INT, intValue = it, floatValue = null, dataBlob = null, unit = "",
                    startTime = bf.effectiveTimeFrame?.startTime, endTime = bf.effectiveTimeFrame?.endTime ?: 0L)
            }
            bf.age?.let {
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_BODY_FAT_AGE.value,
                    MeasureDataType.INT, intValue = it, floatValue = null, dataBlob = null, unit = "",
                    startTime = bf.effectiveTimeFrame?.startTime, endTime = bf.effectiveTimeFrame?.endTime ?: 0L)
            }
            bf.gender?.let {
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_BODY_FAT_GENDER.value,
                    MeasureDataType.INT, intValue = it, floatValue = null, dataBlob = null, unit = "",
                    startTime = bf.effectiveTimeFrame?.startTime, endTime = bf.effectiveTimeFrame?.endTime ?: 0L)
            }
            bf.height?.let {
                // Height is stored as an INT with the CM unit and weight as a FLOAT with the KG
                // unit. Both units are fixed here rather than taken from the source.
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_BODY_FAT_HEIGHT.value,
                    MeasureDataType.INT, intValue = it, floatValue = null, dataBlob = null, unit = HealthUnits.CM.code,
                    startTime = bf.effectiveTimeFrame?.startTime, endTime = bf.effectiveTimeFrame?.endTime ?: 0L)
            }
            bf.weight?.let {
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_BODY_FAT_WEIGHT.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = it, dataBlob = null, unit = HealthUnits.KG.code,
                    startTime = bf.effectiveTimeFrame?.startTime, endTime = bf.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        // Lean Body Mass
        log.leanBodyMass?.let { lbm ->
            lbm.value?.let {
                // Lean body mass and skeletal muscle mass read a nested value object and a
                // timeFrame field instead of the effectiveTimeFrame used elsewhere.
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_LEAN_BODY_MASS.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = it.value, dataBlob = null, unit = it.unit?.code ?: "",
                    startTime = lbm.timeFrame?.startTime, endTime = lbm.timeFrame?.endTime ?: 0L)
            }
        }

        // Skeletal Muscle Mass
        log.skeletalMuscleMass?.let { smm ->
            smm.value?.let {
                out += MeasureHistoryValue(measureId, VSCapability.BODY_COMPOSITION.value, VSCapability.CUSTOM_SKELETAL_MUSCLE_MASS.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = it.value, dataBlob = null, unit = it.unit?.code ?: "",
                    startTime = smm.timeFrame?.startTime, endTime = smm.timeFrame?.endTime ?: 0L)
            }
        }

        // ── Other measures ───────────────────────────────────────────────────
        log.heartRateVariability?.let { hrv ->
            hrv.floatValue?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.HEART_RATE_VARIABILITY.value, VSCapability.HEART_RATE_VARIABILITY.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = hrv.floatValue?.unit?.code ?: "",
                    startTime = hrv.effectiveTimeFrame?.startTime, endTime = hrv.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        log.ambientTemperature?.let { at ->
            at.mAmbientTemperature?.value?.let { value ->
                out += MeasureHistoryValue(measureId, VSCapability.AMBIENT_TEMPERATURE.value, VSCapability.AMBIENT_TEMPERATURE.value,
                    MeasureDataType.FLOAT, intValue = null, floatValue = value, dataBlob = null, unit = at.mAmbientTemperature?.unit?.code ?: "",
                    startTime = at.effectiveTimeFrame?.startTime, endTime = at.effectiveTimeFrame?.endTime ?: 0L)
            }
        }

        // A row is written only when sleepStages is non-empty. The whole sleep-quality object is
        // serialised into the blob by SleepQualityConverter, and fromHistory hands that blob
        // straight back to the same converter.
        log.sleepQuality?.let {
            if(it.sleepStages.isNullOrEmpty().not()) {
                out += MeasureHistoryValue(measureId, VSCapability.SLEEP_QUALITY.value, VSCapability.SLEEP_QUALITY.value,
                    MeasureDataType.BLOB, intValue = null, floatValue = null,
                    dataBlob = SleepQualityConverter.fromSleepQuality(log.sleepQuality),
                    unit = com.obvero.omh.HealthUnits.RAW.code, startTime = it.effectiveTimeFrame?.startTime,
                    endTime = it.effectiveTimeFrame?.endTime ?: 0L
                )
            }
        }

        // An empty list is returned for a log with no recognised measures, and a caller can still
        // store the head without any values.
        return out
    }

    /**
     * Rebuilds one log from a head and the value rows that belong to it. Head times of 0 become
     * null again, and ts is parsed back from its JSON string. For each vital sign, the first row
     * of each attribute is used and later rows are ignored. Row times are reduced to what the
     * RecordBuilder calls accept, which for most measures is the endTime alone.
     */
    fun fromHistory(head: MeasureHistoryHead, values: List<MeasureHistoryValue>): LocalPatientLog {

        // Build a shell patientLog
        val patientLog = PatientLog(
            userId         = head.userId,
            hwId           = head.hwId,
            deviceId       = head.deviceId,
            deviceModel    = head.deviceModel,
            sentDate       = head.sentDate,
            utcOffset = head.utcOffset,
            rpmPlatform = head.rpmPlatform,
            inputType = head.inputType,
            sessionId      = head.sessionId,
            startTime      = head.startTime.takeIf { it != 0L },
            endTime        = head.endTime.takeIf { it != 0L },
            sequence       = head.sequence,
            ts             = GsonProvider.get().fromJson(head.ts, Any::class.java),
            companyId      = head.companyId
        )

        // Group values by vital sign for easier lookup
        val byVitalSign = values.groupBy { it.vitalSign }

        // A vital-sign code that no branch matches is skipped without error. A code that does
        // match but lacks a row a branch requires throws through one of the !! below.
        byVitalSign.forEach { (vitalSign, vitalSignValues) ->

            // Group by attribute within this vital sign
            val byAttribute = vitalSignValues.groupBy { it.attribute }

            when(vitalSign) {

                VSCapability.HEART_RATE.value -> {
                    // Requires both intValue and startTime on the heart-rate row. A row stored
                    // from a heart rate without a start time therefore fails here even though the
                    // writer accepted it.
                    val hr = byAttribute[VSCapability.HEART_RATE.value]?.first()
                    hr?.let {
                        patientLog.heartRate = RecordBuilder.createHeartRate(
                            it.intValue!!,
                            it.startTime!!,
                            it.endTime
                        )
                    }
                }

                // The main SpO2 row is required, because spo2!! and spo2Time!! throw when it is
                // absent, even if PI or pleth rows exist. The record is rebuilt from the end time
                // only.
                VSCapability.OXYGEN_SATURATION.value -> {
                    val spo2 = byAttribute[VSCapability.OXYGEN_SATURATION.value]?.first()?.intValue
                    val spo2Time = byAttribute[VSCapability.OXYGEN_SATURATION.value]?.first()?.endTime
                    val pi = byAttribute[VSCapability.PI.value]?.first()
                    val plethBlob = byAttribute[VSCapability.PLETH.value]?.first()?.dataBlob
                    val plethList = PointArrayConverter.toPointList(plethBlob)
                    val pointsList = OxygenSaturation.fromPoints(plethList)
                    val oxygenSaturation = RecordBuilder.createSPO2(
                        spo2!!,
                        spo2Time!!
                    ).apply {
                        pi?.let {
                            // PI is optional. Its unit is recovered from the stored code through
                            // HealthUnits.fromCode, and its floatValue must be present.
                            this.pi = MeasureFloatValue(it.floatValue!!, com.obvero.omh.HealthUnits.fromCode(it.unit))
                        }
                        // pleths is always set to whatever OxygenSaturation.fromPoints builds from
                        // the converted pleth blob, including when there is no pleth row and the
                        // blob is null.
                        pleths = pointsList
                    }

                    patientLog.oxygenSaturation = oxygenSaturation
                }

                VSCapability.BLOOD_PRESSURE.value -> {
                    val diaBp = byAttribute[VSCapability.DIASTOLIC_BLOOD_PRESSURE.value]?.first()?.intValue
                    val sysBp = byAttribute[VSCapability.SYSTOLIC_BLOOD_PRESSURE.value]?.first()?.intValue
                    val endTime = byAttribute[VSCapability.SYSTOLIC_BLOOD_PRESSURE.value]?.first()?.endTime
                    // Both pressure rows must exist. The end time comes from the systolic row, and
                    // the diastolic row's times are ignored.
                    val bloodPressure = RecordBuilder.createBloodPressure(
                        sysBp!!,
                        diaBp!!,
                        endTime!!
                    )

                    patientLog.bloodPressure = bloodPressure
                }

                VSCapability.BODY_WEIGHT.value -> {
                    val bodyWeight = byAttribute[VSCapability.BODY_WEIGHT.value]?.first()
                    // Weight, temperature, respiratory rate and HRV each need their single FLOAT
                    // row with a non-null value. Only endTime is passed on, and weight is widened
                    // to Double for its builder.
                    patientLog.bodyWeight = RecordBuilder.createBodyWeight(bodyWeight?.floatValue!!.toDouble(), bodyWeight.endTime)
                }

                VSCapability.BODY_TEMPERATURE.value -> {
                    val bodyTemp = byAttribute[VSCapability.BODY_TEMPERATURE.value]?.first()
                    patientLog.bodyTemperature = RecordBuilder.createBodyTemperature(bodyTemp?.floatValue!!, bodyTemp.endTime)
                }

                VSCapability.RESPIRATORY_RATE.value -> {
                    val rr = byAttribute[VSCapability.RESPIRATORY_RATE.value]?.first()
                    patientLog.respiratoryRate = RecordBuilder.createRR(rr?.floatValue!!, rr.endTime)
                }

                VSCapability.BLOOD_GLUCOSE.value -> {
                    val bloodGlucose = byAttribute[VSCapability.BLOOD_GLUCOSE.value]?.first()
                    // Metadata is first filled with WHOLE_BLOOD, RANDOM and ON_WAKING, and then
                    // each default is replaced only when a matching row exists and its key maps to
                    // an enum value. A glucose record read back therefore always has metadata,
                    // even if none was stored.
                    patientLog.bloodGlucose = RecordBuilder.createGlucose(bloodGlucose?.intValue!!, bloodGlucose.endTime)
                    // Default metadata, replaced below by the stored values
                    patientLog.bloodGlucose?.metadata = GlucoseMetaData(
                        specimenSrc = SpecimenSource.WHOLE_BLOOD.code,
                        mealRel = MealRelation.RANDOM.code,
                        sleepRel = SleepRelation.ON_WAKING.code
                    )

                    // Optional vars
                    // Specimen
                    val specimenSrc = byAttribute[VSCapability.BLOOD_GLUCOSE_SPECIMEN.value]?.first()?.intValue
                    // If fromKey finds no entry for the stored key, the let does nothing and the
                    // default set above stays in place. The same holds for the meal and sleep
                    // blocks below.
                    specimenSrc?.let { srcKey ->
                        SpecimenSource.fromKey(srcKey)?.let { source ->
                            patientLog.bloodGlucose?.metadata?.specimenSrc = source.code
                        }
                    }

                    // Meal relation
                    val mealRel = byAttribute[VSCapability.BLOOD_GLUCOSE_MEAL.value]?.first()?.intValue
                    mealRel?.let { relKey ->
                        MealRelation.fromKey(relKey)?.let { mealRelation ->
                            patientLog.bloodGlucose?.metadata?.mealRel = mealRelation.code
                        }
                    }

                    // Sleep relation
                    val sleepRel = byAttribute[VSCapability.BLOOD_GLUCOSE_SLEEP.value]?.first()?.intValue
                    sleepRel?.let { relKey ->
                        SleepRelation.fromKey(relKey)?.let { sleepRelation ->
                            patientLog.bloodGlucose?.metadata?.sleepRel = sleepRelation.code
                        }
                    }
                }

                VSCapability.ECG.value -> {
                    // Full ECG takes precedence over simplified ECG. When both rows are in the
                    // group, only electroCardioGram is restored, and in either case the blob must
                    // convert to a non-null point list.
                    if (byAttribute.containsKey(VSCapability.ECG.value)) {
                        val ecg = byAttribute[VSCapability.ECG.value]?.first()
                        val ecgPoints = PointArrayConverter.toPointList(ecg?.dataBlob)
                        patientLog.electroCardioGram = ElectroCardioGram.fromPoints(ecgPoints!!)
                    } else if (byAttribute.containsKey(VSCapability.SIMPLIFIED_ECG.value)) {
                        val simplifiedEcg = byAttribute[VSCapability.SIMPLIFIED_ECG.value]?.first()
                        val simplifiedEcgPoints = PointArrayConverter.toPointList(simplifiedEcg?.dataBlob)
                        patientLog.simplifiedEcg = SimplifiedEcg.fromPoints(simplifiedEcgPoints!!)
                    }
                }

                VSCapability.PPG.value -> {
                    // Channels are checked in the order red, green, IR, and only the first one
                    // present is restored. For example, a group with green and IR rows yields
                    // ppgGreen alone.
                    if (byAttribute.containsKey(VSCapability.PPG_RED.value)) {
                        val ppgRed = byAttribute[VSCapability.PPG_RED.value]?.first()
                        val ppgPoints = PointArrayConverter.toPointList(ppgRed?.dataBlob)
                        patientLog.ppgRed = PpgRed.fromPoints(ppgPoints!!)
                    } else if (byAttribute.containsKey(VSCapability.PPG_GREEN.value)) {
                        val ppgGreen = byAttribute[VSCapability.PPG_GREEN.value]?.first()
                        val ppgPoints = PointArrayConverter.toPointList(ppgGreen?.dataBlob)
                        patientLog.ppgGreen = PpgGreen.fromPoints(ppgPoints!!)
                    } else if (byAttribute.containsKey(VSCapability.PPG_IR.value)) {
                        val ppgIr = byAttribute[VSCapability.PPG_IR.value]?.first()
                        val ppgPoints = PointArrayConverter.toPointList(ppgIr?.dataBlob)
                        patientLog.ppgIr = PpgIr.fromPoints(ppgPoints!!)
                    }
                }

                VSCapability.PEAK_FLOW.value -> {
                    val pef = byAttribute[VSCapability.PEF.value]?.first()
                    val fev1 = byAttribute[VSCapability.FEV1.value]?.first()
                    val fev6 = byAttribute[VSCapability.FEV6.value]?.first()
                    val fev2575 = byAttribute[VSCapability.FEF2575.value]?.first()
                    val fvc = byAttribute[VSCapability.FVC.value]?.first()
                    val fet = byAttribute[VSCapability.FET.value]?.first()

                    // All spirometry figures are optional and passed as nullable Doubles. The PEF
                    // row and its startTime are required, though, and the whole record takes its
                    // times from that row.
                    patientLog.peakFlow = RecordBuilder.createPeakFlow(
                        fvc?.floatValue?.toDouble(),
                        fev1?.floatValue?.toDouble(),
                        fev6?.floatValue?.toDouble(),
                        fev2575?.floatValue?.toDouble(),
                        pef?.floatValue?.toDouble(),
                        fet?.floatValue?.toDouble(),
                        pef!!.startTime!!, pef.endTime
                    )
                }

                VSCapability.STEP_COUNT.value -> {
                    val stepCount = byAttribute[VSCapability.STEP_COUNT.value]?.first()

                    // Step count needs both intValue and startTime. Its end time is passed as
                    // stored, which is 0 when the source had none.
                    patientLog.stepCount = RecordBuilder.createStepCount(
                        stepCount?.intValue!!,
                        stepCount.startTime!!, stepCount.endTime
                    )
                }

                // Each body-composition figure is restored only if its row exists. A row that
                // exists but has a null value throws on the !!, so INT figures must carry intValue
                // and FLOAT figures floatValue.
                VSCapability.BODY_COMPOSITION.value -> {
                    val bmi = byAttribute[VSCapability.BODY_MASS_INDEX.value]?.first()
                    bmi?.let { patientLog.bodyMassIndex = RecordBuilder.createBodyMassIndex(it.floatValue?.toDouble()!!, it.endTime) }

                    val bodyFatPercentage = byAttribute[VSCapability.BODY_FAT_PERCENTAGE.value]?.first()
                    bodyFatPercentage?.let { patientLog.bodyFatPercentage = RecordBuilder.createBodyFatPercentage(it.floatValue?.toDouble()!!, it.endTime) }

                    val muscleMass = byAttribute[VSCapability.CUSTOM_MUSCLE_MASS.value]?.first()
                    muscleMass?.let { patientLog.muscleMass = RecordBuilder.createMuscleMass(it.floatValue?.toDouble()!!, it.endTime) }

                    val waterPercentage= byAttribute[VSCapability.CUSTOM_WATER_PERCENTAGE.value]?.first()
                    waterPercentage?.let { patientLog.waterPercentage = RecordBuilder.createWaterPercentage(it.floatValue?.toDouble()!!, it.endTime) }

                    val visceralFat= byAttribute[VSCapability.CUSTOM_VISCERAL_FAT.value]?.first()
                    visceralFat?.let { patientLog.visceralFat = RecordBuilder.createVisceralFat(it.intValue!!, it.endTime) }

                    val bmr = byAttribute[VSCapability.CUSTOM_BASAL_METABOLIC_RATE.value]?.first()
                    bmr?.let { patientLog.basalMetabolicRate = RecordBuilder.createBMR(it.intValue!!, it.endTime) }

                    val protein = byAttribute[VSCapability.CUSTOM_PROTEIN_PERCENTAGE.value]?.first()
                    protein?.let { patientLog.proteinPercentage = RecordBuilder.createProteinPercentage(it.floatValue?.toDouble()!!, it.endTime) }

                    val subcut = byAttribute[VSCapability.CUSTOM_SUBCUTANEOUS_FAT_PERCENTAGE.value]?.first()
                    subcut?.let { patientLog.subcutaneousFatPercentage = RecordBuilder.createSubcutaneousFatPercentage(it.floatValue?.toDouble()!!, it.endTime) }

                    val fatLevel = byAttribute[VSCapability.CUSTOM_FAT_LEVEL.value]?.first()
                    fatLevel?.let { patientLog.fatLevel = RecordBuilder.createFatLevel(it.floatValue?.toDouble()!!, it.endTime) }

                    val boneMass = byAttribute[VSCapability.CUSTOM_BONE_MASS.value]?.first()
                    boneMass?.let { patientLog.boneMass = RecordBuilder.createBoneMass(it.floatValue?.toDouble()!!, it.endTime) }

                    val bodyType = byAttribute[VSCapability.CUSTOM_BODY_TYPE.value]?.first()
                    bodyType?.let { patientLog.bodyType = RecordBuilder.createBodyType(it.intValue!!, it.endTime) }

                    val suggested = byAttribute[VSCapability.CUSTOM_SUGGEST_WEIGHT.value]?.first()
                    suggested?.let { patientLog.suggestWeight = RecordBuilder.createSuggestWeight(it.floatValue?.toDouble()!!, it.endTime) }

                    val lbm = byAttribute[VSCapability.CUSTOM_LEAN_BODY_MASS.value]?.first()
                    lbm?.let { patientLog.leanBodyMass = RecordBuilder.createLeanBodyMass(it.floatValue?.toDouble()!!, it.endTime) }

                    val smm = byAttribute[VSCapability.CUSTOM_SKELETAL_MUSCLE_MASS.value]?.first()
                    smm?.let { patientLog.skeletalMuscleMass = RecordBuilder.createSkeletalMuscleMass(it.floatValue?.toDouble()!!, it.endTime) }

                    val impedance = byAttribute[VSCapability.CUSTOM_BODY_FAT_IMPEDANCE.value]?.first()
                    val age = byAttribute[VSCapability.CUSTOM_BODY_FAT_AGE.value]?.first()
                    val gender = byAttribute[VSCapability.CUSTOM_BODY_FAT_GENDER.value]?.first()
                    val height = byAttribute[VSCapability.CUSTOM_BODY_FAT_HEIGHT.value]?.first()
                    val weight = byAttribute[VSCapability.CUSTOM_BODY_FAT_WEIGHT.value]?.first()
                    // Impedance is what triggers body fat. Once it is present, age, gender, height
                    // and weight rows with values are all required, and the record takes
                    // impedance's endTime.
                    if(impedance != null) {
                        patientLog.bodyFat = RecordBuilder.createBodyFat(
                            UserInfo(age?.intValue!!, gender?.intValue!!, height?.intValue!!, weight?.floatValue!!),
                            impedance.intValue!!,
                            impedance.endTime
                        )
                    }

                }

                VSCapability.HEART_RATE_VARIABILITY.value -> {
                    val hrv = byAttribute[VSCapability.HEART_RATE_VARIABILITY.value]?.first()
                    patientLog.heartRateVariability = RecordBuilder.createHRV(hrv?.floatValue!!, hrv.endTime)
                }

                VSCapability.AMBIENT_TEMPERATURE.value -> {
                    val ambient = byAttribute[VSCapability.AMBIENT_TEMPERATURE.value]?.first()
                    // Ambient temperature is built directly rather than through RecordBuilder,
                    // with its unit resolved from the stored code and its time frame from endTime
                    // only.
                    patientLog.ambientTemperature = AmbientTemperature(
                        MeasureFloatValue(ambient?.floatValue!!, com.obvero.omh.HealthUnits.fromCode(ambient.unit)),
                        EffectiveTimeFrame(ambient.endTime)
                    )
                }

                VSCapability.SLEEP_QUALITY.value -> {
                    // The converter receives the first sleep-quality blob, and the log's
                    // sleepQuality is set to whatever toSleepQuality returns for it.
                    if (byAttribute.containsKey(VSCapability.SLEEP_QUALITY.value)) {
                        val sleepQuality = byAttribute[VSCapability.SLEEP_QUALITY.value]?.first()
                        patientLog.sleepQuality =
                            SleepQualityConverter.toSleepQuality(sleepQuality?.dataBlob)
                    }
                }
            }
        }

        // The wrapper copies identity fields from the head, and syncPending is true only for a
        // PENDING status, so every other status reads back as not pending.
        val log = LocalPatientLog(
            userId = head.userId,
            hwId = head.hwId,
            sentDate = head.sentDate,
            log = patientLog,
            syncPending = head.syncStatus == SyncStatus.PENDING,
            sessionId = head.sessionId
        )

        // The database id is copied after construction, and headFromLocalPatient does not read it.
        log.id = head.id
        return log

    }

    /**
     * Expects every record to share one head. Only the first record's head is used, and records
     * whose value is null are dropped, so a group holding only such records rebuilds a log with
     * the head fields and no measures.
     */
    private fun fromHistory(records : List<HistoryRecord>) : LocalPatientLog {
        if(records.isNotEmpty()) {

            // Collect the value rows; the head is shared by all records
            val values = records.mapNotNull { it.value }

            // With avgList input, the first record is the first blob record if any exists,
            // otherwise the first averaged record. Its head then supplies the ids, times, ts and
            // sync status of the merged log.
            return fromHistory(records.first().head,values)

        } else {
            // An empty group has no head to rebuild from. Groups produced by groupBy are never
            // empty, so the two public converters do not reach this branch.
            throw IllegalArgumentException()
        }
    }

    /**
     * Produces one log per distinct measureId, in the order each id first appears. Every row in a
     * group is passed on unchanged.
     */
    fun convertToPatientLogs(records: List<HistoryRecord>): List<LocalPatientLog> {
        return records.groupBy { it.measureId }.map { (_, group) ->
            fromHistory(group)
        }
    }

    /**
     * Merges one session's readings into one set of rows. Blob records pass through untouched, and
     * numeric records are reduced to a single record per attribute that holds the mean. Records
     * with neither a blob nor a number are dropped.
     */
    fun avgList(records: List<HistoryRecord>) : List<HistoryRecord>{
        val new = mutableListOf<HistoryRecord>()
        // Blob records are kept whole and never merged, so a session with two ECG rows returns
        // both. fromHistory later uses only the first.
        val recordsWithBlobData = records.filter { it.dataBlob != null }

        // Grouping is by attribute alone, so two vital signs that share an attribute code would be
        // averaged together. groupBy keeps groups in the order of each attribute's first
        // appearance.
        val recordsToBeAvg = records
            .filter { it.intValue != null || it.floatValue != null }
            .groupBy { it.attribute }
            .map { (_,group) ->
                val dataType = group.firstOrNull()?.dataType
                // The mean is written into the group's first record, which is returned in place of
                // the group. Because that record is the same object the caller passed in, the
                // caller's list sees the new value too.
                val len = group.size
                with(group.first()) {
                    when(dataType) {
                        MeasureDataType.INT -> {
                            // Every record in an INT group must carry intValue, or the !! throws.
                            // The data type is taken from the first record only.
                            val sum = group.sumOf { it.intValue!! }
                            this.apply {
                                // Integer averages divide as Float and round to nearest, so
                                // readings 71, 72 and 74 (sum 217, len 3, 72.33) store 72, and 71
                                // and 72 (71.5) store 72.
                                // Category codes (meal, sleep, specimen, gender, body type) keep
                                // the first reading instead of a mean.
                                if (attribute !in setOf(
                                        VSCapability.BLOOD_GLUCOSE_MEAL.value,
                                        VSCapability.BLOOD_GLUCOSE_SLEEP.value,
                                        VSCapability.BLOOD_GLUCOSE_SPECIMEN.value,
                                        VSCapability.CUSTOM_BODY_FAT_GENDER.value,
                                        VSCapability.CUSTOM_BODY_TYPE.value
                                    )) intValue = (sum.toFloat() / len).roundToInt()
                            }
                        }

                        MeasureDataType.FLOAT -> {
                            // Floats are summed as Double, and the sum is then narrowed to Float
                            // before dividing. For example, readings 36.5 and 36.8 sum to 73.3,
                            // which over len 2 gives about 36.65.
                            val sum = group.sumOf { it.floatValue!!.toDouble() }
                            this.apply {
                               floatValue = (sum.toFloat() / len).let {
                                   // Perfusion index is rounded to a whole number after averaging.
                                   // For example, readings 1.2 and 1.9 give 3.1 over 2, which is
                                   // 1.55, and that is stored as 2.0.
                                   if(attribute == VSCapability.PI.value) it.roundToInt().toFloat() else it
                               }
                            }
                        }
                        // Other data types are kept as they are
                        else -> {
                            // Any other data type leaves the first record as it is, and the
                            // remaining records of the group are discarded.
                            this
                        }
                    }
                }

        }

        // Blob records come first in the result, which decides whose head fromHistory uses for the
        // merged log.
        new.addAll(recordsWithBlobData)
        new.addAll(recordsToBeAvg)
        return new
    }

    /**
     * Merges every head that shares a sessionId into one log. The readings are averaged per
     * attribute by avgList before fromHistory rebuilds them, and the session's head fields come
     * from whichever record avgList places first.
     */
    fun convertToPatientLogsViaSessionId(records: List<HistoryRecord>): List<LocalPatientLog> {
        return records.groupBy { it.sessionId}.map { (_, group) ->
            fromHistory(avgList(group))
        }
    }

}
