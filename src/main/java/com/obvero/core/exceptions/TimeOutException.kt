package com.obvero.core.exceptions

/**
 * Exception thrown when a device measurement times out.
 */
class TimeOutException : BaseException(ErrorCode.MEASURE_TIMEOUT)
