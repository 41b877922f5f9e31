/*
 * Carries NO_SIGNAL_DETECTED, so its message is "no_signal_detected".
 */
package com.obvero.core.exceptions

class NoSignalException : BaseException(ErrorCode.NO_SIGNAL_DETECTED)
