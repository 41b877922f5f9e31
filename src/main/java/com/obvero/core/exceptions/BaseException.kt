/*
 * The root of the coded exceptions: each instance holds an ErrorCode, and the message defaults to
 * that code's message.
 */
package com.obvero.core.exceptions

open class BaseException : RuntimeException {
    constructor(errorCode: ErrorCode):super(errorCode.message) {
        this.errorCode = errorCode
    }
    constructor(message: String?,errorCode: ErrorCode):super(message) {
        this.errorCode = errorCode
    }
    val errorCode:ErrorCode
}
