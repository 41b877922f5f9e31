/*
 * Turns one merged Holter MeasureRecord into a PatientLog. A basic log is built first from the
 * device and the user's identity. Heart rate, SpO2 with its pleth waveform, and ECG samples are
 * then attached, each only when its reading passes the validator or its list is non-empty. The log
 * is returned only if at least one of those three sections was attached; a null record, or one
 * with nothing usable, yields null.
 */
package com.obvero.rpm.ui.measure_holter

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.IEcgConverter
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.omh.schema.Pleth
import com.obvero.omh.schema.Point
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LoggingService

/**
 * Compose the collected record of Holter to OMH PatientLog
 */
class HolterDataComposer(
    val device: HealthDevice,
    val userAuth: UserAuth
) {
    /**
     * ECG samples are divided by 100 before they are stored, so a raw 153 becomes 1.53F.
     */
    private val ecgConverter = object : IEcgConverter {
        override fun convert(ecg: Int): Float {
            return (ecg / 100F)
        }
    }

    fun compose(measureRecord: MeasureRecord?): PatientLog? {
        // The !! makes compose throw rather than return null if generateBasic produces no log.
        val ret = LoggingService.generateBasic(
            device,
            userAuth.isUserInfoReady(), userAuth.userId(), userAuth.clinicId()
        )!!

        if (measureRecord != null) {
            // Despite its name, this becomes true as soon as any one section is attached; it does
            // not require all three.
            var allClean = false

            // HR
            if (VitalSignValidator.isValidHeartRate(measureRecord.heartRate)) {
                ret.heartRate = RecordBuilder.createHeartRate(
                    measureRecord.heartRate,
                    measureRecord.from,
                    measureRecord.to
                )
                allClean = true
            }

            // SPO2
            if (VitalSignValidator.isValidOxygenSaturation(measureRecord.bloodOxygen)) {
                // Pleth
                val plethList = ArrayList<Pleth>()
                // Requires pleth to be non-null whenever the SpO2 reading is valid, because it is
                // dereferenced with !!. Each entry is destructured into a value and an index, and
                // that order must match the order createPleth expects.
                for (i in 0 until measureRecord.pleth!!.size) {
                    val (value, idx) = measureRecord.pleth!![i]
                    plethList.add(
                        RecordBuilder.createPleth(
                            value,
                            idx
                        )
                    )
                }

                // SpO2 is stamped only with the record's end time, while heart rate and ECG carry
                // the full from/to span.
                ret.oxygenSaturation = RecordBuilder.createSPO2WithPleth(
                    measureRecord.bloodOxygen, measureRecord.pi,
                    plethList, measureRecord.to
                )

                allClean = true
            }

            // ECG
            if (measureRecord.ecgs != null && measureRecord.ecgs!!.isNotEmpty()) {
                ret.simplifiedEcg = RecordBuilder.createECGsWithConverter(
                    measureRecord.ecgs!!,
                    measureRecord.from,
                    measureRecord.to,
                    ecgConverter
                )

                allClean = true
            }

            // The measure time is set before the allClean check, so a log that is then discarded
            // still had it set.
            ret.measureTime = measureRecord.to

            if (allClean) {
                return ret
            }
            return null
        }

        return null
    }
}
