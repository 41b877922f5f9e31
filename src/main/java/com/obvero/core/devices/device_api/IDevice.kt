/*
 * Defines the contract a device implements: connectibility check, setup, supported methods, and
 * optional removal and history sync, which default to immediate completion and an empty list.
 */
package com.obvero.core.devices.device_api

import android.content.Context

import com.obvero.core.devices.device_method.DeviceMethod

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface IDevice {
    fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean>
    fun setup(): Completable
    fun remove(): Completable = Completable.complete()
    fun supportedMethods(): List<DeviceMethod>
    /**
     * Emits one empty list rather than completing empty.
     */
    fun syncHistoryData(): Single<List<*>> = Single.just(ArrayList<Any>())
}
