/*
 * Acts as the flatMap step of DexcomG6Api.remove, unlinking the remote account of each device it
 * receives.
 */
package com.obvero.rpm.devices.device_api

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.repository.RemoteAuthRepository
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Removes the remote account linked to the device, emitting 1 once done.
 */
internal class RemoveConnectedAccountFunction(private val remoteAuthRepository: RemoteAuthRepository) :
    Function<HealthDevice, SingleSource<out Int>> {
    override fun apply(device: HealthDevice): SingleSource<out Int> {
        // The device's manufacturerData is the only argument to the removal. toSingleDefault turns
        // the Completable into a Single so it fits flatMap, and a removal error passes through in
        // place of the value.
        return remoteAuthRepository.removeConnectedAccount(device.manufacturerData)
            .toSingleDefault(1)
    }
}
