/*
 * Turns one PPG data packet string into optional blood pressure and respiratory rate records, all
 * at construction time.
 */
package com.obvero.rpm.ui.base

import com.obvero.coreui.ui.measure_spo2.model.PPGDataParser
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.RespiratoryRate

class ProcessedPPGData(dataPacket: String) {

    /**
     * Stays null unless the parsed packet carried a blood pressure reading.
     */
    var bloodPressure: BloodPressure? = null
    var respiratoryRate: RespiratoryRate? = null

    init {

        val response = PPGDataParser.parse(dataPacket)

        val measuredBP = response.data.bloodPressure
        val measuredRR = response.data.respiratoryRate

        if (measuredBP != null) {
            bloodPressure = RecordBuilder.createBloodPressure(
                sys = measuredBP.systolic,
                dia = measuredBP.diastolic,
                time = measuredBP.dateTime
            )
        }

        if (measuredRR != null) {
            // The respiratory value is converted to Float before the record is built, and the
            // reading's own timestamp is kept.
            respiratoryRate =
                RecordBuilder.createRR(value = measuredRR.value.toFloat(), time = measuredRR.dateTime)
        }
    }
}
