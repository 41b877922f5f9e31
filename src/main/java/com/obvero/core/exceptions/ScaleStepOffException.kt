package com.obvero.core.exceptions

/**
 * Exception thrown when a scale step-off error occurs.
 */
class ScaleStepOffException : BaseException(ErrorCode.SCALE_STEP_OFF_EXCEPTION)
