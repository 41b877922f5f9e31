/*
 * Builds a PatientLog from a ScaleResponse, with compose for live readings and syncLog for records
 * taken from the device later. Both start from a basic log from LoggingService and add body weight
 * when the validator accepts it. They add the full set of body-composition values when a
 * PeopleGeneral is given, and heart rate when hrState is DONE and the rate is valid. Each returns
 * null when no qualifying value was set, so callers publish only logs with content. The class
 * holds no state apart from the device and user it was built with.
 */
package com.obvero.rpm.ui.measure_scale

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.scale.ScaleMeasureState
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_api.scale.uni.UniScaleResponse
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.RecordBuilder
import com.obvero.omh.UserInfo
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.model.PeopleGeneral
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LoggingService

class ScaleDataComposer(
    val device: HealthDevice,
    val userAuth: UserAuth
) {

    /**
     * Any metric requires record.finished; a null or unfinished record yields null.
     */
    fun compose(record: ScaleResponse?, people: PeopleGeneral?, userInfo: UserInfo): PatientLog? {
        // The !! throws NullPointerException if LoggingService cannot build a basic log.
        val log = LoggingService.generateBasic(
            device,
            userAuth.isUserInfoReady(),
            userAuth.userId(),
            userAuth.clinicId()
        )!!

        if (record != null) {
            // The log is timed at the end of the measurement window (to), not its start.
            log.measureTime = record.to

            var isNeedUpdate = false

            // body measurement
            if (record.finished) {
                // body weight
                if (VitalSignValidator.isValidWeight(record.weight)) {
                    // An invalid weight is left out but does not block the body-composition values
                    // below.
                    log.bodyWeight = RecordBuilder.createBodyWeight(record.weight, record.to)
                    isNeedUpdate = true
                }

                // The view model passes people only when impedance is positive and the user's
                // height is valid.
                if (people != null) {
                    log.bodyMassIndex = RecordBuilder.createBodyMassIndex(people.htBMI, record.to)
                    log.bodyFatPercentage =
                        RecordBuilder.createBodyFatPercentage(people.htBodyfatPercentage, record.to)
                    log.muscleMass =
                        RecordBuilder.createMuscleMass(people.htMuscleKg, record.to)
                    log.waterPercentage =
                        RecordBuilder.createWaterPercentage(people.htWaterPercentage, record.to)
                    log.visceralFat = RecordBuilder.createVisceralFat(people.htVFAL, record.to)
                    log.boneMass = RecordBuilder.createBoneMass(people.htBoneKg, record.to)
                    log.basalMetabolicRate = RecordBuilder.createBMR(people.htBMR, record.to)
                    log.proteinPercentage = RecordBuilder.createProteinPercentage(
                        people.htProteinPercentage,
                        record.to
                    )
                    // Derived from the body-fat percentage through countVFPercentage rather than
                    // from its own property.
                    log.subcutaneousFatPercentage =
                        RecordBuilder.createSubcutaneousFatPercentage(
                            UniScaleResponse.countVFPercentage(people.htBodyfatPercentage), record.to
                        )
                    // The fat level is built from BMI, not from the fat percentage.
                    log.fatLevel = RecordBuilder.createFatLevel(people.htBMI, record.to)
                    log.leanBodyMass =
                        RecordBuilder.createLeanBodyMass(people.leanBodyMass, record.to)
                    log.bodyType = RecordBuilder.createBodyType(people.htBodyType, record.to)
                    log.suggestWeight =
                        RecordBuilder.createSuggestWeight(people.htIdealWeightKg, record.to)
                    // Uses the raw impedance and the user's info rather than the precomputed
                    // people values.
                    log.bodyFat =
                        RecordBuilder.createBodyFat(userInfo, record.impedance, record.to)

                    isNeedUpdate = true
                }
            }

            // heart rate
            if (record.finished && record.hrState == ScaleMeasureState.DONE) {
                // Both conditions are needed: a finished record with hrState FAILED keeps its
                // weight but gets no heart rate.
                if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
                    log.heartRate =
                        RecordBuilder.createHeartRate(record.heartRate, record.from, record.to)

                    isNeedUpdate = true
                }
            }

            // update if needed
            if (isNeedUpdate) {
                // Example: a finished record with invalid weight, no people and no heart rate sets
                // nothing and returns null.
                return log
            }
        }

        return null
    }

    /**
     * Takes a non-null record and uses state (DONE or LOCK_WEIGHT) instead of the finished flag.
     */
    fun syncLog(record: ScaleResponse, people: PeopleGeneral?, userInfo: UserInfo): PatientLog? {
        // Unlike generateBasic, the sync variant also receives the record's end time.
        val log: PatientLog = LoggingService.generateBasicSyncLog(
            device,
            userAuth.isUserInfoReady(),
            userAuth.userId(),
            userAuth.clinicId(),
            record.to
        )!!
        log.measureTime = record.to

        var isNeedUpdate = false

        // LOCK_WEIGHT also qualifies here, so a record whose weight has locked can be logged
        // without a final DONE.
        if (
            record.state == ScaleMeasureState.DONE
            || record.state == ScaleMeasureState.LOCK_WEIGHT
        ) {
            if (VitalSignValidator.isValidWeight(record.weight)) {
                log.bodyWeight = RecordBuilder.createBodyWeight(record.weight, record.to)
                isNeedUpdate = true
            }

            if (people != null) {
                log.bodyMassIndex = RecordBuilder.createBodyMassIndex(people.htBMI, record.to)
                log.bodyFatPercentage =
                    RecordBuilder.createBodyFatPercentage(people.htBodyfatPercentage, record.to)
                log.muscleMass =
                    RecordBuilder.createMuscleMass(people.htMuscleKg, record.to)
                log.waterPercentage =
                    RecordBuilder.createWaterPercentage(people.htWaterPercentage, record.to)
                log.visceralFat = RecordBuilder.createVisceralFat(people.htVFAL, record.to)
                log.boneMass = RecordBuilder.createBoneMass(people.htBoneKg, record.to)
                log.basalMetabolicRate = RecordBuilder.createBMR(people.htBMR, record.to)
                log.proteinPercentage = RecordBuilder.createProteinPercentage(
                    people.htProteinPercentage,
                    record.to
                )
                log.subcutaneousFatPercentage =
                    RecordBuilder.createSubcutaneousFatPercentage(
                        UniScaleResponse.countVFPercentage(people.htBodyfatPercentage), record.to
                    )
                log.fatLevel = RecordBuilder.createFatLevel(people.htBMI, record.to)
                log.leanBodyMass =
                    RecordBuilder.createLeanBodyMass(people.leanBodyMass, record.to)
                log.bodyType = RecordBuilder.createBodyType(people.htBodyType, record.to)
                log.suggestWeight =
                    RecordBuilder.createSuggestWeight(people.htIdealWeightKg, record.to)
                log.bodyFat =
                    RecordBuilder.createBodyFat(userInfo, record.impedance, record.to)

                isNeedUpdate = true
            }
        }

        // Unlike compose, this check does not require DONE or LOCK_WEIGHT.
        if (record.hrState == ScaleMeasureState.DONE) {
            if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
                // The heart rate does not set isNeedUpdate, so a record whose only valid value is
                // heart rate returns null and the rate is dropped.
                log.heartRate =
                    RecordBuilder.createHeartRate(record.heartRate, record.from, record.to)
            }
        }

        // update if needed
        return if (isNeedUpdate) {
            log
        } else {
            null
        }
    }
}
