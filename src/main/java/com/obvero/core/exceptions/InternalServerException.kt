/*
 * The message defaults to null and is passed on as given, not replaced by the code's message.
 */
package com.obvero.core.exceptions

class InternalServerException(message: String? = null) : BaseException(message,ErrorCode.INTERNAL_SERVER_FAIL)
