/*
 * Provides BYOD device templates, with the local database as the source of every result. When
 * offline, the stored templates are returned directly. When online, the fetched templates replace
 * the whole table, and the table is then read back. Any failure along the remote path still falls
 * back to whatever the table holds.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.local.db.dao.DeviceTemplateDAO
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord
import com.obvero.rpm.data.api.RemoteUserEndpoint

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class RemoteDeviceTemplateRepository @Inject constructor(
    val service: RemoteUserEndpoint,
    private val deviceTemplateDAO: DeviceTemplateDAO,
) {

    fun getBYODDeviceTemplate(
        isInternetReady: Boolean = true,
    ): Single<List<DeviceTemplateRecord>> {
        if (!isInternetReady) {
            return deviceTemplateDAO.getAllDeviceTemplate()
        }

        // The 30-second timeout covers only the remote request and, once it fails, leads to the
        // error fallback below.
        return service.getBYODDeviceTemplate()
            .subscribeOn(Schedulers.io())
            .timeout(30, TimeUnit.SECONDS)
            .flatMap { records ->
                // Replace the stored templates with the fetched ones
                deviceTemplateDAO.emptyDb()
                    .toSingleDefault(records)
                    .flatMap {
                        Observable.fromIterable(records)
                            .flatMapSingle { record ->
                                deviceTemplateDAO.add(record)
                            }
                            .toList()
                    }
            }
            .onErrorResumeNext {
                Single.just(emptyList())
            }
            .flatMap {
                deviceTemplateDAO.getAllDeviceTemplate()
            }
    }

    fun getStoredBYODDeviceTemplate(): Single<List<DeviceTemplateRecord>> {
        return deviceTemplateDAO.getAllDeviceTemplate()
    }
}
