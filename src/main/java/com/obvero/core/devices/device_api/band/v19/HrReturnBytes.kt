/*
 * Ignores the write result and emits again the bytes captured at construction.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Function

internal class HrReturnBytes(private val bytes: ByteArray) : Function<ByteArray, ByteArray> {
    override fun apply(it: ByteArray): ByteArray = bytes
}
