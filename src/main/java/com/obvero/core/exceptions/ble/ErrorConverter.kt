/*
 * Maps any Throwable that reaches the BLE layer's error path onto one BleErrorCode. The original
 * message becomes the reason, and the library's Android status or state is carried over where it
 * has one.
 */
package com.obvero.core.exceptions.ble

import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import com.polidea.rxandroidble3.exceptions.BleGattException
import java.util.concurrent.TimeoutException

/**
 * Converts what the BLE library (or an Rx timeout) reports into a BleError.
 */
class ErrorConverter {
    /**
     * Cases are tried top-down. An existing BleError passes through unchanged, so converting twice
     * does no harm, and anything unmatched becomes UnknownError with a reason that may be null.
     */
    fun toError(throwable: Throwable): BleError = when (throwable) {
        is BleError -> throwable
        is TimeoutException -> BleError(BleErrorCode.OperationTimedOut, throwable.message, null)
        is BleDisconnectedException -> BleError(BleErrorCode.DeviceDisconnected, throwable.message, throwable.state)
        is BleCharacteristicNotFoundException -> BleError(BleErrorCode.CharacteristicNotFound, throwable.message, null)
        is BleGattException -> BleError(BleErrorCode.GattOperationFailed, throwable.message, throwable.status)
        else -> BleError(BleErrorCode.UnknownError, throwable.message, null)
    }
}
