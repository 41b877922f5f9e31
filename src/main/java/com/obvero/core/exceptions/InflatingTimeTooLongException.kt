/*
 * Carries INFLATING_TIME_TOO_LONG, so its message is "inflating_time_too_long".
 */
package com.obvero.core.exceptions

class InflatingTimeTooLongException : BaseException(ErrorCode.INFLATING_TIME_TOO_LONG)
