/*
 * Turns one measurement record into a patient log. `compose` starts from a basic log that carries
 * the device and the current user's login state and ids. It then attaches heart rate, oxygen
 * saturation with pleth points and ECG samples, each only when the record's values pass validation
 * or are non-empty. The result is null when the record is null or none of the three sections were
 * filled.
 */
package com.obvero.rpm.ui.measure_vbeat

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.IEcgConverter
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.omh.schema.Pleth
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LoggingService

class VBeatDataComposer
    (
    val healthDevice: HealthDevice,
    val userAuth: UserAuth
) {

    // Each ECG sample is divided by 100 on conversion, so 1234 becomes 12.34.
    private val ecgConverter = object : IEcgConverter {
        override fun convert(ecg: Int): Float {
            return ecg / 100f
        }
    }


    fun compose(record: MeasureRecord?): PatientLog? {
        // The `!!` makes `compose` throw if `generateBasic` returns null, even when the record
        // itself is null.
        val log = LoggingService.generateBasic(
            device = healthDevice,
            isUserLogin = userAuth.isUserInfoReady(),
            userId = userAuth.userId(),
            clinicId = userAuth.clinicId()
        )!!
        record?.let { rec ->
            var success: Boolean = false
            /**
             * `success` turns true when any of the three sections is attached, and that alone
             * decides whether the log is returned.
             */
            if (VitalSignValidator.isValidHeartRate(rec.heartRate)) {
                success = true
                log.heartRate = RecordBuilder.createHeartRate(
                    rec.heartRate,
                    rec.from, rec.to
                )
            }
            if (VitalSignValidator.isValidOxygenSaturation(rec.bloodOxygen)) {

                success = true
                val plethPoints = mutableListOf<Pleth>()

                // Once the oxygen value is valid, `pleth` must be non-null or `!!` throws a
                // `NullPointerException`; an empty list yields SpO2 with no pleth points.
                for (point in rec.pleth!!) {
                    plethPoints += RecordBuilder.createPleth(
                        pleth = point.value,
                        time = point.time
                    )
                }
                log.oxygenSaturation = RecordBuilder.createSPO2WithPleth(
                    spo2 = rec.bloodOxygen,
                    pi = rec.pi,
                    pleths = plethPoints,
                    time = rec.to
                )


            }
            rec.ecgs?.let {
                // An empty ECG list is skipped and does not count toward success.
                if (it.size > 0) {
                    success = true
                    log.simplifiedEcg = RecordBuilder.createECGsWithConverter(
                        it,
                        rec.from,
                        rec.to,
                        ecgConverter
                    )
                }
            }

            /**
             * The measure time is the record's end, the same time used for SpO2; it is set even on
             * a log that is then discarded.
             */
            log.measureTime = rec.to
            if (success) return log
        }
        return null

    }
}
