/*
 * A SerialException subtype with no added state or message.
 */
package com.calnebex.rxcom.exception

class UnknownException : SerialException()
