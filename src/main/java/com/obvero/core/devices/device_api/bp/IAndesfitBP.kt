/*
 * Blood-pressure device contract whose default history sync forwards to syncHistoryBpm, which
 * returns an empty list unless overridden.
 */
package com.obvero.core.devices.device_api.bp

import com.obvero.core.devices.device_api.IDevice

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface IAndesfitBP : IDevice {


    fun measureBloodPressure(sessionStartTime: Long): Observable<AndesfitBPData>

    override fun syncHistoryData(): Single<List<*>> {
        // flatMap defers the syncHistoryBpm call until the Single is subscribed.
        return Single.just(0).flatMap<List<*>> {
            syncHistoryBpm()
        }
    }

    fun syncHistoryBpm(): Single<List<BloodPressureRecord>> {
        return Single.just(ArrayList())
    }
}
