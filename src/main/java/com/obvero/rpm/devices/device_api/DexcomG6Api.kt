/*
 * Represents a cloud-backed device that offers only CLOUD_DEXCOM_GLUCOSE, so it needs no
 * connection check or setup. Removing it looks up the stored device by the hardware id given at
 * construction and unlinks its remote account.
 */
package com.obvero.rpm.devices.device_api

import android.content.Context
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.repository.RemoteAuthRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class DexcomG6Api(private val mHwid: String) : IDevice {
    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(DeviceMethod.CLOUD_DEXCOM_GLUCOSE)
    }

    /**
     * Always emits true and ignores the given context, hwid and device name.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun setup(): Completable {
        return Completable.complete()
    }

    fun remove(
        repository: HealthDeviceRepository,
        remoteAuthRepository: RemoteAuthRepository,
    ): Completable {
        // The lookup runs on the io scheduler. ignoreElement drops the emitted count, so callers
        // see only completion or an error from the lookup or the removal.
        return repository.getDeviceByHwid(mHwid).subscribeOn(Schedulers.io())
            .flatMap(RemoveConnectedAccountFunction(remoteAuthRepository))
            .ignoreElement()
    }
}
