/*
 * Adds live ECG to IDevice: startMeasureEcg streams record batches as Results, and stopMeasureECG
 * is the matching stop call.
 */
package com.obvero.core.devices.device_api.ecg

import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface IECGDevice : IDevice {
    /** Live ECG batches, each or a failure. */
    fun startMeasureEcg(): Observable<Result<MeasureRecord>>
    fun stopMeasureECG(): Completable
}
