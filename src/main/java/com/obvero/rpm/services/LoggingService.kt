/*
 * Builds PatientLog records for the logged-in user, each stamped with the send time, the current
 * UTC offset and the mobile platform code. generateBasic fills the shared identity and device
 * fields and returns null when isUserLogin is false. generateBasicSyncLog and composePatientLog
 * build on it and then set the timing fields. generateManualBasic fills every field directly from
 * the user id, with no device.
 */
package com.obvero.rpm.services

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.helper.timeZone
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.omh.schema.custom.InputType
import com.obvero.omh.schema.custom.PlatformCode
import com.obvero.rpm.helper.HealthDeviceHelper
import java.util.Objects

object LoggingService {
    /**
     * Generate only user id, manual
     */
    fun generateManualBasic(userId: String, clinicId: String?, startTime: Long, inputType: InputType = InputType.MANUAL): PatientLog {
        // userId.toLong() throws NumberFormatException for a non-numeric id. Every timing field
        // takes startTime, so the result is a zero-length session with sequence 0.
        return PatientLog(
            userId = userId,
            hwId = userId.toLong(),
            deviceId = null,
            deviceModel = "byod",
            sentDate = System.currentTimeMillis(),
            utcOffset = timeZone(),
            rpmPlatform = PlatformCode.MOBILE,
            inputType = inputType,
            ts = null,
            sessionId = startTime,
            sequence = 0,
            startTime = startTime,
            endTime = startTime,
            measureTime = startTime,
            companyId = clinicId
        )
    }

    /**
     * Sync id, device, sync
     */
    fun generateBasicSyncLog(device: HealthDevice?, isUserLogin: Boolean, userId: String?, clinicId: String?, startTime: Long): PatientLog? {
        // generateBasic returns null only in this same case, so past this check the apply chain
        // always runs.
        if (!isUserLogin) {
            return null
        }

        return generateBasic(device, isUserLogin, userId, clinicId)?.apply {
            this.measureTime = startTime
        }?.apply {
            this.startTime = startTime
        }?.apply {
            this.sessionId = startTime
        }?.apply {
            this.sequence = 0
        }?.apply {
            this.endTime = startTime
        }
    }

    /**
     * Basic log for device
     */
    fun generateBasic(device: HealthDevice?, isUserLogin: Boolean, userId: String?, clinicId: String?, inputType: InputType = InputType.WIRELESS): PatientLog? {
        if (!isUserLogin) {
            return null
        }

        // requireNonNull throws if a logged-in caller passes a null userId. A null device leaves
        // the hardware, device and model fields null.
        return PatientLog(userId = Objects.requireNonNull(userId),
            hwId = device?.hwIdentifier,
            deviceId = device?.metadata,
            deviceModel = device?.model,
            sentDate = System.currentTimeMillis(),
            ts = HealthDeviceHelper.getDelta(device),
            utcOffset = timeZone(),
            rpmPlatform = PlatformCode.MOBILE,
            inputType = inputType,
            companyId = clinicId)
    }

    private fun composePatientLog(
        start: Long,
        end: Long,
        measureRecord: MeasureRecord,
        healthDevice: HealthDevice,
        isUserLogin: Boolean,
        userId: String?,
        clinicId: String?
    ): PatientLog? {
        // Basic
        val patientBasic = generateBasic(healthDevice, isUserLogin, userId, clinicId)
            ?: return null

        // A vital is attached only when it has a value. Temperature accepts any non-zero value,
        // blood pressure needs either side positive, and the rest need a positive value.
        if (measureRecord.bodyThermal != 0f) patientBasic.bodyTemperature = RecordBuilder.createBodyTemperature(measureRecord.bodyThermal, end)
        if (measureRecord.systolic > 0 || measureRecord.diastolic > 0)
            patientBasic.bloodPressure = RecordBuilder.createBloodPressure(measureRecord.systolic, measureRecord.diastolic, end)
        // Heart rate and step count span start to end, while the other vitals are stamped at end
        // only.
        if (measureRecord.heartRate > 0) patientBasic.heartRate = RecordBuilder.createHeartRate(measureRecord.heartRate, start, end)
        if (measureRecord.rr > 0) patientBasic.respiratoryRate = RecordBuilder.createRR(measureRecord.rr, end)
        if (measureRecord.hrv > 0) patientBasic.heartRateVariability = RecordBuilder.createHRV(measureRecord.hrv, end)
        if (measureRecord.step > 0) patientBasic.stepCount = RecordBuilder.createStepCount(measureRecord.step, start, end)
        if (measureRecord.bloodOxygen > 0) patientBasic.oxygenSaturation = RecordBuilder.createSPO2(measureRecord.bloodOxygen, -1f, end)

        // Example: from 1000, to 61000, heartRate 72 and step 0 give a heart rate over
        // 1000..61000, no step count, sessionId 1000 and measureTime 61000.
        patientBasic.startTime = start
        patientBasic.endTime = end
        patientBasic.sessionId = start
        patientBasic.sequence = 0
        patientBasic.measureTime = end

        return patientBasic
    }

    fun composePatientLog(
        measureRecord: MeasureRecord,
        healthDevice: HealthDevice,
        isUserLogin: Boolean,
        userId: String?,
        clinicId: String?
    ): PatientLog? {
        // The record's from and to form the window for the interval vitals and for the log's
        // times.
        val start = measureRecord.from
        val end = measureRecord.to

        return composePatientLog(start, end, measureRecord, healthDevice, isUserLogin, userId, clinicId)
    }
}
