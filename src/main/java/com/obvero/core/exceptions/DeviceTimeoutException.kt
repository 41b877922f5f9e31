/*
 * Uses DEVICE_TIMEOUT, not MEASURE_TIMEOUT, which TimeOutException carries.
 */
package com.obvero.core.exceptions

class DeviceTimeoutException : BaseException(ErrorCode.DEVICE_TIMEOUT)
