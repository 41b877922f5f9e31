/*
 * An empty SerialException subtype; callers can tell it apart only by its type.
 */
package com.calnebex.rxcom.exception

class InvalidCrcException : SerialException()
