/*
 * Turns one watch reading into a PatientLog. It starts from the basic log LoggingService builds
 * for the device and current user, then copies in each vital sign that VitalSignValidator accepts.
 * It returns null when the record is null or no vital passes, so callers publish only logs that
 * carry data.
 */
package com.obvero.rpm.ui.measure_watch

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LoggingService

import timber.log.Timber

class WatchDataComposer(val device: HealthDevice, val userAuth: UserAuth) {
    fun compose(record: MeasureRecord?): PatientLog? {
        var hasRecord = false

        // Built before the record is checked, even when it is null; the !! throws if generateBasic
        // returns null.
        val log: PatientLog = LoggingService.generateBasic(device, userAuth.isUserInfoReady(), userAuth.userId(), userAuth.clinicId())!!

        if (record != null) {

            // Each vital is checked on its own; a valid heart rate with invalid blood pressure
            // gives a log holding only the heart rate.
            if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
                hasRecord = true
                // Heart rate keeps the from–to span, while the other vitals are stamped only with
                // record.to.
                log.heartRate = RecordBuilder.createHeartRate(
                    record.heartRate,
                    record.from,
                    record.to
                )
            }

            if (VitalSignValidator.isValidBloodPressure(record.systolic, record.diastolic)) {
                hasRecord = true
                log.bloodPressure =
                    RecordBuilder.createBloodPressure(
                        record.systolic,
                        record.diastolic,
                        record.to
                    )
            }

            if (VitalSignValidator.isValidOxygenSaturation(record.bloodOxygen)) {
                hasRecord = true
                log.oxygenSaturation =
                    RecordBuilder.createSPO2(record.bloodOxygen, record.to)
            }

            if (VitalSignValidator.isValidTemp(record.bodyThermal)) {
                hasRecord = true
                log.bodyTemperature =
                    RecordBuilder.createBodyTemperature(record.bodyThermal, record.to)
            }

            // Set for any non-null record, but the log is discarded below unless some vital
            // passed.
            log.measureTime = record.to
        }
        Timber.i("log: $log")
        if (hasRecord) {
            return log
        }
        return null
    }
}
