/*
 * A SerialException subclass without a message, identified only by its class.
 */
package com.calnebex.rxcom.exception

class MaxRetryException : SerialException()
