/*
 * Forwards a hub version check to HubEndpoint, passing the current version and returning the
 * server's version info.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.api.response.HubVersionInfo
import com.obvero.rpm.data.api.HubEndpoint

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class RemoteHubRepository @Inject constructor(
    val service: HubEndpoint,
) {

    /**
     * currentVersion may be null and is passed on as is.
     */
    fun hubVersion(currentVersion: String?): Single<HubVersionInfo> {
        return service.hubVersion(currentVersion)
    }
}
