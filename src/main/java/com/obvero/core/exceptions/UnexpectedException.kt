/*
 * Carries UN_EXP, whose code and message are both "unexpected_error".
 */
package com.obvero.core.exceptions

class UnexpectedException : BaseException(ErrorCode.UN_EXP)
