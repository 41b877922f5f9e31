/*
 * Scale contract: a live measurement stream of Results for one session, plus a history sync.
 * Scales without storage need not override the sync, since its default returns an empty list.
 */
package com.obvero.core.devices.device_api.scale

import com.obvero.core.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface IScaleDevice : IDevice {
    /** Readings of the measurement started at startTime (epoch ms), each or a parse failure. */
    fun measureBodyWeightAdvanced(startTime: Long, isMetric: Boolean): Observable<Result<ScaleResponse>>

    /** The readings stored on the scale; none for scales that keep no history. */
    fun syncHistoryScaleData(): Single<List<ScaleResponse>> = Single.just(emptyList())
}
