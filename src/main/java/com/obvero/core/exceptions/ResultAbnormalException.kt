/*
 * Carries RESULT_ABNORMAL, so its message is "result_abnormal".
 */
package com.obvero.core.exceptions

class ResultAbnormalException : BaseException(ErrorCode.RESULT_ABNORMAL)
