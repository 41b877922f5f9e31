package com.obvero.core.exceptions

/**
 * Exception thrown when the device is not currently measuring.
 */
class DeviceNotMeasuring : BaseException(ErrorCode.DEVICE_NOT_MEASURING)
