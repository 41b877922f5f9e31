package com.obvero.core.devices.device_api.band.v19

/** A real-time measurement failed and is started again. */
class RealTimeMeasureRetryException : Exception("Measurement failed, retrying")

/** Message of the error raised when the band is not found by the scan. */
const val DEVICE_NOT_READY = "Device not ready"
