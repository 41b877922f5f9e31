/*
 * Carries NOISE_INTERFERENCE, so its message is "noise_interference".
 */
package com.obvero.core.exceptions

class NoiseInterferenceException : BaseException(ErrorCode.NOISE_INTERFERENCE)
