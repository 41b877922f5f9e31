/*
 * Logs the confirm-password reply as hex, then returns the Single from band.getHeartRate().
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

internal class MeasureHeartRate(private val band: V19IBand) : Function<ByteArray, SingleSource<out Int>> {
    override fun apply(confirmPwdBytes: ByteArray): SingleSource<out Int> {
        Timber.i(V19IBand.arrToHexStr(confirmPwdBytes))
        Timber.i("Confirm password bytes")
        // doFinally clears band.heartRateDisposables once the Single succeeds, fails or is
        // disposed.
        return band.getHeartRate().doFinally {
            band.heartRateDisposables.clear()
        }
    }
}
