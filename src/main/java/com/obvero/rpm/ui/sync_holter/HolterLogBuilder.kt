/*
 * Converts Holter measurement items into PatientLog entries. Each from method first gets a fresh
 * base log from createPatient, then attaches the records built by RecordBuilder, all stamped with
 * the item's date in milliseconds. device must be non-null and auth must be usable whenever a
 * conversion runs.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.holter.format.BloodPressureItem
import com.obvero.core.devices.device_api.holter.format.DailyCheckItem
import com.obvero.core.devices.device_api.holter.format.GlucoseItem
import com.obvero.core.devices.device_api.holter.format.SPO2Item
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LoggingService

class HolterLogBuilder(
    val device: HealthDevice?, auth: UserAuth
) {
    val auth: UserAuth

    init {
        this.auth = auth
    }

    fun fromBloodPressure(item: BloodPressureItem): PatientLog {
        val log = createPatient(device)
        // Start and end of the heart rate record are both item.date.time, so the reading covers a
        // single instant.
        val hr = RecordBuilder.createHeartRate(item.pr, item.date.time, item.date.time)
        log.heartRate = hr
        val bp = RecordBuilder.createBloodPressure(item.sys, item.dia, item.date.time)
        log.bloodPressure = bp
        return log
    }

    fun fromOxy(item: SPO2Item): PatientLog {
        val log = createPatient(device)
        val hr = RecordBuilder.createHeartRate(item.pr, item.date.time, item.date.time)
        log.heartRate = hr
        val spo2 = RecordBuilder.createSPO2(item.oxygen, item.pi, item.date.time)
        log.oxygenSaturation = spo2
        return log
    }

    fun fromGlucose(item: GlucoseItem): PatientLog {
        val log = createPatient(device)
        // The glucose reading is converted to Float before the record is built.
        val glucose = RecordBuilder.createGlucose(item.bloodGlucose.toFloat(), item.date.time)
        log.bloodGlucose = glucose
        return log
    }

    fun fromDlc(item: DailyCheckItem): PatientLog {
        val log = createPatient(device)
        val hr = RecordBuilder.createHeartRate(item.hr, item.date.time, item.date.time)
        log.heartRate = hr
        val spo2 = RecordBuilder.createSPO2(item.spo2, item.pi, item.date.time)
        log.oxygenSaturation = spo2

        // Blood pressure is attached only when the item says it is valid. Otherwise the log
        // carries just heart rate and SpO2.
        if (item.isBloodPressureValid()) {
            val bp = RecordBuilder.createBloodPressure(item.bp, item.bpFlag, item.date.time)
            log.bloodPressure = bp
        }
        return log
    }

    /**
     * A null device throws NullPointerException here, and so does a null result from
     * generateBasic. Each call builds a separate log from the auth state at that moment.
     */
    private fun createPatient(device: HealthDevice?): PatientLog {
        // Generate base log
        return LoggingService.generateBasic(
            device!!, auth.isUserInfoReady(), auth.userId(), auth.clinicId()
        )!!
    }
}
