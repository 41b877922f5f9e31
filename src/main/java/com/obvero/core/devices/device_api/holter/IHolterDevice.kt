/*
 * Declares the RxJava contract for a holter-style device. It covers connecting by MAC address,
 * live measurement, user and ECG record sync, listing and streaming recorder files, and per-user
 * fetches of blood pressure, temperature, glucose, oxygen and daily-check lists. Completable
 * methods signal only success or error, Single methods deliver one value, and Observable methods
 * may deliver many.
 */
package com.obvero.core.devices.device_api.holter

import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.holter.format.BloodPressureItem
import com.obvero.core.devices.device_api.holter.format.DailyCheckItem
import com.obvero.core.devices.device_api.holter.format.EcgInfo
import com.obvero.core.devices.device_api.holter.format.GlucoseItem
import com.obvero.core.devices.device_api.holter.format.SPO2Item
import com.obvero.core.devices.device_api.holter.format.TempItem
import com.obvero.core.devices.device_api.holter.format.UserInfo

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlin.Result

interface IHolterDevice: IDevice {
    fun syncUsers(): Single<UserInfo>
    fun syncUserEcg(id: String): Observable<HolterEcgRecord>
    fun connect(deviceMac: String): Completable
    /**
     * Returns nothing, so callers get no signal of when the link is closed.
     */
    fun disconnect()
    /**
     * Each emission wraps its outcome in kotlin.Result, so a failed reading can arrive as a value
     * instead of ending the stream.
     */
    fun measure(mac: String): Observable<Result<MeasureRecord>>
    fun stopMeasure(): Completable
    fun fetchEcgRecorderFiles(deviceMac: String): Single<EcgInfo>
    /**
     * Returns the whole file as one byte array rather than emitting chunks.
     */
    fun streamFile(filename: String): Single<ByteArray>
    fun fetchNibpData(deviceUserId: String): Single<List<BloodPressureItem>>
    fun fetchTempData(deviceUserId: String): Single<List<TempItem>>
    fun fetchBloodGlucoseData(deviceUserId: String): Single<List<GlucoseItem>>
    fun fetchOxyData(deviceUserId: String): Single<List<SPO2Item>>
    fun fetchDailyCheckRecords(deviceUserId: String): Single<List<DailyCheckItem>>
}
