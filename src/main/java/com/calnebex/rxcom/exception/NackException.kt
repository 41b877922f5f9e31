/*
 * Thrown by SingleDataIO on a NACK reply, which its retry predicate resends.
 */
package com.calnebex.rxcom.exception

class NackException : SerialException()
