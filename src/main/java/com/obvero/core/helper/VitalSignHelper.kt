/*
 * Turns health readings into flat BaseVitalSignInfo records, one per measured sign, each tagged
 * with the VSCapability value that names it. The companion object has two entry points. One takes
 * a list of NearHealthData and keeps only the latest reading of each sign. The other walks the
 * sections of one PatientLog in a fixed order, adds records for present sections, can convert
 * glucose, temperature and weight through a LocalizedUnit, and derives an FEV1/FVC percentage from
 * two peak-flow readings. Each call builds and returns a new ArrayList, and nothing is kept
 * between calls.
 */
package com.obvero.core.helper

import com.obvero.core.data.api.request.BaseVitalSignInfo
import com.obvero.core.data.api.response.NearHealthData
import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.omh.HealthUnits
import com.obvero.omh.schema.PatientLog

/**
 * Has no instance state; its functions live in the companion object, so callers use
 * VitalSignHelper.detectVitalSigns without creating an instance.
 */
class VitalSignHelper {
    companion object {

        private fun buildBaseVitalSignInfo(
            deviceModel: String?,
            deviceId: String?,
            hwid: Long?,
            startDateTime: Long?,
            endDateTime: Long?,
            ssid: Long?,
            vitalSign: String,
            value: Any?,
            unit: HealthUnits?,
            platform: String
        ): BaseVitalSignInfo {
            return BaseVitalSignInfo(
                vitalSign = vitalSign,
                sessionId = ssid,
                deviceId = hwid.toString(),
                modelId = deviceModel,
                macId = deviceId,
                value = value,
                valueUnit = unit,
                startDateTime = startDateTime,
                endDateTime = endDateTime,
                dataSource = platform,
            )
        }

        /**
         * Collapses a batch of NearHealthData into one record per distinct value of n, in the
         * order each n first appears in the input. Each record copies its fields from the reading
         * with the largest d in that group; on a tie, maxByOrNull keeps the earliest such reading
         * in input order. An empty input gives an empty list. Example: readings (n=A, d=10), (n=B,
         * d=12), (n=A, d=15) give two records, A built from the d=15 reading and B from the d=12
         * one.
         */
        fun detectVitalSigns(nearHealthDatas: ArrayList<NearHealthData>, platform: String): ArrayList<BaseVitalSignInfo> {
            val vsInfo = ArrayList<BaseVitalSignInfo>()
            // distinct keeps first-occurrence order, and that order becomes the output order;
            // groupBy on the next line builds the per-key lists from which each latest reading is
            // picked.
            val vsList = nearHealthDatas.map { it.n }.distinct()
            val groupedData = nearHealthDatas.groupBy { it.n }
            // one entry per vital sign, taken from its latest reading
            vsList.forEach {
                // The !! cannot fail here: every key in vsList comes from the same input that
                // groupedData was built from, so its group exists and holds at least one reading.
                val latestData = groupedData[it]?.maxByOrNull { it.d }!!
                // A single reading has one timestamp, so d fills both startDateTime and
                // endDateTime. Model and MAC come from cloudDeviceInfo and are null when it is
                // absent, while deviceId takes the reading's own h.
                vsInfo.add(
                    BaseVitalSignInfo(
                        vitalSign = it,
                        sessionId = latestData.sid.toLong(),
                        deviceId = latestData.h,
                        modelId = latestData.cloudDeviceInfo?.model,
                        macId = latestData.cloudDeviceInfo?.id,
                        value = latestData.v,
                        valueUnit = latestData.u,
                        startDateTime = latestData.d,
                        endDateTime = latestData.d,
                        dataSource = platform
                    )
                )
            }

            // Records stay in vsList order; no sorting by time happens across different signs.
            return vsInfo
        }

        /**
         * Maps each present section of a patient log to one or more records, all sharing the same
         * session, device, platform and input type. A null log gives an empty list. The output
         * order follows the order of the sections below, and sections that are absent add nothing.
         * When localizedUnit is given, glucose, temperature and weight values are converted by it.
         */
        fun detectVitalSigns(patientLog: PatientLog?, sessionId: Long?, platform: String, localizedUnit: LocalizedUnit? = null): ArrayList<BaseVitalSignInfo> {
            // Every section below appends to this one list, and the same list is returned after
            // the input-type pass at the end.
            val vsInfo = ArrayList<BaseVitalSignInfo>()

            // The lambda parameter shadows the nullable argument with a non-null patientLog, so
            // the section reads below need no null checks on the log itself.
            patientLog?.let { patientLog ->
                patientLog.heartRate?.let {
                    // In this section and most of those below, effectiveTimeFrame.startTime
                    // becomes startDateTime and effectiveTimeFrame.time becomes endDateTime. A
                    // missing time frame or a missing inner reading leaves those fields null, but
                    // the record is still added because only the section itself is checked.
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.HEART_RATE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.heartRate?.value,
                            valueUnit = it.heartRate?.unit,
                            dataSource = platform
                        )
                    )
                }

                // Respiratory rate reads its times from timeInterval instead of effectiveTimeFrame
                // and its value from rr; otherwise it is built like the other sections.
                patientLog.respiratoryRate?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.RESPIRATORY_RATE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.timeInterval?.startTime,
                            endDateTime = it.timeInterval?.time,
                            value = it.rr?.value,
                            valueUnit = it.rr?.unit,
                            dataSource = platform
                        )
                    )
                }

                // One blood-pressure section yields two records, systolic first and then
                // diastolic, both with the same time frame. Each takes its own value and unit, so
                // either may be null while its record is still added.
                patientLog.bloodPressure?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.SYSTOLIC_BLOOD_PRESSURE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.systolic?.value,
                            valueUnit = it.systolic?.unit,
                            dataSource = platform
                        )
                    )

                    // The diastolic record repeats the systolic record's session, device and time
                    // fields, so the two can be paired by those fields in the output.
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.DIASTOLIC_BLOOD_PRESSURE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.diastolic?.value,
                            valueUnit = it.diastolic?.unit,
                            dataSource = platform
                        )
                    )
                }

                // Glucose is the only section that also copies meal relation, sleep relation and
                // specimen source from the section's metadata into its record.
                patientLog.bloodGlucose?.let {
                    // Declared without an initializer; both branches of the if below assign it,
                    // which Kotlin requires before the record reads it.
                    var vBloodSugar: Float?
                    val vBloodSugarHealthUnit: HealthUnits?
                    if (localizedUnit != null) {
                        // With a converter, a missing glucose value is passed as 0, so the record
                        // carries whatever getBloodGlucose returns for 0 instead of null. The
                        // converter's unit wins, and the reading's own unit is used only when
                        // getBloodGlucoseHealthUnit returns null.
                        vBloodSugar = localizedUnit.getBloodGlucose(it?.glucose?.value ?: 0)
                        vBloodSugarHealthUnit = localizedUnit.getBloodGlucoseHealthUnit() ?: it?.glucose?.unit
                    } else {
                        // The raw value is turned into Float so that both branches give the record
                        // the same Float? type.
                        vBloodSugar = it?.glucose?.value?.toFloat()
                        vBloodSugarHealthUnit = it?.glucose?.unit
                    }

                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.BLOOD_GLUCOSE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = vBloodSugar,
                            valueUnit = vBloodSugarHealthUnit,
                            dataSource = platform,
                            mealRel = it.metadata?.mealRel,
                            sleepRel = it.metadata?.sleepRel,
                            specimenSrc = it.metadata?.specimenSrc,
                        )
                    )

                }

                // Value and unit are settled first, so the result of either branch feeds a single
                // add below.
                patientLog.bodyTemperature?.let {
                    var vBodyTemperature: Float? = null
                    var vBodyTemperatureHealthUnit: HealthUnits? = null
                    // With a converter, a missing temperature is passed as 0.0f, and
                    // temperatureHealthUnitDisplay is preferred over the reading's unit when it is
                    // non-null. Without a converter, value and unit pass through unchanged.
                    if (localizedUnit != null) {
                        vBodyTemperature = localizedUnit.getTemperature1Digit(it.temperature?.value ?: 0.0f)
                        vBodyTemperatureHealthUnit = localizedUnit.temperatureHealthUnitDisplay ?: it.temperature?.unit
                    } else {
                        vBodyTemperature = it.temperature?.value
                        vBodyTemperatureHealthUnit = it.temperature?.unit
                    }

                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.BODY_TEMPERATURE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = vBodyTemperature,
                            valueUnit = vBodyTemperatureHealthUnit,
                            dataSource = platform
                        )
                    )

                }

                // The saturation record is added whenever the section exists, even when its
                // oxygenSaturation reading is null, in which case value and unit are null.
                patientLog.oxygenSaturation?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.OXYGEN_SATURATION.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.oxygenSaturation?.value,
                            valueUnit = it.oxygenSaturation?.unit,
                            dataSource = platform
                        )
                    )
                    // Added right after the saturation record, and only when pi is non-null. It
                    // takes the saturation section's time frame rather than one of its own.
                    patientLog.oxygenSaturation?.pi?.let { pi ->
                        vsInfo.add(
                            BaseVitalSignInfo(
                                vitalSign = VSCapability.PI.value,
                                sessionId = sessionId,
                                deviceId = patientLog.hwId.toString(),
                                modelId = patientLog.deviceModel,
                                macId = patientLog.mac,
                                startDateTime = it.effectiveTimeFrame?.startTime,
                                endDateTime = it.effectiveTimeFrame?.time,
                                value = pi.value,
                                valueUnit = pi.unit,
                                dataSource = platform
                            )
                        )

                    }
                }


                // Weight is widened to Double before conversion, so body-weight records carry a
                // Double value, while temperature records carry a Float.
                patientLog.bodyWeight?.let {
                    var vWeight: Double? = null
                    var vWeightHealthUnit: HealthUnits? = null
                    // With a converter, a missing weight becomes 0.0 before getWeight is called,
                    // and weightHealthUnits takes precedence over the reading's own unit whenever
                    // it is non-null.
                    if (localizedUnit != null) {
                        vWeight = localizedUnit.getWeight(it.mBodyWeight?.value?.toDouble() ?: 0.0)
                        vWeightHealthUnit = localizedUnit.weightHealthUnits ?: it.mBodyWeight?.unit
                    } else {
                        vWeight = it.mBodyWeight?.value?.toDouble()
                        vWeightHealthUnit = it.mBodyWeight?.unit
                    }

                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.BODY_WEIGHT.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = vWeight,
                            valueUnit = vWeightHealthUnit,
                            dataSource = platform
                        )
                    )

                }

                // Step count copies value and unit straight from its reading; localizedUnit is not
                // applied.
                patientLog.stepCount?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.STEP_COUNT.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mStepCount?.value,
                            valueUnit = it.mStepCount?.unit,
                            dataSource = platform
                        )
                    )

                }

                // Ambient temperature goes through the same getTemperature1Digit call and display
                // unit as body temperature, with 0.0f passed in when the reading is missing and a
                // converter is given.
                patientLog.ambientTemperature?.let {
                    var vAmbientTemperature: Float? = null
                    var vAmbientTemperatureUnit: HealthUnits? = null
                    if (localizedUnit != null) {
                        vAmbientTemperature = localizedUnit.getTemperature1Digit(it.mAmbientTemperature?.value ?: 0.0f)
                        vAmbientTemperatureUnit = localizedUnit.temperatureHealthUnitDisplay ?: it.mAmbientTemperature?.unit
                    } else {
                        vAmbientTemperature = it.mAmbientTemperature?.value
                        vAmbientTemperatureUnit = it.mAmbientTemperature?.unit
                    }

                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.AMBIENT_TEMPERATURE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = vAmbientTemperature,
                            valueUnit = vAmbientTemperatureUnit,
                            dataSource = platform
                        )
                    )

                }

                // Heart rate variability takes its value and unit from floatValue rather than from
                // a field named after the sign.
                patientLog.heartRateVariability?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.HEART_RATE_VARIABILITY.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.floatValue?.value,
                            valueUnit = it.floatValue?.unit,
                            dataSource = platform
                        )
                    )

                }

                patientLog.electroCardioGram?.let {
                }

                // From here through body type, each section copies value and unit from its single
                // reading unchanged, and localizedUnit is not applied.
                patientLog.bodyMassIndex?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.BODY_MASS_INDEX.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mBodyMassIndex?.value,
                            valueUnit = it.mBodyMassIndex?.unit,
                            dataSource = platform
                        )
                    )

                }

                patientLog.bodyFatPercentage?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.BODY_FAT_PERCENTAGE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mBodyFatPercentage?.value,
                            valueUnit = it.mBodyFatPercentage?.unit,
                            dataSource = platform
                        )
                    )

                }

                // Muscle mass and the sections after it are stored under CUSTOM_ capabilities, but
                // each record is built the same way as the standard signs above.
                patientLog.muscleMass?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.CUSTOM_MUSCLE_MASS.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mMuscleMass?.value,
                            valueUnit = it.mMuscleMass?.unit,
                            dataSource = platform
                        )
                    )

                }

                patientLog.waterPercentage?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.CUSTOM_WATER_PERCENTAGE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mWaterPercentage?.value,
                            valueUnit = it.mWaterPercentage?.unit,
                            dataSource = platform
                        )
                    )

                }

                patientLog.visceralFat?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.CUSTOM_VISCERAL_FAT.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mVisceralFat?.value,
                            valueUnit = it.mVisceralFat?.unit,
                            dataSource = platform
                        )
                    )

                }

                patientLog.boneMass?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.CUSTOM_BONE_MASS.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mBoneMass?.value,
                            valueUnit = it.mBoneMass?.unit,
                            dataSource = platform
                        )
                    )

                }

                patientLog.basalMetabolicRate?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.CUSTOM_BASAL_METABOLIC_RATE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mBasalMetabolicRate?.value,
                            valueUnit = it.mBasalMetabolicRate?.unit,
                            dataSource = platform
                        )
                    )

                }
                patientLog.proteinPercentage?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.CUSTOM_PROTEIN_PERCENTAGE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mProteinPercentage?.value,
                            valueUnit = it.mProteinPercentage?.unit,
                            dataSource = platform
                        )
                    )

                }

                patientLog.subcutaneousFatPercentage?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.CUSTOM_SUBCUTANEOUS_FAT_PERCENTAGE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mSubcutaneousFatPercentage?.value,
                            valueUnit = it.mSubcutaneousFatPercentage?.unit,
                            dataSource = platform
                        )
                    )

                }

                patientLog.fatLevel?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.CUSTOM_FAT_LEVEL.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mFatLevel?.value,
                            valueUnit = it.mFatLevel?.unit,
                            dataSource = platform
                        )
                    )

                }

                // Body type passes through the same value and unit fields as the numeric signs, so
                // whatever the reading holds is copied as is.
                patientLog.bodyType?.let {
                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.CUSTOM_BODY_TYPE.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = it.mBodyType?.value,
                            valueUnit = it.mBodyType?.unit,
                            dataSource = platform
                        )
                    )

                }

                // Suggested weight follows the body-weight rules: widened to Double, 0.0 when
                // missing under a converter, and weightHealthUnits preferred over the reading's
                // unit.
                patientLog.suggestWeight?.let {
                    var vSuggestWeight: Double? = null
                    var vSuggestWeightUnit: HealthUnits? = null
                    if (localizedUnit != null) {
                        vSuggestWeight = localizedUnit.getWeight(it.mSuggestWeight?.value?.toDouble() ?: 0.0)
                        vSuggestWeightUnit = localizedUnit.weightHealthUnits ?: it.mSuggestWeight?.unit
                    } else {
                        vSuggestWeight = it.mSuggestWeight?.value?.toDouble()
                        vSuggestWeightUnit = it.mSuggestWeight?.unit
                    }

                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.CUSTOM_SUGGEST_WEIGHT.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = it.effectiveTimeFrame?.startTime,
                            endDateTime = it.effectiveTimeFrame?.time,
                            value = vSuggestWeight,
                            valueUnit = vSuggestWeightUnit,
                            dataSource = platform
                        )
                    )

                }

                // Peak flow is read in separate blocks, one per sub-reading. Each block adds a
                // record only when its sub-reading is non-null, so a peak-flow section without
                // sub-readings adds nothing. The output order is FVC, FEV1, FEV6, the FEV1/FVC
                // ratio, FEF25-75 and then PEF, all using the peak-flow section's time frame.
                patientLog.peakFlow?.let {
                    it.fvc?.let {fvc ->
                        vsInfo.add(
                            BaseVitalSignInfo(
                                vitalSign = VSCapability.FVC.value,
                                sessionId = sessionId,
                                deviceId = patientLog.hwId.toString(),
                                modelId = patientLog.deviceModel,
                                macId = patientLog.mac,
                                startDateTime = it?.effectiveTimeFrame?.startTime,
                                endDateTime = it?.effectiveTimeFrame?.time,
                                value = fvc.value,
                                valueUnit = fvc.unit,
                                dataSource = platform
                            )
                        )
                    }
                }

                // Runs whether or not FVC was found above, because each sub-reading is checked on
                // its own.
                patientLog.peakFlow?.let {
                    it.fev1?.let {fev1 ->
                        vsInfo.add(
                            BaseVitalSignInfo(
                                vitalSign = VSCapability.FEV1.value,
                                sessionId = sessionId,
                                deviceId = patientLog.hwId.toString(),
                                modelId = patientLog.deviceModel,
                                macId = patientLog.mac,
                                startDateTime = it?.effectiveTimeFrame?.startTime,
                                endDateTime = it?.effectiveTimeFrame?.time,
                                value = fev1.value,
                                valueUnit = fev1.unit,
                                dataSource = platform
                            )
                        )
                    }
                }

                // FEV6 follows the same pattern and takes no part in the ratio computed next.
                patientLog.peakFlow?.let {
                    it.fev6?.let {fev6 ->
                        vsInfo.add(
                            BaseVitalSignInfo(
                                vitalSign = VSCapability.FEV6.value,
                                sessionId = sessionId,
                                deviceId = patientLog.hwId.toString(),
                                modelId = patientLog.deviceModel,
                                macId = patientLog.mac,
                                startDateTime = it?.effectiveTimeFrame?.startTime,
                                endDateTime = it?.effectiveTimeFrame?.time,
                                value = fev6.value,
                                valueUnit = fev6.unit,
                                dataSource = platform
                            )
                        )
                    }
                }

                // The ratio needs the numeric values themselves, not just the sub-readings, so an
                // fev1 whose value is null still gets its FEV1 record above but yields no ratio.
                // toInt drops the fraction instead of rounding: for fractional values 2.9 and 4.1
                // the ratio is 0.7073, times 100 gives 70.73, and 70 is stored. The unit is set to
                // PERCENT whatever units the readings carry.
                patientLog.peakFlow?.fev1?.value?.let { fev1Value ->

                    // Emitted only when both fev1 and fvc values are present and fvc is not zero,
                    // so no ratio is produced from a single reading. The start and end times come
                    // from the peakFlow record itself.
                    patientLog.peakFlow?.fvc?.value?.takeIf { it.toDouble() != 0.0 }?.let { fvcValue ->

                        // FEV1/FVC ratio as a whole percentage
                        vsInfo.add(
                            BaseVitalSignInfo(
                                vitalSign = VSCapability.FEV1BYFVC.value,
                                sessionId = sessionId,
                                deviceId = patientLog.hwId.toString(),
                                modelId = patientLog.deviceModel,
                                macId = patientLog.mac,
                                startDateTime = patientLog.peakFlow?.effectiveTimeFrame?.startTime,
                                endDateTime = patientLog.peakFlow?.effectiveTimeFrame?.time,
                                value = ((fev1Value/fvcValue)*100).toInt(),
                                valueUnit = HealthUnits.PERCENT,
                                dataSource = platform
                            )
                        )
                    }
                }

                // FEF25-75 comes after the ratio in the list; that placement only affects order,
                // not content.
                patientLog.peakFlow?.let {
                    it.fef2575?.let {fef2575 ->
                        vsInfo.add(
                            BaseVitalSignInfo(
                                vitalSign = VSCapability.FEF2575.value,
                                sessionId = sessionId,
                                deviceId = patientLog.hwId.toString(),
                                modelId = patientLog.deviceModel,
                                macId = patientLog.mac,
                                startDateTime = it?.effectiveTimeFrame?.startTime,
                                endDateTime = it?.effectiveTimeFrame?.time,
                                value = fef2575.value,
                                valueUnit = fef2575.unit,
                                dataSource = platform
                            )
                        )
                    }
                }

                // PEF gets its time frame by reading patientLog.peakFlow again, which is the same
                // section the blocks above use.
                patientLog.peakFlow?.pef?.let { pef ->

                    vsInfo.add(
                        BaseVitalSignInfo(
                            vitalSign = VSCapability.PEF.value,
                            sessionId = sessionId,
                            deviceId = patientLog.hwId.toString(),
                            modelId = patientLog.deviceModel,
                            macId = patientLog.mac,
                            startDateTime = patientLog.peakFlow?.effectiveTimeFrame?.startTime,
                            endDateTime = patientLog.peakFlow?.effectiveTimeFrame?.time,
                            value = pef.value,
                            valueUnit = pef.unit,
                            dataSource = platform
                        )
                    )
                }
            }

            // Input type is stamped in one pass after all sections are built, so every record,
            // including the derived ratio, gets the same code. onEach changes the records in place
            // and returns the same list. When the log or its inputType is null, the records are
            // left as they were constructed.
            return vsInfo.onEach { v -> patientLog?.inputType?.let { v.inputType = it.code } }
        }

    }
}
