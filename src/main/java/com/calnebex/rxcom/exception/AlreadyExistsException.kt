/*
 * A SerialException subtype with no message, cause or extra fields.
 */
package com.calnebex.rxcom.exception

class AlreadyExistsException : SerialException()
