/*
 * Carries SLEEVE_LOSE, whose code and message are both "sleeve_loose".
 */
package com.obvero.core.exceptions

class SleeveLoseException : BaseException(ErrorCode.SLEEVE_LOSE)
