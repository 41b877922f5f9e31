/*
 * Thrown by SingleDataIO after it reconnects on status ERROR.
 */
package com.calnebex.rxcom.exception

class DeviceException : SerialException()
