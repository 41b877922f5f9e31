/*
 * A sealed unchecked base: subclasses stay in its package and module, so a when over it can be
 * exhaustive.
 */
package com.calnebex.rxcom.exception

sealed class SerialException : RuntimeException()
