/*
 * Adds bonding, a one-shot download of stored records and a live record stream to IDevice, all
 * yielding GlucoseReading; alreadyBonded answers at once, while bond runs as a Completable.
 */
package com.obvero.core.devices.device_api.glucose

import com.obvero.core.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface IGlucoseDevice : IDevice {
    fun alreadyBonded(): Boolean
    fun bond(): Completable

    /** Every record stored on the meter. */
    fun syncHistoryGlucose(): Single<List<GlucoseReading>>

    /** Records newer than the last one emitted, until one taken at or after timeStart arrives. */
    fun syncAndMeasureGlucose(timeStart: Long): Observable<GlucoseReading>
}
