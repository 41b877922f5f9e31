/*
 * Wraps band measurement values and errors in Kotlin's Result, giving callers one type for both
 * outcomes.
 */
package com.obvero.core.devices.device_api.band.v19

/** Builds the results of the real-time measurements. */
object RecResult {
    /** measured: the value comes from a finished measurement. */
    fun <T> success(value: T, measured: Boolean): Result<T> = Result.success(value)

    fun <T> failure(error: Throwable): Result<T> = Result.failure(error)
}
