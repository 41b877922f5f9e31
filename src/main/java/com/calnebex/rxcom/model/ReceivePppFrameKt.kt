/*
 * Renders bytes as lowercase two-digit hex for the debug prints.
 */
package com.calnebex.rxcom.model

fun ByteArray.toHex(): String = joinToString(separator = "") { "%02x".format(it) }
