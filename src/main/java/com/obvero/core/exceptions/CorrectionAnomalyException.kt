/*
 * Carries ErrorCode.CORRECTION_ANOMALY, so its message is "correction_anomaly".
 */
package com.obvero.core.exceptions

class CorrectionAnomalyException : BaseException(ErrorCode.CORRECTION_ANOMALY)
