/*
 * Carries ErrorCode.ABNORMAL_BP, so its message reads "abnormal_bp".
 */
package com.obvero.core.exceptions

class AbnormalBpException : BaseException(ErrorCode.ABNORMAL_BP)
