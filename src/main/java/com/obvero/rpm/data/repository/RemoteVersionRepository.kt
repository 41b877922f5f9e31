/*
 * Thin wrapper over the version endpoint for the app version check, the company contact, risk and
 * vital sign ranges, and a tutorial token. Most calls pass their arguments straight through. Only
 * the version check rewrites its input, and only the contact fetch recovers from errors.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.api.response.AppVersionInfo
import com.obvero.core.data.api.response.CompanyContact
import com.obvero.core.data.api.response.TutorialTokenResponse
import com.obvero.core.data.local.db.entity.RiskRangeRecord
import com.obvero.core.data.local.db.entity.VitalSignRangeRecord
import com.obvero.rpm.constant.Constants
import com.obvero.rpm.data.api.RemoteVersionEndpoint
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList
import javax.inject.Inject

/**
 * Deals with remote data source.
 */
class RemoteVersionRepository @Inject constructor(
    val service: RemoteVersionEndpoint
) {

    fun checkNewVersion(requestVersion: String?): Single<AppVersionInfo> {
        // Removes every "-dev." occurrence, so "2.1.0-dev.5" becomes "2.1.05". A null version
        // stays null and is still sent, together with the fixed platform value "ANDROID".
        val version = requestVersion?.replace("-dev.", "")
        return service.checkNewVersion(
            version,
            "ANDROID"
        )
    }

    fun fetchObveRoContact(): Single<CompanyContact> {
        // Any failure is replaced by Constants.DEFAULT_CONTACT, so callers always receive a
        // contact and never an error from this Single.
        return service.fetchCompanyContact()
            .onErrorReturnItem(Constants.DEFAULT_CONTACT)
    }

    fun getRiskRange(version: String?): Single<List<RiskRangeRecord>> {
        return service.getRiskRange(version)
    }

    fun getTutorialToken(): Single<TutorialTokenResponse> {
        return service.wpAuth()
    }

    fun getVitalSignRange(version: String?): Single<ArrayList<VitalSignRangeRecord>> {
        return service.getVitalSignRange(version)
    }
}
