/*
 * Turns a measurement record into a patient log, keeping only the vital signs that pass
 * validation. compose starts from a basic log for the device and the signed-in user. It then
 * attaches heart rate, blood pressure, HRV and a simplified ECG trace wherever each is valid or
 * present, and stamps the record's end time. The log is returned only when at least one of these
 * was attached; otherwise, or when the record is null, the result is null.
 */
package com.obvero.rpm.ui.measure_ecg

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.IEcgConverter
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LoggingService

class ECGDataComposer(
    val device: HealthDevice,
    val userAuth: UserAuth
) {
    /**
     * Scales each raw ECG sample by dividing by 400, so a sample of 800 becomes 2.0 in the
     * simplified ECG.
     */
    private val ecgConverter = object : IEcgConverter {
        override fun convert(ecg: Int): Float {
            return ecg.toFloat() / 400
        }
    }

    fun compose(record: MeasureRecord?): PatientLog? {
        var result: PatientLog? = null
        // The !! requires generateBasic to return a log; a null there throws instead of making
        // compose return null.
        val log = LoggingService.generateBasic(
            device,
            userAuth.isUserInfoReady(),
            userAuth.userId(),
            userAuth.clinicId()
        )!!

        if (record != null) {
            val validHeartRate = VitalSignValidator.isValidHeartRate(record.heartRate)
            if (validHeartRate) {
                log.heartRate = RecordBuilder.createHeartRate(
                    record.heartRate,
                    record.from,
                    record.to
                )
            }

            // Systolic and diastolic are checked as a pair. Blood pressure is stamped only with
            // the end time, while heart rate spans from to to.
            var validBloodPressure = VitalSignValidator.isValidBloodPressure(
                record.systolic,
                record.diastolic
            )
            if (validBloodPressure) {
                log.bloodPressure = RecordBuilder.createBloodPressure(
                    record.systolic,
                    record.diastolic,
                    record.to
                )
            }

            var validHrv = VitalSignValidator.isValidHRV(record.hrv)
            if (validHrv) {
                log.heartRateVariability =
                    RecordBuilder.createHRV(
                        record.hrv,
                        record.to
                    )
            }

            var validEcg = false
            // A null or empty sample list counts as no ECG, so in that case the ECG cannot make
            // the log valid on its own.
            if (record.ecgs != null && record.ecgs!!.size > 0) {
                val ecgList = record.ecgs!!
                log.simplifiedEcg = RecordBuilder.createECGsWithConverter(
                    ecgList,
                    record.from, record.to, ecgConverter
                )
                validEcg = true
            }

            // Set every time, but the log is dropped unless at least one of the checks below
            // holds.
            log.measureTime = record.to

            if (
                validHeartRate || validBloodPressure || validHrv || validEcg
            ) {
                result = log
            }
        }

        return result
    }
}
