/*
 * Discards the write response and emits the bytes captured at construction instead, so the chain
 * keeps its earlier value.
 */
package com.obvero.core.devices.device_api.band.v19

import io.reactivex.rxjava3.functions.Function

class ReturnBytesMapper(
    private val bytes: ByteArray,
) : Function<ByteArray, ByteArray> {
    override fun apply(response: ByteArray): ByteArray {
        return bytes
    }
}
