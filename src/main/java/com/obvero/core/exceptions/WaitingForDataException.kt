/*
 * Carries WAITING_FOR_DATA, so its message is "waiting_for_readings".
 */
package com.obvero.core.exceptions

class WaitingForDataException : BaseException(ErrorCode.WAITING_FOR_DATA)
