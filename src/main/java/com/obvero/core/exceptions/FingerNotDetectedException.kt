/*
 * Carries FINGER_NOT_DETECTED, so its message is "finger_not_detected".
 */
package com.obvero.core.exceptions

class FingerNotDetectedException : BaseException(ErrorCode.FINGER_NOT_DETECTED)
