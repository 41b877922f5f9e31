/*
 * Carries no data; only its class sets it apart from its siblings.
 */
package com.calnebex.rxcom.exception

class DeviceNotFoundException : SerialException()
