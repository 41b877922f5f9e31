/*
 * Carries INVALID_DATA_RECEIVED, so its message is "invalid_data_received".
 */
package com.obvero.core.exceptions

class InvalidDataReceivedException : BaseException(ErrorCode.INVALID_DATA_RECEIVED)
