/*
 * Supplies patient schedule data. The version lookup goes straight to the endpoint. The rule list
 * comes from the endpoint, or from a bundled sample JSON parsed with Gson when isMockSchedule is
 * set. Both paths return a Single, so callers subscribe the same way whichever source is used.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.api.response.PatientScheduleRule
import com.obvero.core.data.api.response.PatientSchedulerVersionInfo
import com.obvero.core.helper.GsonProvider
import com.obvero.core.helper.MockResponseFileReader
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList
import javax.inject.Inject

/**
 * Deals with remote data source.
 */
class RemotePatientScheduleRepository @Inject constructor(val service: RemoteUserEndpoint) {
    /**
     * When true, getPatientScheduleRules skips the network and serves the sample file instead.
     */
    private var isMockSchedule: Boolean = false

    fun patientScheduleVersion(version: String?): Single<PatientSchedulerVersionInfo> {
        return service.patientScheduleVersion(version)
    }

    fun getPatientScheduleRules(): Single<ArrayList<PatientScheduleRule>> {
        if (isMockSchedule) {
            // Single.just takes a value that is already computed, so the file is read and parsed
            // on the calling thread before anyone subscribes.
            return Single.just(fakePatientScheduleRules())
        }
        return service.getPatientScheduleRules()
    }

    private fun fakePatientScheduleRules(): ArrayList<PatientScheduleRule> {
        val json = MockResponseFileReader("sample_patient_schedule_rule.json").content
        // The TypeToken keeps the generic element type, so Gson builds PatientScheduleRule objects
        // rather than generic maps.
        val type = object : TypeToken<ArrayList<PatientScheduleRule>>() {}.type
        return GsonProvider.get().fromJson(json, type)
    }
}
