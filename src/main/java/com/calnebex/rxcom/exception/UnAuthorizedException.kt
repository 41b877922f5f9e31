/*
 * Thrown by SingleDataIO for unauthorized replies, which its retry predicate never retries.
 */
package com.calnebex.rxcom.exception

class UnAuthorizedException : SerialException()
