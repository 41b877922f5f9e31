/*
 * Carries POWER_LOW, so its message is "power_low".
 */
package com.obvero.core.exceptions

class PowerLowException : BaseException(ErrorCode.POWER_LOW)
